/*
 * The player's styled controls with their settings popup. The settings button opens a list of
 * two rows, playback speed and audio track; each row opens its own list in the same popup, which
 * hangs from the button's top right corner, offset by exo_settings_offset. The fullscreen button
 * flips toggled and shows the matching icon and description. refresh fits the popup to its list
 * within the controls, less the offset on each side.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tss.t.tslauncher.tv.R;

public class PopupAnchor extends FrameLayout {
    /** The speeds of the exo_controls_playback_speeds labels, in the same order. */
    public static final float[] PLAYBACK_SPEEDS = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    /** The player the controls act on; null until one is attached, which disables the rows. */
    public MarkerInterface2 player;
    public boolean toggled;
    /** The chosen playback speed, 1 until a speed is picked. */
    public float playbackSpeed = 1.0f;
    public final RecyclerView settingsView;
    public final PopupWindow popupWindow;
    public final int offset;
    public final ImageButton anchorView;
    public final ImageButton toggleButton;
    public final SettingsListAdapter settingsAdapter;
    public final OptionsAdapter optionsAdapter;
    public final TrackListAdapter trackAdapter;

    public PopupAnchor(Context context) {
        super(context);
        Resources res = context.getResources();
        this.settingsView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null);
        this.settingsView.setLayoutManager(new LinearLayoutManager(context));
        this.popupWindow = new PopupWindow(this.settingsView, -2, -2, true);
        this.offset = res.getDimensionPixelSize(R.dimen.exo_settings_offset);
        Drawable[] icons = {
                res.getDrawable(R.drawable.exo_styled_controls_speed, context.getTheme()),
                res.getDrawable(R.drawable.exo_styled_controls_audiotrack, context.getTheme())};
        this.settingsAdapter = new SettingsListAdapter(this, new String[]{
                res.getString(R.string.exo_controls_playback_speed),
                res.getString(R.string.exo_track_selection_title_audio)}, icons);
        this.optionsAdapter = new OptionsAdapter(this, res.getStringArray(R.array.exo_controls_playback_speeds), PLAYBACK_SPEEDS);
        this.trackAdapter = new TrackListAdapter(this, TrackListAdapter.TYPE_AUDIO);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        this.anchorView = new ImageButton(context);
        this.anchorView.setImageResource(R.drawable.exo_styled_controls_settings);
        this.anchorView.setContentDescription(res.getString(R.string.exo_controls_settings_description));
        this.anchorView.setOnClickListener(view -> showPopup(this.settingsAdapter, this.anchorView));
        buttons.addView(this.anchorView);
        this.toggleButton = new ImageButton(context);
        this.toggleButton.setOnClickListener(new ClickDispatcher3(24, this));
        buttons.addView(this.toggleButton);
        addView(buttons, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setToggled(false);
        onSpeedSelected(1.0f);
        addOnLayoutChangeListener(new LayoutChangeListener(2, this));
    }

    public final void setToggled(boolean toggled) {
        this.toggled = toggled;
        Resources res = getResources();
        this.toggleButton.setImageResource(toggled ? R.drawable.exo_styled_controls_fullscreen_exit
                : R.drawable.exo_styled_controls_fullscreen_enter);
        this.toggleButton.setContentDescription(res.getString(toggled
                ? R.string.exo_controls_fullscreen_exit_description
                : R.string.exo_controls_fullscreen_enter_description));
    }

    /**
     * Takes a speed picked from the speed list: it becomes the playback speed, its row is checked
     * and the settings list shows its label; a speed outside PLAYBACK_SPEEDS checks no row.
     */
    public final void onSpeedSelected(float speed) {
        this.playbackSpeed = speed;
        int index = -1;
        for (int i = 0; i < PLAYBACK_SPEEDS.length; i++) {
            if (PLAYBACK_SPEEDS[i] == speed) {
                index = i;
            }
        }
        this.optionsAdapter.selectedIndex = index;
        String[] labels = (String[]) this.optionsAdapter.data;
        this.settingsAdapter.subtitles[0] = index >= 0 ? labels[index] : speed + "x";
        this.optionsAdapter.notifyChanged();
        this.settingsAdapter.notifyChanged();
    }

    /** Shows the adapter's list in the popup, hanging from the anchor's top right corner. */
    public final void showPopup(RecyclerBaseAdapter adapter, View anchor) {
        this.settingsView.setAdapter((RecyclerView.Adapter) (Object) adapter);
        refresh();
        this.popupWindow.dismiss();
        this.popupWindow.showAsDropDown(anchor, getWidth() - this.popupWindow.getWidth() - this.offset,
                -this.popupWindow.getHeight() - this.offset);
    }

    /**
     * Sizes the popup to its list, at most the controls' size less the offset on each side: in
     * 1000x600 controls with an offset of 8, a list measuring 1200x300 gets 984x300.
     */
    public final void refresh() {
        this.settingsView.measure(0, 0);
        int maxWidth = getWidth() - this.offset * 2;
        this.popupWindow.setWidth(Math.min(this.settingsView.getMeasuredWidth(), maxWidth));
        int maxHeight = getHeight() - this.offset * 2;
        this.popupWindow.setHeight(Math.min(maxHeight, this.settingsView.getMeasuredHeight()));
    }

    /** Fits a showing popup again and moves it back to the settings button. */
    public final void updatePosition() {
        if (!this.popupWindow.isShowing()) {
            return;
        }
        refresh();
        this.popupWindow.update(this.anchorView, getWidth() - this.popupWindow.getWidth() - this.offset,
                -this.popupWindow.getHeight() - this.offset, -1, -1);
    }
}
