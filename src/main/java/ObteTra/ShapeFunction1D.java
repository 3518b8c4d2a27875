package ObteTra;

abstract class ShapeFunction1D {

  // The 1-D functions that are 1 at 0, at 1 and (quadratic) at 1/2
  static final ShapeFunction1D[] LINEAR = {new LinearFct1D(1, -1), new LinearFct1D(0, 1)};
  static final ShapeFunction1D[] QUADRATIC = {new QuadraticFct1D(1, -3, 2), new QuadraticFct1D(0, -1, 2), new QuadraticFct1D(0, 4, -4)};

  // 3-point Gauss quadrature on [0,1]
  static final double[] GAUSS_POINTS = {0.5 - Math.sqrt(15.0D) / 10.0D, 0.5, 0.5 + Math.sqrt(15.0D) / 10.0D};
  static final double[] GAUSS_WEIGHTS = {5.0D / 18.0D, 8.0D / 18.0D, 5.0D / 18.0D};

  private double[] coeff;

  public void setNbOfCoeff(int n) {
    this.coeff = new double[n];
  }

  public void setCoeffElem(int i, double value) {
    this.coeff[i] = value;
  }

  public double getCoeffElem(int i) {
    return this.coeff[i];
  }

  public abstract double computeFctAt(double xValue);

  // Derivative of the polynomial sum coeff[k] x^k
  public double computeDerivativeAt(double xValue) {
    double result = 0.0D;
    for (int k = this.coeff.length - 1; k > 0; k--) {
      result = result * xValue + k * this.coeff[k];
    }
    return result;
  }
}
