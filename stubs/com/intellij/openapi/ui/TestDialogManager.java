// Stand-in for the IDE (IntelliJ platform): holds the test answer for message dialogs; set only from tests.
package com.intellij.openapi.ui;

public final class TestDialogManager {
  private static volatile TestDialog testDialog;

  public static TestDialog setTestDialog(TestDialog newValue) {
    TestDialog old = testDialog;
    testDialog = newValue;
    return old;
  }

  static TestDialog getTestDialog() {
    return testDialog;
  }
}
