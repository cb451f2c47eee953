// Stands in for the framework's ToolForData, the data-analysis tool; a plain stand-in that analyses nothing.
package org.opensourcephysics.tools;

public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
