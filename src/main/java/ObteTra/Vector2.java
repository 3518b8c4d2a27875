/*
 * Holds two numbers, read back by index 1 or 2.
 */
package ObteTra;

public class Vector2 {

  private double[] num = new double[2];

  public Vector2(double a, double b) {
    this.num[0] = a;
    this.num[1] = b;
  }

  // i = 1 or 2
  public double getNum(int i) {
    return this.num[i - 1];
  }
}
