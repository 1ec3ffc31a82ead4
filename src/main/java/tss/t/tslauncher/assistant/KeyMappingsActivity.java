/*
 * Remote key shortcuts screen: one row per key mapping stored under "key_mappings" in the
 * "ts_assistant" preferences (ChannelHelper.loadKeyMappings), and a last row that adds one. A row
 * opens the edit menu of DeferredAction kind 22; adding, or changing a row's key, waits for the
 * next key press and hands its code on (ActionDispatcher3 kind 16, SwitchingCallback kind 12).
 * checkConflict keeps two mappings off one key, showActionPicker offers the targets that
 * KeyMappingClickListener turns into an action, and saveMapping writes the list back and redraws.
 * links are the preset addresses the URL picker lists before its own entry.
 */
package tss.t.tslauncher.assistant;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.ActionDispatcher3;
import app.core.ActionRunner;
import app.core.ActionSpec;
import app.core.AppLocaleManager;
import app.core.AssistantUtils;
import app.core.BaseActivity;
import app.core.ChannelHelper;
import app.core.CustomIntentSpec;
import app.core.DeferredAction;
import app.core.DialogClickListener;
import app.core.FocusHandler;
import app.core.FocusRequestTask;
import app.core.KeyMappingClickListener;
import app.core.Mapper;
import app.core.SwitchingCallback;
import app.core.ThemeProvider;
import app.core.TsTheme;

import tss.t.tslauncher.tv.R;

public final class KeyMappingsActivity extends BaseActivity {
    /**
     * Collections.emptyList() is immutable, so this list stays empty and any add on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> links = Collections.emptyList();

    /** Action keys offered by showActionPicker, in the order shown; KeyMappingClickListener reads them. */
    private static final String[] ACTION_KEYS = {"app", "assistant", "ask_assistant", "google_assistant",
            "ts_assistant", "ts_settings", "home", "intent", "url", "notifications"};
    /**
     * Must stay parallel to ACTION_KEYS: showActionPicker sizes the label array from this one and
     * hands ACTION_KEYS to the listener in the same order, so item i is labelled from entry i here
     * and matches ACTION_KEYS entry i.
     */
    private static final int[] ACTION_LABELS = {R.string.key_map_action_app, R.string.key_map_action_chosen,
            R.string.key_map_action_ask, R.string.key_map_action_google, R.string.key_map_action_ts,
            R.string.key_map_action_settings, R.string.key_map_action_home, R.string.key_map_action_intent,
            R.string.key_map_action_url, R.string.key_map_action_notifications};

