/*
 * Wraps a single PackageKind reason as an immutable value whose equality, hash and text all derive
 * from that reason alone.
 */
package app.core;

public final class HardFailure extends ProfileInstallUtils{
  public final PackageKind reason;

  public HardFailure(PackageKind reason) {
    this.reason = reason;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HardFailure)) {
      return false;
    }

    HardFailure that = (HardFailure) other;
    // Reasons are compared by reference, so two distinct reason objects make unequal failures even
    // if they would be equal by equals.
    return this.reason == that.reason;
  }

  public final int hashCode() {
    return this.reason.hashCode();
  }

  public final String toString() {
    return "Hard(reason=" + this.reason + ')';
  }
}
