/*
 * The block that registerSourceRequest runs in its coroutine scope: it registers the attribution
 * sources of a SourceRegistrationSpec through the adapter's manager, each with the request's
 * input event. SourceRegistrationSpec carries no sources, so the block has none to register and
 * completes at once with the unit value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ContinuationLauncher implements Function2<Object, Object, Object> {
    public final MeasurementAdapter adapter;
    public final Continuation completion;

    public ContinuationLauncher(MeasurementAdapter adapter, Continuation completion) {
        this.adapter = adapter;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
