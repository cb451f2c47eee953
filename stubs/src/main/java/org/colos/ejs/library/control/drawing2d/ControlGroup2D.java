// Stands in for the framework's ControlGroup2D: a group that moves and turns the elements in it, drawn by a Group.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Group;

public class ControlGroup2D extends ControlElement {
  private final Group element = new Group(this);

  @Override
  public Object getObject() { return element; }
}
