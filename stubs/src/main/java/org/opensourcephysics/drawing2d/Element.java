// Stands in for the framework's drawing element: the base of what a DrawingPanel2D paints, in world
// coordinates, with the properties of the view element that it draws. A plain renderer, not a rebuilt one.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import org.colos.ejs.library.control.ControlElement;

public abstract class Element {
  protected final ControlElement properties;
  Group group;

  protected Element(ControlElement properties) { this.properties = properties; }

  abstract void draw(Graphics2D graphics, AffineTransform toPixels);

  /** From the element's own frame to the panel's: each enclosing group's rotation and position. */
  AffineTransform frame() {
    AffineTransform frame = new AffineTransform();
    for (Group outer = group; outer != null; outer = outer.group) frame.preConcatenate(outer.transform());
    return frame;
  }

  /** Sets the line's colour and width; black and one pixel unless they are given. */
  void setLine(Graphics2D graphics) {
    graphics.setColor(properties.color("lineColor", Color.BLACK));
    graphics.setStroke(new BasicStroke((float) properties.num("lineWidth", 1)));
  }
}
