/*
 * Handles a tap in the key mapping choice dialog, where the chosen option string picks the action
 * to bind to keyCode. Each branch hands its result to one ActionRunner built from the activity,
 * the current mapping and the key code. Simple options apply a fixed action singleton directly.
 * The app, intent and URL options instead open a follow-up dialog whose listener receives that
 * runner. For the intent and URL options, the current mapping's target pre-fills the follow-up
 * when it is of the matching type.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.tv.R;

public final class KeyMappingClickListener implements DialogInterface.OnClickListener {

   public final List options;
   public final KeyMappingsActivity activity;
   public final ActionSpec current;
   public final int keyCode;

   public KeyMappingClickListener(List options, KeyMappingsActivity activity, ActionSpec current, int keyCode) {
      this.options = options;
      this.activity = activity;
      this.current = current;
      this.keyCode = keyCode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      List links = KeyMappingsActivity.links;
      KeyMappingsActivity activity = this.activity;
      ActionSpec current = this.current;
      // A single runner serves every branch, so whichever action is chosen is applied for this
      // keyCode with the current mapping as context.
      ActionRunner runner = new ActionRunner(activity, current, this.keyCode);
      // which indexes the options list, so options must be in the same order as the dialog's
      // items.
      String choice = (String)this.options.get(which);
      switch (choice) {
         case "app": {
            List apps = AppHelper.getLaunchableApps(activity);
            // With no launchable apps, the tap does nothing and no dialog opens.
            if (apps.isEmpty()) {
               return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.key_map_pick_app);
            // Labels are copied in app order, so an item index in the picker matches the apps list
            // passed to PickerClickListener.
            ArrayList labels = new ArrayList<>(CollectionUtils3.collectionSizeOrDefault(apps, 10));
            Iterator iterator = apps.iterator();

            while (iterator.hasNext()) {
               labels.add(((AppInfo3)iterator.next()).label);
            }

            builder.setItems((CharSequence[])labels.toArray(new String[0]), new PickerClickListener(0, runner, apps))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return;
         }
         case "assistant":
            runner.apply(AssistantAction2.INSTANCE);
            return;
         case "ask_assistant":
            runner.apply(AskAssistantAction.INSTANCE);
            return;
         case "google_assistant":
            runner.apply(GoogleAssistantAction.INSTANCE);
            return;
         case "ts_assistant":
            runner.apply(TsAssistantAction.INSTANCE);
            return;
         case "ts_settings":
            runner.apply(TsSettingsAction.INSTANCE);
            return;
         case "home":
            runner.apply(HomeAction.INSTANCE);
            return;
         case "intent": {
            CommandTarget target;
            // A null current mapping means there is no existing target, so the intent dialog
            // receives null.
            if (current != null) {
               target = current.target;
            } else {
               target = null;
            }

            // Only a CustomIntentSpec target is passed on; any other target type gives null.
            activity.showIntentDialog(target instanceof CustomIntentSpec ? (CustomIntentSpec)target : null, runner);
            return;
         }
         case "url": {
            CommandTarget target;
            if (current != null) {
               target = current.target;
            } else {
               target = null;
            }

            OpenUrl urlTarget;
            if (target instanceof OpenUrl) {
               urlTarget = (OpenUrl)target;
            } else {
               urlTarget = null;
            }

            // The existing URL is carried forward only when the current target is an OpenUrl.
            String url = urlTarget != null ? urlTarget.url : null;
            // The choices are KeyMappingsActivity.links combined with one more entry from the
            // key_map_url_type string, and they are shown with an ActionPickerListener holding the
            // runner and the existing URL.
            ArrayList types = CollectionUtils.plus(KeyMappingsActivity.links, activity.getString(R.string.key_map_url_type));
            new AlertDialog.Builder(activity).setTitle(R.string.key_map_url_title)
                    .setItems((CharSequence[])types.toArray(new String[0]), new ActionPickerListener(runner, activity, url, 1))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return;
         }
         default:
            // Any option not matched by the cases above binds the notifications action.
            runner.apply(OpenNotifications.INSTANCE);
      }
   }

}
