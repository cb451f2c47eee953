/*
 * Simulates a spinning wheel that slips on a flat surface. A constant kinetic friction force
 * pushes the centre and brakes the spin until the contact point's slip speed omega*R - vx reaches
 * zero. At that moment a state event switches the model to pure rolling, where both accelerations
 * are zero. The physical variables live in public fields shared with the view. Each _stepModel
 * copies x, vx, theta, omega and t into a five-slot solver state, advances them by dt with an RK4
 * event solver, and copies them back. It then reads the rim marker's position from the view.
 */
package users.compadre.SlippingRollingWheel_pkg;

import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JComponent;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.GeneralStateEvent;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.RK4;

/**
 * This class is a model for the following XML document:
 *   * "/users/compadre/SlippingRollingWheel.xml" 
 *
 */

public class SlippingRollingWheel extends Model {
  public SlippingRollingWheelSimulation _simulation = null;
  public SlippingRollingWheelView _view = null;
  public SlippingRollingWheel _model = this;

  public static String _getEjsModel() { return "/users/compadre/SlippingRollingWheel.xml"; }
  public static String _getModelDirectory() { return "users/compadre/"; }

  public static Dimension _getEjsAppletDimension () { 
    return new Dimension( 500,323); 
  }

  /**
   * Seven paths are added but only four are distinct, so the returned set holds four entries.
   */
  public static Set<String> _getEjsResources() { 
    Set<String> _MyResources = new HashSet<String>(); 
                                    _MyResources.add("/users/compadre/SlippingRollingWheel/SlippingRollingExercises.html");
                                    _MyResources.add("/users/compadre/SlippingRollingWheel/wheel.jpg");
                                    _MyResources.add("/users/compadre/SlippingRollingWheel/SlippingRollingTheory.html");
                                    _MyResources.add("/users/compadre/SlippingRollingWheel/SlippingRollingWheel.html");
                                    _MyResources.add("/users/compadre/SlippingRollingWheel/SlippingRollingWheel.html");
                                    _MyResources.add("/users/compadre/SlippingRollingWheel/SlippingRollingTheory.html");
                                    _MyResources.add("/users/compadre/SlippingRollingWheel/SlippingRollingExercises.html");
    return _MyResources;  
  }

