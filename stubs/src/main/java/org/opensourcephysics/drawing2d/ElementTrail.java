// Stands in for the framework's ElementTrail: a line through the points it is given.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.colos.ejs.library.control.ControlElement;

public class ElementTrail extends Element {
  /** Written by the simulation and read by the painter, which may run on another thread. */
  private final List<double[]> points = new CopyOnWriteArrayList<>();

  public ElementTrail(ControlElement properties) { super(properties); }

  /** Adds a point, dropping the oldest beyond maximumPoints; with norepeat, none equal to the last. */
  public void addPoint(double x, double y) {
    if (Double.isNaN(x) || Double.isNaN(y)) return;
    double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
    if (last != null && last[0] == x && last[1] == y && properties.bool("norepeat", false)) return;
    points.add(new double[] { x, y });
    int maximum = (int) properties.num("maximumPoints", 0);
    if (maximum > 0 && points.size() > maximum) points.remove(0);
  }

  public void clear() { points.clear(); }

  public List<double[]> getPoints() { return points; }

  @Override
  void draw(Graphics2D graphics, AffineTransform toPixels) {
    AffineTransform transform = new AffineTransform(toPixels);
    transform.concatenate(frame());
    Path2D line = new Path2D.Double();
    for (double[] point : points) {
      if (line.getCurrentPoint() == null) line.moveTo(point[0], point[1]);
      else line.lineTo(point[0], point[1]);
    }
    setLine(graphics);
    graphics.draw(transform.createTransformedShape(line));
  }
}
