// Stands in for the framework's ControlTrail2D: a trail that takes the point (inputX, inputY) at each update.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;

public class ControlTrail2D extends ControlElement {
  private final ElementTrail trail = new ElementTrail(this);

  @Override
  public Object getObject() { return trail; }

  @Override
  protected void refresh() {
    super.refresh();
    trail.addPoint(num("inputX", Double.NaN), num("inputY", Double.NaN));
  }
}
