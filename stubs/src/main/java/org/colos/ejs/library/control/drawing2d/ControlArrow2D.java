// Stands in for the framework's ControlArrow2D: an arrow, drawn by an ElementArrow.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementArrow;

public class ControlArrow2D extends ControlElement {
  private final ElementArrow element = new ElementArrow(this);

  @Override
  public Object getObject() { return element; }
}
