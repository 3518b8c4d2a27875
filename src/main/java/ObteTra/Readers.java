/*
 * Reads a mesh from two files of numbers, a .dat of domain data and then a .net of geometry, taken
 * from a path or a URL. Each file is first tokenized whole into a list of numbers, which read then
 * consumes in order. Both formats are therefore fixed sequences of counts and values. Quadratic
 * meshes get middle points that are created on demand and shared by neighbouring elements and
 * borders.
 */
package ObteTra;

import TormeVo.Display;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Readers {

  // The numbers of the file being read, and the next one
  private Vector numbers;
  /**
   * Index of the next number to read; readNumbers resets it to 0 for each file.
   */
  private int next;

  // Fills the mesh from the geometry (.net) and data (.dat) files; on an error, shows it and sets no mesh
  public void readFile(Mesh mesh, String netName, String datName, boolean isURL) {
    try {
      // .dat layout: the domain count, then k and f per domain; the border domain count, then
      // type, a and b per border domain.
      this.readNumbers(datName, isURL);
      for (int d = this.readInt(); d > 0; d--) {
        mesh.domains.add(new Domain(this.read(), this.read()));
      }
      for (int d = this.readInt(); d > 0; d--) {
        mesh.borderDomains.add(new BorderDomain(this.readInt(), this.read(), this.read()));
      }
      // Domains must exist before the .net is read, since elements and borders refer to them by
      // number.
      this.readNumbers(netName, isURL);
      this.readNet(mesh);
    } catch (Exception e) {
      // Numbers out of range throw from the Vector lookups and end here too.
      JOptionPane.showMessageDialog(null, Display.frame.MB.getString("ReadError") + "\n" + e, Display.frame.MB.getString("Error"), JOptionPane.ERROR_MESSAGE);
      MathStuff.setMesh(null);
    }
  }

  private void readNumbers(String name, boolean isURL) throws IOException {
    this.numbers = new Vector();
    this.next = 0;
    try (InputStream in = isURL ? new URL(name).openStream() : new FileInputStream(name)) {
      StreamTokenizer st = new StreamTokenizer(new BufferedReader(new InputStreamReader(in)));
      // Text from # to the end of the line is skipped; any other non-number token stops the read
      // and reports its line number.
      st.commentChar('#');
      while (st.nextToken() != StreamTokenizer.TT_EOF) {
        if (st.ttype != StreamTokenizer.TT_NUMBER) {
          throw new IOException(name + ", " + Display.frame.MB.getString("Line") + " " + st.lineno());
        }
        this.numbers.add(st.nval);
      }
    }
  }

  private double read() throws IOException {
    if (this.next >= this.numbers.size()) {
      throw new IOException(Display.frame.MB.getString("UnexpectedEnd"));
    }
    return (Double) this.numbers.get(this.next++);
  }

  private int readInt() throws IOException {
    // The cast truncates toward zero, so 2.7 reads as 2.
    return (int) this.read();
  }

  private void readNet(Mesh mesh) throws IOException {
    // .net layout: element type; point count and x y per point; element count, then per element a
    // domain number and its corners; border count, then per border a border domain number and two
    // point numbers. All numbers are 1-based.
    mesh.elemType = this.readInt();
    if ((mesh.elemType != 1) && (mesh.elemType != 2)) {
      throw new IOException(Display.frame.MB.getString("ElemType") + " " + mesh.elemType);
    }
    // Element type 1 gives 3 corners, type 2 gives 4.
    int corners = mesh.elemType + 2;
    for (int n = this.readInt(), i = 1; i <= n; i++) {
      mesh.points.add(new Node(i, this.read(), this.read(), 0.0D));
    }
    // the middle of each edge, by the global numbers of its ends
    HashMap middles = new HashMap();
    mesh.allElem = new Elem[this.readInt()];
    for (int e = 0; e < mesh.allElem.length; e++) {
      Domain domain = mesh.getDomain(this.readInt() - 1);
      // Quadratic adds 3 middles to a triangle, or 4 middles and a centre to a quadrangle.
      Node[] nodes = new Node[(mesh.getFctType() == 1) ? corners : ((corners == 3) ? 6 : 9)];
      for (int c = 0; c < corners; c++) {
        nodes[c] = (Node) mesh.getMeshPoint(this.readInt() - 1);
      }
      if (mesh.getFctType() == 2) {
        for (int c = 0; c < corners; c++) {
          // Middles of edges 0-1, 1-2 and so on, in the order that Triangle.MIDDLES and
          // Quadrangle.POSITION expect.
          nodes[corners + c] = this.getMiddle(mesh, middles, nodes[c], nodes[(c + 1) % corners]);
        }
        if (corners == 4) {
          // the centre, middle of the middles of the edges 0-1 and 2-3
          nodes[8] = this.getMiddle(mesh, middles, this.getMiddle(mesh, middles, nodes[0], nodes[1]), this.getMiddle(mesh, middles, nodes[2], nodes[3]));
        }
      }
      mesh.allElem[e] = (corners == 3) ? (Elem) new Triangle(e, nodes) : new Quadrangle(e, nodes);
      domain.addElem(mesh.allElem[e]);
    }
    for (int b = this.readInt(); b > 0; b--) {
      BorderDomain domain = mesh.getBorderDomain(this.readInt() - 1);
      Node p1 = (Node) mesh.getMeshPoint(this.readInt() - 1);
      Node p2 = (Node) mesh.getMeshPoint(this.readInt() - 1);
      Node[] nodes = (mesh.getFctType() == 1) ? new Node[] {p1, p2} : new Node[] {p1, p2, this.getMiddle(mesh, middles, p1, p2)};
      // Only type-2 borders keep a; type 3 reads a and b from its domain, and type 1 gives its
      // value to the nodes.
      domain.addBorder((domain.getType() == 2) ? new Border2(nodes, domain.geta()) : new MeshBorder(nodes));
      if (domain.getType() == 1) {
        for (int i = 0; i < nodes.length; i++) {
          // Fixes the value a on both ends and any middle, for SimulBCT1Thread to use.
          nodes[i].setDirichlet(domain.geta());
        }
      }
    }
  }

  // The point in the middle of p1 and p2, added to the mesh the first time it is asked for
  private Node getMiddle(Mesh mesh, HashMap middles, Node p1, Node p2) {
    // The key orders the two numbers, so edges 5-2 and 2-5 share the key "2 5" and one middle.
    String key = Math.min(p1.getGlobalNb(), p2.getGlobalNb()) + " " + Math.max(p1.getGlobalNb(), p2.getGlobalNb());
    Node middle = (Node) middles.get(key);
    if (middle == null) {
      // Middles are numbered after all the corner points, since every point was read before the
      // elements.
      middle = new Node(mesh.getSize() + 1, (p1.getx() + p2.getx()) / 2, (p1.gety() + p2.gety()) / 2, 0.0D);
      mesh.points.add(middle);
      middles.put(key, middle);
    }
    return middle;
  }
}
