/*
 * A deferred settings action that execute() runs, with the type code choosing the branch. Types 0
 * and 1 store the negation of flag under "channel_tv_row" and refresh the owning screen. Any other
 * type reads subject as a PersonalizeActivity and argument as a TsTheme, then either applies the
 * theme or shows a locked-theme message. It always returns Unit.instance.
 */
package app.core;

import android.content.SharedPreferences;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

public final class PreferenceToggleTask implements Task3 {
   public final Object argument;
   public final boolean flag;
   public final Object subject;
   // 0: channels row toggle, 1: personalize row toggle, otherwise theme selection
   public final int type;

   public PreferenceToggleTask(int type, Object subject, Object argument, boolean flag) {
      this.type = type;
      this.subject = subject;
      this.argument = argument;
      this.flag = flag;
   }

   /**
    * Channels-screen shortcut that fixes type 0 and stores the preferences and activity in the
    * slots that case 0 casts them from.
    */
   public PreferenceToggleTask(SharedPreferences preferences, boolean flag, ChannelsManagerActivity activity) {
      this.type = 0;
      this.subject = preferences;
      this.flag = flag;
      this.argument = activity;
   }

   @Override
   public final Object invoke() {
      Unit done = Unit.instance;
      boolean newValue;
      switch(this.type) {
      case 1:
         SharedPreferences preferences = (SharedPreferences)this.subject;
         PersonalizeActivity activity = (PersonalizeActivity)this.argument;
         int flagValue = PersonalizeActivity.defaultFlag;
         AppHelpers2.requireNonNull(preferences);
         SharedPreferences.Editor editor = preferences.edit();
         // The stored value is the negation of flag: flag true writes false, and flag false writes
         // true.
         if(!this.flag) {
            newValue = true;
         } else {
            newValue = false;
         }

         editor.putBoolean("channel_tv_row", newValue);
         editor.apply();
         // The activity's settingsChanged flag is raised before its sections are rebuilt.
         activity.settingsChanged = true;
         activity.refreshSections();
         break;
      // Although this label sits between cases 1 and 0, a switch matches by value, so only types
      // other than 0 and 1 run this branch.
      default:
         PersonalizeActivity themeActivity = (PersonalizeActivity)this.subject;
         TsTheme theme = (TsTheme)this.argument;
         int themeFlagValue = PersonalizeActivity.defaultFlag;
         // An unlocked theme marks the settings as changed and recreates the activity. Nothing
         // else in this branch runs after that.
         if(ThemeProvider.isUnlocked(themeActivity, theme)) {
            themeActivity.settingsChanged = true;
            themeActivity.recreate();
            break;
         }

         // For a locked theme, flag picks the outcome. True shows the missions_theme_locked
         // message and switches to the "missions" section. False only shows
         // personalize_theme_requires_plus.
         if(this.flag) {
            themeActivity.showMessage(themeActivity.formatString(R.string.missions_theme_locked, new Object[]{theme.resolveName(themeActivity)}));
            themeActivity.section = "missions";
            themeActivity.refreshSections();
            break;
         }

         themeActivity.showMessage(themeActivity.formatString(R.string.personalize_theme_requires_plus, new Object[]{theme.resolveName(themeActivity)}));
         break;
      case 0:
         SharedPreferences channelPreferences = (SharedPreferences)this.subject;
         if(!this.flag) {
            newValue = true;
         } else {
            newValue = false;
         }

         channelPreferences.edit().putBoolean("channel_tv_row", newValue).apply();
         ChannelsManagerActivity channelsActivity = (ChannelsManagerActivity)this.argument;
         // Same negated write as type 1, but done in one chained call and followed by the channels
         // screen's resultChanged flag and rebuildRows.
         channelsActivity.resultChanged = true;
         channelsActivity.rebuildRows();
      }

      return done;
   }
}
