// Stands in for the framework's LauncherApplet: the applet that a model is built into.
package org.colos.ejs.library;

import java.awt.Frame;

import javax.swing.JApplet;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() { return null; }

  public void _reset() { }

  public void _initialize() { }

  public void captureWindow(Model model, String name) { }
}
