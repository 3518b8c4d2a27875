/*
 * Fixes each type-1 point's temperature by adding a huge penalty to its diagonal and the penalty
 * times its value to the right-hand side, so that its equation reduces to T ≈ value. The matrix
 * and vector passed in are changed in place.
 */
package ObteTra;

import TormeVo.Display;

// Boundary conditions of type 1 (T = a), by penalty
class SimulBCT1Thread extends Thread {

  private static final double PENALTY = 1.0E20D;
  private Mesh mesh;
  private double[] lastVector;
  private SkyLine stiffnessMatrix;

  public SimulBCT1Thread(Mesh mesh, double[] lastVector, SkyLine stiffnessMatrix) {
    this.mesh = mesh;
    this.lastVector = lastVector;
    this.stiffnessMatrix = stiffnessMatrix;
  }

  public void run() {
    for (int i = 0; (i < this.mesh.getNbOfMeshPoints()) && (Display.frame.BP.isThreadAllowed()); i++) {
      MeshPoint point = this.mesh.getMeshPoint(i);
      if (point.isDirichletNode()) {
        int g = point.getGlobalNb();
        // The mesh panel gets the list index; the matrix and vector use the global number.
        Display.frame.MeP.setNodeRed(i);
        this.stiffnessMatrix.set(g, g, this.stiffnessMatrix.get(g, g) + PENALTY);
        this.lastVector[g - 1] += PENALTY * point.getDirichletValue();
        Display.frame.MaP.setMatGreen(g, g);
        Display.frame.MaP.setVectGreen(g - 1);
        Display.frame.BP.pause();
      }
    }
    if (Display.frame.BP.isThreadAllowed()) {
      Display.frame.BP.cleanUpBC1();
    }
  }
}
