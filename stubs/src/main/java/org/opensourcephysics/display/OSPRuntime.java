// Stands in for the framework's OSPRuntime: the tools to load, and the look and feel of the windows.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadExportTool = true;

  /** Decorates frames and dialogs as asked, and sets the look and feel by name: SYSTEM, CROSS_PLATFORM or METAL, NIMBUS, or a class name. */
  public static void setLookAndFeel(boolean decorate, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
    String className = switch (name.toUpperCase()) {
      case "SYSTEM" -> UIManager.getSystemLookAndFeelClassName();
      case "CROSS_PLATFORM", "METAL" -> UIManager.getCrossPlatformLookAndFeelClassName();
      case "NIMBUS" -> "javax.swing.plaf.nimbus.NimbusLookAndFeel";
      default -> name;
    };
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel " + name + " not found; the current one is kept.");
    }
  }

  /** Nothing here launches the model from a launcher program. */
  public static boolean isLauncherMode() { return false; }
}
