/*
 * Runs one of two click handlers chosen by kind, casting the four Object fields to different types
 * in each branch. Kind 0 applies a track choice to a player's track selection parameters, may record
 * the choice's id in a picker dialog's config, and then closes that dialog. Any other kind
 * switches a notification holder to a chosen theme preset, points up-focus at the matching action
 * view and reloads the preview. The constructor's argument order must match the casts in onClick,
 * or the click fails with ClassCastException.
 */
package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity;
import core.ImmutableList;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object provider;
    public final Object item;

    /**
     * Arguments map in order to owner, target, provider and item, and kind comes last. Kind 0
     * expects PickerState, a Player, a media3 TrackGroup and ItemWrapper; other kinds expect
     * WallpaperStoreActivity, NotificationItemHolder, AppWrapper and ThemePreset.
     */
    public ClickAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
        this.provider = obj3;
        this.item = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PickerState pickerState = (PickerState) this.owner;
                MarkerInterface2 markerInterface2 = (MarkerInterface2) this.target;
                androidx.media3.common.TrackGroup trackGroup = (androidx.media3.common.TrackGroup) this.provider;
                ItemWrapper itemWrapper = (ItemWrapper) this.item;
                Player player = (Player) markerInterface2;
                // The whole kind 0 action runs only when the player reports command 29 (setting
                // track selection parameters) available; otherwise the click does nothing.
                if (player.isCommandAvailable(29)) {
                    TrackSelectionParameters params = player.getTrackSelectionParameters();
                    // getClass() throws NullPointerException here if params is null, before any
                    // copy is built.
                    params.getClass();
                    // The current params are copied into a builder and edited, and the rebuilt
                    // parameters are then set on the player, so the old params object is
                    // replaced rather than changed.
                    TrackSelectionOverride trackOverride = new TrackSelectionOverride(trackGroup, itemWrapper.options);
                    // setOverrideForType clears the overrides of the override's track type before
                    // it stores this one, and the type is turned back on.
                    player.setTrackSelectionParameters(params.buildUpon().setOverrideForType(trackOverride)
                            .setTrackTypeDisabled(itemWrapper.group.info.index, false).build());
                    String str = itemWrapper.id;
                    int i = pickerState.kind;
                    // Only a picker of kind 0 writes the chosen id into slot 1 of the dialog
                    // config values, but every kind dismisses the owner's dialog.
                    if (i == 0) {
                        pickerState.dialog.config.values[1] = str;
                    }
                    pickerState.owner.dialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                int i2 = WallpaperStoreActivity.ZERO;
                WallpaperStoreActivity wallpaperStoreActivity = (WallpaperStoreActivity) this.owner;
                NotificationItemHolder notificationItemHolder = (NotificationItemHolder) this.target;
                String str2 = ((ThemePreset) this.item).id;
                // The click is ignored while the holder is running, when its label already equals
                // the preset id, or when the provider finds no pack for that id.
                if (notificationItemHolder.isRunning() || AppHelpers2.equalsNullSafe(notificationItemHolder.label, str2) || ((AppWrapper) this.provider).findPack(str2) == null) {
                    return;
                }
                // The label is set before updateBadges and loadPreview receive the holder.
                notificationItemHolder.label = str2;
                wallpaperStoreActivity.updateBadges(notificationItemHolder);
                ArrayList arrayList = notificationItemHolder.actions;
                int size = arrayList.size();
                int i3 = 0;
                Object obj;
                // Linear search for the first action pair whose first element equals the preset
                // id; obj is left null when none matches.
                while (true) {
                    if (i3 >= size) {
                        obj = null;
                        break;
                    }
                    obj = arrayList.get(i3);
                    i3++;
                    if (AppHelpers2.equalsNullSafe(((Pair2) obj).first, str2)) {
                        break;
                    }
                }
                Pair2 pair = (Pair2) obj;
                View textView = notificationItemHolder.subtitleView;
                View view2;
                // Up-focus goes to the matched pair's LinearLayout, or to the subtitle view's own
                // id when there is no match or no view. For example, with no matching action the
                // subtitle's next-up id is its own id.
                int id = (pair == null || (view2 = (LinearLayout) pair.second) == null) ? textView.getId() : view2.getId();
                textView.setNextFocusUpId(id);
                ViewParent parent = textView.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    // The parent's child at index 1 gets the same up-focus id. This is skipped
                    // when the parent is not a ViewGroup or has no such child.
                    View childAt = viewGroup.getChildAt(1);
                    if (childAt != null) {
                        childAt.setNextFocusUpId(id);
                    }
                }
                wallpaperStoreActivity.loadPreview(notificationItemHolder);
                return;
            }
        }
    }
}