  /**
   * The "-_lookAndFeel" flag consumes the following argument as its value, and the look and feel
   * is applied only when that flag is present. Every path shown returns true.
   */
  public static boolean _common_initialization(String[] args) {
  String _lookAndFeel = null;
  boolean _decorateWindows = true;
  if(args!=null) {
    for(int i=0;i<args.length;i++) {
      if(args[i].equals("-_lookAndFeel")) _lookAndFeel = args[++i];
      else if(args[i].equals("-_decorateWindows")) _decorateWindows = true;
      else if(args[i].equals("-_doNotDecorateWindows")) _decorateWindows = false;
    }
  }
  if(_lookAndFeel!=null)
     org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorateWindows,_lookAndFeel);
  org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/compadre/");   
  boolean _internal = false;
  try {
    // Both branches set the same library path, so the osp_ejs property only decides whether it is
    // set inside this try or after it. An exception while reading the property counts as not
    // internal.
    if(System.getProperty( "osp_ejs")!=null) {
      _internal = true;
      org.colos.ejs.library.Simulation.setPathToLibrary("E:/EJS_4.3.0/bin/config/");
    }
  } catch(Exception e) { _internal = false; }
  // A missing or non-numeric "screen" property makes parseInt throw, which is caught, so the
  // default screen is kept.
  try {
    org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
  } catch(Exception e) { }
  if(!_internal) org.colos.ejs.library.Simulation.setPathToLibrary("E:/EJS_4.3.0/bin/config/");
  return true;
}
public static void main(String[] args) {
  if(!_common_initialization(args)) {
    if(org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
    System.exit(-1);
  }
  new SlippingRollingWheel(args);
}
/**
 * Builds a model bound to the caller's frame under the name "mainFrame" and returns that view
 * component for embedding.
 */
public static JComponent getModelPane(String[] args, javax.swing.JFrame frame) {
  if(!_common_initialization(args)) return null;
  Model m = new SlippingRollingWheel("mainFrame",frame,null,null,args,true);
  return (JComponent) m._getView().getComponent("mainFrame");
}
public SlippingRollingWheel() { this(null,null,null,null,null,false); }
public SlippingRollingWheel(String[] args)  { this(null,null,null,null,args,true); }
/**
 * The simulation creates the view, so _view can only be taken from it afterwards, and arguments
 * are processed last, once both exist.
 */
public SlippingRollingWheel(String _name, java.awt.Frame _frame,
                           java.net.URL _codebase, LauncherApplet _applet,
                           String[] _arguments, boolean _withGUI) {
  __theArguments = _arguments;
  __theApplet = _applet;
  NumberFormat _nf = NumberFormat.getInstance();
  if(_nf instanceof DecimalFormat) ((DecimalFormat) _nf).getDecimalFormatSymbols().setDecimalSeparator('.');
  _simulation = new SlippingRollingWheelSimulation(this,_name,_frame,_codebase,_withGUI);
  _view = (SlippingRollingWheelView) _simulation.getView();
  _simulation.processArguments(_arguments);
}
@Override
public View _getView() { return _view; }
@Override
public Simulation _getSimulation() { return _simulation; }
/**
 * One model step per display refresh.
 */
@Override
public int _getPreferredStepsPerDisplay() { return 1; }

public String message = "the wheel is slipping";
public double R = 1.0;
public double[] markerPos;
public int forceDirection = 1;
public boolean slipping = true;
public double frictionCoef = 0.1;
public double g = 1.0;
public double m = 1.0;
public double C = 0.5;
/**
 * With the defaults C=0.5, m=1 and R=1 this gives I=0.5, a uniform disk; resetModel and
 * resetSlipping recompute it after edits.
 */
public double I = C*m*R*R;
public double t = 0.0;
public double dt = 0.1;
public double x = 0.0;
public double y = 0.0;
public double vx = 0.0;
public double ax = 0.0;
public double theta = 0.0;
/**
 * The defaults give a slip speed of omega*R - vx = 4*1 - 0 = 4, which is positive, so slipping
 * starts with forceDirection = 1.
 */
public double omega = 4.0;
public double alpha = 0.0;
private boolean _isEnabled_evolution1 = true;
private boolean _isEnabled_evolution1_Event1 = true;
private boolean _isEnabled_evolution2 = true;
/**
 * Replaced with a new instance on every reset; the constructor registers it under "Evolution".
 */
private _ODE_evolution1 _ODEi_evolution1;

@Override
public void _resetModel() {
                          _isEnabled_evolution1 = true;
                          _isEnabled_evolution1_Event1 = true;
                          _isEnabled_evolution2 = true;
                          message = "the wheel is slipping";
                          R = 1.0;
                          markerPos = new double[] { 0.0,2*R };
                          forceDirection = 1;
                          slipping = true;
                          frictionCoef = 0.1;
                          g = 1.0;
                          m = 1.0;
                          C = 0.5;
                          I = C*m*R*R;
                          t = 0.0;
                          dt = 0.1;
                          x = 0.0;
                          y = 0.0;
                          vx = 0.0;
                          ax = 0.0;
                          theta = 0.0;
                          omega = 4.0;
                          alpha = 0.0;
                        _ODEi_evolution1 = new _ODE_evolution1();

}
public void _initializeSolvers() {
   Enumeration<EJSODE> elements = _privateOdesList.elements();
   while(elements.hasMoreElements()) elements.nextElement().initializeSolver();
}
@Override
public void _initializeModel() {  _initializeSolvers(); }
@Override
public void _resetSolvers() {
  _ODEi_evolution1.resetSolver();
  _external.resetIC();
}
@Override
public void _stepModel() {
  // The ODE advances first, so the rim marker read in _evolution2 reflects the new state.
  if(_isEnabled_evolution1) _ODEi_evolution1.step();
  if(_isEnabled_evolution2) _evolution2();
}
@Override
public void _updateModel() {
}
@Override
public void _freeMemory() {
                               markerPos = null;
                 _ODEi_evolution1 = null;

   System.gc();
}

/**
 * Keyed by page name; the only entry is "Evolution", and a new ODE instance overwrites the
 * previous one.
 */
protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

public EJSODE _getODE(String _name) {
  try { return _privateOdesList.get(_name); } catch(Exception exc) { return null; }
}

public ODEInterpolatorEventSolver _getEventSolver(String _name) {
  // An unknown name makes get return null, and the resulting exception is caught, so null is
  // returned.
  try { return _privateOdesList.get(_name).getEventSolver(); } catch(Exception exc) { return null; }
}

public void _setSolverClass(String _name,Class<?> _aClass) {
  try { _privateOdesList.get(_name).setSolverClass(_aClass); } catch(Exception exc) 
    { System.err.println("There is no ODE with this name "+_name); }
}
public String _externalInitCommand(String _name) { return null; }
public void _externalSetValues(boolean _prefacio,ExternalApp _external) { }
public void _externalGetValues(boolean _prefacio,ExternalApp _external) { }

private ExternalAppsHandler _external = new ExternalAppsHandler(this);

static {
  org.opensourcephysics.tools.ToolForData.setTool(new org.opensourcephysics.tools.ToolForDataFull());
}
        /**
         * The page names are compared exactly. Toggling the event page calls initializeSolver
         * because the event list is rebuilt only there, and the event is added only when enabled.
         */
        public void _setPageEnabled(String _pageName,boolean _yesOrNo) { 
          boolean _found = false;
          if("Evolution".equals(_pageName)) {
            _found = true;
            _isEnabled_evolution1 = _yesOrNo;
            _resetSolvers();
          }
          if("stopSlipping".equals(_pageName)) {
            _found = true;
            _isEnabled_evolution1_Event1 = _yesOrNo;
            _ODEi_evolution1.initializeSolver();
          }
          if("Transform Vectors".equals(_pageName)) {
            _found = true;
            _isEnabled_evolution2 = _yesOrNo;
          }
          if(!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
        }
/**
 * The state layout is [x, vx, theta, omega, t], with t last and its rate fixed at 1.
 */
private class _ODE_evolution1 implements EJSODE {
  private ODESolverInterpolator __solver = null;
  private ODEInterpolatorEventSolver __eventSolver = null;
  private Class<?> __solverClass = null;
  private double[] __state = null;
  private boolean __ignoreErrors = false;
  private boolean __mustInitialize = true;
  private boolean __isEnabled = true;
  private boolean __mustReinitialize = true;

        _ODE_evolution1() {
                  __solverClass = RK4.class;
                  __instantiateSolver();
                            _privateOdesList.put("Evolution",this);
                }

        @Override
        public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

        @Override
        public void setSolverClass(Class<?> solverClass) { 
                  __solverClass = solverClass;
                  __instantiateSolver();
                }

        /**
         * The new array starts at zeros, so pushState flags a reinit whenever any field is
         * nonzero. __mustInitialize makes the first step call initializeSolver.
         */
        private void __instantiateSolver() {
                  __state = new double[5];
                  __pushState();
                  try { 
                    __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(ODE.class).newInstance(this);
                 } 
                 catch (Exception exc) { exc.printStackTrace(); }
                  __eventSolver = new ODEInterpolatorEventSolver(__solver);
                  __mustInitialize = true;
                }

        @Override
        public void setEnabled(boolean enabled) { __isEnabled = enabled; }

        @Override
        public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }

        @Override
        public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }

        @Override
        public void initializeSolver() {
                  __pushState();
                  __eventSolver.initialize(dt);
                  __eventSolver.setBestInterpolation(false);
                  __eventSolver.setMaximumInternalSteps(10000);
                  __eventSolver.removeAllEvents();
                                     if(_isEnabled_evolution1_Event1) __eventSolver.addEvent(new _ODE_evolution1_Event1());
                  __eventSolver.setEstimateFirstStep(false);
                  __eventSolver.setEnableExceptions(false);
                  __mustReinitialize = true;
                  __mustInitialize = false;
                }

        /**
         * Each slot is compared before it is overwritten, so any field changed from outside the
         * solver forces a reinitialize on the next step. For example, editing omega from 4 to 6 in
         * the view triggers it.
         */
        private void __pushState() {
                  int index_var = 0;
                  if(__state[index_var] != x) __mustReinitialize = true;
                  __state[index_var++] = x;
                  if(__state[index_var] != vx) __mustReinitialize = true;
                  __state[index_var++] = vx;
                  if(__state[index_var] != theta) __mustReinitialize = true;
                  __state[index_var++] = theta;
                  if(__state[index_var] != omega) __mustReinitialize = true;
                  __state[index_var++] = omega;
                  if(__state[index_var] != t) __mustReinitialize = true;
                  __state[index_var++] = t;
                }

        @Override
        public void resetSolver() { __mustReinitialize = true; }

        /**
         * Yes suppresses later error dialogs for this ODE, Cancel pauses the simulation, and No
         * continues but will ask again on the next NaN.
         */
        private void __errorAction() {
                  if(__ignoreErrors) return; // do nothing
                  System.err.println(__eventSolver.getErrorMessage());
                  java.awt.Component comp = _view.getComponent(_simulation.getMainWindow());
                  int option = javax.swing.JOptionPane.showConfirmDialog
                    (comp,SlippingRollingWheelSimulation.getEjsString("ODEError.Continue"),SlippingRollingWheelSimulation.getEjsString("Error"),
                    javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
                  if(option == javax.swing.JOptionPane.YES_OPTION) __ignoreErrors = true;
                  else if(option == javax.swing.JOptionPane.CANCEL_OPTION) _pause();
                }

        @Override
        public double step() { return __privateStep(false); }

        @Override
        public double solverStep() { return __privateStep(true); }

        /**
         * Returns 0 without stepping when disabled. Step and internal step sizes are reset to dt
         * on every call so that edits to dt take effect. After the step, the solver state is
         * copied back into the shared fields.
         */
        private double __privateStep(boolean maxStep) {
                  if(!__isEnabled) return 0.0;
                  if(__mustInitialize) initializeSolver();
                  __eventSolver.setStepSize(dt);
                  __eventSolver.setInternalStepSize(dt);
                  __eventSolver.setMaximumInternalSteps(10000);
                  __pushState();
                  if(__mustReinitialize) {
                           __eventSolver.reinitialize();
                           __mustReinitialize = false;
                  }
                  double finalTime = maxStep ? __eventSolver.maxStep() : __eventSolver.step();
                  int index_var = 0;
                  x = __state[index_var++];
                  vx = __state[index_var++];
                  theta = __state[index_var++];
                  omega = __state[index_var++];
                  t = __state[index_var++];
                  // A NaN final time from the event solver signals a failed step.
                  if(Double.isNaN(finalTime)) __errorAction();
                  return finalTime;
                }

        @Override
        public double[] getState() { return __state; }

        @Override
        public void getRate(double[] _state_,double[] _rate_) {
          _rate_[_rate_.length - 1] = 0.0;
          int index_var = 0;
                  double x1 = _state_[index_var++];
                  double vx1 = _state_[index_var++];
                  double theta1 = _state_[index_var++];
                  double omega1 = _state_[index_var++];
                  double t1 = _state_[index_var++];

  if(slipping) {
   double friction = m*g*frictionCoef*forceDirection;
   ax = friction/m;
   alpha = -R*friction/I;
  } else {
   ax = 0.0;
   alpha = 0.0;                       
  }

                    index_var = 0;
                    _rate_[index_var++] = vx1;
                    _rate_[index_var++] = ax;
                    _rate_[index_var++] = omega1;
                    _rate_[index_var++] = alpha;
                    _rate_[index_var++] = 1.0;
                }

/**
 * Declared inside the ODE class, so __state here is that ODE's state array.
 */
private class _ODE_evolution1_Event1 implements GeneralStateEvent {
        @Override
        public int getTypeOfEvent() { return 0; }

        @Override
        public int getRootFindingMethod() { return 0; }

        @Override
        public int getMaxIterations() { return 100; }

        /**
         * The root finder stops once the crossing time is located within 1e-5, after at most 100
         * iterations.
         */
        @Override
        public double getTolerance() { return 0.00001; }

        @Override
        public String toString() { return "stopSlipping"; }

        @Override
        public double evaluate(double[] _evstate_) {
                  int index_var = 0;
                  double x1 = _evstate_[index_var++];
                  double vx1 = _evstate_[index_var++];
                  double theta1 = _evstate_[index_var++];
                  double omega1 = _evstate_[index_var++];
                  double t1 = _evstate_[index_var++];

return !slipping ? 1.0 : forceDirection * (omega1*R - vx1);
      
                 }

        @Override
        public boolean action() {
                  int index_var = 0;
                  x = __state[index_var++];
                  vx = __state[index_var++];
                  theta = __state[index_var++];
                  omega = __state[index_var++];
                  t = __state[index_var++];
                        boolean result = userDefinedAction();
                  index_var = 0;
                  __state[index_var++] = x;
                  __state[index_var++] = vx;
                  __state[index_var++] = theta;
                  __state[index_var++] = omega;
                  __state[index_var++] = t;
                        return result;
                }
        private boolean userDefinedAction() {

  slipping = false;
  message = null;

                        return true;
                  }
              }

}

/**
 * Maps the marker's local origin into space coordinates using the view's current transform.
 */
public void _evolution2() {
markerPos = _view.rimMarker.toSpaceFrame(new double[] {0,0});

}

/**
 * Pauses and restores the kinematic defaults but keeps R, m, C, g and the friction coefficient.
 * The view is refreshed before the marker is read so that its transform uses the reset theta.
 * Slipping with forceDirection 1 matches omega=4 and vx=0.
 */
public void resetTime() {
_pause();
t = 0;
x = 0;
theta = 0;
vx = 0;
omega = 4;
forceDirection = 1;
_view.updateVariables();
markerPos = _view.rimMarker.toSpaceFrame(new double[] {0,0});
slipping = true;
message = "the wheel is slipping";
_view.resetTraces();

}

/**
 * Runs after any input edit and restarts time while keeping the edited state. The sign of the slip
 * speed picks the friction direction. For example, vx=5, omega=4 and R=1 give s=-1 and direction
 * -1, so ax=-0.1 slows the centre and alpha=+0.2 spins the wheel up. s=0 means rolling from the
 * start.
 */
public void resetSlipping() {
t = 0;
double s = omega*R-vx;
I = C*m*R*R;
forceDirection = s>0? 1: -1;
slipping = s != 0;
message = slipping? "the wheel is slipping": null;
_view.updateVariables();
markerPos = _view.rimMarker.toSpaceFrame(new double[] {0,0});
_view.resetTraces();

}
public double _method_for_wheelGroup_transformation() {

return -theta; 
}
public double _method_for_shape2D_Wheel_sizeX() {

return 2*R;
}
public double _method_for_shape2D_Wheel_sizeY() {

return 2*R;
}
public double _method_for_rimTrail_inputX() {

return markerPos[0];
}
public double _method_for_rimTrail_inputY() {

return markerPos[1];
}
/**
 * Scaled by 15 for display and signed by direction; the defaults give 1.5.
 */
public double _method_for_forceArrow_sizeX() {

return 15*m*g*frictionCoef*forceDirection;
}
/**
 * The rim speed, plotted against vx; the two traces meet when rolling begins.
 */
public double _method_for_vxTrail2_inputY() {

return omega*R;
}
public void _method_for_twoStateButton_actionOn() {
 _play(); 
}
public void _method_for_twoStateButton_actionOff() {
 _pause(); 
}
public void _method_for_stepButton_action() {
 _step(); 
}
public void _method_for_resetTimeButton_action() {
 resetTime(); 
}
public void _method_for_resetButton_action() {
 _reset(); 
}
public void _method_for_cField_action() {
 resetSlipping(); 
}
public void _method_for_massfField_action() {
 resetSlipping(); 
}
public void _method_for_radiusField_action() {
 resetSlipping(); 
}
public void _method_for_frictionCoefField_action() {
 resetSlipping(); 
}
public void _method_for_xField_action() {
 resetSlipping(); 
}
public void _method_for_vField_action() {
 // Clamps the edited velocity to [-5, 5] before re-evaluating slipping, so 8 becomes 5.
 vx = Math.max(vx, -5); vx = Math.min(vx, 5);
resetSlipping(); 
}
public void _method_for_thetaField_action() {
 resetSlipping(); 
}
public void _method_for_omegaField_action() {
 resetSlipping(); 
}
}
