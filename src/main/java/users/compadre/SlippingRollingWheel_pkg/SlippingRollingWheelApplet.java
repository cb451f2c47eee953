/*
 * Hosts the wheel model in an applet. The static block turns off three optional tools before the
 * class is used. init registers resource search paths, builds the model with or without a parent
 * frame, and starts it with initEmersion. Reset, initialize and stop delegate to the model.
 */
package users.compadre.SlippingRollingWheel_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;

/**
 * An applet that launches the simulation
 */
public class SlippingRollingWheelApplet extends LauncherApplet {

  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadExportTool = false;
  }

  @Override
  public void init() {
    super.init();
    // add search paths for the applet
        org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/compadre/"); 
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/compadre/"); 
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/compadre/"); 
    // With a parent frame, the model's main window is named "mainFrame" and attached to it.
    if((getParentFrame()!=null) && (getParentFrame() instanceof java.awt.Frame)) {
          _model = new SlippingRollingWheel ("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
        _model = new SlippingRollingWheel (null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }
  @Override
  public void _reset() {
    _model._reset();
  }
  @Override
  public void _initialize() {
    _model._initialize();
  }
  @Override
  public void stop() {
    _model._onExit();
  }
}
