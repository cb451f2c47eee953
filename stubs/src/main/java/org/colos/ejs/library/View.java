// Stands in for the framework's View: what a simulation asks of its view.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  void read(String variable);

  void propagateValues();

  void blockVariable(String variable);

  void reset();

  void update();

  void updateVariables();

  void resetTraces();

  ControlElement getElement(String name);

  java.awt.Component getComponent(String name);
}
