// Stand-in for the IDE (IntelliJ platform): the start-up phases; the host sets the phase reached.
package com.intellij.diagnostic;

public enum LoadingState {
  BOOTSTRAP, APP_STARTED;

  private static volatile LoadingState currentState = BOOTSTRAP;

  public static void setCurrentState(LoadingState state) {
    currentState = state;
  }

  public boolean isOccurred() {
    return currentState.compareTo(this) >= 0;
  }
}
