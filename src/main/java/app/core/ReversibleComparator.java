/*
 * Base comparator whose reverse method wraps this instance in a ReversedComparator.
 */
package app.core;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
  public ReversibleComparator reverse() {
    return new ReversedComparator(this);
  }

  public ReversibleComparator() {
  }

  public ReversibleComparator(int i) {
  }
}
