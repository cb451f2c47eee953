// Stands in for the framework's Group: places its elements relative to (x, y), turned counter-clockwise
// by "transformation" radians.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

public class Group extends Element {
  private final List<Element> elements = new ArrayList<>();

  public Group(ControlElement properties) { super(properties); }

  public void addElement(Element element) {
    element.group = this;
    elements.add(element);
  }

  AffineTransform transform() {
    AffineTransform transform = AffineTransform.getTranslateInstance(properties.num("x", 0), properties.num("y", 0));
    transform.rotate(properties.num("transformation", 0));
    return transform;
  }

  @Override
  void draw(Graphics2D graphics, AffineTransform toPixels) {
    for (Element element : elements) element.draw(graphics, toPixels);
  }
}
