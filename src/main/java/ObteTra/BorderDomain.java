/*
 * Groups the borders that share one boundary condition: its type and values a and b from the .dat
 * file, and the borders that Readers adds from the .net file.
 */
package ObteTra;

import java.util.Vector;

// 1: T = a, 2: k dT/dn = a, 3: k dT/dn = a (b - T)
public class BorderDomain {

  private int type;
  private double a;
  private double b;
  /**
   * Holds MeshBorder objects in the order Readers adds them; type 2 domains get Border2 instances.
   */
  private Vector borders = new Vector();

  public BorderDomain(int type, double a, double b) {
    this.type = type;
    this.a = a;
    this.b = b;
  }

  public int getType() {
    return this.type;
  }

  public double geta() {
    return this.a;
  }

  public double getb() {
    return this.b;
  }

  void addBorder(MeshBorder border) {
    this.borders.add(border);
  }

  public int getNbOfBorders() {
    return this.borders.size();
  }

  public MeshBorder getBorder(int i) {
    return (MeshBorder) this.borders.get(i);
  }
}
