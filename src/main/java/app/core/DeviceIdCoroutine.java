/*
 * Device id step of the application's unlock work. It builds the shared DeviceIdentifier for the
 * application when there is none yet and resolves the id once, so the file and preference caches
 * hold it before the screens ask for it.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import tss.t.tscore.TSApplication;

public final class DeviceIdCoroutine extends IndexedRecord implements PairMapper {
    public final TSApplication application;

    public DeviceIdCoroutine(TSApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((DeviceIdCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceIdCoroutine(this.application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        DeviceIdentifier identifier = DeviceIdentifier.instance;
        if (identifier == null) {
            synchronized (DeviceIdentifier.class) {
                identifier = DeviceIdentifier.instance;
                if (identifier == null) {
                    identifier = new DeviceIdentifier(this.application);
                    DeviceIdentifier.instance = identifier;
                }
            }
        }
        DeviceIdentifier.resolveDeviceId(identifier);
        return Unit.instance;
    }
}
