/*
 * Suspend lambda that turns the RescheduleReceiver component on or off for the given boolean.
 * apply copies the value into a fresh instance through create and runs invokeSuspend on it at
 * once, returning Unit; no state is kept between calls, because every call gets its own instance.
 */
package app.core;

import androidx.work.impl.utils.PackageManagerHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

public final class SetRescheduleReceiverEnabled extends IndexedRecord implements PairMapper {
    public boolean enabled;
    public final Context context;

    public SetRescheduleReceiverEnabled(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SetRescheduleReceiverEnabled setRescheduleReceiverEnabled = new SetRescheduleReceiverEnabled(this.context, continuation);
        // The boxed value is unboxed here, so a null argument throws NullPointerException.
        setRescheduleReceiverEnabled.enabled = (Boolean)object;
        return setRescheduleReceiverEnabled;
    }

    @Override
    public final Object apply(Object object, Object completion) {
        Boolean value = (Boolean)object;
        // Unboxes early, so a null value fails before any instance is created.
        value.booleanValue();
        SetRescheduleReceiverEnabled setRescheduleReceiverEnabled = (SetRescheduleReceiverEnabled)this.create((Object) value, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        setRescheduleReceiverEnabled.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows a failure passed in as the resumed value, before the component state is
        // changed.
        CommonUtils2.throwIfError(object);
        boolean isEnabled = this.enabled;
        PackageManagerHelper.setComponentEnabled(this.context, RescheduleReceiver.class, isEnabled);
        return Unit.INSTANCE;
    }
}
