package TormeVo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the program as a person would: menus, buttons and panels of Display.frame. */
class Program {

	// FEJavaDemo.main, as the jar starts it
	static void start() throws Exception {
		// The cast to Object passes the empty array as the single argument instead of spreading it
		// as varargs.
		Class.forName("FEJavaDemo").getMethod("main",String[].class).invoke(null,(Object)new String[0]);
	}

	static void edt(Runnable r) throws Exception {
		// Runs r on the event thread and waits; calling this from the event thread itself throws.
		SwingUtilities.invokeAndWait(r);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls every 20 ms and fails after 60 s instead of hanging the build.
		long end=System.currentTimeMillis()+60000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis()<end,"timed out");
			Thread.sleep(20);
		}
	}

	/**
	 * Matches the action command, not the label, so it works in every language; null when nothing
	 * matches.
	 */
	static JMenuItem item(String key) {
		JMenuBar bar=(JMenuBar)Display.frame.MB;
		for (int i=0; i<bar.getMenuCount(); i++) {
			if (key.equals(bar.getMenu(i).getActionCommand())) return bar.getMenu(i);
			for (Component c : bar.getMenu(i).getMenuComponents())
				if (c instanceof JMenuItem && key.equals(((JMenuItem)c).getActionCommand())) return (JMenuItem)c;
		}
		return null;
	}

	static void click(String key) throws Exception {
		edt(() -> item(key).doClick());
	}

	// Chooses the functions, types the paths and presses Load
	static void load(String net,String dat,boolean quadratic) throws Exception {
		// The function type must be chosen before Load, since the mesh is built with it.
		click(quadratic ? "Quadratic" : "Linear");
		edt(() -> {
			Display.frame.LP.setNetFile(net);
			Display.frame.LP.setDatFile(dat);
			Display.frame.LP.loadButtonAction();
		});
	}

	static JButton button(int step) {
		// The step buttons are the first components of the button panel: step n is component n-1.
		return (JButton)Display.frame.BP.getComponent(step-1);
	}

	// Presses the step buttons from..to, each once the step before is done
	static void steps(int from,int to) throws Exception {
		for (int step=from; step<=to; step++) {
			int s=step;
			waitFor(() -> button(s).isEnabled());
			edt(() -> button(s).doClick());
			// The step is done only when the state has reached it and button 1 is enabled again.
			waitFor(() -> Display.frame.BP.getState()==s && button(1).isEnabled());
		}
	}

	// Waits for the code panel to show that page (it loads pages in the background)
	static void waitForPage(String path) throws Exception {
		JEditorPane editor=(JEditorPane)Display.frame.CP.getViewport().getView();
		// getPage() is null until the editor has a page.
		waitFor(() -> editor.getPage()!=null && editor.getPage().toString().endsWith(path));
	}

	// All the components of that class below c
	static <T> List<T> find(Container c,Class<T> type) {
		List<T> found=new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			// Depth first, a parent before its children; containers are searched even when they
			// match.
			if (child instanceof Container) found.addAll(find((Container)child,type));
		}
		return found;
	}

	static <T extends Window> T window(Class<T> type) throws Exception {
		waitFor(() -> visible(type)!=null);
		return visible(type);
	}

	static <T extends Window> T visible(Class<T> type) {
		for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isVisible()) return type.cast(w);
		return null;
	}

	// Closes the message box that shows, and gives its message
	static String closeMessage() throws Exception {
		JOptionPane pane=shown(JOptionPane.class);
		// Setting the value closes the dialog that holds the pane.
		edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		return pane.getMessage().toString();
	}

	// Waits for a window that shows such a component, and gives the component
	static <T> T shown(Class<T> type) throws Exception {
		waitFor(() -> inWindows(type)!=null);
		return inWindows(type);
	}

	private static <T> T inWindows(Class<T> type) {
		for (Window w : Window.getWindows())
			if (w.isVisible() && !find(w,type).isEmpty()) return find(w,type).get(0);
		return null;
	}

	// What the component draws
	static BufferedImage picture(Component c) throws Exception {
		// A zero-sized component cannot be pictured: BufferedImage rejects a zero width or height.
		BufferedImage image=new BufferedImage(c.getWidth(),c.getHeight(),BufferedImage.TYPE_INT_RGB);
		edt(() -> c.paint(image.getGraphics()));
		return image;
	}

	static int count(BufferedImage image,int rgb) {
		int n=0;
		for (int x=0; x<image.getWidth(); x++)
			for (int y=0; y<image.getHeight(); y++) if ((image.getRGB(x,y)&0xffffff)==rgb) n++;
		return n;
	}
}
