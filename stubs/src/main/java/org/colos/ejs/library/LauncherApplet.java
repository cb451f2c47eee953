// Stands in for the framework's LauncherApplet: the applet that a model is built into.
package org.colos.ejs.library;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  public void _reset() { }

  public void _initialize() { }

  /** Puts the named window's content panel into the applet, and hides that window if the view made one of its own. */
  public void captureWindow(Model model, String name) {
    getContentPane().add(model._getView().getComponent(name));
    if (model._getView().getElement(name).getObject() instanceof Window window && window != getParentFrame()) window.setVisible(false);
  }
}
