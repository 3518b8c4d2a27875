package ObteTra;

public abstract class Elem {

  private int nb;
  private Node[] nodes;

  protected Elem(int nb, Node[] nodes) {
    this.nb = nb;
    this.nodes = nodes;
  }

  // Index of the element in Mesh.getAllElem()
  public int getNb() {
    return this.nb;
  }

  // Number of corners (3 or 4)
  public abstract int getNumberOfNodes();

  // Number of points, corners and (quadratic) middles
  public int getNbOfPoints() {
    return this.nodes.length;
  }

  public MeshPoint getMeshPoint(int i) {
    return this.nodes[i];
  }

  public Node getNode(int i) {
    return this.nodes[i];
  }

  // Reference shape function i and its derivative along d (0: xi, 1: eta)
  abstract double computeFctAt(int i, double xi, double eta);

  abstract double computeDerivativeAt(int i, int d, double xi, double eta);

  // Quadrature points of the reference element: {xi, eta, weight}
  abstract double[][] getQuadrature();

  // Fills grad with the gradients of the shape functions at (xi,eta) and returns |det J|
  private double calcGradients(double xi, double eta, double[][] grad) {
    double a = 0.0D, b = 0.0D, c = 0.0D, d = 0.0D;
    for (int i = 0; i < this.nodes.length; i++) {
      a += this.nodes[i].getx() * this.computeDerivativeAt(i, 0, xi, eta);
      b += this.nodes[i].getx() * this.computeDerivativeAt(i, 1, xi, eta);
      c += this.nodes[i].gety() * this.computeDerivativeAt(i, 0, xi, eta);
      d += this.nodes[i].gety() * this.computeDerivativeAt(i, 1, xi, eta);
    }
    double det = a * d - b * c;
    for (int i = 0; i < this.nodes.length; i++) {
      double dxi = this.computeDerivativeAt(i, 0, xi, eta);
      double deta = this.computeDerivativeAt(i, 1, xi, eta);
      grad[i][0] = (d * dxi - c * deta) / det;
      grad[i][1] = (a * deta - b * dxi) / det;
    }
    return Math.abs(det);
  }

  // K_ij = sum_q k grad(phi_i).grad(phi_j) |det J| w_q
  public double[][] calcElementMatrix(double k) {
    int n = this.nodes.length;
    double[][] matrix = new double[n][n];
    double[][] grad = new double[n][2];
    double[][] quadrature = this.getQuadrature();
    for (int q = 0; q < quadrature.length; q++) {
      double factor = k * this.calcGradients(quadrature[q][0], quadrature[q][1], grad) * quadrature[q][2];
      for (int i = 0; i < n; i++) {
        for (int j = 0; j < n; j++) {
          matrix[i][j] += factor * (grad[i][0] * grad[j][0] + grad[i][1] * grad[j][1]);
        }
      }
    }
    return matrix;
  }

  // F_i = sum_q f phi_i |det J| w_q
  public double[] calcElementVector(double f) {
    int n = this.nodes.length;
    double[] vector = new double[n];
    double[][] grad = new double[n][2];
    double[][] quadrature = this.getQuadrature();
    for (int q = 0; q < quadrature.length; q++) {
      double factor = f * this.calcGradients(quadrature[q][0], quadrature[q][1], grad) * quadrature[q][2];
      for (int i = 0; i < n; i++) {
        vector[i] += factor * this.computeFctAt(i, quadrature[q][0], quadrature[q][1]);
      }
    }
    return vector;
  }
}
