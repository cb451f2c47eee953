// Stands in for the framework's ODESolverInterpolator: the one-step solver that the event solver drives.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();

  double getInternalStepSize();

  void setStepSize(double stepSize);

  /** Advances the given state by the given step, in place, with the ODE's rates. */
  void step(double[] state, double step);
}
