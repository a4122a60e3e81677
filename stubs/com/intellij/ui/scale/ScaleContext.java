// Stand-in for the IDE (IntelliJ platform): the scale (HiDPI) an image is made for; here the screen's default scale.
package com.intellij.ui.scale;

import java.awt.GraphicsEnvironment;

public final class ScaleContext {
  private final double scale;

  private ScaleContext(double scale) {
    this.scale = scale;
  }

  public static ScaleContext create() {
    double scale = 1.0;
    if (!GraphicsEnvironment.isHeadless()) {
      scale = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
        .getDefaultTransform().getScaleX();
    }
    return new ScaleContext(scale);
  }

  public double getScale() {
    return scale;
  }
}
