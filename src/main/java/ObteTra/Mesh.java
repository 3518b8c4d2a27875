/*
 * Holds the points, domains, border domains and elements that Readers fills in, and renumbers the
 * points to shrink the skyline profile. Global numbers run 1..n over the points. renumber relies
 * on that, indexing its arrays by global number minus one, and leaves them a permutation of 1..n.
 */
package ObteTra;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.Vector;

public class Mesh {

  // 1 linear, 2 quadratic functions
  private int fctType;
  // 1 triangles, 2 quadrangles (set by Readers, like the lists below)
  int elemType;
  Vector points = new Vector();
  Vector domains = new Vector();
  Vector borderDomains = new Vector();
  /**
   * Indexed by element number, the same value that Elem.getNb returns.
   */
  Elem[] allElem = new Elem[0];

  public Mesh(int fctType) {
    this.fctType = fctType;
  }

  public int getFctType() {
    return this.fctType;
  }

  public int getElemType() {
    return this.elemType;
  }

  // Number of points, that is of unknowns
  public int getSize() {
    return this.points.size();
  }

  public int getNbOfMeshPoints() {
    return this.points.size();
  }

  public MeshPoint getMeshPoint(int i) {
    return (MeshPoint) this.points.get(i);
  }

  public int getNbOfDomains() {
    return this.domains.size();
  }

  public Domain getDomain(int i) {
    return (Domain) this.domains.get(i);
  }

  public int getNbOfBorderDomains() {
    return this.borderDomains.size();
  }

  public BorderDomain getBorderDomain(int i) {
    return (BorderDomain) this.borderDomains.get(i);
  }

  public Elem[] getAllElem() {
    return this.allElem;
  }

  // Reverse Cuthill-McKee: new global numbers 1..n, two points being neighbours when they share an element
  public void renumber() {
    int n = this.getSize();
    // neighbours by global number - 1
    TreeSet[] neighbours = new TreeSet[n];
    for (int i = 0; i < n; i++) {
      neighbours[i] = new TreeSet();
    }
    // Every pair of points of one element become neighbours; the TreeSet drops duplicates coming
    // from shared edges.
    for (int e = 0; e < this.allElem.length; e++) {
      for (int i = 0; i < this.allElem[e].getNbOfPoints(); i++) {
        for (int j = 0; j < this.allElem[e].getNbOfPoints(); j++) {
          if (i != j) {
            neighbours[this.allElem[e].getMeshPoint(i).getGlobalNb() - 1].add(this.allElem[e].getMeshPoint(j).getGlobalNb() - 1);
          }
        }
      }
    }
    int[] order = new int[n];
    boolean[] visited = new boolean[n];
    int count = 0;
    while (count < n) {
      // each component starts at a point of least degree
      int start = -1;
      // Ties keep the lowest index because the comparison is strict.
      for (int i = 0; i < n; i++) {
        if (!visited[i] && ((start < 0) || (neighbours[i].size() < neighbours[start].size()))) {
          start = i;
        }
      }
      visited[start] = true;
      order[count++] = start;
      // Breadth-first: count grows as points are queued, so this loop ends when the component is
      // exhausted and the outer loop starts the next one.
      for (int head = count - 1; head < count; head++) {
        ArrayList<Integer> next = new ArrayList<Integer>();
        for (Object o : neighbours[order[head]]) {
          if (!visited[(Integer) o]) {
            visited[(Integer) o] = true;
            next.add((Integer) o);
          }
        }
        // Unvisited neighbours are queued by increasing degree.
        next.sort(Comparator.comparingInt(j -> neighbours[j].size()));
        for (int j : next) {
          order[count++] = j;
        }
      }
    }
    int[] newNb = new int[n];
    for (int k = 0; k < n; k++) {
      // Reverses the order: with n = 4 and order [2, 0, 3, 1], index 2 gets 4, 0 gets 3, 3 gets 2
      // and 1 gets 1.
      newNb[order[k]] = n - k;
    }
    for (int i = 0; i < n; i++) {
      // newNb is complete before any point changes, so each lookup still uses that point's old
      // number.
      this.getMeshPoint(i).setGlobalNb(newNb[this.getMeshPoint(i).getGlobalNb() - 1]);
    }
  }
}
