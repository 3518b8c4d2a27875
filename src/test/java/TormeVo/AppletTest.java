/*
 * Acts as the browser for FEJavaDemo: the test class is its AppletStub, with the example page's
 * parameters and examples/ as code base. The test loads the first listed net through the web load
 * panel, runs the five steps and renumbers, then selects an added third net file that cannot be
 * loaded and checks the message and that no mesh remains.
 */
package TormeVo;

import static TormeVo.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import ObteTra.MathStuff;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

/** FEJavaDemo.init() with the example page's parameters and the examples as code base. */
@SuppressWarnings("removal")
class AppletTest implements AppletStub {
	private Map<String,String> params=new HashMap<String,String>();

	public boolean isActive() { return true; }
	/**
	 * Pages then resolve against examples/ as well.
	 */
	public URL getDocumentBase() { return getCodeBase(); }
	public URL getCodeBase() {
		try { return new File("examples/").toURI().toURL(); } catch (Exception e) { return null; }
	}
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int width,int height) {}

	@Test
	void appletLoadsThroughTheCodeBaseAndComputes() throws Exception {
		// The pattern wants exactly one space before each attribute and a name made of word
		// characters.
		Matcher m=Pattern.compile("<param name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(Files.readString(new File("examples/FEJavaDemo.html").toPath()));
		while (m.find()) params.put(m.group(1),m.group(2));
		params.put("nbOfNetFiles","3");
		// The end of the test expects this file to fail to load.
		params.put("netFile3","missing.net");
		// FEJavaDemo is in the unnamed package, which a named package cannot import, so it is
		// reached by reflection.
		JApplet applet=(JApplet)Class.forName("FEJavaDemo").getDeclaredConstructor().newInstance();
		applet.setStub(this);
		edt(() -> {
			JFrame frame=new JFrame();
			frame.add(applet);
			applet.init();
			frame.setSize(1100,750);
			frame.setVisible(true);
		});
		// The applet gets the web menu bar, which has no File menu.
		assertTrue(Display.frame.MB instanceof WebMenuBar && !(Display.frame.MB instanceof PrgMenuBar));
		assertNull(item("File"));
		JList<?> nets=find((WebLoadPanel)Display.frame.LP,JList.class).get(0);
		assertEquals("plate_tri.net",nets.getSelectedValue());

		edt(() -> Display.frame.LP.loadButtonAction());
		assertEquals(15,MathStuff.getMesh().getSize());
		steps(1,5);
		assertEquals(20.0,MathStuff.getMesh().getMeshPoint(0).getTemperature(),1e-9);
		click("Renumber");
		window(ResultsDialog.class).setVisible(false);

		edt(() -> nets.setSelectedIndex(2));
		// invokeLater, not invokeAndWait: the failing load shows a message box, which closeMessage
		// closes from the test thread.
		javax.swing.SwingUtilities.invokeLater(() -> Display.frame.LP.loadButtonAction());
		assertTrue(closeMessage().contains("missing.net"));
		waitFor(() -> MathStuff.getMesh()==null);
	}
}
