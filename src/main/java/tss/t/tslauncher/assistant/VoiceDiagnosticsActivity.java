/*
 * Voice diagnostics screen, opened from the assistant and personalize screens. It lists what the
 * voice path depends on: microphone permission, the audio inputs and whether one of them is a
 * microphone, and the voice services named in secure settings. Two pill buttons run MicTestTask:
 * kind 0 starts the mic test through startMicTest, which records on a worker thread (MicTestTask
 * kind 2) and posts its results to mainHandler into testStatus; kind 1 opens Bluetooth settings.
 * micTestRunning keeps a second test from starting while one records.
 */
package tss.t.tslauncher.assistant;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.ClickListener2;
import app.core.FocusChangeHandler;
import app.core.MicTestTask;
import app.core.ThemeProvider;
import app.core.TsTheme;
import app.core.VoiceDiagnosticsUtils;

import tss.t.tslauncher.tv.R;

public final class VoiceDiagnosticsActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * Bound to the main looper, so work posted from the test thread runs where it may touch
     * testStatus.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so that a write made on another thread is seen by the next startMicTest check on
     * the main thread.
     */
    public volatile boolean micTestRunning;
    public TsTheme theme;
    public LinearLayout content;
    public TextView testStatus;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(AppLocaleManager.wrap(base));
    }

    public int dpToPx(int value) {
        return (int) TypedValue.applyDimension(1, (float) value, getResources().getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = ThemeProvider.current(this);
        ScrollView scroll = new ScrollView(this);
        scroll.setBackground(theme.createBackgroundDrawable());
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dpToPx(48), dpToPx(24), dpToPx(48), dpToPx(24));
        scroll.addView(content);

        addRow("android.permission.RECORD_AUDIO", VoiceDiagnosticsUtils.getYesNoText(this,
                checkSelfPermission("android.permission.RECORD_AUDIO") == 0));
        AudioManager audioManager = getSystemService(AudioManager.class);
        List<String> inputs = new ArrayList<>();
        boolean hasMic = false;
        // With no AudioManager the input list stays empty, so the inputs row shows "-" and the mic
        // row shows no.
        if (audioManager != null) {
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                inputs.add(VoiceDiagnosticsUtils.getInputDeviceName(device.getType()));
                // Once any input's type is in micInputTypes, hasMic stays true; for example a list
                // of two inputs shows them joined as "A, B".
                hasMic |= VoiceDiagnosticsUtils.micInputTypes.contains(device.getType());
            }
        }
        addRow("AudioManager.GET_DEVICES_INPUTS", inputs.isEmpty() ? "-" : String.join(", ", inputs));
        addRow("mic", VoiceDiagnosticsUtils.getYesNoText(this, hasMic));
        for (String key : new String[]{"voice_interaction_service", "voice_recognition_service", "assistant"}) {
            String value = VoiceDiagnosticsUtils.getSecureSetting(this, key);
            // An unset secure setting is shown as "-".
            addRow(key, value != null ? value : "-");
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(createPill(R.string.voice_diag_test, 0));
        buttons.addView(createPill(R.string.voice_diag_bluetooth, 1));
        content.addView(buttons);
        testStatus = new TextView(this);
        testStatus.setTextColor(theme.text);
        testStatus.setTextSize(15.0F);
        content.addView(testStatus);
        setContentView(scroll);
        // The test pill takes focus at start, so OK on the remote runs the test straight away.
        buttons.getChildAt(0).requestFocus();
    }

    private void addRow(String label, String value) {
        TextView row = new TextView(this);
        row.setText(label + ": " + value);
        row.setTextColor(theme.text);
        row.setTextSize(15.0F);
        row.setPadding(0, dpToPx(4), 0, dpToPx(4));
        content.addView(row);
    }

    private TextView createPill(int labelRes, int kind) {
        TextView pill = new TextView(this);
        pill.setText(getString(labelRes));
        pill.setFocusable(true);
        pill.setPadding(dpToPx(20), dpToPx(8), dpToPx(20), dpToPx(8));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(0, dpToPx(16), dpToPx(12), dpToPx(12));
        pill.setLayoutParams(params);
        pill.setOnClickListener(new ClickListener2(kind == 0 ? 14 : 3, new MicTestTask(this, kind)));
        pill.setOnFocusChangeListener(new FocusChangeHandler(16, pill, this));
        // Each pill starts in the unfocused style and keeps it until its focus listener reports
        // focus.
        applyPillStyle(pill, this, false);
        return pill;
    }

    /**
     * A focused pill is filled with the accent colour; an unfocused one is a surface pill with the
     * text colour.
     */
    public static void applyPillStyle(TextView pill, VoiceDiagnosticsActivity activity, boolean hasFocus) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(activity.dpToPx(20));
        background.setColor(hasFocus ? activity.theme.accent : activity.theme.surface);
        pill.setBackground(background);
        // A focused pill gets opaque black text on the accent fill.
        pill.setTextColor(hasFocus ? 0xFF000000 : activity.theme.text);
    }

    public void startMicTest() {
        // A press while a test is still recording does nothing; the flag is checked and set on the
        // main thread.
        if (micTestRunning) {
            return;
        }
        micTestRunning = true;
        testStatus.setTextColor(theme.text);
        // The status colour is reset to the theme text on each run, and the ellipsis stays until
        // results are posted.
        testStatus.setText("…");
        // Recording runs on its own named thread so the main thread is not blocked while the test
        // runs.
        new Thread(new MicTestTask(this, 2)::call, "ts-mic-test").start();
    }
}
