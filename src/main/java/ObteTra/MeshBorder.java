/*
 * A border segment with its nodes. It integrates 1-D shape functions along the segment with
 * 3-point Gauss on [0,1], scaled by its length, for CalcBCT2Thread and CalcBCT3Thread to add to
 * the global vector and matrix.
 */
package ObteTra;

public class MeshBorder {

  // Its two ends, then (quadratic) its middle
  private Node[] nodes;

  public MeshBorder(Node[] nodes) {
    this.nodes = nodes;
  }

  public int getNbOfPoints() {
    return this.nodes.length;
  }

  public MeshPoint getMeshPoint(int i) {
    return this.nodes[i];
  }

  private double getLength() {
    // Straight distance between the two ends; any middle node is not used.
    return Math.sqrt(Math.pow(this.nodes[1].getx() - this.nodes[0].getx(), 2) + Math.pow(this.nodes[1].gety() - this.nodes[0].gety(), 2));
  }

  private ShapeFunction1D[] getFcts() {
    // Two nodes pick the linear functions, otherwise the quadratic ones. Their order (at 0, at 1,
    // at 1/2) matches the node order.
    return (this.nodes.length == 2) ? ShapeFunction1D.LINEAR : ShapeFunction1D.QUADRATIC;
  }

  // v L sum_q w_q phi_i(t_q)
  public double[] calcBorderVector(double v) {
    ShapeFunction1D[] fcts = this.getFcts();
    double[] vector = new double[fcts.length];
    double factor = v * this.getLength();
    for (int q = 0; q < 3; q++) {
      for (int i = 0; i < fcts.length; i++) {
        vector[i] += factor * ShapeFunction1D.GAUSS_WEIGHTS[q] * fcts[i].computeFctAt(ShapeFunction1D.GAUSS_POINTS[q]);
      }
    }
    return vector;
  }

  // v L sum_q w_q phi_i(t_q) phi_j(t_q)
  public double[][] calcBorderMatrix(double v) {
    ShapeFunction1D[] fcts = this.getFcts();
    double[][] matrix = new double[fcts.length][fcts.length];
    double factor = v * this.getLength();
    for (int q = 0; q < 3; q++) {
      double t = ShapeFunction1D.GAUSS_POINTS[q];
      for (int i = 0; i < fcts.length; i++) {
        for (int j = 0; j < fcts.length; j++) {
          matrix[i][j] += factor * ShapeFunction1D.GAUSS_WEIGHTS[q] * fcts[i].computeFctAt(t) * fcts[j].computeFctAt(t);
        }
      }
    }
    return matrix;
  }
}
