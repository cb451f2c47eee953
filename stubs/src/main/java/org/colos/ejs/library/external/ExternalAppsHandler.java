// Stands in for the framework's ExternalAppsHandler; a plain stand-in, as this model links no outside application.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) { }

  /** Would hand the initial conditions to the outside applications; there are none. */
  public void resetIC() { }
}
