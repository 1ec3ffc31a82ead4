/*
 * Coroutine body that opens the app picker for a home row: it starts AllAppsActivity in add mode
 * for the given request code (100001 favourites, 100002 channels), and the picked app comes back
 * to the activity as that request's result.
 */
package app.core;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tss.t.tslauncher.ui.all_apps.AllAppsActivity;

public final class AppSelectionLauncher extends SuspendLambda implements PairMapper {
    public final int requestCode;
    public final HomeFragment fragment;
    public final FragmentActivity activity;

    public AppSelectionLauncher(int requestCode, HomeFragment fragment, FragmentActivity activity, Continuation completion) {
        super(2, completion);
        this.requestCode = requestCode;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        return ((AppSelectionLauncher) create(scope, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppSelectionLauncher(requestCode, fragment, activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        // Mode 1 is the picker's add mode, in which a pick is returned to the caller.
        Intent intent = new Intent(activity, AllAppsActivity.class)
                .putExtra("extra:mode_add_remove", 1)
                .putExtra("extra:request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
        return Unit.instance;
    }
}
