package ObteTra;

// A border of a type-2 domain (k dT/dn = a)
public class Border2 extends MeshBorder {

  private double a;

  public Border2(Node[] nodes, double a) {
    super(nodes);
    this.a = a;
  }

  public double geta() {
    return this.a;
  }
}
