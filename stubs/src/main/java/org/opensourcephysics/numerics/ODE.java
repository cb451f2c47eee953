// Stands in for the framework's ODE: a system of first-order equations with its state.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
