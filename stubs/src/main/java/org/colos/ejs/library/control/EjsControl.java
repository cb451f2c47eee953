// Stands in for the framework's EjsControl: a view's variables, its elements and the actions that
// its controls run, by reflection, on the model or on the view itself.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.Simulation.DescriptionPage;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class EjsControl {
  /** A view variable's value, as getValue hands it out. */
  public record Value(Object object) {
    public Object getObject() { return object; }
  }

  private static final Pattern ACTION = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  static int defaultScreen = -1;
  final Simulation simulation;
  private final String replacementName;
  private final Frame replacementFrame;
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;

  public EjsControl(Simulation simulation, String replacementName, Frame replacementFrame) {
    this.simulation = simulation;
    this.replacementName = replacementName;
    this.replacementFrame = replacementFrame;
  }

  /** The windows open on this screen, where it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public abstract void read(String variable);

  public abstract void propagateValues();

  public abstract void blockVariable(String variable);

  public void setValue(String name, Object value) { variables.put(name, value); }

  public Value getValue(String name) { return new Value(variables.get(name)); }

  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }

  public int getInt(String name) { return ((Number) variables.get(name)).intValue(); }

  public boolean getBoolean(String name) { return (Boolean) variables.get(name); }

  public String getString(String name) { return (String) variables.get(name); }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action);
  }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Copies a view variable into the model. */
  public void apply(String variable) { read(variable); }

  public void updateAfterModelAction() { simulation.update(); }

  public void initialize() { simulation.getModel()._initializeModel(); }

  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  public ControlElement addElement(ControlElement element, String name) {
    element.register(this, name);
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) { return elements.get(name).component(); }

  public void update() {
    updateVariables();
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof DrawingPanel2D panel) panel.repaint();
    }
  }

  public void updateVariables() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  public void reset() { resetTraces(); }

  public void resetTraces() {
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof ElementTrail trail) trail.clear();
    }
  }

  /** A right-click menu on the drawing and plotting panels, with an entry for each description page. */
  public void addElementsMenuEntries() {
    JPopupMenu menu = new JPopupMenu();
    menu.addPopupMenuListener(new PopupMenuListener() {
      @Override
      public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        menu.removeAll(); // the simulation adds its pages after the view is built
        for (DescriptionPage page : simulation.getDescriptionPages()) menu.add(page.title()).addActionListener(action -> showPage(page));
      }

      @Override
      public void popupMenuWillBecomeInvisible(PopupMenuEvent event) { }

      @Override
      public void popupMenuCanceled(PopupMenuEvent event) { }
    });
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof DrawingPanel2D panel) panel.setComponentPopupMenu(menu);
    }
  }

  private static void showPage(DescriptionPage page) {
    JEditorPane text = new JEditorPane();
    text.setEditable(false);
    try {
      text.setPage(ResourceLoader.getResource(page.resourcePath()));
    } catch (IOException exc) {
      text.setText("The page " + page.resourcePath() + " could not be read: " + exc);
    }
    JFrame window = new JFrame(page.title());
    window.add(new JScrollPane(text));
    window.setSize(page.width(), page.height());
    window.setVisible(true);
  }

  boolean hasVariable(String name) { return variables.containsKey(name); }

  Frame replacementFor(String name) { return name.equals(replacementName) ? replacementFrame : null; }

  /** A control has changed a variable: store it, tell its listeners and update the simulation. */
  void variableChanged(String variable, Object value) {
    variables.put(variable, value);
    for (String action : listeners.getOrDefault(variable, List.of())) run(action);
    if (updateSimulation) simulation.update();
  }

  /** A variable's value, or the result of a method such as "_model.method()". */
  Object evaluate(String expression) {
    return expression.endsWith(")") ? run(expression) : variables.get(expression);
  }

  /** Runs "target.method()", or "method()" and "method(\"argument\")" on the view itself. */
  Object run(String action) {
    Matcher matcher = ACTION.matcher(action.trim());
    if (!matcher.matches()) throw new IllegalArgumentException("Not an action: " + action);
    Object target = matcher.group(1) == null ? this : targets.get(matcher.group(1));
    try {
      if (matcher.group(3) == null) return target.getClass().getMethod(matcher.group(2)).invoke(target);
      return target.getClass().getMethod(matcher.group(2), String.class).invoke(target, matcher.group(3));
    } catch (ReflectiveOperationException exc) {
      throw new IllegalStateException("Cannot run " + action, exc instanceof InvocationTargetException ? exc.getCause() : exc);
    }
  }
}
