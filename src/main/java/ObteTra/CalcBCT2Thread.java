/*
 * Walks every border domain whose type matches this thread's type and adds each border's integral
 * to the global vector, highlighting it and pausing between borders. The loops stop early when the
 * button panel withdraws permission, and cleanUp is then skipped. CalcBCT3Thread reuses run and
 * addVector and overrides addBorder and cleanUp.
 */
package ObteTra;

import TormeVo.Display;

// Boundary conditions of type 2 (k dT/dn = a): the border integrals go to the right-hand side
class CalcBCT2Thread extends Thread {

  private Mesh mesh;
  private int type;

  public CalcBCT2Thread(Mesh mesh) {
    this(mesh, 2);
  }

  CalcBCT2Thread(Mesh mesh, int type) {
    this.mesh = mesh;
    this.type = type;
  }

  public void run() {
    for (int d = 0; (d < this.mesh.getNbOfBorderDomains()) && (Display.frame.BP.isThreadAllowed()); d++) {
      BorderDomain domain = this.mesh.getBorderDomain(d);
      // The type test sits in the loop condition, so domains of another type add nothing.
      for (int nb = 0; (domain.getType() == this.type) && (nb < domain.getNbOfBorders()) && (Display.frame.BP.isThreadAllowed()); nb++) {
        Display.frame.MeP.setBorderRed(domain.getBorder(nb));
        this.addBorder(domain, domain.getBorder(nb));
        Display.frame.BP.pause();
      }
    }
    if (Display.frame.BP.isThreadAllowed()) {
      this.cleanUp();
    }
  }

  void addBorder(BorderDomain domain, MeshBorder border) {
    // Only type-2 domains reach this, and Readers builds their borders as Border2.
    this.addVector(border, border.calcBorderVector(((Border2) border).geta()));
  }

  void addVector(MeshBorder border, double[] vector) {
    for (int i = 0; i < border.getNbOfPoints(); i++) {
      // Vector entries are indexed by global number minus one.
      int g = border.getMeshPoint(i).getGlobalNb();
      MathStuff.addLVector(g - 1, vector[i]);
      Display.frame.MaP.setVectGreen(g - 1);
    }
  }

  void cleanUp() {
    Display.frame.BP.cleanUpBC2();
  }
}
