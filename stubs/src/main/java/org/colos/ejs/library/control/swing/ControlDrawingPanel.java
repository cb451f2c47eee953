// Stands in for the framework's ControlDrawingPanel: a DrawingPanel2D that paints the elements added to it.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D(this);

  @Override
  public Object getObject() { return panel; }
}
