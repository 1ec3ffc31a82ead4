/*
 * Builds in code a full-screen error page for when all home modes fail. It shows a title, then a
 * message that adds device details only when a profile loads and the last stored error only when
 * one exists. Below that is a centred row of four buttons: retry, open settings, choose another
 * launcher and open the stock launcher. Each button runs its own task through createButton.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

import tss.t.tslauncher.tv.R;

public final class ErrorFragment extends Fragment {
    /**
     * Adds a wrap-content button with 8-unit start and end margins to the given row. Clicks run
     * the task, and the button is returned so the caller can request focus.
     */
    public static final Button createButton(Context context, LinearLayout linearLayout, ErrorFragment errorFragment, String str, Function0 task) {
        Button button = new Button(context);
        button.setText(str);
        button.setAllCaps(false);
        button.setOnClickListener(new ClickListener2(3, task::invoke));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMarginStart(dpToPx(errorFragment, 8));
        layoutParams.setMarginEnd(dpToPx(errorFragment, 8));
        linearLayout.addView(button, layoutParams);
        return button;
    }

    public static final int dpToPx(ErrorFragment errorFragment, int i) {
        // Unit 1 is density-independent pixels; the float result is cut to an int, so fractions
        // are dropped.
        return (int) TypedValue.applyDimension(1, i, errorFragment.getResources().getDisplayMetrics());
    }

    @Override // app.core.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object obj;
        Context requireContext = requireContext();
        ModeStore store = ModeStore.getInstance(requireContext);
        // Any Throwable from loading the profile becomes a Failure, which turns into a null
        // profile below, so the page still builds and just leaves out the device line.
        try {
            obj = DeviceInfoProvider.INSTANCE.get(requireContext);
        } catch (Throwable th) {
            obj = new FailureResult3(th);
        }
        DeviceProfile deviceProfile = (DeviceProfile) (obj instanceof FailureResult3 ? null : obj);
        LinearLayout linearLayout = new LinearLayout(requireContext);
        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);
        linearLayout.setBackgroundColor(Color.parseColor("#0B1020"));
        linearLayout.setPadding(dpToPx(this, 64), dpToPx(this, 32), dpToPx(this, 64), dpToPx(this, 32));
        TextView textView = new TextView(requireContext);
        textView.setText(getString(R.string.home_error_title));
        textView.setTextColor(-1);
        textView.setTextSize(30.0f);
        linearLayout.addView(textView);
        TextView textView2 = new TextView(requireContext);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.home_error_all_modes_failed));
        sb.append('\n');
        if (deviceProfile != null) {
            sb.append(getString(R.string.home_error_device_info, deviceProfile.deviceType.label(requireContext), deviceProfile.model, deviceProfile.firmware, Integer.valueOf(deviceProfile.sdkLevel)));
            sb.append('\n');
        }
        // The last error comes from the store's preferences under last_error; when it is missing,
        // its line is skipped.
        String string = store.prefs.getString("last_error", null);
        if (string != null) {
            sb.append(getString(R.string.home_error_last_error, string));
            sb.append('\n');
        }
        sb.append(getString(R.string.home_error_report_sent));
        sb.append('\n');
        sb.append(getString(R.string.home_error_support, "support@app.example"));
        textView2.setText(sb.toString());
        textView2.setTextColor(Color.parseColor("#CBD5E1"));
        textView2.setTextSize(16.0f);
        textView2.setGravity(17);
        textView2.setPadding(0, dpToPx(this, 16), 0, dpToPx(this, 24));
        linearLayout.addView(textView2);
        LinearLayout linearLayout2 = new LinearLayout(requireContext);
        linearLayout2.setGravity(17);
        // Retry is created first and takes focus, so it is the default choice for remote
        // navigation.
        createButton(requireContext, linearLayout2, this, getString(R.string.home_error_retry), new DeferredAction(18, store, this)).requestFocus();
        createButton(requireContext, linearLayout2, this, getString(R.string.home_error_open_settings), new ActionCommand(requireContext, 6));
        createButton(requireContext, linearLayout2, this, getString(R.string.home_error_choose_other_launcher), new ActionCommand(requireContext, 7));
        // The stock launcher action gets the profile, which may be null.
        createButton(requireContext, linearLayout2, this, getString(R.string.home_error_open_stock_launcher), new LauncherAction(deviceProfile, requireContext, this, 5));
        linearLayout.addView(linearLayout2);
        return linearLayout;
    }
}
