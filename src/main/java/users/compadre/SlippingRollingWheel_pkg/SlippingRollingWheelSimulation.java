/*
 * Connects a SlippingRollingWheel model to its view in the EJS Simulation framework and sets up
 * playback, windows and display text. The constructor links model and simulation both ways, builds
 * the view, sets frame rate and steps per display, resets with autoplay off, and adds three
 * description pages. The framework is told of two windows, with mainFrame as the main one.
 * setViewLocale applies English titles, sizes, tooltips, number formats and button icons to named
 * view elements, then defers to the superclass.
 */
package users.compadre.SlippingRollingWheel_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;

class SlippingRollingWheelSimulation extends Simulation {


    /**
     * Model and view must be set before reset() runs, since the reset works on the experiment that
     * those two define.
     */
    public SlippingRollingWheelSimulation (SlippingRollingWheel _model, String _view, Frame _frame, URL _codebase, boolean _paused) {
    	translatorUtil = new org.colos.ejs.library.utils.TranslatorUtil();
	    videoUtil = new org.colos.ejs.library.utils.VideoUtil();
    	// The osp_ejs system property decides whether the simulation runs under EJS; if reading it
    	// throws, for example a SecurityException, the flag falls back to false.
    	try { this.setUnderEjs( "true".equals(System.getProperty("osp_ejs")) ); }
    	catch (Exception exc) { this.setUnderEjs(false); }
    	setCodebase(_codebase);

    	// Set the model in the simulation
        setModel(_model);
        // This back-reference lets the model reach its simulation.
        _model._simulation = this;

        // Create the main view and set it in the simulation
        setView(_model._view = new SlippingRollingWheelView(this,_view,_frame));
        if (_model._isApplet())
        	_model._getApplet().captureWindow ( _model,"mainFrame");

        // Set default experiment including the model parameter values and views
        setFPS(20);
        setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
        if (_paused) {
        	setAutoplay(false); // do this first to prevent doing an autoplay reset()
        	reset();
        }
        else {
	       	// Both branches end with autoplay off; _paused only decides whether autoplay is turned
	       	// off before or after reset() runs.
	       	reset();
	        setAutoplay(false);
        }
		// All three pages share the numeric arguments 547 and 493 and load HTML resources from the
		// classpath.
		addDescriptionPage("Slipping and Rolling","/users/compadre/SlippingRollingWheel/SlippingRollingWheel.html",547,493); 
		addDescriptionPage("Theory","/users/compadre/SlippingRollingWheel/SlippingRollingTheory.html",547,493); 
		addDescriptionPage("Exercises","/users/compadre/SlippingRollingWheel/SlippingRollingExercises.html",547,493); 
    }

    @Override
    public java.util.List<String> getWindowsList() {
        // Each name must match a window element in the view; both appear again in setViewLocale.
        java.util.List<String> list = new ArrayList<String>();
        list.add("mainFrame");
        list.add("velocityFrame");
        return list;
    }

    @Override
    public String getMainWindow() {
        // Must be one of the names returned by getWindowsList.
        return "mainFrame";
    }

