// Stands in for the framework's ControlButton: a button with an image that runs its action.
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() { button.addActionListener(event -> clicked()); }

  @Override
  public Object getObject() { return button; }

  protected void clicked() { action("action"); }

  @Override
  protected void apply(String property) {
    if (property.equals("image")) showImage(property);
    else super.apply(property);
  }

  /** Shows the image whose path the property holds. */
  protected void showImage(String property) {
    URL image = str(property) == null ? null : ResourceLoader.getResource(str(property));
    button.setIcon(image == null ? null : new ImageIcon(image));
  }
}
