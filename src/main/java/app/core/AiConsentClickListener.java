/*
 * Dialog button handler for the personalize screen: kind 0 records AI consent as granted, kind 1
 * records it as declined, and any other kind turns internet control on. Every branch ends by
 * calling onConsentChanged on the activity.
 */
package app.core;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Set;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class AiConsentClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final PersonalizeActivity activity;

   /**
    * Defaults to kind 2, which falls to the branch that enables internet control.
    */
   public AiConsentClickListener(PersonalizeActivity activity) {
      this.kind = 2;
      Set keys = InternetControl.ALLOWED_KEYS;
      this.activity = activity;
   }

   public AiConsentClickListener(PersonalizeActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      PersonalizeActivity activity = this.activity;
      switch(kind) {
      case 0: {
         int flag = PersonalizeActivity.defaultFlag;
         // Writes the consent value, the current time in milliseconds and version 1 to the
         // "ts_assistant" preferences; apply updates memory at once but writes to disk
         // asynchronously, so onConsentChanged may run before the disk write.
         SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("ts_assistant", 0).edit();
         editor.putString("ai_consent", ConsentState.GRANTED.getKey());
         editor.putLong("ai_consent_at", System.currentTimeMillis());
         editor.putInt("ai_consent_version", 1);
         editor.apply();
         activity.onConsentChanged();
         return;
      }
      case 1: {
         int flag = PersonalizeActivity.defaultFlag;
         SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("ts_assistant", 0).edit();
         editor.putString("ai_consent", ConsentState.DECLINED.getKey());
         editor.putLong("ai_consent_at", System.currentTimeMillis());
         editor.putInt("ai_consent_version", 1);
         editor.apply();
         activity.onConsentChanged();
         return;
      }
      default: {
         Set keys = InternetControl.ALLOWED_KEYS;
         int flag = PersonalizeActivity.defaultFlag;
         // Enables internet control for the activity before notifying it of the change.
         InternetControl.setEnabled(activity, true);
         activity.onConsentChanged();
      }
      }
   }
}