    /**
     * Set in onCreate before the first render; addRow and createRowBackground read it, so no row
     * can be built earlier.
     */
    public TsTheme theme;
    public LinearLayout content;
    /**
     * In-memory copy of the stored mappings in row order; storeMappings writes the whole list back
     * each time, so this list, not the views, holds the state.
     */
    public final ArrayList<ActionSpec> mappings = new ArrayList<>();

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped through AppLocaleManager before the activity uses it, so
        // resources such as the labels here come from the wrapped context.
        super.attachBaseContext(AppLocaleManager.wrap(base));
    }

    public int dpToPx(int value) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; for example 48 dp at density 2.0 gives 96 px, and
        // the cast truncates any fraction.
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
        setContentView(scroll);
        // Unchecked cast of the loaded list; its stored order becomes the row order.
        mappings.addAll((List<ActionSpec>) ChannelHelper.loadKeyMappings(this));
        // Index 0 is the first mapping, or the add row when no mapping is stored.
        render(0);
    }

    /** Rebuilds the rows and puts focus on the row at focusIndex (clamped to the last one). */
    public void render(int focusIndex) {
        // Every change rebuilds all rows from mappings, so the row at index i always shows the
        // mapping at index i.
        content.removeAllViews();
        for (ActionSpec spec : mappings) {
            LinearLayout row = addRow(keyLabel(spec.keyCode), ChannelHelper.describeKeyAction(this, spec.target));
            // Disabled mappings stay listed and clickable, only drawn at half opacity.
            row.setAlpha(spec.enabled ? 1.0F : 0.5F);
            row.setOnClickListener(v -> new DeferredAction(22, this, spec).run());
        }
        // Always the last row, at index mappings.size(); a null subtitle gives it a title only.
        LinearLayout add = addRow(getString(R.string.key_map_add), null);
        add.setOnClickListener(v -> captureKey(new ActionDispatcher3(16, this)));
        // Posted rather than run at once, so the focus request comes after the new rows are added
        // to content.
        content.post(new FocusRequestTask(focusIndex, 4, this));
    }

    private LinearLayout addRow(String title, String subtitle) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setFocusable(true);
        // Focusable and clickable so the remote's D-pad can reach the row and OK can press it;
        // getFocusableChildren relies on the focusable flag.
        row.setClickable(true);
        row.setPadding(dpToPx(20), dpToPx(12), dpToPx(20), dpToPx(12));
        row.setBackground(createRowBackground(false));
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(17.0F);
        titleView.setTextColor(theme.text);
        row.addView(titleView);
        TextView subtitleView = null;
        if (subtitle != null) {
            subtitleView = new TextView(this);
            subtitleView.setText(subtitle);
            subtitleView.setTextSize(14.0F);
            row.addView(subtitleView);
        }
        row.setOnFocusChangeListener(new FocusHandler(this, titleView, subtitleView, null, 5));
        // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height; the bottom margin spaces rows 8 dp
        // apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = dpToPx(8);
        content.addView(row, params);
        return row;
    }

    public GradientDrawable createRowBackground(boolean focused) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(14));
        // createRowBackground(true) gives the accent fill and false the surface fill, both with 14
        // dp corners.
        background.setColor(focused ? theme.accent : theme.surface);
        return background;
    }

    public List<View> getFocusableChildren() {
        // Only addRow adds to content and every row it makes is focusable, so this list is the
        // mapping rows in order followed by the add row.
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).isFocusable()) {
                children.add(content.getChildAt(i));
            }
        }
        return children;
    }

    public String keyLabel(int keyCode) {
        String name = KeyEvent.keyCodeToString(keyCode);
        // Strips the 8-character prefix, for example KEYCODE_MEDIA_PLAY becomes MEDIA_PLAY; a code
        // Android has no name for comes back as its number and passes through unchanged.
        return name.startsWith("KEYCODE_") ? name.substring(8) : name;
    }

    /** Waits in a dialog for the next key press and hands its code to onKey. */
    public void captureKey(Mapper onKey) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.key_map_press_key)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Only key-up is captured, and BACK, DPAD_CENTER and ENTER return false so the dialog
            // still handles them; those three keys can therefore never be mapped, and the cancel
            // button stays usable.
            if (event.getAction() != KeyEvent.ACTION_UP || keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            // The dialog is dismissed before onKey runs, so it is already closed when the callback
            // acts on the key.
            d.dismiss();
            onKey.apply(keyCode);
            return true;
        });
        dialog.show();
    }

    /** Asks for a new key for the mapping and keeps it when no other mapping holds that key. */
    public void editKey(ActionSpec spec) {
        captureKey(new SwitchingCallback(12, this, spec));
    }

    /**
     * True when keyCode is free, or already belongs to the mapping whose key is currentKey;
     * otherwise the holder's key is named in a toast.
     */
    public boolean checkConflict(int keyCode, Integer currentKey) {
        // For a mapping being re-keyed, pressing its own key again returns true before the scan,
        // which would otherwise find the mapping itself; for a new mapping currentKey is null and
        // any holder counts as a conflict.
        if (currentKey != null && currentKey == keyCode) {
            return true;
        }
        for (ActionSpec spec : mappings) {
            if (spec.keyCode == keyCode) {
                // The first holder found is named, for example "MEDIA_PLAY: " followed by its
                // action description.
                showToast(keyLabel(keyCode) + ": " + ChannelHelper.describeKeyAction(this, spec.target));
                return false;
            }
        }
        return true;
    }

    public void showActionPicker(int keyCode, ActionSpec current) {
        String[] labels = new String[ACTION_LABELS.length];
        for (int i = 0; i < labels.length; i++) {
            // Labels are resolved on each call from the string resources.
            labels[i] = getString(ACTION_LABELS[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(keyLabel(keyCode))
                .setItems(labels, new KeyMappingClickListener(java.util.Arrays.asList(ACTION_KEYS), this, current, keyCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showUrlDialog(String url, ActionRunner runner) {
        EditText input = new EditText(this);
        input.setSingleLine(true);
        // Prefilled with the given url; setText(null) leaves the field empty.
        input.setText(url);
        new AlertDialog.Builder(this)
                .setTitle(R.string.key_map_url_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> new DialogClickListener(input, this, runner, 2).onClick(d, which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Four fields (action, data, package, component); a spec whose intent resolves is applied. */
    public void showIntentDialog(CustomIntentSpec current, ActionRunner runner) {
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        String[] hints = {"action", "data", "package", "component"};
        // For a new intent the array holds four nulls, so every field starts empty and shows only
        // its hint.
        String[] values = current == null ? new String[4]
                : new String[]{current.action, current.data, current.packageName, current.component};
        EditText[] inputs = new EditText[4];
        for (int i = 0; i < 4; i++) {
            inputs[i] = new EditText(this);
            inputs[i].setSingleLine(true);
            inputs[i].setHint(hints[i]);
            inputs[i].setText(values[i]);
            fields.addView(inputs[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.key_map_action_intent)
                .setView(fields)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String[] text = new String[4];
                    for (int i = 0; i < 4; i++) {
                        String value = inputs[i].getText().toString().trim();
                        // Blank or whitespace-only fields become null, so "  " counts as unset.
                        text[i] = value.isEmpty() ? null : value;
                    }
                    CustomIntentSpec spec = new CustomIntentSpec(text[0], text[1], text[2], text[3]);
                    // Only an intent that resolves reaches runner.perform; otherwise a toast is
                    // shown and the dialog reopens with the trimmed values, until a resolvable
                    // spec is entered or the dialog is cancelled.
                    if (ChannelHelper.canResolveIntent(this, ChannelHelper.toIntent(spec))) {
                        runner.perform(spec);
                    } else {
                        showToast(getString(R.string.key_map_intent_unresolved));
                        showIntentDialog(spec, runner);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Replaces the mapping with the same id, or adds it, then stores the list and redraws. */
    public void saveMapping(ActionSpec spec) {
        int index = -1;
        for (int i = 0; i < mappings.size(); i++) {
            // The loop does not stop at a match, so with duplicate ids the last one is replaced;
            // each stored mapping's id must be non-null for equals to be called on it.
            if (mappings.get(i).id.equals(spec.id)) {
                index = i;
            }
        }
        if (index >= 0) {
            mappings.set(index, spec);
        } else {
            mappings.add(spec);
            // A new mapping goes last and gets focus, for example index 3 when three mappings
            // existed.
            index = mappings.size() - 1;
        }
        storeMappings(index);
    }

    public void deleteMapping(ActionSpec spec) {
        // indexOf is -1 when the spec is absent and is clamped to 0; otherwise focus lands on the
        // row that moves into the deleted position, for example deleting index 2 of 3 focuses the
        // add row.
        int index = mappings.indexOf(spec);
        mappings.remove(spec);
        storeMappings(Math.max(index, 0));
    }

    private void storeMappings(int focusIndex) {
        // Mode 0 is MODE_PRIVATE; apply writes in the background, and render then redraws from the
        // in-memory list without waiting for it.
        getSharedPreferences("ts_assistant", 0).edit()
                .putString("key_mappings", AssistantUtils.mappingsToJson(mappings)).apply();
        render(focusIndex);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
