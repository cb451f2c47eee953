// Stands in for the framework's ODEInterpolatorEventSolver: steps an ODE's own state array in place
// and locates its state events by bisection.
package org.opensourcephysics.numerics;

import java.util.ArrayList;
import java.util.List;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private final List<GeneralStateEvent> events = new ArrayList<>();
  private double stepSize;
  private int maximumInternalSteps = 10000;
  private boolean bestInterpolation, estimateFirstStep, enableExceptions;
  private String errorMessage;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    setStepSize(stepSize);
    setInternalStepSize(stepSize);
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setInternalStepSize(double stepSize) { solver.setStepSize(stepSize); }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  public void setBestInterpolation(boolean best) { bestInterpolation = best; }

  public void setEstimateFirstStep(boolean estimate) { estimateFirstStep = estimate; }

  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }

  public void addEvent(GeneralStateEvent event) { events.add(event); }

  public void removeAllEvents() { events.clear(); }

  /** Each step starts from the ODE's state array as it stands, so nothing cached is to be dropped. */
  public void reinitialize() { }

  public String getErrorMessage() { return errorMessage; }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  public double step() { return advance(stepSize); }

  public double maxStep() { return advance(solver.getInternalStepSize()); }

  private double advance(double total) {
    errorMessage = null;
    double[] state = solver.getODE().getState();
    double remaining = total;
    for (int steps = 0; remaining > 1e-9 * total; steps++) {
      if (steps >= maximumInternalSteps) return fail("more than " + maximumInternalSteps + " internal steps");
      double h = Math.min(solver.getInternalStepSize(), remaining), fraction = 1;
      double[] start = state.clone();
      solver.step(state, h);
      for (double value : state) if (Double.isNaN(value)) return fail("the state became NaN");
      for (GeneralStateEvent event : events) {
        // Only events whose type is 0 are checked, and only when the state at the step's start
        // evaluates above zero; events of any other type are skipped in this stub, unlike the
        // framework's solver, which also handles its positive and crossing events.
        if (event.getTypeOfEvent() != 0 || event.evaluate(start) <= 0) continue;
        double value = event.evaluate(state), low = 0, high = 1;
        if (value > 0) continue;
        for (int i = 0; Math.abs(value) > event.getTolerance(); i++) {
          if (i >= event.getMaxIterations()) return fail("the event " + event + " was not located");
          if (value > 0) low = fraction;
          else high = fraction;
          fraction = (low + high) / 2;
          System.arraycopy(start, 0, state, 0, state.length);
          solver.step(state, fraction * h);
          value = event.evaluate(state);
        }
        event.action();
        break;
      }
      remaining -= fraction * h;
    }
    return getIndependentVariableValue();
  }

  private double fail(String message) {
    errorMessage = "Solver error: " + message;
    if (enableExceptions) throw new IllegalStateException(errorMessage);
    return Double.NaN;
  }
}
