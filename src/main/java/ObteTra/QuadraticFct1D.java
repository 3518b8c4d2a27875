/*
 * Computes c0 + c1 x + c2 x² in Horner form; for example, (1, -3, 2) at 1/2 gives 1 - 1.5 + 0.5 =
 * 0.
 */
package ObteTra;

class QuadraticFct1D extends ShapeFunction1D {

  public QuadraticFct1D(int constant, int slope, int square) {
    this.setNbOfCoeff(3);
    this.setCoeffElem(0, constant);
    this.setCoeffElem(1, slope);
    this.setCoeffElem(2, square);
  }

  public double computeFctAt(double xValue) {
    return this.getCoeffElem(0) + (this.getCoeffElem(1) + this.getCoeffElem(2) * xValue) * xValue;
  }
}
