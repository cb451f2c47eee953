// Stands in for the framework's ControlTwoStateButton: a button that shows imageOn and runs actionOn
// while its variable is true, and imageOff and actionOff while it is false.
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
  private boolean on() { return bool("variable", false); }

  @Override
  protected void clicked() { action(on() ? "actionOn" : "actionOff"); }

  @Override
  protected void apply(String property) {
    if (property.equals("variable") || property.startsWith("image")) showImage(on() ? "imageOn" : "imageOff");
    else super.apply(property);
  }
}
