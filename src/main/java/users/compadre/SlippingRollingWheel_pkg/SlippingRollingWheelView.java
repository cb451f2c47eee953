/*
 * Builds the two-window interface of a wheel simulation (a drawing of the wheel on the ground with
 * its controls, and a velocity-versus-time plot) and keeps it in step with the model object taken
 * from the simulation. The constructor links view and model both ways, resets the model, builds
 * every element on the Swing event thread, and then registers one listener per model variable.
 * Values move in two directions. read(name) copies a single view value into the matching model
 * field. propagateValues pushes model fields back into the view, but skips any variable whose flag
 * blockVariable has cleared. reset restores the literal element properties and re-enables every
 * flag.
 */
package users.compadre.SlippingRollingWheel_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlGroup2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlTrail2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.Group;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * View half of the simulation. Every model variable it mirrors is named as a string in four
 * places: the listeners registered in the constructor, read(String), propagateValues and
 * blockVariable. Its unblock flag is also reset in reset(). A variable added to the model needs an
 * entry in each of these.
 */
class SlippingRollingWheelView extends EjsControl implements View {
  /**
   * Kept so propagateValues can ask whether the simulation is playing or paused.
   */
  private SlippingRollingWheelSimulation _simulation;
  /**
   * Model whose public fields are read and written directly by read(String) and propagateValues.
   */
  private SlippingRollingWheel _model;

  // Variable declarations
  public Component mainFrame;
  /**
   * Drawing area with a fixed world range, so the wheel can leave the visible region when x grows
   * past the maximum set in createControl.
   */
  public DrawingPanel2D drawingPanel;
  public ElementShape ground;
  /**
   * Parent of the wheel shape and the rim marker, so their coordinates are relative to the group
   * position rather than to the drawing panel.
   */
  public Group wheelGroup;
  public ElementShape shape2D_Wheel;
  public ElementShape rimMarker;
  /**
   * Lives in drawing-panel coordinates, not in the wheel group, so the path it records stays
   * behind on screen while the wheel moves on.
   */
  public ElementTrail rimTrail;
  /**
   * Horizontal arrow drawn only while the model's slipping flag is true.
   */
  public ElementArrow forceArrow;
  public JPanel controlPanel;
  public JPanel buttonPanel;
  /**
   * Held as a JButton although it is built from a two-state control; its icon and action switch
   * with the _isPaused value.
   */
  public JButton twoStateButton;
  public JButton stepButton;
  public JButton resetTimeButton;
  public JButton resetButton;
  public JPanel paramPanel;
  /**
   * Holds the panel element named "C", not the model's C value; that value is shown by cField.
   */
  public JPanel C;
  public JLabel cLabel;
  public JTextField cField;
  public JPanel mass;
  public JLabel massLabel;
  /**
   * Text field bound to the model's mass m.
   */
  public JTextField massfField;
  public JPanel radius;
  public JLabel radiusLabel;
  public JTextField radiusField;
  public JPanel frictionCoef;
  public JLabel frictionCoefLabel;
  public JTextField frictionCoefField;
  public JPanel upperPanel;
  public JPanel xPanel;
  /**
   * A label, despite its lowercase name; the x value itself is shown in xField.
   */
  public JLabel xpanel;
  public JTextField xField;
  public JPanel vPanel;
  public JLabel vLabel;
  public JTextField vField;
  public JPanel thetaPanel;
  public JLabel thetaLabel;
  public JTextField thetaField;
  public JPanel omegaPanel;
  public JLabel omegaLabel;
  public JTextField omegaField;
  /**
   * Second top-level window, which holds only the velocity plot.
   */
  public Component velocityFrame;
  public PlottingPanel2D vxPlottingPanel;
  /**
   * Plots the model's vx against t.
   */
  public ElementTrail vxTrail;
  /**
   * Plots a second curve against t, with its y value supplied by a model method.
   */
  public ElementTrail vxTrail2;

