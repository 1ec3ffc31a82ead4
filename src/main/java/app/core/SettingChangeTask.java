/*
 * Runs a deferred settings change through call(), and the constructor used fixes kind. Kind 0
 * flips a recommendation-channel flag and reloads the channel list. Any other kind steps a numeric
 * studio layout setting and refreshes the rows. Both paths write SharedPreferences through the
 * activity's application context and always return Unit.instance.
 */
package app.core;

import android.content.SharedPreferences;

import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class SettingChangeTask implements Task3 {
    /**
     * Set to 0 by the channels constructor and 1 by the studio constructor; call() sends every
     * non-zero kind down the studio path.
     */
    public final int kind;
    public final boolean flag;
    public final BaseActivity activity;
    public final int value;
    public final Object target;

    /**
     * The preference write goes through activity, while target is the activity whose flag is set
     * and whose list is reloaded; both are ChannelsManagerActivity. value picks the channel key
     * and flag is its current state.
     */
    public SettingChangeTask(int value, ChannelsManagerActivity channelsManagerActivity, ChannelsManagerActivity targetActivity, boolean flag) {
        this.kind = 0;
        this.activity = channelsManagerActivity;
        this.value = value;
        this.flag = flag;
        this.target = targetActivity;
    }

    public SettingChangeTask(StudioLayoutSettingsActivity studioLayoutSettingsActivity, FeatureItem featureItem, int value, boolean flag) {
        this.kind = 1;
        this.activity = studioLayoutSettingsActivity;
        this.target = featureItem;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object result = Unit.instance;
        boolean flag = this.flag;
        int value = this.value;
        Object target = this.target;
        BaseActivity baseActivity = this.activity;
        int marker;
        SharedPreferences.Editor edit;
        StudioLayoutSettingsActivity studioLayoutSettingsActivity;
        FeatureItem featureItem;
        int newValue;
        switch (kind) {
            case 0:
                marker = ChannelsManagerActivity.UNSET;
                int[] defaultRowIds = RecommendationChannels.DEFAULT_ROW_IDS;
                edit = ((ChannelsManagerActivity) baseActivity).getApplicationContext().getSharedPreferences("recommendation_channels", 0).edit();
                // Stores the inverse of flag, so a true flag writes false; value 3 gives the key
                // "cr_wn_type_3". apply() writes asynchronously.
                edit.putBoolean("cr_wn_type_" + value, !flag);
                edit.apply();
                ChannelsManagerActivity channelsManagerActivity = (ChannelsManagerActivity) target;
                // The changed marker is set on target before its channels are reloaded.
                channelsManagerActivity.settingsChanged = true;
                channelsManagerActivity.reloadChannels();
                return result;
            default:
                studioLayoutSettingsActivity = (StudioLayoutSettingsActivity) baseActivity;
                featureItem = (FeatureItem) target;
                marker = StudioLayoutSettingsActivity.NONE;
                Filters setting = (Filters) featureItem;
                newValue = studioLayoutSettingsActivity.settings.currentValue(setting);
                int min = setting.min;
                // value is a signed step count. With current 5, step 2, value 1, min 0 and max 6,
                // this gives 7, which is over max, so it becomes 0 when flag is set and 6 when it
                // is not.
                newValue = newValue + (value * setting.step);
                int max = setting.max;
                // Out of range: wrap around when flag is set, otherwise stop at the nearest bound
                if (newValue > max) {
                    newValue = flag ? min : max;
                } else if (newValue < min) {
                    newValue = flag ? max : min;
                }
                edit = studioLayoutSettingsActivity.getApplicationContext().getSharedPreferences("ts_studio_settings", 0).edit();
                // clampInt bounds the result to min..max again before it is stored under
                // setting.key. commit() writes synchronously, so the value is stored before
                // refreshRows runs for the focused row.
                edit.putInt(setting.key, PlayerUtils.clampInt(newValue, min, max));
                edit.commit();
                studioLayoutSettingsActivity.refreshRows(studioLayoutSettingsActivity.focusedRow);
                return result;
        }
    }
}
