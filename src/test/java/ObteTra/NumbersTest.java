/*
 * Checks the numeric core without the window: Readers fills a Mesh from the example plate files,
 * and the tests check point numbering, shared middles and fixed points, element matrices and
 * vectors, border integrals, the SkyLine store and solver, and renumbering. The helpers read and
 * at give a mesh and find a point by its coordinates. skyline measures the profile that the
 * current global numbers give, so it is called before and after renumber.
 */
package ObteTra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The rules the steps rest on: reading, elements, borders, skyline, renumbering. */
class NumbersTest {

	/**
	 * fctType goes to the Mesh constructor; the counts below show that 2 adds middle points (45
	 * points with 2 against the 15 corners).
	 */
	static Mesh read(String net,int fctType) {
		Mesh mesh=new Mesh(fctType);
		new Readers().readFile(mesh,"examples/"+net,"examples/plate.dat",false);
		return mesh;
	}

	/**
	 * Coordinates are compared with ==, so a point is found only when its stored values equal the
	 * computed ones exactly; otherwise null comes back and the assertion that uses it fails.
	 */
	static MeshPoint at(Mesh mesh,double x,double y) {
		for (int i=0; i<mesh.getSize(); i++)
			if (mesh.getMeshPoint(i).getx()==x && mesh.getMeshPoint(i).gety()==y) return mesh.getMeshPoint(i);
		return null;
	}

	@Test
	void readerSharesMiddlesAddsCentresAndMarksDirichletPoints() {
		Mesh tri=read("plate_tri.net",2);
		// 15 corners and 30 middles, one per edge because neighbours share it; before any
		// renumbering, global numbers run 1..n in point order.
		assertEquals(15+30,tri.getSize());
		for (int i=0; i<tri.getSize(); i++) assertEquals(i+1,tri.getMeshPoint(i).getGlobalNb());
		// each middle is one point, shared by the elements of its edge
		for (Elem e : tri.getAllElem()) assertSame(at(tri,(e.getNode(0).getx()+e.getNode(1).getx())/2,
				(e.getNode(0).gety()+e.getNode(1).gety())/2),e.getNode(3));
		Mesh quad=read("plate_quad.net",2);
		// 15 corners, 22 edge middles and 8 centres, one per element.
		assertEquals(15+22+8,quad.getSize());
		for (Elem e : quad.getAllElem()) {
			// Point 8 is the centre: its x is halfway between corners 0 and 2, its y halfway
			// between corners 1 and 3.
			assertEquals((e.getNode(0).getx()+e.getNode(2).getx())/2,e.getNode(8).getx());
			assertEquals((e.getNode(1).gety()+e.getNode(3).gety())/2,e.getNode(8).gety());
		}
		// the left side, its middles too, is at T = 20, and nothing else is fixed
		for (int i=0; i<quad.getSize(); i++) {
			MeshPoint p=quad.getMeshPoint(i);
			// A point is fixed exactly when it lies on x = 0.
			assertEquals(p.getx()==0,p.isDirichletNode());
			if (p.isDirichletNode()) assertEquals(20.0,p.getDirichletValue());
		}
	}

	@Test
	void elementMatricesAreSymmetricWithZeroRowSumsAndVectorsGiveTheSource() {
		for (String net : new String[] {"plate_tri.net","plate_quad.net"}) {
			for (int fctType=1; fctType<=2; fctType++) {
				for (Elem e : read(net,fctType).getAllElem()) {
					double[][] k=e.calcElementMatrix(3.0);
					double area=0.0;
					// The shape functions sum to 1, so the entries of F sum to f times the area;
					// with f = 2, halving the sum gives the area, e.g. 2 * 1.0 / 2 = 1.0 for a
					// quadrangle.
					for (double f : e.calcElementVector(2.0)) area+=f/2.0;
					assertEquals(net.equals("plate_tri.net") ? 0.5 : 1.0,area,1e-12);
					for (int i=0; i<k.length; i++) {
						// Gradients of functions that sum to 1 sum to zero, so each row of K sums
						// to zero.
						assertEquals(0.0,Arrays.stream(k[i]).sum(),1e-12);
						assertTrue(k[i][i]>0);
						for (int j=0; j<k.length; j++) assertEquals(k[i][j],k[j][i],1e-12);
					}
				}
			}
		}
		Triangle t=new Triangle(0,new Node(1,0,0,0),new Node(2,1,0,0),new Node(3,0,1,0));
		// On the unit right triangle the gradients are (-1,-1), (1,0), (0,1) and the area is 1/2,
		// so row 0 is 2*0.5, -1*0.5, -1*0.5.
		assertArrayEquals(new double[] {1.0,-0.5,-0.5},t.calcElementMatrix(1.0)[0],1e-12);
	}

