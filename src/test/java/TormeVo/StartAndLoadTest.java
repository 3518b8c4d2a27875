/*
 * Drives the started program through its welcome box, main window, browse button and file loading,
 * checking the panels, the step buttons, the matrix size and the drawn mesh after each action.
 * Program is started once for the whole class, and the window and mesh it holds are shared by
 * every test, so each test loads its own files first. Only the welcome test is ordered; JUnit runs
 * the unordered tests after it.
 */
package TormeVo;

import static TormeVo.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import ObteTra.MathStuff;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Ordering makes the welcome test run first, while the welcome box is still up, before it closes
 * on its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartAndLoadTest {

	@BeforeAll
	static void startProgram() throws Exception {
		start();
	}

	@Test @Order(1)
	void startShowsWelcomeBoxThenTheMainWindow() throws Exception {
		assertNotNull(window(WelcomeBox.class));
		assertTrue(Display.frame.MB instanceof PrgMenuBar);
		assertTrue(Display.frame.LP instanceof LoadPanel);
		for (java.awt.Component c : new java.awt.Component[] {Display.frame.CP,Display.frame.BP,Display.frame.ZP,
				Display.frame.RP,Display.frame.MaP,Display.frame.VRP,Display.frame.HRP,Display.frame.MeP})
			assertTrue(c.isShowing());
		waitForPage("doc/en/Start.html");
		// No file is loaded yet, so all five step buttons start disabled.
		for (int step=1; step<=5; step++) assertFalse(button(step).isEnabled());
		waitFor(() -> visible(WelcomeBox.class)==null);
	}

	@Test
	void browseFillsThePathField() throws Exception {
		// The click is queued on the event thread because the file chooser's modal dialog keeps
		// that thread until it closes, while this thread waits for the chooser to show.
		javax.swing.SwingUtilities.invokeLater(() -> find((LoadPanel)Display.frame.LP,javax.swing.JButton.class).get(1).doClick());
		javax.swing.JFileChooser chooser=shown(javax.swing.JFileChooser.class);
		// Choosing a file and approving it closes the dialog and lets the queued click return.
		edt(() -> {
			chooser.setSelectedFile(new java.io.File("examples/plate.dat").getAbsoluteFile());
			chooser.approveSelection();
		});
		waitFor(() -> Display.frame.LP.getSelectDatPath().endsWith("examples/plate.dat"));
	}

	@Test
	void loadDrawsTheMeshAndSizesTheMatrix(@TempDir Path dir) throws Exception {
		// With false the triangle plate gives a 15 by 15 matrix, and step 1 becomes available
		// while step 2 stays off.
		load("examples/plate_tri.net","examples/plate.dat",false);
		assertEquals(15,Display.frame.MaP.getSizeMat());
		assertTrue(button(1).isEnabled());
		assertFalse(button(2).isEnabled());
		java.awt.image.BufferedImage mesh=picture(Display.frame.MeP);
		// Masking drops the alpha byte so the green can be matched against pixel values; 0 counts
		// black pixels.
		assertTrue(count(mesh,Color.green.getRGB()&0xffffff)>0,"Dirichlet points");
		assertTrue(count(mesh,0)>1000,"outlines and thick insulated borders");

		// With true the same files give a 45 by 45 matrix and 16 elements, and the quadrangle file
		// then gives 15 and 8.
		load("examples/plate_tri.net","examples/plate.dat",true);
		assertEquals(45,Display.frame.MaP.getSizeMat());
		assertEquals(16,MathStuff.getMesh().getAllElem().length);
		load("examples/plate_quad.net","examples/plate.dat",false);
		assertEquals(15,Display.frame.MaP.getSizeMat());
		assertEquals(8,MathStuff.getMesh().getAllElem().length);

		// the same plate in millimetres, wider than the panel in pixels, fills the panel as well
		Path mm=Files.write(dir.resolve("plate_mm.net"),Files.readAllLines(Path.of("examples/plate_tri.net")).stream()
				.map(l -> l.matches("\\d+ \\d+") ? l.replace(" ","000 ")+"000" : l).toList());
		// The copy multiplies each two-number line by 1000: "2 1" becomes "2000 1" after replace
		// and "2000 1000" after the appended zeros.
		load(mm.toString(),"examples/plate.dat",false);
		assertTrue(count(picture(Display.frame.MeP),0)>1000,"outlines and thick insulated borders");
	}

	@Test
	void missingOrMalformedFileShowsAnErrorAndLoadsNothing(@TempDir Path dir) throws Exception {
		Path bad=Files.writeString(dir.resolve("bad.net"),"1\n3\n0 0\n1 zero\n");
		for (String net : new String[] {"examples/missing.net",bad.toString()}) {
			// A good file is loaded first so the failed load can be seen to clear the mesh and
			// disable step 1.
			load("examples/plate_quad.net","examples/plate.dat",false);
			pressLoadLater(net);
			assertTrue(closeMessage().startsWith("The files could not be read"));
			waitFor(() -> MathStuff.getMesh()==null);
			assertFalse(button(1).isEnabled());
		}
	}

	// Load pressed on the event thread, which the message box then holds
	private static void pressLoadLater(String net) {
		// The net file name is set before the load action so the action reads the bad name.
		javax.swing.SwingUtilities.invokeLater(() -> {
			Display.frame.LP.setNetFile(net);
			Display.frame.LP.loadButtonAction();
		});
	}
}
