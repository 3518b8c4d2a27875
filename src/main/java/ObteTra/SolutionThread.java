/*
 * Factors a copy of the matrix, so the assembled matrix passed in stays unchanged, and shows the
 * nonzero entries of each row after its step. It solves and writes back temperatures only when
 * every row is done without a stop.
 */
package ObteTra;

import TormeVo.Display;

// Decomposes a copy of the matrix row by row, then solves and sets the temperatures
class SolutionThread extends Thread {

  private Mesh mesh;
  private double[] lastVector;
  private SkyLine stiffnessMatrix;

  public SolutionThread(Mesh mesh, double[] lastVector, SkyLine stiffnessMatrix) {
    this.mesh = mesh;
    this.lastVector = lastVector;
    this.stiffnessMatrix = stiffnessMatrix;
  }

  public void run() {
    SkyLine decomp = new SkyLine(this.stiffnessMatrix);
    int n = this.mesh.getSize();
    for (int i = 1; (i <= n) && (Display.frame.BP.isThreadAllowed()); i++) {
      Display.frame.MaP.clearRedTmp();
      decomp.decomposeRow(i);
      // Marks the nonzero entries of row i once it is factored.
      for (int j = 1; j <= i; j++) {
        if (decomp.get(i, j) != 0.0D) {
          Display.frame.MaP.setMatRedTmp(j, i);
        }
      }
      Display.frame.MaP.loadDecomp(decomp);
      Display.frame.BP.pause();
    }
    if (Display.frame.BP.isThreadAllowed()) {
      // Solving a clone leaves the assembled right-hand side unchanged.
      double[] x = (double[]) this.lastVector.clone();
      decomp.solve(x);
      for (int i = 0; i < n; i++) {
        MeshPoint point = this.mesh.getMeshPoint(i);
        // x is ordered by global number minus one, not by list index.
        point.setTemperature(x[point.getGlobalNb() - 1]);
      }
      Display.frame.MaP.clearRedTmp();
      Display.frame.BP.cleanUpSol();
    }
  }
}
