/*
 * The parental app list's load as a suspending block: it answers the launchable apps of the
 * device, as AppHelper lists them, for the activity's context. apply builds a fresh instance bound
 * to the same activity, then runs it at once.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class ParentalAppsTask extends IndexedRecord implements PairMapper {
    public final PersonalizeActivity activity;

    public ParentalAppsTask(PersonalizeActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // There is no suspension point, so the block completes in this single call.
        CommonUtils2.throwIfError(result);
        return AppHelper.getLaunchableApps(this.activity);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ParentalAppsTask(this.activity, completion);
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        return ((ParentalAppsTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
