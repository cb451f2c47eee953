// Stands in for the framework's Simulation: runs a model on a Swing timer and keeps its view up to date.
package org.colos.ejs.library;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Timer;

import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  /** A page of the model's description: its title, the path of its HTML file and its window's size. */
  public record DescriptionPage(String title, String resourcePath, int width, int height) { }

  private static String pathToLibrary;
  protected TranslatorUtil translatorUtil;
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay, ticking;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(50, event -> tick());
  private final List<DescriptionPage> pages = new ArrayList<>();

  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.Strings").getString(key);
  }

  /** Keeps the path of the framework's own folder; nothing here reads it. */
  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() { return view; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void setFPS(int framesPerSecond) { timer.setDelay(1000 / framesPerSecond); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** This model's options are read by its own start-up code; the rest are accepted and ignored. */
  public void processArguments(String[] args) { }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !isPlaying(); }

  public void step() {
    pause();
    tick();
  }

  private void tick() {
    if (ticking) return; // a dialog that a step opened lets the timer fire again
    ticking = true;
    try {
      for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
      model._updateModel();
      view.update();
    } finally {
      ticking = false;
    }
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.update();
  }

  public void update() {
    model._resetSolvers();
    model._updateModel();
    view.update();
  }

  public void onExit() {
    pause();
    for (String name : getWindowsList()) ((ControlFrame) view.getElement(name)).dispose();
    model._freeMemory();
  }

  public List<String> getWindowsList() { return new ArrayList<>(); }

  public String getMainWindow() { return null; }

  protected void setViewLocale() { view.update(); }

  public void addDescriptionPage(String title, String resourcePath, int width, int height) {
    pages.add(new DescriptionPage(title, resourcePath, width, height));
  }

  public List<DescriptionPage> getDescriptionPages() { return pages; }

  /** Lays out and shows the content of the applet that the model was built into. */
  public void initEmersion() {
    model._getApplet().validate();
    model._getApplet().setVisible(true);
  }
}
