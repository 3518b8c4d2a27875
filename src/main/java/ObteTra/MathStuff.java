/*
 * Keeps a finite element solve's shared state in static fields: the mesh, a skyline stiffness
 * matrix and a load vector sized to the mesh. Each computation step runs on its own thread started
 * here, and callers poll the matching alive check to learn when it ends. Call setMesh first, then
 * makeMat, which allocates the matrix and vector that later steps read and add into.
 */
package ObteTra;

public class MathStuff {

  private static MakeMatThread matThread;
  private static SimulBCT1Thread bct1Thread;
  private static CalcBCT2Thread bct2Thread;
  private static CalcBCT3Thread bct3Thread;
  private static SolutionThread solThread;
  private static Mesh m;
  private static SkyLine stiffnessMatrix;
  private static double[] lastVector;

  public static void makeMat() {
    int size = m.getSize();

    lastVector = new double[size];
    stiffnessMatrix = new SkyLine(size);

    for (int i = 0; i < size; i++) {
      lastVector[i] = 0.0D;
    }

    matThread = new MakeMatThread(m);
    matThread.start();
  }

  /**
   * Throws NullPointerException until makeMat has started a thread, since the field starts null;
   * the other alive checks need their own start methods in the same way.
   */
  public static boolean isMatThreadAlive() {
    return matThread.isAlive();
  }

  public static boolean isBCT1ThreadAlive() {
    return bct1Thread.isAlive();
  }

  public static boolean isBCT2ThreadAlive() {
    return bct2Thread.isAlive();
  }

  public static boolean isBCT3ThreadAlive() {
    return bct3Thread.isAlive();
  }

  public static boolean isSolThreadAlive() {
    return solThread.isAlive();
  }

  public static void calcBCT2() {
    bct2Thread = new CalcBCT2Thread(m);
    bct2Thread.start();
  }

  public static void calcBCT3() {
    bct3Thread = new CalcBCT3Thread(m);
    bct3Thread.start();
  }

  public static void simulBCT1() {
    // Hands over the current matrix and vector objects; a later makeMat replaces the fields, but
    // this thread keeps the old ones.
    bct1Thread = new SimulBCT1Thread(m, lastVector, stiffnessMatrix);
    bct1Thread.start();
  }

  public static void printDebug() {
    System.out.println("Debugging info");
    System.out.println(stiffnessMatrix.toString2());

    System.out.println("LastVector");
    for (int i = 0; i < m.getSize(); i++) {
      System.out.print(lastVector[i] + " ");
      // Breaks the line after indices 10, 20, 30 and so on, so the first line holds 11 values and
      // later lines hold 10.
      if ((i % 10 == 0) && (i != 0)) {
        System.out.print("\n");
      }
    }
  }

  public static void solvePb() {
    solThread = new SolutionThread(m, lastVector, stiffnessMatrix);
    solThread.start();
  }

  public static void addSMatrix(int row, int col, double value) {
    // Adds to the stored entry: 2.5 then 1.5 at the same place leaves 4.0, while zero
    // contributions skip the get and set.
    if (value != 0.0D) {
      double currVal = stiffnessMatrix.get(row, col);
      stiffnessMatrix.set(row, col, currVal + value);
    }
  }

  public static double getMatrixValue(int row, int col) {
    return stiffnessMatrix.get(row, col);
  }

  public static double getVectorValue(int row) {
    return lastVector[row];
  }

  public static void addLVector(int row, double value) {
    lastVector[row] += value;
  }

  public static void setMesh(Mesh m1) {
    m = m1;
  }

  public static Mesh getMesh() {
    return m;
  }

  public static void clearAllTemp() {
    for (int i = 0; i < m.getNbOfMeshPoints(); i++) {
      m.getMeshPoint(i).setTemperature(0.0D);
    }
  }

  public static int getSkylineSize() {
    return stiffnessMatrix.getSize();
  }

}