	@Test
	void borderIntegrals() {
		Node a=new Node(1,0,0,0),b=new Node(2,3,4,0),m=new Node(3,1.5,2,0);
		MeshBorder linear=new MeshBorder(new Node[] {a,b});
		// The border from (0,0) to (3,4) is 5 long; with a = 2 each linear end gets 2*5/2 = 5, and
		// the matrix row is 2*5/6*(2, 1).
		assertArrayEquals(new double[] {5.0,5.0},linear.calcBorderVector(2.0),1e-12);
		assertArrayEquals(new double[] {10.0/3,5.0/3},linear.calcBorderMatrix(2.0)[0],1e-12);
		MeshBorder quadratic=new MeshBorder(new Node[] {a,b,m});
		// Quadratic: each end gets 2*5/6 = 5/3 and the middle 2*5*4/6 = 20/3.
		assertArrayEquals(new double[] {5.0/3,5.0/3,20.0/3},quadratic.calcBorderVector(2.0),1e-12);
		double sum=0.0;
		for (double[] row : quadratic.calcBorderMatrix(2.0)) sum+=Arrays.stream(row).sum();
		// All matrix entries sum to coefficient times length, 2*5 = 10.
		assertEquals(10.0,sum,1e-12);
	}

	@Test
	void skylineGrowsItsProfileAndSolves() {
		SkyLine s=new SkyLine(3);
		assertEquals(3,s.getSize());
		s.set(1,1,4);
		s.set(2,2,5);
		s.set(3,3,6);
		s.set(3,1,2);
		// Row 3 widens to columns 1..3, so the profile is 1 + 1 + 3 entries; get(2,1) lies outside
		// row 2 and reads 0, and get(1,3) mirrors to (3,1).
		assertEquals(5,s.getSize(),"row 3 grows to column 1");
		assertEquals(0.0,s.get(2,1));
		assertEquals(2.0,s.get(1,3));
		s.set(1,2,1);
		SkyLine lu=new SkyLine(s);
		for (int i=1; i<=3; i++) lu.decomposeRow(i);
		assertEquals(4.0,s.get(1,1),"the copy leaves the matrix");
		assertEquals(0.25,lu.get(2,1),1e-12);
		// With A = [[4,1,2],[1,5,0],[2,0,6]]: D2 = 5 - 0.25*0.25*4 = 4.75, L31 = 0.5, and L32 = (0
		// - 0.5*4*0.25)/4.75 turns a stored zero into a nonzero value.
		assertEquals(-0.5/4.75,lu.get(3,2),1e-12,"fill-in inside the profile");
		// A x = b for x = (1, 2, 3)
		double[] x={4+2+6,1+10,2+18};
		lu.solve(x);
		assertArrayEquals(new double[] {1,2,3},x,1e-12);
	}

	/**
	 * Each pair of points of each element is set, and set stores (i,j) and (j,i) in the same
	 * place, so the size is the profile that assembly fills.
	 */
	static int skyline(Mesh mesh) {
		SkyLine s=new SkyLine(mesh.getSize());
		for (Elem e : mesh.getAllElem())
			for (int i=0; i<e.getNbOfPoints(); i++)
				for (int j=0; j<e.getNbOfPoints(); j++) s.set(e.getNode(i).getGlobalNb(),e.getNode(j).getGlobalNb(),1);
		return s.getSize();
	}

	@Test
	void renumberingIsAPermutationWithASmallerSkyline() {
		for (String net : new String[] {"plate_tri.net","plate_quad.net"}) {
			for (int fctType=1; fctType<=2; fctType++) {
				Mesh mesh=read(net,fctType);
				int before=skyline(mesh);
				mesh.renumber();
				int[] numbers=new int[mesh.getSize()];
				for (int i=0; i<numbers.length; i++) numbers[i]=mesh.getMeshPoint(i).getGlobalNb();
				Arrays.sort(numbers);
				for (int i=0; i<numbers.length; i++) assertEquals(i+1,numbers[i]);
				// The new numbers must still be 1..n, once each, and the profile must shrink for
				// every mesh and function type.
				assertTrue(skyline(mesh)<before,net+" "+fctType);
			}
		}
	}
}
