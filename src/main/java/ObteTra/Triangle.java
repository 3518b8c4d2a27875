/*
 * Shape functions on the reference triangle with corners (0,0), (1,0) and (0,1), built from
 * barycentric coordinates. They are l_i when linear; when quadratic, l(2l-1) at the corners and 4
 * l_a l_b at the edge middles.
 */
package ObteTra;

public class Triangle extends Elem {

  // The three edge middles, weight 1/6 each
  private static final double[][] QUADRATURE = {{0.5, 0.0, 1.0D / 6.0D}, {0.5, 0.5, 1.0D / 6.0D}, {0.0, 0.5, 1.0D / 6.0D}};
  // Corners of the middles 3, 4 and 5
  private static final int[][] MIDDLES = {{0, 1}, {1, 2}, {2, 0}};
  // Derivatives of the barycentric coordinates l0 = 1-xi-eta, l1 = xi, l2 = eta
  private static final double[][] DL = {{-1.0D, -1.0D}, {1.0D, 0.0D}, {0.0D, 1.0D}};

  public Triangle(int nb, Node a, Node b, Node c) {
    super(nb, new Node[] {a, b, c});
  }

  // 3 corners, or 3 corners and 3 middles (quadratic)
  public Triangle(int nb, Node[] nodes) {
    super(nb, nodes);
  }

  public int getNumberOfNodes() {
    return 3;
  }

  private static double l(int i, double xi, double eta) {
    return (i == 0) ? 1.0D - xi - eta : ((i == 1) ? xi : eta);
  }

  double computeFctAt(int i, double xi, double eta) {
    if (this.getNbOfPoints() == 3) {
      return l(i, xi, eta);
    }
    if (i < 3) {
      // Worked values: 1 at its own corner (l = 1), 0 at the other corners (l = 0) and at the
      // middles (l = 1/2).
      return l(i, xi, eta) * (2.0D * l(i, xi, eta) - 1.0D);
    }
    // At the middle of edge 0-1, (1/2, 0), function 3 gives 4 × 1/2 × 1/2 = 1.
    return 4.0D * l(MIDDLES[i - 3][0], xi, eta) * l(MIDDLES[i - 3][1], xi, eta);
  }

  double computeDerivativeAt(int i, int d, double xi, double eta) {
    if (this.getNbOfPoints() == 3) {
      return DL[i][d];
    }
    if (i < 3) {
      // The derivative of 2l² - l is (4l - 1) times the constant derivative of l.
      return (4.0D * l(i, xi, eta) - 1.0D) * DL[i][d];
    }
    int a = MIDDLES[i - 3][0];
    int b = MIDDLES[i - 3][1];
    return 4.0D * (DL[a][d] * l(b, xi, eta) + l(a, xi, eta) * DL[b][d]);
  }

  double[][] getQuadrature() {
    return QUADRATURE;
  }
}
