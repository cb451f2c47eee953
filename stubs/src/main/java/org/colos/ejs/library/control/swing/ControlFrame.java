// Stands in for the framework's ControlFrame: a window with a panel as its content. When the view is
// built into a caller's frame under this element's name, it makes no window and leaves the panel to the caller.
package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JPanel content = new JPanel();
  private JFrame window;
  private Frame frame;

  @Override
  protected void register(EjsControl control, String name) {
    super.register(control, name);
    frame = replacementFrame();
    if (frame != null) return;
    frame = window = new JFrame();
    window.setContentPane(content);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (!bool("exit", false)) return;
        run("onExit");
        exitProgram();
      }
    });
  }

  @Override
  public Object getObject() { return frame; }

  @Override
  protected Component component() { return content; }

  /** Disposes the window, if this element made one. */
  public void dispose() {
    if (window != null) window.dispose();
  }

  @Override
  protected void apply(String property) {
    int[] pair = ints(property, 2);
    if (window == null && Set.of("title", "visible", "size", "location").contains(property)) return;
    switch (property) {
      case "title" -> window.setTitle(str(property));
      case "visible" -> window.setVisible(bool(property, true));
      case "size" -> {
        if (pair != null) window.setSize(pair[0], pair[1]);
      }
      case "location" -> {
        if (pair != null) window.setLocation(onScreen(pair[0], pair[1]));
      }
      default -> super.apply(property);
    }
  }
}
