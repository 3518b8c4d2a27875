// Does a browser's part for the FEJavaDemo applet, and no more: reads the page's <param>s,
// gives them and the page's folder as code base through an AppletStub, puts FEJavaDemo
// in a frame and calls init().
// java -cp target/classes examples/AppletHost.java examples/FEJavaDemo.html

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {
    private final Map<String, String> params = new HashMap<>();
    private final URL page;

    AppletHost(File file) throws Exception {
        page = file.getAbsoluteFile().toURI().toURL();
        Matcher m = Pattern.compile("<param\\s+name=\"([^\"]*)\"\\s+value=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE)
            .matcher(Files.readString(file.toPath()));
        while (m.find()) params.put(m.group(1), m.group(2));
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return page; }
    public URL getCodeBase() { try { return new URL(page, "."); } catch (Exception e) { return page; } }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) {}

    public static void main(String[] args) throws Exception {
        FEJavaDemo applet = new FEJavaDemo();
        applet.setStub(new AppletHost(new File(args[0])));
        JFrame frame = new JFrame("FEJavaDemo");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        applet.init();
        frame.setSize(1100, 750);
        frame.setVisible(true);
        applet.start();
    }
}
