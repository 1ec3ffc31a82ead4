/*
 * The activity result contract of the main home screen (kind 2): it starts the given intent for a
 * result and hands back the result code and data as an ActivityResult.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class Y0 extends ActivityResultContract<Object, Object> {
    public final int kind;

    public Y0(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
