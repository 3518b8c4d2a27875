package ObteTra;

public class Quadrangle extends Elem {

  // Position of each point on [0,1]^2: for xi and eta, the index of its 1-D function
  // in ShapeFunction1D.LINEAR or QUADRATIC (0: at 0, 1: at 1, 2: at 1/2)
  private static final int[][] POSITION = {{0, 0}, {1, 0}, {1, 1}, {0, 1}, {2, 0}, {1, 2}, {2, 1}, {0, 2}, {2, 2}};
  // 3x3 Gauss points {xi, eta, weight}
  private static final double[][] QUADRATURE = new double[9][];

  static {
    for (int q = 0; q < 9; q++) {
      QUADRATURE[q] = new double[] {ShapeFunction1D.GAUSS_POINTS[q / 3], ShapeFunction1D.GAUSS_POINTS[q % 3],
        ShapeFunction1D.GAUSS_WEIGHTS[q / 3] * ShapeFunction1D.GAUSS_WEIGHTS[q % 3]};
    }
  }

  // 4 corners, or 4 corners, 4 middles and the centre (quadratic)
  public Quadrangle(int nb, Node[] nodes) {
    super(nb, nodes);
  }

  public int getNumberOfNodes() {
    return 4;
  }

  private ShapeFunction1D getFct(int i, int d) {
    ShapeFunction1D[] fcts = (this.getNbOfPoints() == 4) ? ShapeFunction1D.LINEAR : ShapeFunction1D.QUADRATIC;
    return fcts[POSITION[i][d]];
  }

  double computeFctAt(int i, double xi, double eta) {
    return this.getFct(i, 0).computeFctAt(xi) * this.getFct(i, 1).computeFctAt(eta);
  }

  double computeDerivativeAt(int i, int d, double xi, double eta) {
    if (d == 0) {
      return this.getFct(i, 0).computeDerivativeAt(xi) * this.getFct(i, 1).computeFctAt(eta);
    }
    return this.getFct(i, 0).computeFctAt(xi) * this.getFct(i, 1).computeDerivativeAt(eta);
  }

  double[][] getQuadrature() {
    return QUADRATURE;
  }
}
