// Stands in for the framework's ElementArrow: a line from (x, y) to (x + sizeX, y + sizeY) with a head.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

import org.colos.ejs.library.control.ControlElement;

public class ElementArrow extends Element {
  public ElementArrow(ControlElement properties) { super(properties); }

  @Override
  void draw(Graphics2D graphics, AffineTransform toPixels) {
    if (!properties.bool("visible", true)) return;
    double x = properties.num("x", 0), y = properties.num("y", 0);
    double[] ends = { x, y, x + properties.num("sizeX", 0), y + properties.num("sizeY", 0) };
    frame().transform(ends, 0, ends, 0, 2);
    toPixels.transform(ends, 0, ends, 0, 2);
    double angle = Math.atan2(ends[3] - ends[1], ends[2] - ends[0]);
    Path2D arrow = new Path2D.Double();
    arrow.moveTo(ends[0], ends[1]);
    arrow.lineTo(ends[2], ends[3]);
    for (double side : new double[] { -1, 1 }) {
      arrow.moveTo(ends[2], ends[3]);
      arrow.lineTo(ends[2] - 10 * Math.cos(angle + side * 0.4), ends[3] - 10 * Math.sin(angle + side * 0.4));
    }
    setLine(graphics);
    graphics.draw(arrow);
  }
}
