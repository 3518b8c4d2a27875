package ObteTra;

// Symmetric matrix, rows and columns 1..n: the lower profile is stored row by row,
// from the first column of each row to its diagonal
public class SkyLine {

  private int n;
  private int[] first;
  private double[][] rows;

  public SkyLine(int n) {
    this.n = n;
    this.first = new int[n + 1];
    this.rows = new double[n + 1][];
    for (int i = 1; i <= n; i++) {
      this.first[i] = i;
      this.rows[i] = new double[1];
    }
  }

  public SkyLine(SkyLine s) {
    this.n = s.n;
    this.first = (int[]) s.first.clone();
    this.rows = new double[this.n + 1][];
    for (int i = 1; i <= this.n; i++) {
      this.rows[i] = (double[]) s.rows[i].clone();
    }
  }

  public double get(int i, int j) {
    if (j > i) {
      return this.get(j, i);
    }
    return (j < this.first[i]) ? 0.0D : this.rows[i][j - this.first[i]];
  }

  // A row grows to the left when j is before its first column
  public void set(int i, int j, double value) {
    if (j > i) {
      this.set(j, i, value);
      return;
    }
    if (j < this.first[i]) {
      double[] row = new double[i - j + 1];
      System.arraycopy(this.rows[i], 0, row, this.first[i] - j, this.rows[i].length);
      this.rows[i] = row;
      this.first[i] = j;
    }
    this.rows[i][j - this.first[i]] = value;
  }

  // Number of stored entries (the profile)
  public int getSize() {
    int size = 0;
    for (int i = 1; i <= this.n; i++) {
      size += this.rows[i].length;
    }
    return size;
  }

  public String toString2() {
    StringBuffer sb = new StringBuffer();
    for (int i = 1; i <= this.n; i++) {
      sb.append(i).append(" [").append(this.first[i]).append("]:");
      for (int j = this.first[i]; j <= i; j++) {
        sb.append(" ").append(this.get(i, j));
      }
      sb.append("\n");
    }
    return sb.toString();
  }

  // Crout LDL^t of row i in place (rows 1..i-1 done): L_ij for j < i, D_i on the diagonal
  public void decomposeRow(int i) {
    for (int j = this.first[i]; j < i; j++) {
      double s = this.get(i, j);
      for (int k = Math.max(this.first[i], this.first[j]); k < j; k++) {
        s -= this.get(i, k) * this.get(k, k) * this.get(j, k);
      }
      this.rows[i][j - this.first[i]] = s / this.get(j, j);
    }
    double d = this.get(i, i);
    for (int k = this.first[i]; k < i; k++) {
      d -= this.get(i, k) * this.get(i, k) * this.get(k, k);
    }
    this.rows[i][i - this.first[i]] = d;
  }

  // Solves L D L^t x = b of the decomposed matrix, b (index = row - 1) replaced by x
  public void solve(double[] b) {
    for (int i = 1; i <= this.n; i++) {
      for (int k = this.first[i]; k < i; k++) {
        b[i - 1] -= this.get(i, k) * b[k - 1];
      }
    }
    for (int i = 1; i <= this.n; i++) {
      b[i - 1] /= this.get(i, i);
    }
    for (int i = this.n; i >= 1; i--) {
      for (int k = this.first[i]; k < i; k++) {
        b[k - 1] -= this.get(i, k) * b[i - 1];
      }
    }
  }
}
