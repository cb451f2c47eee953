/*
 * Drives the wheel model end to end through its Swing view. Each test builds the model the way its
 * main does, or through getModelPane or an applet host, then presses buttons and fills text fields
 * on the event thread and checks the model's variables and the view's elements. The helpers funnel
 * every UI action through invokeAndWait, so an assertion runs only after the action has finished.
 * Waits for the running timer poll with a deadline, so a stalled simulation fails the test instead
 * of hanging it. The per-test cleanup pauses the model and disposes every window, so no timer or
 * frame carries over into the next test.
 */
package users.compadre.SlippingRollingWheel_pkg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import appletviewer.AppletViewer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.numerics.rk.RK4;

class SlippingRollingWheelTest {
  /**
   * Set by start, or taken from the applet in the applet test; closeWindows reads it to pause a
   * model that may still be playing.
   */
  private SlippingRollingWheel model;
  private SlippingRollingWheelView view;

  /** Builds the model as main does. */
  private void start(String... args) {
    // Static set-up such as the look and feel and window options must run before the constructor
    // builds the view, the same order main uses.
    SlippingRollingWheel._common_initialization(args);
    model = new SlippingRollingWheel(args);
    view = model._view;
  }

  @AfterEach
  void closeWindows() throws Exception {
    // Pausing first stops the timer, so no tick touches a view whose windows are being disposed.
    if (model != null) onEdt(model::_pause);
    // Disposing every window, including dialogs and description pages, keeps frameTitled in the
    // next test from finding a leftover frame.
    onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
  }

