/*
 * A mesh point with its position, its global number, the temperature computed for it and, on
 * type-1 borders, a fixed value.
 */
package ObteTra;

public class MeshPoint {

  /**
   * Number of the unknown, 1..n. Mesh.renumber changes it; matrix rows use it and vectors use it
   * minus one.
   */
  private int globalNb;
  private double x;
  private double y;
  private double temperature;
  private boolean dirichlet = false;
  private double dirichletValue;

  public MeshPoint(int nb, double x, double y, double temperature) {
    this.globalNb = nb;
    this.x = x;
    this.y = y;
    this.temperature = temperature;
  }

  public int getGlobalNb() {
    return this.globalNb;
  }

  public void setGlobalNb(int nb) {
    this.globalNb = nb;
  }

  public double getx() {
    return this.x;
  }

  public double gety() {
    return this.y;
  }

  public double getTemperature() {
    return this.temperature;
  }

  public void setTemperature(double t) {
    this.temperature = t;
  }

  public boolean isDirichletNode() {
    return this.dirichlet;
  }

  public double getDirichletValue() {
    return this.dirichletValue;
  }

  /**
   * Called for each type-1 border through the point, so a later call replaces the value.
   */
  public void setDirichlet(double value) {
    this.dirichlet = true;
    this.dirichletValue = value;
  }
}
