// Stands in for the framework's RK4: the classic fourth-order Runge-Kutta step.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class RK4 implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;

  public RK4(ODE ode) { this.ode = ode; }

  @Override
  public ODE getODE() { return ode; }

  @Override
  public double getInternalStepSize() { return stepSize; }

  @Override
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  @Override
  public void step(double[] state, double h) {
    int n = state.length;
    double[] k1 = new double[n], k2 = new double[n], k3 = new double[n], k4 = new double[n], s = new double[n];
    ode.getRate(state, k1);
    for (int i = 0; i < n; i++) s[i] = state[i] + h / 2 * k1[i];
    ode.getRate(s, k2);
    for (int i = 0; i < n; i++) s[i] = state[i] + h / 2 * k2[i];
    ode.getRate(s, k3);
    for (int i = 0; i < n; i++) s[i] = state[i] + h * k3[i];
    ode.getRate(s, k4);
    for (int i = 0; i < n; i++) state[i] += h / 6 * (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]);
  }
}
