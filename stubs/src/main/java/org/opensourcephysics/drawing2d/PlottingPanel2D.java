// Stands in for the framework's PlottingPanel2D: a drawing panel with axes and titles, whose autoscaled
// axes fit the points of its trails.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

import org.colos.ejs.library.control.ControlElement;

public class PlottingPanel2D extends DrawingPanel2D {
  public PlottingPanel2D(ControlElement properties) {
    super(properties);
    left = 55;
    top = 25;
    right = 15;
    bottom = 40;
  }

  /** An autoscaled axis fits the trails' points, y widened by yMarginPercentage; without points the range stands. */
  @Override
  double[] range() {
    double[] range = super.range();
    for (int axis = 0; axis < 2; axis++) {
      if (!properties.bool(axis == 0 ? "autoscaleX" : "autoscaleY", false)) continue;
      double low = Double.POSITIVE_INFINITY, high = Double.NEGATIVE_INFINITY;
      for (Element element : elements) {
        if (element instanceof ElementTrail trail) for (double[] point : trail.getPoints()) {
          low = Math.min(low, point[axis]);
          high = Math.max(high, point[axis]);
        }
      }
      if (low > high) continue;
      double margin = axis == 1 ? (high - low) * properties.num("yMarginPercentage", 0) / 100 : 0;
      range[2 * axis] = high > low ? low - margin : Math.min(low, range[2 * axis]);
      range[2 * axis + 1] = high > low ? high + margin : Math.max(high, range[2 * axis + 1]);
    }
    return range;
  }

  /** The axes with the range at their ends, and the titles. */
  @Override
  void decorate(Graphics2D graphics, double[] range, int width, int height) {
    DecimalFormat format = new DecimalFormat("0.##");
    int ascent = graphics.getFontMetrics().getAscent();
    graphics.setColor(Color.BLACK);
    graphics.drawRect(left, top, width, height);
    graphics.drawString(format.format(range[0]), left, top + height + ascent + 2);
    String maximumX = format.format(range[1]);
    graphics.drawString(maximumX, left + width - graphics.getFontMetrics().stringWidth(maximumX), top + height + ascent + 2);
    graphics.drawString(format.format(range[2]), 4, top + height);
    graphics.drawString(format.format(range[3]), 4, top + ascent);
    centre(graphics, properties.str("title"), left + width / 2, top - 6);
    centre(graphics, properties.str("titleX"), left + width / 2, getHeight() - 6);
    graphics.rotate(-Math.PI / 2);
    centre(graphics, properties.str("titleY"), -(top + height / 2), 14);
  }

  private static void centre(Graphics2D graphics, String text, int x, int y) {
    if (text != null) graphics.drawString(text, x - graphics.getFontMetrics().stringWidth(text) / 2, y);
  }
}
