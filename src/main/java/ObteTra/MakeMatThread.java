/*
 * Computes element matrices for each mesh domain in index order on a background thread, stopping
 * early once isThreadAllowed returns false.
 */
package ObteTra;

import TormeVo.Display;

class MakeMatThread extends Thread {

  private Mesh mesh;

  public MakeMatThread(Mesh mesh) {
    this.mesh = mesh;
  }

  public void run() {
    for (int nb = 0; (nb < this.mesh.getNbOfDomains()) && (Display.frame.BP.isThreadAllowed()); nb++) {
      this.mesh.getDomain(nb).calcAllElementMatrix();
    }

    // Rechecked so cleanUpMat is skipped if permission was withdrawn during or after the loop.
    if (Display.frame.BP.isThreadAllowed()) {
      Display.frame.BP.cleanUpMat();
    }
  }
}
