// Stands in for the framework's GeneralStateEvent: a state event that an ODE's solver locates.
package org.opensourcephysics.numerics;

public interface GeneralStateEvent {
  int getTypeOfEvent();

  int getRootFindingMethod();

  int getMaxIterations();

  double getTolerance();

  double evaluate(double[] state);

  boolean action();
}
