/*
 * Type 3 adds a border mass matrix scaled by a to the matrix, and the border integral of a times b
 * to the vector. The loop over borders is inherited.
 */
package ObteTra;

import TormeVo.Display;

// Boundary conditions of type 3 (k dT/dn = a (b - T)): border matrices and vectors
class CalcBCT3Thread extends CalcBCT2Thread {

  public CalcBCT3Thread(Mesh mesh) {
    super(mesh, 3);
  }

  void addBorder(BorderDomain domain, MeshBorder border) {
    double[][] matrix = border.calcBorderMatrix(domain.geta());
    for (int i = 0; i < border.getNbOfPoints(); i++) {
      int gi = border.getMeshPoint(i).getGlobalNb();
      for (int j = 0; j < border.getNbOfPoints(); j++) {
        int gj = border.getMeshPoint(j).getGlobalNb();
        // Only the lower triangle, where row is at least column, is added, since the matrix is
        // stored symmetric.
        if (gi >= gj) {
          MathStuff.addSMatrix(gi, gj, matrix[i][j]);
          Display.frame.MaP.setMatGreen(gi, gj);
        }
      }
    }
    this.addVector(border, border.calcBorderVector(domain.geta() * domain.getb()));
  }

  void cleanUp() {
    Display.frame.BP.cleanUpBC3();
  }
}
