// Stands in for the framework's ElementShape: an ellipse, a rectangle or a wheel (a circle with spokes
// that turn with its group), sized in world units or, with pixelSize, in pixels.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import org.colos.ejs.library.control.ControlElement;

public class ElementShape extends Element {
  public ElementShape(ControlElement properties) { super(properties); }

  /** A point of the element's own frame in panel coordinates. */
  public double[] toSpaceFrame(double[] point) {
    double[] space = { properties.num("x", 0) + point[0], properties.num("y", 0) + point[1] };
    frame().transform(space, 0, space, 0, 1);
    return space;
  }

  @Override
  void draw(Graphics2D graphics, AffineTransform toPixels) {
    if (!properties.bool("visible", true)) return;
    // without a size of its own, a shape is a small dot on the screen
    boolean inPixels = properties.bool("pixelSize", false) || properties.str("sizeX") == null;
    double width = properties.num("sizeX", 8), height = properties.num("sizeY", 8);
    AffineTransform transform;
    if (inPixels) {
      double[] position = toSpaceFrame(new double[2]);
      toPixels.transform(position, 0, position, 0, 1);
      transform = AffineTransform.getTranslateInstance(position[0], position[1]);
      transform.scale(1, -1);
    } else {
      transform = new AffineTransform(toPixels);
      transform.concatenate(frame());
      transform.translate(properties.num("x", 0), properties.num("y", 0));
    }
    // the shape's own frame has its reference point at the origin and y upwards; NORTH puts it mid-top
    double top = "NORTH".equalsIgnoreCase(properties.str("elementposition")) ? 0 : height / 2;
    String style = properties.str("style");
    Path2D path = new Path2D.Double("RECTANGLE".equalsIgnoreCase(style) ? new Rectangle2D.Double(-width / 2, top - height, width, height)
        : new Ellipse2D.Double(-width / 2, top - height, width, height));
    for (int spoke = 0; "WHEEL".equalsIgnoreCase(style) && spoke < 3; spoke++) {
      double cos = Math.cos(spoke * Math.PI / 3) / 2, sin = Math.sin(spoke * Math.PI / 3) / 2;
      path.moveTo(cos * width, top - height / 2 + sin * height);
      path.lineTo(-cos * width, top - height / 2 - sin * height);
    }
    Shape shape = transform.createTransformedShape(path);
    graphics.setColor(properties.color("fillColor", Color.BLUE));
    graphics.fill(shape);
    setLine(graphics);
    graphics.draw(shape);
  }
}
