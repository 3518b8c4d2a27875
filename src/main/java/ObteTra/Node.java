/*
 * A MeshPoint; Readers creates every point, corner or middle, as a Node.
 */
package ObteTra;

public class Node extends MeshPoint {

  public Node(int nb, double x, double y, double temperature) {
    super(nb, x, y, temperature);
  }
}
