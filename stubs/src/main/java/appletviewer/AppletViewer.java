// A plain stand-in for an applet host, which Java 17 no longer has: shows one applet in a frame.
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

@SuppressWarnings({"deprecation", "removal"})
public class AppletViewer {
  /** Arguments: the applet's class name, a width and a height. */
  public static void main(String[] args) throws Exception {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    URL codeBase = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
    // Parameters are null, the context is null and resizes are ignored, unlike the JDK's
    // appletviewer, which read the applet tag's parameters and gave a context.
    applet.setStub(new AppletStub() {
      @Override
      public boolean isActive() { return true; }

      @Override
      public URL getDocumentBase() { return codeBase; }

      @Override
      public URL getCodeBase() { return codeBase; }

      @Override
      public String getParameter(String name) { return null; }

      @Override
      public AppletContext getAppletContext() { return null; }

      @Override
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    frame.add(applet);
    frame.setSize(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
