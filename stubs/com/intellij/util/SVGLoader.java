// Stand-in for the IDE (IntelliJ platform): loads an image; an SVG document is drawn from its circle and rect
// elements (fill colours), any other image is read by ImageIO.
package com.intellij.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class SVGLoader {
  public static Image load(URL url, float scale) throws IOException {
    try (InputStream in = new BufferedInputStream(url.openStream())) {
      in.mark(512);
      byte[] head = in.readNBytes(256);
      in.reset();
      if (new String(head, java.nio.charset.StandardCharsets.UTF_8).contains("<svg")) {
        return load(in, scale);
      }
      Image image = ImageIO.read(in);
      if (image == null) {
        throw new IOException("not an image: " + url);
      }
      return image;
    }
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    Element svg;
    try {
      svg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
    } catch (Exception e) {
      throw new IOException("cannot read the SVG document", e);
    }
    int width = (int) Math.ceil(number(svg, "width") * scale);
    int height = (int) Math.ceil(number(svg, "height") * scale);
    BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.scale(scale, scale);
    for (Node node = svg.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element shape)) {
        continue;
      }
      g.setColor(Color.decode(shape.getAttribute("fill")));
      switch (shape.getTagName()) {
        case "circle" -> {
          double r = number(shape, "r");
          g.fill(new java.awt.geom.Ellipse2D.Double(number(shape, "cx") - r, number(shape, "cy") - r, 2 * r, 2 * r));
        }
        case "rect" -> g.fill(new java.awt.geom.Rectangle2D.Double(number(shape, "x"), number(shape, "y"),
                                                                   number(shape, "width"), number(shape, "height")));
        // Any element other than circle and rect is skipped, and the fill must be a colour that
        // Color.decode accepts (such as a hex value), so a fill like none throws. The IDE's loader
        // renders full SVG.
        default -> { }
      }
    }
    g.dispose();
    return image;
  }

  private static double number(Element element, String attribute) {
    String value = element.getAttribute(attribute);
    return value.isEmpty() ? 0 : Double.parseDouble(value);
  }
}