  private static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  /**
   * A lambda cannot assign a local variable, so the value computed on the event thread is carried
   * back through the AtomicReference.
   */
  private static <T> T get(Supplier<T> value) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    onEdt(() -> result.set(value.get()));
    return result.get();
  }

  private static void click(AbstractButton button) throws Exception { onEdt(button::doClick); }

  private static void enter(JTextField field, String text) throws Exception {
    onEdt(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  /**
   * All clicks run inside one event-thread task, so no other queued event runs between steps; each
   * click pauses the timer and advances a single tick.
   */
  private void steps(int count) throws Exception {
    onEdt(() -> {
      for (int i = 0; i < count; i++) view.stepButton.doClick();
    });
  }

  private static Frame frameTitled(String title) {
    // Only a showing frame with exactly this title counts; with no match the result is null, which
    // several tests assert on purpose.
    return Arrays.stream(Frame.getFrames()).filter(frame -> title.equals(frame.getTitle()) && frame.isShowing()).findFirst().orElse(null);
  }

  @Test
  void startShowsTheWheelSlippingAtRestAndTheVelocityPlot() throws Exception {
    start();
    assertSame(view.mainFrame, frameTitled("Wheel Rolling with and without Slipping"));
    assertNotNull(frameTitled("Velocity (linear and tangential)"));
    assertTrue(SwingUtilities.isDescendingFrom(view.drawingPanel, view.mainFrame));
    // The wheel shape's own origin maps to (0, 1) in the drawing's space at start.
    assertArrayEquals(new double[] { 0, 1 }, view.shape2D_Wheel.toSpaceFrame(new double[2]));
    assertEquals("the wheel is slipping", view.getElement("drawingPanel").str("BRmessage"));
    assertEquals("true", view.getElement("forceArrow").str("visible"));
    assertEquals("  \u03bc = ", view.frictionCoefLabel.getText());
    assertEquals("0.5", view.cField.getText());
    assertEquals("4.0", view.omegaField.getText());
    assertTrue(model._getSimulation().isPaused());
  }

  @Test
  void playingStopsTheSlipWhenOmegaRMeetsVThenPauseStops() throws Exception {
    start();
    click(view.twoStateButton);
    assertTrue(get(model._getSimulation()::isPlaying));
    // The deadline is wall-clock time, while the loop waits for simulated time; the 30 s bound
    // fails the test if the timer never reaches t = 13.5.
    long deadline = System.currentTimeMillis() + 30000;
    // model.t is read on the event thread, where the timer's ticks write it.
    while (get(() -> model.t) < 13.5) {
      assertTrue(System.currentTimeMillis() < deadline, "the simulation did not reach t = 13.5");
      Thread.sleep(50);
    }
    click(view.twoStateButton);
    assertTrue(get(model._getSimulation()::isPaused));
    assertFalse(model.slipping);
    assertNull(model.message);
    // Once slipping has stopped, v and ωR must agree and stay there; the last points of the two
    // velocity trails must match as well.
    assertEquals(4.0 / 3, model.vx, 1e-4);
    assertEquals(model.vx, model.omega * model.R, 1e-4);
    assertEquals("false", view.getElement("forceArrow").str("visible"));
    assertNull(view.getElement("drawingPanel").str("BRmessage"));
    assertTrue(view.rimTrail.getPoints().size() > 50);
    double[] v = view.vxTrail.getPoints().get(view.vxTrail.getPoints().size() - 1);
    double[] omegaR = view.vxTrail2.getPoints().get(view.vxTrail2.getPoints().size() - 1);
    assertEquals(v[1], omegaR[1], 1e-4);
  }

  @Test
  void stepAdvancesOneTimeStep() throws Exception {
    start();
    click(view.stepButton);
    assertEquals(0.1, model.t, 1e-12);
    // With a constant acceleration of 0.1 in the first step, x = ½·0.1·0.1² = 0.0005 and v =
    // 0.1·0.1 = 0.01, which is the pair asserted here.
    assertEquals(0.0005, model.x, 1e-12);
    assertEquals(0.01, model.vx, 1e-12);
    assertEquals(3.98, model.omega, 1e-12);
    assertEquals("0.01", view.vField.getText());
    assertTrue(model._getSimulation().isPaused());
  }

  @Test
  void resetTimeRestartsTheMotionAndKeepsTheParameters() throws Exception {
    start();
    enter(view.cField, "1");
    steps(10);
    click(view.resetTimeButton);
    // The order is t, x, θ, v, ω; the motion restarts from ω = 4 while the μ entered before stays
    // 1, unlike the full reset below.
    assertArrayEquals(new double[] { 0, 0, 0, 0, 4 }, new double[] { model.t, model.x, model.theta, model.vx, model.omega });
    assertEquals(1, model.C);
    assertTrue(model.slipping);
    // A trail may keep the one point added by the update after the reset, hence at most one point
    // rather than none.
    assertTrue(view.rimTrail.getPoints().size() <= 1);
    assertTrue(view.vxTrail.getPoints().size() <= 1);
  }

  @Test
  void resetPutsEveryVariableBackAndPauses() throws Exception {
    start();
    enter(view.cField, "1");
    enter(view.massfField, "2");
    click(view.twoStateButton);
    steps(20);
    click(view.resetButton);
    assertTrue(get(model._getSimulation()::isPaused));
    // Order: μ, m, t, v, ω, I; both entered parameters and the state return to their start values.
    assertArrayEquals(new double[] { 0.5, 1, 0, 0, 4, 0.5 }, new double[] { model.C, model.m, model.t, model.vx, model.omega, model.I });
    assertEquals("the wheel is slipping", model.message);
    assertEquals("0.5", view.cField.getText());
    assertTrue(view.vxTrail2.getPoints().size() <= 1);
  }

  @Test
  void aParameterFieldRecomputesTheSlip() throws Exception {
    start();
    enter(view.cField, "1");
    assertEquals(1, model.I);
    // At 0.1 per step, 195 steps reach t = 19.5 while still slipping and 10 more reach t = 20.5,
    // after slipping has stopped, so the end falls in between.
    steps(195);
    assertTrue(model.slipping);
    steps(10);
    assertFalse(model.slipping);
    assertEquals(2, model.vx, 1e-4);
    assertEquals(2, model.omega * model.R, 1e-4);
  }

  @Test
  void aStateFieldClampsVAndTurnsTheFrictionAndAnythingButANumberChangesNothing() throws Exception {
    start();
    // An entry above 5 is clamped to 5, and the field then shows the clamped value; with v above
    // ωR, friction points backwards.
    enter(view.vField, "9");
    assertEquals(5, model.vx);
    assertEquals(-1, model.forceDirection);
    assertEquals("5", view.vField.getText());
    steps(40);
    assertFalse(model.slipping);
    assertEquals(14.0 / 3, model.vx, 1e-4);
    assertEquals(model.vx, model.omega * model.R, 1e-4);

    // Text that is not a number leaves v as it was and stays in the field as typed.
    enter(view.vField, "fast");
    assertEquals(14.0 / 3, model.vx, 1e-4);
    assertEquals("fast", view.vField.getText());

    // while the user types, the field stops following its variable, until Enter
    onEdt(() -> view.xField.dispatchEvent(new KeyEvent(view.xField, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '7')));
    onEdt(() -> view.xField.setText("7"));
    steps(1);
    assertEquals("7", view.xField.getText());
    // Enter commits the text to x and lifts the block; the next step shows x rounded to four
    // decimals again.
    onEdt(view.xField::postActionEvent);
    assertEquals(7, model.x);
    steps(1);
    assertEquals(String.valueOf(Math.round(model.x * 10000) / 10000.0), view.xField.getText());
  }

  @Test
  void aSolverFailureAsksHowToGoOnAndCancelPauses() throws Exception {
    start();
    // A mass of 0 makes the solver produce NaN, which opens the error dialog once playing.
    enter(view.massfField, "0");
    click(view.twoStateButton);
    JDialog dialog = null;
    for (long deadline = System.currentTimeMillis() + 10000; dialog == null; Thread.sleep(50)) {
      assertTrue(System.currentTimeMillis() < deadline, "no error dialog");
      // The first showing JDialog is taken to be the solver's question; an option dialog keeps its
      // JOptionPane as the content pane's first component.
      dialog = (JDialog) Arrays.stream(Window.getWindows()).filter(window -> window instanceof JDialog && window.isShowing()).findFirst().orElse(null);
    }
    JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
    assertEquals(SlippingRollingWheelSimulation.getEjsString("ODEError.Continue"), pane.getMessage());
    // Setting the pane's value answers the dialog as if Cancel were pressed, which must leave the
    // simulation paused.
    onEdt(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
    assertTrue(get(model._getSimulation()::isPaused));
    assertTrue(Double.isNaN(model.vx));
    assertTrue(model._getEventSolver("Evolution").getErrorMessage().contains("NaN"));
  }

  @Test
  @SuppressWarnings("removal")
  void closingTheMainWindowRunsOnExitAndEndsTheProgram() throws Exception {
    start();
    click(view.twoStateButton);
    int[] exitStatus = { -1 };
    SecurityManager previous = System.getSecurityManager();
    // Every permission is granted except exit, which records its status and throws, so the close
    // handler's System.exit returns control to the test.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) { }

      @Override
      public void checkExit(int status) {
        exitStatus[0] = status;
        throw new SecurityException("exit caught by the test");
      }
    });
    Window frame = (Window) view.mainFrame;
    try {
      // The thrown SecurityException reaches invokeAndWait wrapped in an exception, which the
      // catch below absorbs.
      onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    } catch (Exception expected) {
      // the caught exit
    } finally {
      // Restored even when the close fails, so later tests run under the previous security
      // manager.
      System.setSecurityManager(previous);
    }
    assertEquals(0, exitStatus[0]);
    assertTrue(get(model._getSimulation()::isPaused));
    // A null marker position shows that the model freed its memory on exit.
    assertNull(model.markerPos);
    assertFalse(frame.isDisplayable());
  }

  @Test
  void getModelPaneBuildsTheModelIntoTheCallersFrame() throws Exception {
    JFrame frame = get(JFrame::new);
    // The caller's frame receives the main window's content, so no frame carries the main title
    // and the caller's frame keeps its empty title; the velocity plot still opens its own window.
    JComponent pane = SlippingRollingWheel.getModelPane(new String[0], frame);
    assertTrue(Arrays.stream(pane.getComponents()).anyMatch(component -> component instanceof DrawingPanel2D));
    assertEquals(3, pane.getComponentCount());
    assertNull(frameTitled("Wheel Rolling with and without Slipping"));
    assertNotNull(frameTitled("Velocity (linear and tangential)"));
    assertEquals("", frame.getTitle());
  }

  @Test
  void theModelsCallsForACallerReachItsOdeAndItsPages() throws Exception {
    start();
    assertSame(model._getODE("Evolution").getEventSolver(), model._getEventSolver("Evolution"));
    assertNull(model._getODE("Nothing"));
    PrintStream err = System.err, out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Both streams are redirected, so the two warnings are caught whichever stream they go to; the
    // finally block restores the originals even if a call throws.
    System.setErr(new PrintStream(printed, true));
    System.setOut(new PrintStream(printed, true));
    try {
      model._setSolverClass("Nothing", RK4.class);
      model._setPageEnabled("Nothing", true);
    } finally {
      System.setErr(err);
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("There is no ODE with this name Nothing"));
    assertTrue(printed.toString().contains("_setPageEnabled() warning. Page not found: Nothing"));

    model._setSolverClass("Evolution", RK4.class);
    // With the stopSlipping page disabled, slipping goes on: 150 steps give v = 150·0.01 = 1.5 and
    // t = 15.
    model._setPageEnabled("stopSlipping", false);
    double[] marker = model.markerPos;
    // With the Transform Vectors page disabled, steps must leave the marker array untouched, which
    // assertSame checks by identity.
    model._setPageEnabled("Transform Vectors", false);
    steps(150);
    assertTrue(model.slipping);
    assertEquals(1.5, model.vx, 1e-9);
    assertSame(marker, model.markerPos);
    // With the Evolution page off, a further step leaves t at 15.
    model._setPageEnabled("Evolution", false);
    steps(1);
    assertEquals(15, model.t, 1e-9);
  }

  @Test
  void theRightClickMenusOpenTheDescriptionPages() throws Exception {
    start();
    JPopupMenu menu = view.drawingPanel.getComponentPopupMenu();
    // The drawing panel and the plotting panel share one popup menu.
    assertSame(menu, view.vxPlottingPanel.getComponentPopupMenu());
    // The menu fills its entries only as it becomes visible, so it is shown before its items are
    // read.
    onEdt(() -> menu.show(view.drawingPanel, 10, 10));
    assertEquals(List.of("Slipping and Rolling", "Theory", "Exercises"),
        Arrays.stream(menu.getSubElements()).map(item -> ((JMenuItem) item).getText()).toList());
    click((JMenuItem) menu.getSubElements()[1]);
    Frame page = frameTitled("Theory");
    assertEquals(new Dimension(547, 493), page.getSize());
    JEditorPane text = (JEditorPane) ((JScrollPane) ((JFrame) page).getContentPane().getComponent(0)).getViewport().getView();
    // The page's text arrives after setPage returns, so the test polls for a string that the page
    // must contain.
    for (long deadline = System.currentTimeMillis() + 10000; !get(text::getText).contains("CmR"); Thread.sleep(50)) {
      assertTrue(System.currentTimeMillis() < deadline, "the page's text did not arrive");
    }
  }

  /** The model's applet, with its model within the test's reach. */
  public static class AppletUnderTest extends SlippingRollingWheelApplet {
    SlippingRollingWheel model() { return (SlippingRollingWheel) _model; }
  }

  @Test
  void theAppletHoldsTheModelResetsItAndStopsItWhenItsHostCloses() throws Exception {
    // Class name, width and height; the host names its frame after the class, which is how the
    // next line finds it.
    AppletViewer.main(new String[] { AppletUnderTest.class.getName(), "500", "323" });
    JFrame host = (JFrame) frameTitled(AppletUnderTest.class.getName());
    AppletUnderTest applet = (AppletUnderTest) host.getContentPane().getComponent(0);
    model = applet.model();
    view = model._view;
    for (JComponent part : List.of(view.drawingPanel, view.controlPanel, view.upperPanel)) {
      assertTrue(SwingUtilities.isDescendingFrom(part, applet.getContentPane()));
    }
    assertNull(frameTitled("Wheel Rolling with and without Slipping"));
    assertNotNull(frameTitled("Velocity (linear and tangential)"));

    enter(view.cField, "1");
    steps(5);
    onEdt(applet::_reset);
    // The applet's reset restores μ to 0.5 as well as the motion, unlike the reset-time button.
    assertArrayEquals(new double[] { 0.5, 0, 0 }, new double[] { model.C, model.t, model.x });

    click(view.twoStateButton);
    // Closing the host frame stops and destroys the applet; because the model runs as an applet,
    // no exit is attempted and no security manager is needed.
    onEdt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
    assertTrue(get(model._getSimulation()::isPaused));
    assertNull(model.markerPos);
    assertFalse(host.isDisplayable());
  }

  @Test
  void theLookAndFeelOptionChangesTheLookAndFeel() throws Exception {
    String previous = UIManager.getLookAndFeel().getClass().getName();
    try {
      SlippingRollingWheel._common_initialization(new String[] { "-_lookAndFeel", "NIMBUS", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      // An unknown look and feel name leaves the current one, Nimbus, in place rather than
      // failing.
      SlippingRollingWheel._common_initialization(new String[] { "-_lookAndFeel", "NoSuchLookAndFeel", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    } finally {
      // Restores the look and feel that was in place before, so later tests build their views with
      // it.
      UIManager.setLookAndFeel(previous);
    }
  }
}
