// Stand-in for the IDE (IntelliJ platform): holds the one running application.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static volatile Application application = new Application();

  public static Application getApplication() {
    return application;
  }

  /** The host replaces the application (null before start-up). */
  public static void setApplication(Application app) {
    application = app;
  }
}
