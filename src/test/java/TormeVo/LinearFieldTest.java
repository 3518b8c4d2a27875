package TormeVo;

import static TormeVo.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import ObteTra.MathStuff;
import ObteTra.Mesh;
import ObteTra.MeshPoint;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With T = 2x + 3y + 1 on the whole border and no source, every element type gives that field. */
class LinearFieldTest {

	@Test
	void everyElementTypeReproducesALinearField(@TempDir Path dir) throws Exception {
		// one conductivity, no source, insulated border domains
		Path dat=Files.writeString(dir.resolve("field.dat"),"2\n1 0\n1 0\n4\n2 0 0\n2 0 0\n2 0 0\n2 0 0\n");
		start();
		for (String net : new String[] {"examples/plate_tri.net","examples/plate_quad.net"}) {
			for (boolean quadratic : new boolean[] {false,true}) {
				// The boundary values are set after load and before the steps, so step 4 fixes
				// them.
				load(net,dat.toString(),quadratic);
				Mesh mesh=MathStuff.getMesh();
				for (int i=0; i<mesh.getSize(); i++) {
					MeshPoint p=mesh.getMeshPoint(i);
					// The plate spans 0..4 in x and 0..2 in y; every border point is fixed to the
					// linear field.
					if (p.getx()==0 || p.getx()==4 || p.gety()==0 || p.gety()==2) p.setDirichlet(2*p.getx()+3*p.gety()+1);
				}
				steps(1,5);
				for (int i=0; i<mesh.getSize(); i++) {
					MeshPoint p=mesh.getMeshPoint(i);
					// Linear and quadratic functions both contain a linear field, so the result
					// must match at every point, middles included.
					assertEquals(2*p.getx()+3*p.gety()+1,p.getTemperature(),1e-9,net+" quadratic "+quadratic);
				}
			}
		}
	}
}