	// Constructor
  public SlippingRollingWheelView(SlippingRollingWheelSimulation _simulation, String _name, Frame _frame) {
    // The superclass keeps the simulation and frame for the element machinery; the field below
    // keeps the same simulation for direct calls.
    super(_simulation,_name,_frame);
    this._simulation = _simulation;
    // The cast assumes the simulation's model is this wheel model; a different model type fails
    // here with a ClassCastException.
    _model = (SlippingRollingWheel)_simulation.getModel();
    // Back-reference so model code can reach this view's elements.
    _model._view = this; // give access of the view to the model

    // Registering both objects under these names lets the action and property strings used in
    // createControl, such as "_model._method_for_resetButton_action()", resolve to real calls.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);

    // The model is reset before any element is built, so bound properties read initialized model
    // values when they are first evaluated.
    _model._resetModel();

    initialize();
    // During construction, view changes must not run the simulation's update; it is switched back
    // on only after the elements exist.
    setUpdateSimulation(false); // we don't call simulation _update for every change in the view.
    
    // set codebase in case we need to load resources
    try {
      // When the jnlp.codebase property is absent, getProperty returns null and new URL(null)
      // throws MalformedURLException. The empty catch below swallows that, leaving the codebase
      // unset.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    }
    catch(Exception exc) {
    }
    
    // First update, run before any element exists.
    update();

    // Swing components must be created on the event dispatch thread, so elements are built
    // directly when already on it and handed over otherwise.
    if (SwingUtilities.isEventDispatchThread())
      createControl();
    else {
      try {
        // invokeAndWait blocks the constructor until createControl has finished, so the calls that
        // follow can rely on the elements being present.
        SwingUtilities.invokeAndWait(new Runnable() {
          @Override
          public void run() {
            createControl();
          }
        });
      } catch (InvocationTargetException exc) {
        // An exception thrown inside createControl arrives wrapped here; it is printed and
        // construction goes on.
        exc.printStackTrace();
      } catch (InterruptedException exc) {
        // Raised when the waiting thread is interrupted; it is printed and construction goes on.
        exc.printStackTrace();
      }
    }
    
    // Adds menu entries for the elements now created, which is why this call must come after
    // createControl.
    addElementsMenuEntries();
      
    // Second update, now with every element in place, so bound properties get current model
    // values.
    update();
    // From here on, a change made in the view triggers the simulation update.
    setUpdateSimulation(true); // from now on call the simulation _update

    // Add listeners for all the model state variables
    addListener("message","apply(\"message\")");
    addListener("R","apply(\"R\")");
    addListener("markerPos","apply(\"markerPos\")");
    addListener("forceDirection","apply(\"forceDirection\")");
    addListener("slipping","apply(\"slipping\")");
    addListener("frictionCoef","apply(\"frictionCoef\")");
    addListener("g","apply(\"g\")");
    addListener("m","apply(\"m\")");
    addListener("C","apply(\"C\")");
    addListener("I","apply(\"I\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("vx","apply(\"vx\")");
    addListener("ax","apply(\"ax\")");
    addListener("theta","apply(\"theta\")");
    addListener("omega","apply(\"omega\")");
    addListener("alpha","apply(\"alpha\")");
  }

  /**
   * Bulk read does nothing; values reach the model one variable at a time through read(String).
   */
  public void read() {
  }

  /**
   * Uses separate if tests rather than else-if, so all nineteen comparisons run, yet a name
   * matches at most one. Each branch sets the variable's flag back to true, which undoes an
   * earlier blockVariable for it. An unknown name changes nothing.
   */
  @Override
  public void read(String name) {
    if("message".equals(name)) { _model.message=getString("message"); __message_canBeChanged__ = true; }
    if("R".equals(name)) { _model.R=getDouble("R"); __R_canBeChanged__ = true; }
    if("markerPos".equals(name)) {
      // The view value is cast to a double array, so a value of another type fails with a
      // ClassCastException.
      double markerPos[] = (double[])getValue("markerPos").getObject();
      int len = markerPos.length;
      // Copies only up to the shorter length into the model's existing array, so the model's array
      // reference never changes. A view array of 3 into a model array of 2 copies 2 elements; a
      // view array of 1 copies 1 and leaves the model's second element untouched.
      if(len>_model.markerPos.length) len = _model.markerPos.length;
      for(int i=0; i<len; i++) _model.markerPos[i]=markerPos[i];
      __markerPos_canBeChanged__ = true;
    }
    if("forceDirection".equals(name)) { _model.forceDirection=getInt("forceDirection"); __forceDirection_canBeChanged__ = true; }
    if("slipping".equals(name)) { _model.slipping=getBoolean("slipping"); __slipping_canBeChanged__ = true; }
    if("frictionCoef".equals(name)) { _model.frictionCoef=getDouble("frictionCoef"); __frictionCoef_canBeChanged__ = true; }
    if("g".equals(name)) { _model.g=getDouble("g"); __g_canBeChanged__ = true; }
    if("m".equals(name)) { _model.m=getDouble("m"); __m_canBeChanged__ = true; }
    if("C".equals(name)) { _model.C=getDouble("C"); __C_canBeChanged__ = true; }
    if("I".equals(name)) { _model.I=getDouble("I"); __I_canBeChanged__ = true; }
    if("t".equals(name)) { _model.t=getDouble("t"); __t_canBeChanged__ = true; }
    if("dt".equals(name)) { _model.dt=getDouble("dt"); __dt_canBeChanged__ = true; }
    if("x".equals(name)) { _model.x=getDouble("x"); __x_canBeChanged__ = true; }
    if("y".equals(name)) { _model.y=getDouble("y"); __y_canBeChanged__ = true; }
    if("vx".equals(name)) { _model.vx=getDouble("vx"); __vx_canBeChanged__ = true; }
    if("ax".equals(name)) { _model.ax=getDouble("ax"); __ax_canBeChanged__ = true; }
    if("theta".equals(name)) { _model.theta=getDouble("theta"); __theta_canBeChanged__ = true; }
    if("omega".equals(name)) { _model.omega=getDouble("omega"); __omega_canBeChanged__ = true; }
    if("alpha".equals(name)) { _model.alpha=getDouble("alpha"); __alpha_canBeChanged__ = true; }
  }

  @Override
  public void propagateValues() {
    // The play and pause state is sent on every call, with no flag; the start and stop button is
    // bound to _isPaused.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // Each value below is sent only while its flag is true, so a blocked variable keeps whatever
    // the view holds instead of being overwritten by the model.
    if(__message_canBeChanged__) setValue("message",_model.message);
    if(__R_canBeChanged__) setValue("R",_model.R);
    // Sends the model's array itself, not a copy made here.
    if(__markerPos_canBeChanged__) setValue("markerPos",_model.markerPos);
    if(__forceDirection_canBeChanged__) setValue("forceDirection",_model.forceDirection);
    if(__slipping_canBeChanged__) setValue("slipping",_model.slipping);
    if(__frictionCoef_canBeChanged__) setValue("frictionCoef",_model.frictionCoef);
    if(__g_canBeChanged__) setValue("g",_model.g);
    if(__m_canBeChanged__) setValue("m",_model.m);
    if(__C_canBeChanged__) setValue("C",_model.C);
    if(__I_canBeChanged__) setValue("I",_model.I);
    if(__t_canBeChanged__) setValue("t",_model.t);
    if(__dt_canBeChanged__) setValue("dt",_model.dt);
    if(__x_canBeChanged__) setValue("x",_model.x);
    if(__y_canBeChanged__) setValue("y",_model.y);
    if(__vx_canBeChanged__) setValue("vx",_model.vx);
    if(__ax_canBeChanged__) setValue("ax",_model.ax);
    if(__theta_canBeChanged__) setValue("theta",_model.theta);
    if(__omega_canBeChanged__) setValue("omega",_model.omega);
    if(__alpha_canBeChanged__) setValue("alpha",_model.alpha);
  }

  /**
   * Clears the flag for one variable so propagateValues stops writing it. It stays blocked until
   * read(String) receives that name or reset() runs. Unknown names are ignored.
   */
  @Override
  public void blockVariable(String var) {
    if("message".equals(var)) __message_canBeChanged__ = false;
    if("R".equals(var)) __R_canBeChanged__ = false;
    if("markerPos".equals(var)) __markerPos_canBeChanged__ = false;
    if("forceDirection".equals(var)) __forceDirection_canBeChanged__ = false;
    if("slipping".equals(var)) __slipping_canBeChanged__ = false;
    if("frictionCoef".equals(var)) __frictionCoef_canBeChanged__ = false;
    if("g".equals(var)) __g_canBeChanged__ = false;
    if("m".equals(var)) __m_canBeChanged__ = false;
    if("C".equals(var)) __C_canBeChanged__ = false;
    if("I".equals(var)) __I_canBeChanged__ = false;
    if("t".equals(var)) __t_canBeChanged__ = false;
    if("dt".equals(var)) __dt_canBeChanged__ = false;
    if("x".equals(var)) __x_canBeChanged__ = false;
    if("y".equals(var)) __y_canBeChanged__ = false;
    if("vx".equals(var)) __vx_canBeChanged__ = false;
    if("ax".equals(var)) __ax_canBeChanged__ = false;
    if("theta".equals(var)) __theta_canBeChanged__ = false;
    if("omega".equals(var)) __omega_canBeChanged__ = false;
    if("alpha".equals(var)) __alpha_canBeChanged__ = false;
  }

	// Create the visual elements of the view
  private void createControl() {
    // An invisible 100 by 100 frame with no parent, no bindings and no action, registered before
    // the visible windows.
    addElement(new ControlFrame(),"_TOP_SECRET_")
     .setProperty("waitForReset","true")
     .setProperty("visible","false")
     .setProperty("background","green")
     .setProperty("size","100,100");
    // Main window. Closing it exits and calls the model's _onExit, and it holds the drawing panel
    // in the centre, controls to the south and state fields to the north. Every element in this
    // method gets the same _ejs_SecondAction_ expression, updateAfterModelAction(), and an element
    // added later should carry it too.
    mainFrame = (Component)addElement(new ControlFrame(),"mainFrame")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("exit","true")
     .setProperty("onExit","_model._onExit()")
     .setProperty("waitForReset","true")
     .setProperty("title","Wheel Rolling with and without Slipping")
     .setProperty("layout","border")
     .setProperty("visible","true")
     .setProperty("location","73,-6")
     .setProperty("size","500,300")
     .getObject();
    // Autoscaling is off and the range is fixed, x from -1 to 25 and y from -0.05 to 8.75. With
    // square set, one world unit has the same length on both axes. The bottom-right message is
    // bound to the model's message through the percent-delimited expression.
    drawingPanel = (DrawingPanel2D)addElement(new ControlDrawingPanel(),"drawingPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","mainFrame")
     .setProperty("autoscaleX","false")
     .setProperty("autoscaleY","false")
     .setProperty("minimumX","-1")
     .setProperty("maximumX","25")
     .setProperty("minimumY","-0.05")
     .setProperty("maximumY","8.75")
     .setProperty("square","true")
     .setProperty("aliasing","true")
     .setProperty("BRmessage","%message%")
     .setProperty("background","WHITE")
     .getObject();
    // pixelSize makes 3000 by 500 a size in screen pixels rather than world units, wide enough to
    // fill the panel. Anchored by its NORTH point, the top edge of the ground sits at y = -0.01,
    // just under the line on which the wheel rests.
    ground = (ElementShape)addElement(new ControlShape2D(),"ground")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","drawingPanel")
     .setProperty("x","0")
     .setProperty("y","-0.01")
     .setProperty("sizeX","3000")
     .setProperty("sizeY","500")
     .setProperty("pixelSize","true")
     .setProperty("enabledPosition","false")
     .setProperty("style","RECTANGLE")
     .setProperty("elementposition","NORTH")
     .setProperty("fillColor","64,128,64")
     .getObject();
    // The position is bound to model variables: the group sits at (x, R), so the wheel's centre is
    // always one radius above y = 0 and its lowest point touches the ground. The transformation
    // comes from a model method and is applied to both children.
    wheelGroup = (Group)addElement(new ControlGroup2D(),"wheelGroup")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","drawingPanel")
     .setProperty("x","x")
     .setProperty("y","R")
     .setProperty("transformation","%_model._method_for_wheelGroup_transformation()%")
     .getObject();
    // Drawn at the group origin, so it is centred on (x, R); its width and height come from model
    // methods.
    shape2D_Wheel = (ElementShape)addElement(new ControlShape2D(),"shape2D_Wheel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","wheelGroup")
     .setProperty("x","0")
     .setProperty("y","0")
     .setProperty("sizeX","%_model._method_for_shape2D_Wheel_sizeX()%")
     .setProperty("sizeY","%_model._method_for_shape2D_Wheel_sizeY()%")
     .setProperty("enabledPosition","false")
     .setProperty("style","WHEEL")
     .setProperty("fillColor","LIGHTGRAY")
     .setProperty("lineWidth","3")
     .getObject();
    // At (0, R) in group coordinates, one radius above the centre, so before the group's
    // transformation it sits on the top of the rim.
    rimMarker = (ElementShape)addElement(new ControlShape2D(),"rimMarker")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","wheelGroup")
     .setProperty("x","0")
     .setProperty("y","R")
     .setProperty("enabledPosition","false")
     .getObject();
    // Points come from two model methods and are given in drawing-panel coordinates. norepeat
    // keeps a point equal to the last one from being added again, so a paused wheel does not pile
    // up points.
    rimTrail = (ElementTrail)addElement(new ControlTrail2D(),"rimTrail")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","drawingPanel")
     .setProperty("inputX","%_model._method_for_rimTrail_inputX()%")
     .setProperty("inputY","%_model._method_for_rimTrail_inputY()%")
     .setProperty("norepeat","true")
     .setProperty("lineColor","PINK")
     .setProperty("lineWidth","2")
     .getObject();
    // Starts at (x, 0), the ground point under the wheel's centre. sizeY is 0, so the arrow is
    // horizontal with a length from a model method. It is visible only while the model's slipping
    // flag is true, and the user cannot drag its position or size.
    forceArrow = (ElementArrow)addElement(new ControlArrow2D(),"forceArrow")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","drawingPanel")
     .setProperty("x","x")
     .setProperty("y","0")
     .setProperty("sizeX","%_model._method_for_forceArrow_sizeX()%")
     .setProperty("sizeY","0")
     .setProperty("visible","slipping")
     .setProperty("enabledPosition","false")
     .setProperty("enabledSize","false")
     .setProperty("lineWidth","2")
     .getObject();
    // Bottom strip, holding the buttons to the west and the parameter fields in the centre.
    controlPanel = (JPanel)addElement(new ControlPanel(),"controlPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","south")
     .setProperty("parent","mainFrame")
     .setProperty("layout","BORDER:5,0")
     .setProperty("borderType","LOWERED_ETCHED")
     .getObject();
    // A one-row grid of four cells, one for each button added below in order.
    buttonPanel = (JPanel)addElement(new ControlPanel(),"buttonPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","controlPanel")
     .setProperty("layout","GRID:1,4,0,0")
     .setProperty("size","160,23")
     .getObject();
    // Bound to the _isPaused value that propagateValues sends every time, so its icon follows the
    // simulation state. Which model method runs depends on the state shown when it is pressed.
    twoStateButton = (JButton)addElement(new ControlTwoStateButton(),"twoStateButton")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","buttonPanel")
     .setProperty("variable","_isPaused")
     .setProperty("tooltip","Starts and stops the simulation.")
     .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
     .setProperty("actionOn","_model._method_for_twoStateButton_actionOn()")
     .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
     .setProperty("actionOff","_model._method_for_twoStateButton_actionOff()")
     .getObject();
    // Calls a model method to advance the simulation on request.
    stepButton = (JButton)addElement(new ControlButton(),"stepButton")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","buttonPanel")
     .setProperty("image","/org/opensourcephysics/resources/controls/images/step.gif")
     .setProperty("action","_model._method_for_stepButton_action()")
     .setProperty("tooltip","Steps the simulation.")
     .getObject();
    // Calls a model method for resetting the time, kept apart from the full reset button.
    resetTimeButton = (JButton)addElement(new ControlButton(),"resetTimeButton")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","buttonPanel")
     .setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif")
     .setProperty("action","_model._method_for_resetTimeButton_action()")
     .setProperty("tooltip","Resets the time.")
     .getObject();
    // Calls the model's full reset method.
    resetButton = (JButton)addElement(new ControlButton(),"resetButton")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","buttonPanel")
     .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
     .setProperty("action","_model._method_for_resetButton_action()")
     .setProperty("tooltip","Resets the simulation to its default state.")
     .getObject();
    // Flow layout aligned right, holding the four parameter groups for C, m, R and the friction
    // coefficient.
    paramPanel = (JPanel)addElement(new ControlPanel(),"paramPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","controlPanel")
     .setProperty("layout","FLOW:right,5,0")
     .getObject();
    // Fixed 60 by 24 box holding the C label and field in a border layout.
    C = (JPanel)addElement(new ControlPanel(),"C")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","paramPanel")
     .setProperty("layout","border")
     .setProperty("size","60,24")
     .getObject();
    cLabel = (JLabel)addElement(new ControlLabel(),"cLabel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","C")
     .setProperty("text","  C = ")
     .setProperty("tooltip","moment of inertia coefficient")
     .getObject();
    // Two-way bound to the model's C with an initial 0.5. The format 0.0 shows one decimal, so a
    // value of 2/3 appears as 0.7 although the model keeps the full value. Entering a number also
    // runs a model method.
    cField = (JTextField)addElement(new ControlParsedNumberField(),"cField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","C")
     .setProperty("variable","C")
     .setProperty("value","0.5")
     .setProperty("format","0.0")
     .setProperty("action","_model._method_for_cField_action()")
     .setProperty("columns","4")
     .setProperty("tooltip","moment of inertia coefficient")
     .getObject();
    // Same fixed-size label-and-field box as the C panel, for the mass.
    mass = (JPanel)addElement(new ControlPanel(),"mass")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","paramPanel")
     .setProperty("layout","border")
     .setProperty("size","60,24")
     .getObject();
    massLabel = (JLabel)addElement(new ControlLabel(),"massLabel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","mass")
     .setProperty("text","  m = ")
     .setProperty("tooltip","mass of wheel")
     .getObject();
    // Bound to the model's m, with an initial 1 shown as 1.0 under the 0.0 format.
    massfField = (JTextField)addElement(new ControlParsedNumberField(),"massfField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","mass")
     .setProperty("variable","m")
     .setProperty("value","1")
     .setProperty("format","0.0")
     .setProperty("action","_model._method_for_massfField_action()")
     .setProperty("columns","4")
     .setProperty("tooltip","mass of wheel")
     .getObject();
    // Box for the radius label and field.
    radius = (JPanel)addElement(new ControlPanel(),"radius")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","paramPanel")
     .setProperty("layout","border")
     .setProperty("size","60,24")
     .getObject();
    radiusLabel = (JLabel)addElement(new ControlLabel(),"radiusLabel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","radius")
     .setProperty("text","  R = ")
     .setProperty("tooltip","radius of wheel")
     .getObject();
    // Bound to the model's R. R also places the wheel group and rim marker, so a new radius both
    // changes the physics and moves the drawing.
    radiusField = (JTextField)addElement(new ControlParsedNumberField(),"radiusField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","radius")
     .setProperty("variable","R")
     .setProperty("value","1")
     .setProperty("format","0.0")
     .setProperty("action","_model._method_for_radiusField_action()")
     .setProperty("columns","4")
     .setProperty("tooltip","radius")
     .getObject();
    // Box for the friction coefficient label and field.
    frictionCoef = (JPanel)addElement(new ControlPanel(),"frictionCoef")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","paramPanel")
     .setProperty("layout","border")
     .setProperty("size","60,24")
     .getObject();
    // The label text holds a LaTeX-style mu, as the theta and omega labels do.
    frictionCoefLabel = (JLabel)addElement(new ControlLabel(),"frictionCoefLabel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","frictionCoef")
     .setProperty("text","  $\\mu$ = ")
     .setProperty("tooltip","friction coefficient")
     .getObject();
    // Unlike the other parameter fields it sets no initial value, so it shows whatever
    // frictionCoef the model holds.
    frictionCoefField = (JTextField)addElement(new ControlParsedNumberField(),"frictionCoefField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","frictionCoef")
     .setProperty("variable","frictionCoef")
     .setProperty("format","0.0")
     .setProperty("action","_model._method_for_frictionCoefField_action()")
     .setProperty("columns","4")
     .setProperty("size","4")
     .setProperty("tooltip","friction coefficient")
     .getObject();
    // Top strip, a centred flow of the x, v, theta and omega fields, so their order on screen is
    // the order in which they are added here.
    upperPanel = (JPanel)addElement(new ControlPanel(),"upperPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","north")
     .setProperty("parent","mainFrame")
     .setProperty("layout","FLOW:center,5,0")
     .setProperty("borderType","LOWERED_ETCHED")
     .getObject();
    // Panel for the position label and field.
    xPanel = (JPanel)addElement(new ControlPanel(),"xPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","upperPanel")
     .setProperty("layout","border")
     .getObject();
    xpanel = (JLabel)addElement(new ControlLabel(),"xpanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","xPanel")
     .setProperty("text","x = ")
     .getObject();
    // No format is given, so position values are not rounded to one decimal here as the parameter
    // fields are.
    xField = (JTextField)addElement(new ControlParsedNumberField(),"xField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","xPanel")
     .setProperty("variable","x")
     .setProperty("action","_model._method_for_xField_action()")
     .setProperty("size","50,23")
     .setProperty("tooltip","Position of wheel in m.")
     .getObject();
    // Panel for the velocity label and field.
    vPanel = (JPanel)addElement(new ControlPanel(),"vPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","east")
     .setProperty("parent","upperPanel")
     .setProperty("layout","border")
     .getObject();
    vLabel = (JLabel)addElement(new ControlLabel(),"vLabel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","vPanel")
     .setProperty("text","v = ")
     .getObject();
    // Bound to the model's vx with an initial 0.0; typing a value runs a model method.
    vField = (JTextField)addElement(new ControlParsedNumberField(),"vField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","vPanel")
     .setProperty("variable","vx")
     .setProperty("value","0.0")
     .setProperty("action","_model._method_for_vField_action()")
     .setProperty("size","50,23")
     .setProperty("tooltip","Translational velocity of wheel in m/s.")
     .getObject();
    // Panel for the angle label and field.
    thetaPanel = (JPanel)addElement(new ControlPanel(),"thetaPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","upperPanel")
     .setProperty("layout","border")
     .getObject();
    thetaLabel = (JLabel)addElement(new ControlLabel(),"thetaLabel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","thetaPanel")
     .setProperty("text","$\\theta$ = ")
     .getObject();
    // Bound to the model's theta, in radians.
    thetaField = (JTextField)addElement(new ControlParsedNumberField(),"thetaField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","thetaPanel")
     .setProperty("variable","theta")
     .setProperty("action","_model._method_for_thetaField_action()")
     .setProperty("size","50,23")
     .setProperty("tooltip","Angle of wheel in radians.")
     .getObject();
    // Panel for the angular velocity label and field.
    omegaPanel = (JPanel)addElement(new ControlPanel(),"omegaPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","upperPanel")
     .setProperty("layout","border")
     .getObject();
    omegaLabel = (JLabel)addElement(new ControlLabel(),"omegaLabel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","west")
     .setProperty("parent","omegaPanel")
     .setProperty("text","$\\omega$ = ")
     .getObject();
    // Bound to the model's omega with an initial 4.0.
    omegaField = (JTextField)addElement(new ControlParsedNumberField(),"omegaField")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","omegaPanel")
     .setProperty("variable","omega")
     .setProperty("value","4.0")
     .setProperty("action","_model._method_for_omegaField_action()")
     .setProperty("size","50,23")
     .setProperty("tooltip","Angular velocity of wheel in rad/sec.")
     .getObject();
    // Placed below the main window by its location. It also waits for reset, as the main frame
    // does.
    velocityFrame = (Component)addElement(new ControlFrame(),"velocityFrame")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("waitForReset","true")
     .setProperty("title","Velocity (linear and tangential)")
     .setProperty("layout","border")
     .setProperty("visible","true")
     .setProperty("location","15,331")
     .setProperty("size","500,300")
     .getObject();
    // Autoscaling is on for both axes, so the given ranges of x from 0 to 10 and y from 0 to 1.0
    // are not fixed limits. A 10 percent margin is kept on y.
    vxPlottingPanel = (PlottingPanel2D)addElement(new ControlPlottingPanel(),"vxPlottingPanel")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("position","center")
     .setProperty("parent","velocityFrame")
     .setProperty("autoscaleX","true")
     .setProperty("autoscaleY","true")
     .setProperty("minimumX","0")
     .setProperty("maximumX","10")
     .setProperty("minimumY","0")
     .setProperty("maximumY","1.0")
     .setProperty("yMarginPercentage","10")
     .setProperty("title","Velocity (linear and tangential) vs. Time")
     .setProperty("titleX","t (s)")
     .setProperty("titleY","v_{x} (m/s)")
     .getObject();
    // Holds at most 400 points of (t, vx). norepeat skips a point equal to the last one, so a
    // paused run adds nothing.
    vxTrail = (ElementTrail)addElement(new ControlTrail2D(),"vxTrail")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","vxPlottingPanel")
     .setProperty("inputX","t")
     .setProperty("inputY","vx")
     .setProperty("maximumPoints","400")
     .setProperty("norepeat","true")
     .setProperty("lineWidth","2")
     .getObject();
    // Red second curve on the same time axis, drawn under the same 400-point limit.
    vxTrail2 = (ElementTrail)addElement(new ControlTrail2D(),"vxTrail2")
     .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
     .setProperty("parent","vxPlottingPanel")
     .setProperty("inputX","t")
     .setProperty("inputY","%_model._method_for_vxTrail2_inputY()%")
     .setProperty("maximumPoints","400")
     .setProperty("norepeat","true")
     .setProperty("lineColor","RED")
     .setProperty("lineWidth","2")
     .getObject();
  }

  /**
   * Reapplies only the constant literal properties. Bound ones such as x, R, variables, parents
   * and actions are left to the bindings, and the order matches createControl.
   */
  @Override
  public void reset() {
    // Makes the main window visible again, in case it was hidden.
    getElement("mainFrame")
      .setProperty("title","Wheel Rolling with and without Slipping")
      .setProperty("visible","true");
    // Restores the fixed world range, so any zoom or pan the user made is undone.
    getElement("drawingPanel")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("minimumX","-1")
      .setProperty("maximumX","25")
      .setProperty("minimumY","-0.05")
      .setProperty("maximumY","8.75")
      .setProperty("square","true")
      .setProperty("aliasing","true")
      .setProperty("background","WHITE");
    // Puts the ground back to its pixel size, anchor and colour.
    getElement("ground")
      .setProperty("x","0")
      .setProperty("y","-0.01")
      .setProperty("sizeX","3000")
      .setProperty("sizeY","500")
      .setProperty("pixelSize","true")
      .setProperty("enabledPosition","false")
      .setProperty("style","RECTANGLE")
      .setProperty("elementposition","NORTH")
      .setProperty("fillColor","64,128,64");
    // Only fetched, with nothing set, because every property of the group is a binding.
    getElement("wheelGroup");
    // Its size comes from model methods, so only style, colour and line width are restored.
    getElement("shape2D_Wheel")
      .setProperty("x","0")
      .setProperty("y","0")
      .setProperty("enabledPosition","false")
      .setProperty("style","WHEEL")
      .setProperty("fillColor","LIGHTGRAY")
      .setProperty("lineWidth","3");
    // Its y stays bound to R, so only the fixed x and drag setting are restored.
    getElement("rimMarker")
      .setProperty("x","0")
      .setProperty("enabledPosition","false");
    // Only the look of the trail is restored; its inputs stay bound to the model methods.
    getElement("rimTrail")
      .setProperty("norepeat","true")
      .setProperty("lineColor","PINK")
      .setProperty("lineWidth","2");
    // Its start x, length and visibility stay bound, so only the constant parts are restored.
    getElement("forceArrow")
      .setProperty("y","0")
      .setProperty("sizeY","0")
      .setProperty("enabledPosition","false")
      .setProperty("enabledSize","false")
      .setProperty("lineWidth","2");
    // Border of the bottom strip.
    getElement("controlPanel")
      .setProperty("borderType","LOWERED_ETCHED");
    // Width of the button grid.
    getElement("buttonPanel")
      .setProperty("size","160,23");
    // Restores the play and pause icons; which one shows still follows _isPaused.
    getElement("twoStateButton")
      .setProperty("tooltip","Starts and stops the simulation.")
      .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    // Step button icon and tooltip.
    getElement("stepButton")
      .setProperty("image","/org/opensourcephysics/resources/controls/images/step.gif")
      .setProperty("tooltip","Steps the simulation.");
    // Time-reset button icon and tooltip.
    getElement("resetTimeButton")
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif")
      .setProperty("tooltip","Resets the time.");
    // Full-reset button icon and tooltip.
    getElement("resetButton")
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
      .setProperty("tooltip","Resets the simulation to its default state.");
    // Only fetched; it has no literal properties to restore.
    getElement("paramPanel");
    // Box size for the C group.
    getElement("C")
      .setProperty("size","60,24");
    getElement("cLabel")
      .setProperty("text","  C = ")
      .setProperty("tooltip","moment of inertia coefficient");
    // Puts back the initial 0.5 text along with the format.
    getElement("cField")
      .setProperty("value","0.5")
      .setProperty("format","0.0")
      .setProperty("columns","4")
      .setProperty("tooltip","moment of inertia coefficient");
    // Box size for the mass group.
    getElement("mass")
      .setProperty("size","60,24");
    getElement("massLabel")
      .setProperty("text","  m = ")
      .setProperty("tooltip","mass of wheel");
    // Puts back the initial mass text.
    getElement("massfField")
      .setProperty("value","1")
      .setProperty("format","0.0")
      .setProperty("columns","4")
      .setProperty("tooltip","mass of wheel");
    // Box size for the radius group.
    getElement("radius")
      .setProperty("size","60,24");
    getElement("radiusLabel")
      .setProperty("text","  R = ")
      .setProperty("tooltip","radius of wheel");
    // Puts back the initial radius text.
    getElement("radiusField")
      .setProperty("value","1")
      .setProperty("format","0.0")
      .setProperty("columns","4")
      .setProperty("tooltip","radius");
    // Box size for the friction group.
    getElement("frictionCoef")
      .setProperty("size","60,24");
    getElement("frictionCoefLabel")
      .setProperty("text","  $\\mu$ = ")
      .setProperty("tooltip","friction coefficient");
    // Sets no value, so the friction field keeps showing the model's value.
    getElement("frictionCoefField")
      .setProperty("format","0.0")
      .setProperty("columns","4")
      .setProperty("size","4")
      .setProperty("tooltip","friction coefficient");
    // Border of the top strip.
    getElement("upperPanel")
      .setProperty("borderType","LOWERED_ETCHED");
    // Only fetched; it has no literal properties.
    getElement("xPanel");
    // Label text for position.
    getElement("xpanel")
      .setProperty("text","x = ");
    // Size and tooltip of the position field.
    getElement("xField")
      .setProperty("size","50,23")
      .setProperty("tooltip","Position of wheel in m.");
    // Only fetched; it has no literal properties.
    getElement("vPanel");
    // Label text for velocity.
    getElement("vLabel")
      .setProperty("text","v = ");
    // Puts back the 0.0 velocity text.
    getElement("vField")
      .setProperty("value","0.0")
      .setProperty("size","50,23")
      .setProperty("tooltip","Translational velocity of wheel in m/s.");
    // Only fetched; it has no literal properties.
    getElement("thetaPanel");
    // Label text for the angle.
    getElement("thetaLabel")
      .setProperty("text","$\\theta$ = ");
    // Size and tooltip of the angle field.
    getElement("thetaField")
      .setProperty("size","50,23")
      .setProperty("tooltip","Angle of wheel in radians.");
    // Only fetched; it has no literal properties.
    getElement("omegaPanel");
    // Label text for angular velocity.
    getElement("omegaLabel")
      .setProperty("text","$\\omega$ = ");
    // Puts back the 4.0 angular velocity text.
    getElement("omegaField")
      .setProperty("value","4.0")
      .setProperty("size","50,23")
      .setProperty("tooltip","Angular velocity of wheel in rad/sec.");
    // Makes the velocity window visible again.
    getElement("velocityFrame")
      .setProperty("title","Velocity (linear and tangential)")
      .setProperty("visible","true");
    // Restores autoscaling, the starting ranges, the margin and the titles of the plot.
    getElement("vxPlottingPanel")
      .setProperty("autoscaleX","true")
      .setProperty("autoscaleY","true")
      .setProperty("minimumX","0")
      .setProperty("maximumX","10")
      .setProperty("minimumY","0")
      .setProperty("maximumY","1.0")
      .setProperty("yMarginPercentage","10")
      .setProperty("title","Velocity (linear and tangential) vs. Time")
      .setProperty("titleX","t (s)")
      .setProperty("titleY","v_{x} (m/s)");
    // Restores the 400-point cap and line settings of the vx curve.
    getElement("vxTrail")
      .setProperty("maximumPoints","400")
      .setProperty("norepeat","true")
      .setProperty("lineWidth","2");
    // Restores the cap, colour and width of the second curve.
    getElement("vxTrail2")
      .setProperty("maximumPoints","400")
      .setProperty("norepeat","true")
      .setProperty("lineColor","RED")
      .setProperty("lineWidth","2");
    // Clears every block, so the next propagateValues writes all nineteen variables into the view.
    __message_canBeChanged__ = true;
    __R_canBeChanged__ = true;
    __markerPos_canBeChanged__ = true;
    __forceDirection_canBeChanged__ = true;
    __slipping_canBeChanged__ = true;
    __frictionCoef_canBeChanged__ = true;
    __g_canBeChanged__ = true;
    __m_canBeChanged__ = true;
    __C_canBeChanged__ = true;
    __I_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __ax_canBeChanged__ = true;
    __theta_canBeChanged__ = true;
    __omega_canBeChanged__ = true;
    __alpha_canBeChanged__ = true;
    // Called last, after this class's literal properties and flags have been restored.
    super.reset();
  }

  /**
   * One flag per model variable, all starting true. False means the view keeps its own value and
   * propagateValues does not send the model's.
   */
  private boolean __message_canBeChanged__ = true,__R_canBeChanged__ = true,__markerPos_canBeChanged__ = true,
               __forceDirection_canBeChanged__ = true,__slipping_canBeChanged__ = true,__frictionCoef_canBeChanged__ = true,
               __g_canBeChanged__ = true,__m_canBeChanged__ = true,__C_canBeChanged__ = true,
               __I_canBeChanged__ = true,__t_canBeChanged__ = true,__dt_canBeChanged__ = true,
               __x_canBeChanged__ = true,__y_canBeChanged__ = true,__vx_canBeChanged__ = true,
               __ax_canBeChanged__ = true,__theta_canBeChanged__ = true,__omega_canBeChanged__ = true,
               __alpha_canBeChanged__ = true;
}
