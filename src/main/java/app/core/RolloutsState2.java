/*
 * Value wrapper around a set of rollout assignments; equality and hash depend only on the set's
 * contents, so equal sets built in any order compare equal.
 */
package app.core;

import java.util.HashSet;

public final class RolloutsState2 {
  public final HashSet rolloutAssignments;

  public RolloutsState2(HashSet rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof RolloutsState2) {
      RolloutsState2 another = (RolloutsState2) o;
      return rolloutAssignments.equals(another.rolloutAssignments);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // rolloutAssignments must be non-null, because equals and hashCode call it directly.
    return (1000003 ^ rolloutAssignments.hashCode());
  }

  @Override
  public final String toString() {
    return "RolloutsState{" +
            "rolloutAssignments=" + rolloutAssignments +
            "}";
  }
}
