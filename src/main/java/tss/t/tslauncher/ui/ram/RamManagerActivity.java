/*
 * An activity that applies the density override to its base context, runs its constructor setup,
 * and then finishes as soon as it is created, so it never shows any content.
 */
package tss.t.tslauncher.ui.ram;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;

import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.CommonUtils2;

public final class RamManagerActivity extends BaseActivity {
    public RamManagerActivity() {
        CommonUtils2.createChannel(-1, 0, 6);
        new LinkedHashMap<>();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The override wraps the context before super, matching the other activities.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(newBase));
    }
    // Closes right away after creation
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
