// Stands in for the framework's ControlShape2D: an ellipse, a rectangle or a wheel, drawn by an ElementShape.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement {
  private final ElementShape element = new ElementShape(this);

  @Override
  public Object getObject() { return element; }
}
