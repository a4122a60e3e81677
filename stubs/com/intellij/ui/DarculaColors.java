// Stand-in for the IDE (IntelliJ platform): colours of the dark theme.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color RED = new Color(0xbc3f3c);
}
