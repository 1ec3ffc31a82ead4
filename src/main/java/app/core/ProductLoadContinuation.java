/*
 * Coroutine step bound to an AccountBillingPanel; running it signs out with that panel's context
 * and finishes with Unit.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ProductLoadContinuation extends IndexedRecord implements PairMapper {
  public final AccountBillingPanel owner;

  public ProductLoadContinuation(AccountBillingPanel panel, Continuation continuation) {
    super(2, continuation);
    owner = panel;
  }

  @Override
  public Object apply(Object scope, Object continuation) {
    // A new instance sharing the same owner is created for each call. Its body runs at once on the
    // caller's thread, and Unit is returned whatever happens inside.
    ProductLoadContinuation next = (ProductLoadContinuation) create(
        (CoroutineScope) scope, (Continuation) continuation);
    Unit unit = Unit.instance;
    next.invokeSuspend(unit);
    return unit;
  }

  @Override
  public Continuation create(Object value, Continuation continuation) {
    return new ProductLoadContinuation(owner, continuation);
  }

  @Override
  public Object invokeSuspend(Object result) {
    CommonUtils2.throwIfError(result);
    // Only the owner's context is used; no other panel state is touched here.
    AccountBillingPanel panel = owner;
    AppHelpers2.signOut(panel.context);
    return Unit.instance;
  }
}
