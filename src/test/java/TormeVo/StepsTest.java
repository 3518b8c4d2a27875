/*
 * Walks the five solution steps on the example quadrangle plate of 15 points, checking matrix and
 * vector sums after each one, then the solved temperatures and the refined solution display. The
 * tests share the program's static matrix, vector and mesh, so each relies on the ones ordered
 * before it having run. The matrix is read with indices 1 to 15 and the vector with 0 to 14, so a
 * point with global number g has diagonal (g,g) and vector entry g-1.
 */
package TormeVo;

import static TormeVo.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import ObteTra.MathStuff;
import ObteTra.Mesh;
import ObteTra.MeshPoint;

import java.awt.Color;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The five steps on the example plate, one after the other, as a person presses them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StepsTest {

	@BeforeAll
	static void startAndLoad() throws Exception {
		start();
		load("examples/plate_quad.net","examples/plate.dat",false);
	}

	/**
	 * Adds all 225 entries of the 15 by 15 matrix, using one-based indices.
	 */
	static double matrixSum() {
		double sum=0.0;
		for (int i=1; i<=15; i++) for (int j=1; j<=15; j++) sum+=MathStuff.getMatrixValue(i,j);
		return sum;
	}

	/**
	 * Adds the 15 vector entries, using zero-based indices.
	 */
	static double vectorSum() {
		double sum=0.0;
		for (int i=0; i<15; i++) sum+=MathStuff.getVectorValue(i);
		return sum;
	}

	@Test @Order(1)
	void displayOptionsSwitchTheirMarksAndZoom() throws Exception {
		int magenta=new Color(255,0,255).getRGB()&0xffffff,green=Color.green.getRGB()&0xffffff;
		assertEquals(0,count(picture(Display.frame.MeP),magenta));
		click("DisplayNb");
		assertTrue(count(picture(Display.frame.MeP),magenta)>0);
		int withBC=count(picture(Display.frame.MeP),green);
		click("DisplayBC");
		assertTrue(count(picture(Display.frame.MeP),green)<withBC,"no green Dirichlet points");
		click("DisplayBC");
		assertEquals(withBC,count(picture(Display.frame.MeP),green));
		click("DisplayDecomp");
		assertFalse(Display.frame.MaP.getDispDecomp());
		click("DisplayDecomp");
		assertTrue(Display.frame.MaP.getDispDecomp());
		edt(() -> Display.frame.ZP.setValueScroll(40));
		assertEquals(40,Display.frame.ZP.getValue());
		// At zoom 40 the matrix panel is (15+3)*40+2*20 = 760 pixels wide, and the vertical ruler
		// matches its height.
		assertEquals((15+3)*40+2*20,Display.frame.MaP.getPreferredSize().width);
		assertEquals(Display.frame.MaP.getPreferredSize().height,Display.frame.VRP.getPreferredSize().height);
	}

	@Test @Order(2)
	void matrixAssemblesElementByElementAndStartsOver() throws Exception {
		edt(() -> button(1).doClick());
		assertFalse(button(1).isEnabled());
		waitForPage("Mat.html");
		waitFor(() -> button(1).isEnabled());
		// Each row of the assembled matrix sums to zero, so the whole sum is 0 until a border adds
		// exchange terms.
		assertEquals(0.0,matrixSum(),1e-9,"no flux through a free border");
		assertEquals(4.0,vectorSum(),1e-9,"source 1 on the right half");
		assertTrue(MathStuff.getMatrixValue(5,5)>0);
		// Running step 1 again leaves the vector sum at 4, so assembly starts over instead of
		// adding a second time.
		steps(1,1);
		assertEquals(4.0,vectorSum(),1e-9);
	}

	@Test @Order(3)
	void bc2AddsTheFluxOfItsBorders() throws Exception {
		assertFalse(button(3).isEnabled());
		steps(2,2);
		waitForPage("BC2.html");
		// The flux border terms add 4 to the previous vector sum of 4.
		assertEquals(4.0+4.0,vectorSum(),1e-9,"flux 1 on 4 of the top and bottom");
	}

	@Test @Order(4)
	void bc3AddsTheExchangeMatricesAndVectors() throws Exception {
		steps(3,3);
		waitForPage("BC3.html");
		// Exchange terms bring the matrix sum from 0 to 2*2 = 4 and add 2*100*2 = 400 to the
		// vector, giving 408.
		assertEquals(2.0*2.0,matrixSum(),1e-9);
		assertEquals(8.0+2.0*100.0*2.0,vectorSum(),1e-9);
	}

	@Test @Order(5)
	void bc1FixesTheDirichletPointsByPenalty() throws Exception {
		steps(4,4);
		waitForPage("BC1.html");
		Mesh mesh=MathStuff.getMesh();
		for (int i=0; i<15; i++) {
			MeshPoint p=mesh.getMeshPoint(i);
			int g=p.getGlobalNb();
			// Only points on x = 0 get a diagonal of at least 1.0E20, and their vector entry
			// becomes 20.0E20, which later solves to a temperature of 20.
			assertEquals(p.getx()==0,MathStuff.getMatrixValue(g,g)>=1.0E20);
			if (p.getx()==0) assertEquals(20.0E20,MathStuff.getVectorValue(g-1),1.0E6);
		}
	}

	@Test @Order(6)
	void solveDecomposesAndShowsAPlausibleTemperature() throws Exception {
		edt(() -> button(5).doClick());
		assertTrue(Display.frame.BP.isTimeToDisplayLU);
		// State 5 means the solve step has finished.
		waitFor(() -> Display.frame.BP.getState()==5);
		waitForPage("Sol.html");
		assertTrue(Display.frame.BP.isDisplayingSol);
		Mesh mesh=MathStuff.getMesh();
		for (int i=0; i<15; i++) {
			MeshPoint p=mesh.getMeshPoint(i);
			if (p.getx()==0) assertEquals(20.0,p.getTemperature(),1e-9);
			else assertTrue(p.getTemperature()>20 && p.getTemperature()<100);
			for (int j=0; j<15; j++) {
				MeshPoint q=mesh.getMeshPoint(j);
				// The point with y mirrored as 2-y has the same temperature, so the solution is
				// symmetric about y = 1.
				if (q.getx()==p.getx() && q.gety()==2-p.gety()) assertEquals(p.getTemperature(),q.getTemperature(),1e-9);
				// Along a row, temperature rises strictly with x, away from the fixed border at x
				// = 0.
				if (q.gety()==p.gety() && q.getx()>p.getx()) assertTrue(q.getTemperature()>p.getTemperature());
			}
		}
		// The 8 quadrangles are each split in two, giving 16 triangles at level 0.
		assertEquals(16,Display.frame.RP.storeElemArray[0].length,"each quadrangle drawn as two triangles");
	}

	@Test @Order(7)
	void solutionDisplayRefinesAndSwitches() throws Exception {
		edt(() -> Display.frame.RP.setRefineValue(2));
		waitFor(() -> Display.frame.RP.levelReached==2);
		// Refining to level 2 stores 16*16 = 256 triangles.
		assertEquals(16*16,Display.frame.RP.storeElemArray[2].length);
		click("ShowSolution");
		assertFalse(Display.frame.BP.isDisplayingSol);
		click("ShowSolution");
		assertTrue(Display.frame.BP.isDisplayingSol);
		// After choosing a new refinement file and rerunning steps 1 to 5, the display goes back
		// to level 1.
		click("RefineNewFile");
		steps(1,5);
		waitFor(() -> Display.frame.RP.levelReached==1);
	}
}
