/*
 * A ViewHolder built around a FeedCard, which it keeps for typed access.
 */
package app.core;

public final class DelegateWrapper extends ViewHolder {
  public final FeedCard delegate;

  public DelegateWrapper(FeedCard delegate) {
    super(delegate);
    this.delegate = delegate;
  }
}
