/*
 * A region with one conductivity k and source f that holds its elements. calcAllElementMatrix adds
 * each element's matrix and vector to the global system, highlighting it and pausing after each
 * one. It stops between elements when the button panel withdraws permission.
 */
package ObteTra;

import TormeVo.Display;

import java.util.Vector;

public class Domain {

  // Conductivity and source
  private double k;
  private double f;
  private Vector elements = new Vector();

  public Domain(double k, double f) {
    this.k = k;
    this.f = f;
  }

  void addElem(Elem elem) {
    this.elements.add(elem);
  }

  // Adds the matrix and the vector of each element, one after the other
  public void calcAllElementMatrix() {
    for (int nb = 0; (nb < this.elements.size()) && (Display.frame.BP.isThreadAllowed()); nb++) {
      Elem elem = (Elem) this.elements.get(nb);
      Display.frame.MeP.setElemRed(elem.getNb());
      double[][] matrix = elem.calcElementMatrix(this.k);
      double[] vector = elem.calcElementVector(this.f);
      for (int i = 0; i < elem.getNbOfPoints(); i++) {
        int gi = elem.getMeshPoint(i).getGlobalNb();
        for (int j = 0; j < elem.getNbOfPoints(); j++) {
          int gj = elem.getMeshPoint(j).getGlobalNb();
          // Only the lower triangle is added, since the matrix is symmetric.
          if (gi >= gj) {
            MathStuff.addSMatrix(gi, gj, matrix[i][j]);
            Display.frame.MaP.setMatRed(gi, gj);
          }
        }
        // The vector is indexed by global number minus one, the matrix by the global number
        // itself.
        MathStuff.addLVector(gi - 1, vector[i]);
        Display.frame.MaP.setVectRed(gi - 1);
      }
      Display.frame.BP.pause();
      Display.frame.MaP.insertMat();
      Display.frame.MaP.insertVect();
    }
  }
}
