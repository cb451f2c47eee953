// Stands in for the framework's ResourceLoader: finds a resource on the class path, else under each search path.
package org.opensourcephysics.tools;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>(List.of(""));

  public static void addSearchPath(String path) { searchPaths.add(path); }

  public static void addAppletSearchPath(String path) { searchPaths.add(path); }

  /** The resource's URL, or null when no path holds it. */
  public static URL getResource(String name) {
    for (String path : searchPaths) {
      String full = path + name;
      URL url = ResourceLoader.class.getResource(full.startsWith("/") ? full : "/" + full);
      if (url != null) return url;
      try {
        url = new URL(full);
        url.openStream().close();
        return url;
      } catch (IOException exc) {
        // not here
      }
    }
    return null;
  }
}
