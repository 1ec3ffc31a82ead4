/*
 * The activity result contracts of the launcher's screens, chosen by kind: 1 asks for one
 * permission and answers whether it was granted, 3 starts an IntentSenderRequest (the in-app
 * update flow), and any other kind (2, the main home screen and onboarding) starts the given
 * intent for a result. Kinds 2 and 3 hand back the result code and data as an ActivityResult.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class Y0 extends ActivityResultContract<Object, Object> {
    public final int kind;
    public final ActivityResultContract delegate;

    public Y0(int kind) {
        this.kind = kind;
        this.delegate = kind == 1 ? new ActivityResultContracts.RequestPermission()
                : kind == 3 ? new ActivityResultContracts.StartIntentSenderForResult() : null;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate != null ? delegate.createIntent(context, input) : (Intent) input;
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate != null ? delegate.getSynchronousResult(context, input) : null;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate != null ? delegate.parseResult(resultCode, intent) : new ActivityResult(resultCode, intent);
    }
}