    @Override
    protected void setViewLocale() {
        // setProperty returns the element, so several properties chain onto one lookup.
        getView().getElement("mainFrame")
          .setProperty("title", "Wheel Rolling with and without Slipping")
          .setProperty("size", "500,300");
        // Elements fetched without a setProperty call get no locale text here.
        getView().getElement("drawingPanel");
        getView().getElement("ground");
        getView().getElement("wheelGroup");
        getView().getElement("shape2D_Wheel");
        getView().getElement("rimMarker");
        getView().getElement("rimTrail");
        getView().getElement("forceArrow");
        getView().getElement("controlPanel");
        getView().getElement("buttonPanel")
          .setProperty("size", "160,23");
        getView().getElement("twoStateButton")
          .setProperty("tooltip", "Starts and stops the simulation.")
          .setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
          .setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
        getView().getElement("stepButton")
          .setProperty("image", "/org/opensourcephysics/resources/controls/images/step.gif")
          .setProperty("tooltip", "Steps the simulation.");
        getView().getElement("resetTimeButton")
          .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif")
          .setProperty("tooltip", "Resets the time.");
        getView().getElement("resetButton")
          .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
          .setProperty("tooltip", "Resets the simulation to its default state.");
        getView().getElement("paramPanel");
        // The C, mass, radius and frictionCoef panels all get the same 60,24 size, each holding a
        // label and a field formatted to one decimal.
        getView().getElement("C")
          .setProperty("size", "60,24");
        getView().getElement("cLabel")
          .setProperty("text", "  C = ")
          .setProperty("tooltip", "moment of inertia coefficient");
        getView().getElement("cField")
          .setProperty("format", "0.0")
          .setProperty("tooltip", "moment of inertia coefficient");
        getView().getElement("mass")
          .setProperty("size", "60,24");
        getView().getElement("massLabel")
          .setProperty("text", "  m = ")
          .setProperty("tooltip", "mass of wheel");
        getView().getElement("massfField")
          .setProperty("format", "0.0")
          .setProperty("tooltip", "mass of wheel");
        getView().getElement("radius")
          .setProperty("size", "60,24");
        getView().getElement("radiusLabel")
          .setProperty("text", "  R = ")
          .setProperty("tooltip", "radius of wheel");
        getView().getElement("radiusField")
          .setProperty("format", "0.0")
          .setProperty("tooltip", "radius");
        getView().getElement("frictionCoef")
          .setProperty("size", "60,24");
        // In the Java source the double backslash stands for one backslash, so the label text
        // holds a dollar-delimited TeX-style mu.
        getView().getElement("frictionCoefLabel")
          .setProperty("text", "  $\\mu$ = ")
          .setProperty("tooltip", "friction coefficient");
        // This field also gets a size of 4, a single number unlike the width,height pairs used for
        // the other elements.
        getView().getElement("frictionCoefField")
          .setProperty("format", "0.0")
          .setProperty("size", "4")
          .setProperty("tooltip", "friction coefficient");
        getView().getElement("upperPanel");
        getView().getElement("xPanel");
        // Unlike the other value panels, this label element is named xpanel in lower case; the
        // view must use exactly this name.
        getView().getElement("xpanel")
          .setProperty("text", "x = ");
        getView().getElement("xField")
          .setProperty("size", "50,23")
          .setProperty("tooltip", "Position of wheel in m.");
        getView().getElement("vPanel");
        getView().getElement("vLabel")
          .setProperty("text", "v = ");
        getView().getElement("vField")
          .setProperty("size", "50,23")
          .setProperty("tooltip", "Translational velocity of wheel in m/s.");
        getView().getElement("thetaPanel");
        getView().getElement("thetaLabel")
          .setProperty("text", "$\\theta$ = ");
        getView().getElement("thetaField")
          .setProperty("size", "50,23")
          .setProperty("tooltip", "Angle of wheel in radians.");
        getView().getElement("omegaPanel");
        getView().getElement("omegaLabel")
          .setProperty("text", "$\\omega$ = ");
        getView().getElement("omegaField")
          .setProperty("size", "50,23")
          .setProperty("tooltip", "Angular velocity of wheel in rad/sec.");
        getView().getElement("velocityFrame")
          .setProperty("title", "Velocity (linear and tangential)")
          .setProperty("size", "500,300");
        getView().getElement("vxPlottingPanel")
          .setProperty("title", "Velocity (linear and tangential) vs. Time")
          .setProperty("titleX", "t (s)")
          .setProperty("titleY", "v_{x} (m/s)");
        getView().getElement("vxTrail");
        getView().getElement("vxTrail2");

        // The superclass call comes last, after every element property above is set.
        super.setViewLocale();
    }


}
