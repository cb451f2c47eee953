// Stands in for the framework's ControlPlottingPanel: a PlottingPanel2D with axes that plots its trails.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D(this);

  @Override
  public Object getObject() { return panel; }
}
