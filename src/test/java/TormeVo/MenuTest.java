/*
 * Drives the whole program through its menus with the Program helpers. It is started once for all
 * tests, and before each test plate_tri is loaded again with linear functions, so each test begins
 * with a fresh mesh. The tests cover renumbering and its replay, automatic renumbering, the
 * language, the documentation page, the about box and saving JPEG images. Tests that change a
 * shared setting set it back before they end, since the program outlives each test.
 */
package TormeVo;

import static TormeVo.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import ObteTra.MathStuff;
import ObteTra.Mesh;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {

	@BeforeAll
	static void startProgram() throws Exception {
		start();
	}

	@BeforeEach
	void loadPlate() throws Exception {
		load("examples/plate_tri.net","examples/plate.dat",false);
	}

	/**
	 * In point order, not global numbers, so the same point is compared before and after
	 * renumbering.
	 */
	static double[] temperatures() {
		Mesh mesh=MathStuff.getMesh();
		double[] t=new double[mesh.getSize()];
		for (int i=0; i<t.length; i++) t[i]=mesh.getMeshPoint(i).getTemperature();
		return t;
	}

	/**
	 * Matches the visible text, so it depends on the current language.
	 */
	static JButton button(java.awt.Container c,String text) {
		for (JButton b : find(c,JButton.class)) if (b.getText().equals(text)) return b;
		return null;
	}

	@Test
	void renumberReplaysTheStepsWithASmallerSkyline() throws Exception {
		// Renumbering needs at least the matrix step done.
		assertFalse(item("Renumber").isEnabled());
		steps(1,5);
		double[] before=temperatures();
		click("Renumber");
		// The replay has started once step 1's button is disabled; Renumber must then be disabled
		// as well.
		waitFor(() -> !Program.button(1).isEnabled());
		assertFalse(item("Renumber").isEnabled(),"not while a step runs");
		ResultsDialog results=window(ResultsDialog.class);
		List<JLabel> labels=find(results.getContentPane(),JLabel.class);
		// The greedy pattern drops everything up to the last colon and its spaces, so a label such
		// as "Size: 120" gives 120.
		int oldSize=Integer.parseInt(labels.get(0).getText().replaceAll(".*: *",""));
		int newSize=Integer.parseInt(labels.get(1).getText().replaceAll(".*: *",""));
		assertTrue(newSize<oldSize,oldSize+" -> "+newSize);
		// The replay ends with all five steps done again and the same temperatures.
		assertEquals(5,Display.frame.BP.getState());
		assertArrayEquals(before,temperatures(),1e-9);
		edt(() -> button(results.getContentPane(),"Ok").doClick());
		assertFalse(results.isVisible());
	}

	@Test
	void automaticRenumberingRenumbersANewMesh() throws Exception {
		click("AutoRenum");
		load("examples/plate_tri.net","examples/plate.dat",false);
		// Ticked again so later tests load meshes without renumbering.
		click("AutoRenum");
		Mesh renumbered=new Mesh(1);
		new ObteTra.Readers().readFile(renumbered,"examples/plate_tri.net","examples/plate.dat",false);
		renumbered.renumber();
		boolean moved=false;
		for (int i=0; i<15; i++) {
			// A mesh read and renumbered by hand must get the same global numbers; moved proves
			// the numbers changed at all.
			assertEquals(renumbered.getMeshPoint(i).getGlobalNb(),MathStuff.getMesh().getMeshPoint(i).getGlobalNb());
			moved|=MathStuff.getMesh().getMeshPoint(i).getGlobalNb()!=i+1;
		}
		assertTrue(moved);
	}

	@Test
	void languageRelabelsEverything() throws Exception {
		click("Deutsch");
		assertEquals("Optionen",item("Options").getText());
		assertEquals("Datei",item("File").getText());
		// The step buttons take their German text too.
		assertEquals("L\u00f6sen",Program.button(5).getText());
		assertEquals("Laden",button((LoadPanel)Display.frame.LP,"Laden").getText());
		assertEquals("Netz",((TitledBorder)Display.frame.MeP.getBorder()).getTitle());
		assertEquals("Erkl\u00e4rung",((TitledBorder)Display.frame.CP.getBorder()).getTitle());
		assertTrue(find(Display.frame.ZP,javax.swing.JScrollBar.class).get(0).getToolTipText().startsWith("Gr\u00f6\u00dfe"));
		assertTrue(find(Display.frame.AB.getContentPane(),JLabel.class).stream().anyMatch(l -> "erarbeitet von".equals(l.getText())));
		click("Documentation");
		waitForPage("doc/de/Doc.html");
		click("Documentation");
		// English again, so the later tests find their English texts.
		click("English");
		assertEquals("Options",item("Options").getText());
		assertEquals("Solve",Program.button(5).getText());
	}

	@Test
	void documentationShowsUntilUnticked() throws Exception {
		steps(1,1);
		click("Documentation");
		waitForPage("doc/en/Doc.html");
		click("Documentation");
		// Unticking brings back the page of the last step, here the matrix step's.
		waitForPage("doc/en/Mat.html");
	}

	@Test
	void aboutShowsTheAboutBox() throws Exception {
		click("About");
		assertTrue(Display.frame.AB.isVisible());
		edt(() -> button(Display.frame.AB.getContentPane(),"OK").doClick());
		assertFalse(Display.frame.AB.isVisible());
	}

	@Test
	void jpegSavesTheMatrixAndTheMesh(@TempDir Path dir) throws Exception {
		assertTrue(item("SaveJpeg").isEnabled());
		File mat=dir.resolve("mat.jpeg").toFile(),mesh=dir.resolve("mesh.jpeg").toFile();
		// Cancel writes nothing and the first Save writes both files; on the second Save the
		// matrix file exists, so its name is pointed at a folder that does not exist to draw the
		// error box, and the files of the first Save remain.
		for (String action : new String[] {"Cancel","Save","Save"}) {
			click("SaveJpeg");
			JpegFrame frame=window(JpegFrame.class);
			List<JTextField> names=find(frame.getContentPane(),JTextField.class);
			// The default names are the net path with _mat0.jpeg and _mesh.jpeg added.
			assertEquals("examples/plate_tri.net_mat0.jpeg",names.get(0).getText());
			assertEquals("examples/plate_tri.net_mesh.jpeg",names.get(1).getText());
			List<javax.swing.JCheckBox> boxes=find(frame.getContentPane(),javax.swing.JCheckBox.class);
			boolean unwritable=mat.exists();
			edt(() -> {
				names.get(0).setText(unwritable ? dir.resolve("no/such/folder.jpeg").toString() : mat.getPath());
				names.get(1).setText(mesh.getPath());
				boxes.get(2).setSelected(true);
			});
			// invokeLater because the click may open a modal error box, which closeMessage closes
			// from this thread.
			javax.swing.SwingUtilities.invokeLater(() -> button(frame.getContentPane(),action).doClick());
			if (unwritable) assertEquals("Error",closeMessage());
			waitFor(() -> !frame.isVisible());
			assertEquals(action.equals("Save"),mat.exists() && mesh.exists());
		}
		// The matrix image is as wide as the matrix view, and the mesh image as high as the mesh
		// panel.
		assertEquals(Display.frame.SP.getViewport().getWidth(),ImageIO.read(mat).getWidth());
		assertEquals(Display.frame.MeP.getHeight(),ImageIO.read(mesh).getHeight());
	}
}
