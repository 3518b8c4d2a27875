/*
 * Represents the one-dimensional linear function constant + slope·x, storing the constant as
 * coefficient 0 and the slope as coefficient 1.
 */
package ObteTra;

class LinearFct1D extends ShapeFunction1D {

  public LinearFct1D(int constant, int slope) {
    this.setNbOfCoeff(2);
    this.setCoeffElem(0, constant);
    this.setCoeffElem(1, slope);
  }

  /**
   * With constant 2 and slope 3, x = 4 gives 2 + 3·4 = 14.
   */
  public double computeFctAt(double xValue) {
    return this.getCoeffElem(0) + this.getCoeffElem(1) * xValue;
  }

  public String toString() {
    return "Fct - Linear1D : " + this.getCoeffElem(1) + "* X +" + this.getCoeffElem(0);
  }
}
