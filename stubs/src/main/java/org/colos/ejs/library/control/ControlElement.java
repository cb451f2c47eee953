// Stands in for the framework's ControlElement: one element of a view. Its properties stay in one map,
// as text or as the value of their binding, and are parsed where they are read.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.Group;

public abstract class ControlElement {
  private static final Set<String> NEVER_BOUND = Set.of("text", "title", "tooltip", "parent");
  protected EjsControl control;
  protected String name;
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, String> bindings = new HashMap<>();

  /**
   * "%name%" binds the property to a view variable and "%target.method()%" to a method's result, as
   * does a value that is a view variable's name; "variable" always names one. Else the text is kept.
   */
  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
      bindings.put(property, value.substring(1, value.length() - 1));
    } else if (property.equals("variable") || !NEVER_BOUND.contains(property) && control.hasVariable(value)) {
      bindings.put(property, value);
    }
    String binding = bindings.get(property);
    values.put(property, binding == null ? value : control.evaluate(binding));
    apply(property);
    return this;
  }

  public abstract Object getObject();

  protected void register(EjsControl control, String name) {
    this.control = control;
    this.name = name;
  }

  /** Re-reads the bound properties and applies those whose value changed. */
  protected void refresh() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      Object value = control.evaluate(binding.getValue());
      if (!Objects.equals(value, values.put(binding.getKey(), value))) apply(binding.getKey());
    }
  }

  /** The element's Swing component, or null for a drawing element. */
  protected Component component() { return getObject() instanceof Component component ? component : null; }

  /** Applies a property that has just been set or has changed; a drawing element reads its own when it paints. */
  protected void apply(String property) {
    if (property.equals("parent")) control.getElement(str(property)).adopt(this);
    if (!(component() instanceof JComponent component)) return;
    switch (property) {
      case "tooltip" -> component.setToolTipText(str(property));
      case "background" -> component.setBackground(color(property, component.getBackground()));
      case "size" -> {
        int[] size = ints(property, 2);
        if (size != null) component.setPreferredSize(new Dimension(size[0], size[1]));
      }
      case "layout" -> {
        LayoutManager layout = layout(str(property));
        if (layout != null) component.setLayout(layout);
      }
      case "borderType" -> {
        if ("LOWERED_ETCHED".equals(str(property))) component.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      }
      default -> { }
    }
  }

  private void adopt(ControlElement child) {
    Object visual = child.getObject();
    if (visual instanceof Element element) {
      if (getObject() instanceof Group group) group.addElement(element);
      else ((DrawingPanel2D) getObject()).addElement(element);
    } else {
      Container container = (Container) component();
      String position = child.str("position");
      container.add((Component) visual, position == null ? null : position.substring(0, 1).toUpperCase() + position.substring(1).toLowerCase());
      container.revalidate();
    }
  }

  /** "border", "BORDER:h,v", "FLOW:left|center|right,h,v" or "GRID:rows,cols,h,v"; null when it doesn't parse. */
  private static LayoutManager layout(String spec) {
    String[] part = spec.split("[:,]");
    try {
      switch (part[0].toLowerCase()) {
        case "border": return part.length == 1 ? new BorderLayout() : new BorderLayout(Integer.parseInt(part[1]), Integer.parseInt(part[2]));
        case "flow": return part.length == 1 ? new FlowLayout() : new FlowLayout(List.of("left", "center", "right").indexOf(part[1].toLowerCase()),
            Integer.parseInt(part[2]), Integer.parseInt(part[3]));
        case "grid": return new GridLayout(Integer.parseInt(part[1]), Integer.parseInt(part[2]), Integer.parseInt(part[3]), Integer.parseInt(part[4]));
        default: return null;
      }
    } catch (RuntimeException exc) {
      return null;
    }
  }

  public String str(String property) {
    Object value = values.get(property);
    return value == null ? null : value.toString();
  }

  public double num(String property, double otherwise) {
    if (values.get(property) instanceof Number number) return number.doubleValue();
    try {
      return Double.parseDouble(str(property));
    } catch (RuntimeException exc) {
      return otherwise;
    }
  }

  public boolean bool(String property, boolean otherwise) {
    String value = str(property);
    return "true".equalsIgnoreCase(value) || !"false".equalsIgnoreCase(value) && otherwise;
  }

  /** "r,g,b" or a colour's name, such as WHITE, LIGHTGRAY or green. */
  public Color color(String property, Color otherwise) {
    String value = str(property);
    int[] rgb = ints(property, 3);
    try {
      if (rgb != null) return new Color(rgb[0], rgb[1], rgb[2]);
      for (Field field : Color.class.getFields()) {
        if (field.getType() == Color.class && field.getName().replace("_", "").equalsIgnoreCase(value)) return (Color) field.get(null);
      }
    } catch (ReflectiveOperationException | IllegalArgumentException exc) {
      // not a colour: the property is ignored
    }
    return otherwise;
  }

  /** A list of so many whole numbers, such as "w,h", or null when the text isn't one. */
  protected int[] ints(String property, int count) {
    try {
      int[] numbers = Arrays.stream(str(property).split(",")).mapToInt(part -> Integer.parseInt(part.trim())).toArray();
      return numbers.length == count ? numbers : null;
    } catch (RuntimeException exc) {
      return null;
    }
  }

  /** Runs the action that the property holds, if any. */
  protected void run(String property) {
    if (str(property) != null) control.run(str(property));
  }

  /** Runs a control's action, then its second action. */
  protected void action(String property) {
    run(property);
    run("_ejs_SecondAction_");
  }

  /** The control has changed its variable to this value. */
  protected void variableChanged(Object value) {
    control.variableChanged(bindings.get("variable"), value);
    action("action");
  }

  /** The user is changing the control's variable: the model no longer writes it until the change is made. */
  protected void blockVariable() { control.blockVariable(bindings.get("variable")); }

  /** The frame that the caller gave for this element, or null. */
  protected Frame replacementFrame() { return control.replacementFor(name); }

  /** Ends the program, unless the model runs as an applet. */
  protected void exitProgram() {
    if (!control.simulation.getModel()._isApplet()) System.exit(0);
  }

  /** A location on the default screen, where it exists. */
  protected static Point onScreen(int x, int y) {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.defaultScreen;
    Rectangle bounds = screen >= 0 && screen < screens.length ? screens[screen].getDefaultConfiguration().getBounds() : new Rectangle();
    return new Point(bounds.x + x, bounds.y + y);
  }
}
