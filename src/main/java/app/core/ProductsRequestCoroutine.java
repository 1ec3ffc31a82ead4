/*
 * Coroutine body that fetches plans for the request owner's context and returns them, or null if
 * the fetch throws. apply builds a fresh instance through create, bound to the given scope and
 * completion, then runs invokeSuspend on it with Unit. Each call therefore works on a new object
 * rather than on the receiver.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ProductsRequestCoroutine extends IndexedRecord implements PairMapper {
    public final AccountBillingPanel request;
    public Object scope;

    @Override
    public final Object invokeSuspend(Object $result) {
        CommonUtils2.throwIfError($result);
        CoroutineScope $this$async = (CoroutineScope) this.scope;
        Object plans;
        try {
            plans = AppUtils3.getPlans(this.request.context);
        } catch (Throwable e) {
            // Catching Throwable turns any error, runtime ones included, into a ResultFailure,
            // which the return below maps to null.
            plans = new FailureResult3(e);
        }
        // a failed fetch yields null instead of an error
        return plans instanceof FailureResult3 ? null : plans;
    }

    @Override
    public final Object apply(Object p1, Object p2) {
        return ((ProductsRequestCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.instance);
    }

    public ProductsRequestCoroutine(AccountBillingPanel $region, Continuation continuation) {
        super(2, continuation);
        this.request = $region;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProductsRequestCoroutine productsRequestCoroutine = new ProductsRequestCoroutine(this.request, completion);
        // The scope is set before the caller runs invokeSuspend, which reads it.
        productsRequestCoroutine.scope = value;
        return productsRequestCoroutine;
    }
}
