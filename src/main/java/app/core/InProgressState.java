/*
 * A fixed state marker whose string form is always IN_PROGRESS.
 */
package app.core;

public final class InProgressState extends ColorResources {
  @Override
  public final String toString() {
    return "IN_PROGRESS";
  }
}
