// Stands in for the framework's DrawingPanel2D: a panel that paints its elements, in the order they were
// added, in world coordinates from minimumX..maximumX and minimumY..maximumY. A plain renderer, not a rebuilt one.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class DrawingPanel2D extends JPanel {
  protected final ControlElement properties;
  final List<Element> elements = new ArrayList<>();
  /** The margins, in pixels, around the area where the elements are drawn. */
  int left, top, right, bottom;

  public DrawingPanel2D(ControlElement properties) { this.properties = properties; }

  public void addElement(Element element) { elements.add(element); }

  /** The world coordinates shown: minimum and maximum x, then minimum and maximum y. */
  double[] range() {
    return new double[] { properties.num("minimumX", -1), properties.num("maximumX", 1), properties.num("minimumY", -1), properties.num("maximumY", 1) };
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D graphics = (Graphics2D) g.create();
    if (properties.bool("aliasing", false)) graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    double[] range = range();
    int width = getWidth() - left - right, height = getHeight() - top - bottom;
    double scaleX = width / (range[1] - range[0]), scaleY = height / (range[3] - range[2]);
    if (properties.bool("square", false)) scaleX = scaleY = Math.min(scaleX, scaleY);
    // the range sits in the middle of the area when one scale serves both axes
    double originX = left + (width - scaleX * (range[1] - range[0])) / 2 - range[0] * scaleX;
    double originY = top + (height - scaleY * (range[3] - range[2])) / 2 + range[3] * scaleY;
    Graphics2D area = (Graphics2D) graphics.create();
    area.clipRect(left, top, width, height);
    AffineTransform toPixels = new AffineTransform(scaleX, 0, 0, -scaleY, originX, originY);
    for (Element element : elements) element.draw(area, toPixels);
    String message = properties.str("BRmessage");
    if (message != null) {
      area.setColor(Color.BLACK);
      area.drawString(message, left + width - area.getFontMetrics().stringWidth(message) - 4, top + height - 4);
    }
    area.dispose();
    decorate(graphics, range, width, height);
    graphics.dispose();
  }

  /** Draws what lies around the elements' area, given the range shown and the area's size; nothing here. */
  void decorate(Graphics2D graphics, double[] range, int width, int height) { }
}
