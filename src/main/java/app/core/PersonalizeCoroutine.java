/*
 * Coroutine step bound to a PersonalizeActivity. apply makes a fresh copy for the given
 * continuation and runs it at once. invokeSuspend rethrows a failed prior result, refreshes the
 * account through AppHelpers2 and wraps the outcome in a ResultBox.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class PersonalizeCoroutine extends IndexedRecord implements PairMapper {
    public final PersonalizeActivity activity;

    public PersonalizeCoroutine(PersonalizeActivity personalizeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = personalizeActivity;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        // The scope argument only passes through a cast, and Unit.instance is passed as the
        // starting result.
        return ((PersonalizeCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PersonalizeCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        return new ResultBox(AppHelpers2.refreshAccount(this.activity));
    }
}
