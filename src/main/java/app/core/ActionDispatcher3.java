/*
 * Implements one Mapper whose apply runs a different callback body for each kind from 0 to 28, and
 * any other kind falls to the home-shelf refresh at the end. The constructor pairs a kind with a
 * single target object. Each case casts target and arg to the types that kind expects, so a
 * mismatched pair fails with a ClassCastException at call time. Most cases act on the target
 * (rebinding views, storing bitmaps, launching work) and return Unit.instance. A few act as
 * predicates returning a Boolean, or as state transformers returning a new value.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Network;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.files.ReceivedFilesActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;
import core.NightShortcuts;

// One mapper class shared by many callbacks; kind selects which body runs.
public final class ActionDispatcher3 implements Mapper {
   /**
    * Selects the case in apply; fixed at construction and never changed.
    */
   public final int kind;
   /**
    * Context object for the selected case; its runtime type must match what that case casts it to.
    */
   public final Object target;

   public ActionDispatcher3(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Builds a kind-22 mapper whose target is the logger; the holder argument is not stored.
    */
   public ActionDispatcher3(Logger3 logger, DelegateHolder holder) {
      this(22, logger);
   }

   /**
    * Builds a kind-28 mapper targeting the client state, so apply sends JSON for that client
    * through RemoteServer; the server argument is not stored.
    */
   public ActionDispatcher3(RemoteServer server, ClientState state) {
      this(28, state);
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      boolean result = true;
      switch(kind) {
      case 0:
         // Renders one element of a collection's string form, printing the placeholder text
         // instead of recursing when the element is the collection itself.
         return arg == (ConsentIterable)this.target ? "(this Collection)" : String.valueOf(arg);
      case 1: {
         AppManagerActivity activity = (AppManagerActivity)this.target;
         String packageName = (String)arg;
         // Walks only the children currently attached to the list, so rows that are not attached
         // are not rebound here.
         ViewGroup appList = activity.appList;
         if (appList != null) {
            int childCount = appList.getChildCount();

            for(int index = 0; index < childCount; ++index) {
               FocusRecyclerView list = activity.appList;
               if (list == null) {
                  AppHelpers2.throwUninitialized("list");
                  throw null;
               }

               androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(index));
               BaseAdapterHolder adapterHolder;
               if (holder instanceof BaseAdapterHolder) {
                  adapterHolder = (BaseAdapterHolder)holder;
               } else {
                  adapterHolder = null;
               }

               // Rows whose holder is not a BaseAdapterHolder, or whose entry is null, are
               // skipped.
               if (adapterHolder != null) {
                  AppEntry9 entry = adapterHolder.listener;
                  if (entry != null && AppHelpers2.areEqual(entry.packageName, packageName)) {
                     AppListItemView itemView = adapterHolder.adapter;
                     RailContext railContext = activity.iconLoader;
                     if (railContext == null) {
                        AppHelpers2.throwUninitialized("art");
                        throw null;
                     }

                     // Reloads the icon for the matching entry and rebinds the row; every attached
                     // row with the same package name is rebound, not just the first.
                     itemView.bind(entry, railContext.loadAppIcon(entry));
                  }
               }
            }
         }

         return Unit.instance;
      }
      case 2: {
         String key = (String)this.target;
         byte[] bytes = (byte[])arg;
         // Cache writes are serialized on TtsPlayer.ttsCache; the size check is strict, so a payload
         // of exactly 1,500,000 bytes is not cached.
         synchronized(TtsPlayer.ttsCache) {
            // Only payloads under the size limit are cached.
            if (bytes.length < 1500000) {
               TtsPlayer.ttsCache.put(key, bytes);
            }
         }

         return Unit.instance;
      }
      // Cases 3, 4, 20 and 26 only store the delivered bitmap on a field of the target.
      case 3:
         ((WatchFaceView)this.target).labels = (Bitmap)arg;
         return Unit.instance;
      case 4:
         ((ScenePainter)this.target).glowBitmap = (Bitmap)arg;
         return Unit.instance;
      case 5: {
         ThemeSettings[] items = new ThemeSettings[2];
         ItemViewBinder binder = (ItemViewBinder)this.target;
         View view = (View)arg;
         Context context;
         // Builds a two-item popup anchored at the clicked view; the first item wraps the view in
         // a kind-5 TaskRunner and the second wraps the binder in a kind-6 TaskRunner, with both
         // labels read from the binder's context.
         items[0] = new ThemeSettings((context = binder.context).getString(R.string.channels_menu_allow), 0, new TaskRunner(5, view));
         items[1] = new ThemeSettings(context.getString(R.string.channels_menu_hide_tip), 0, new TaskRunner(6, binder));
         StudioLayouts.showActionPopup(view, null, null, ArrayUtils.listOf(items), null);
         return Unit.instance;
      }
      case 6: {
         ChannelsManagerActivity activity = (ChannelsManagerActivity)this.target;
         int rows = (Integer)arg;
         activity.cycleMaxRows(rows);
         return Unit.instance;
      }
      case 7: {
         Screen screen = (Screen)this.target;
         CoachMarkState state = (CoachMarkState)arg;
         String id = screen.getId();
         Set seen = state.seen;
         // Records a screen id at most once: it is added to both seen and unsynced only if it
         // matches ID_PATTERN, is not already seen and fewer than 64 ids are stored; a repeat id,
         // or a 65th id, returns the same state object unchanged.
         return CoachMarkState.ID_PATTERN.matches(id) && !seen.contains(id) && seen.size() < 64
               ? CoachMarkState.copy(state, CollectionUtils.plus(seen, id), CollectionUtils.plus(state.unsynced, id), 28) : state;
      }
      case 8: {
         CoachMarkState current = (CoachMarkState)this.target;
         CoachMarkState state = (CoachMarkState)arg;
         int epoch = current.epoch;
         // Only a state whose epoch equals the captured target's epoch is rewritten through copy;
         // a state from any other epoch passes through as is.
         return state.epoch == epoch ? CoachMarkState.copy(state, null, null, 27) : state;
      }
      case 9: {
         ArrayList views = (ArrayList)this.target;
         boolean hidden = (Boolean)arg;
         int size = views.size();
         int index = 0;

         // Applies the flag to every view in the list: true gives View.GONE (8) and false gives
         // View.VISIBLE (0).
         while(index < size) {
            Object view = views.get(index);
            ++index;
            ((View)view).setVisibility(hidden ? 8 : 0);
         }

         return Unit.instance;
      }
      case 10: {
         DockHomeFragment fragment = (DockHomeFragment)this.target;
         PackageEvent event = (PackageEvent)arg;
         fragment.loadHeroArtwork();
         return Unit.instance;
      }
      case 11: {
         Object hiddenKeys = this.target;
         Pair2 pair = (Pair2)arg;
         // Keeps an item only when its key, built as "app:" + first + ":" + second, is absent from
         // the hidden set; for example, the pair ("pkg", 5) is checked as "app:pkg:5". The second
         // value must be a Number.
         return !((Set)hiddenKeys).contains("app:" + (String)pair.first + ":" + ((Number)pair.second).longValue());
      }
      case 12: {
         WeatherWidgetFragment fragment = (WeatherWidgetFragment)this.target;
         PackageEvent event = (PackageEvent)arg;
         Context context = fragment.getContext();
         // Does nothing while the fragment has no context; otherwise it launches the rebuild
         // coroutine in the fragment's scope and passes it the application context.
         if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
               Coroutines.launch(Coroutines.getScope(fragment), null, 0, new CarouselBlock(fragment, applicationContext, null), 3);
            }
         }

         return Unit.instance;
      }
      case 13: {
         StyleBinding binding = (StyleBinding)this.target;
         View view = (View)arg;
         // The pending action is read before cancelAll and the final action after it, then each
         // non-null one is run in that order.
         Task3 pending = (Task3)binding.pendingAction;
         binding.cancelAll();
         if (pending != null) {
            pending.run();
         }

         Task3 last = (Task3)binding.finalAction;
         if (last != null) {
            last.run();
         }

         return Unit.instance;
      }
      case 14: {
         HomeFragment2 fragment = (HomeFragment2)this.target;
         Unit unit = Unit.instance;
         // Dispatches on the clicked item: an AppInfoDTO or a config default app is launched, and
         // the favorites-manager action opens the favorites tab at index 1; any other value does
         // nothing.
         if (arg instanceof AppInfoDTO) {
            AppInfoDTO dto = (AppInfoDTO)arg;
            Context context = fragment.getContext();
            if (context != null) {
               Object outcome;
               // Any Throwable from the direct launch is wrapped in a FailureResult3 instead of
               // propagating, which is what the fallback check below inspects.
               try {
                  IntentLauncher.launchApp(dto, (AppContext)context);
                  outcome = unit;
               } catch (Throwable e) {
                  outcome = new FailureResult3(e);
               }

               // Falls back to a plain package launch when the direct launch failed.
               if (ResultBox.exceptionOrNull(outcome) != null) {
                  LauncherHelper.launchApp(context, dto.getPackageName());
               }
            }
         } else if (arg instanceof DefaultApps.ConfigDefaultAppInfo) {
            DefaultApps.ConfigDefaultAppInfo appInfo = (DefaultApps.ConfigDefaultAppInfo)arg;
            Context context = fragment.getContext();
            if (context != null) {
               // The launch is logged with the "home_lite" source before either launch attempt
               // runs.
               AnalyticsLogger.logLaunch((AppContext)context, appInfo, "home_lite");

               Object outcome;
               try {
                  IntentLauncher.launchTarget(appInfo, (AppContext)context);
                  outcome = unit;
               } catch (Throwable e) {
                  outcome = new FailureResult3(e);
               }

               if (ResultBox.exceptionOrNull(outcome) != null) {
                  LauncherHelper.launchApp(context, appInfo.getPackageName());
               }
            }
         } else if (arg.equals(FavoritesAction.OPEN_MANAGER)) {
            RegexPattern pattern = ManageFavoritesActivity.diacriticPattern;
            LockObject.openFavoritesTab(fragment.requireContext(), 1);
         }

         return unit;
      }
      case 15: {
         Activity activity = (Activity)this.target;
         Reference reference = (WeakReference)arg;
         // Returns false only when the reference still holds a live activity other than the
         // target; a cleared reference, or one pointing at the target itself, yields true.
         return reference.get() != null && reference.get() != activity ? false : result;
      }
      case 16: {
         KeyMappingsActivity activity = (KeyMappingsActivity)this.target;
         int keyCode = (Integer)arg;
         List links = KeyMappingsActivity.links;
         // The action picker is shown for the key code only when checkConflict returns true.
         if (activity.checkConflict(keyCode, null)) {
            activity.showActionPicker(keyCode, null);
         }

         return Unit.instance;
      }
      case 17: {
         AppListManager manager = (AppListManager)this.target;
         Throwable error = (Throwable)arg;
         // Clears the stored refresh job on completion; the error argument is not inspected.
         manager.refreshJob = null;
         return Unit.instance;
      }
      case 18: {
         MainActivity activity = (MainActivity)this.target;
         Void ignored = (Void)arg;
         // Marks the push topic subscribed once the subscription task succeeds; the Void value carries
         // nothing.
         activity.setTopicSubscribed(true);
         return Unit.instance;
      }
      case 19: {
         ManageFavoritesActivity activity = (ManageFavoritesActivity)this.target;
         View view = (View)arg;
         RegexPattern pattern = ManageFavoritesActivity.diacriticPattern;
         // Switches to tab 1 first, then refreshes the tab views.
         activity.selectTab(1);
         activity.refreshTabs();
         return Unit.instance;
      }
      case 20:
         ((MistEffect)this.target).overlayBitmap = (Bitmap)arg;
         return Unit.instance;
      case 21: {
         LinearLayout layout = (LinearLayout)this.target;
         int visibility;
         // Shows the layout for true and hides it with GONE (8) for false.
         if ((Boolean)arg) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         layout.setVisibility(visibility);
         return Unit.instance;
      }
      case 22: {
         Logger3 logger = (Logger3)this.target;
         Throwable error = (Throwable)arg;
         // On completion the logger's error is cleared to null, whatever throwable was passed in.
         logger.setError(null);
         return Unit.instance;
      }
      case 23: {
         ConnectivityMonitor monitor = (ConnectivityMonitor)this.target;
         Network network = (Network)arg;
         // Any network event schedules the monitor's delayed checks; the Network object itself is
         // not read.
         monitor.scheduleDelayedChecks();
         return Unit.instance;
      }
      case 24: {
         HashSet seenIds = (HashSet)this.target;
         NightShortcut shortcut = (NightShortcut)arg;
         String id = shortcut.id;
         // Accepts a shortcut only when it is not in the video category, has a non-blank id, has a
         // well-formed package name, and its id has not been accepted before.
         // HashSet.add returns false on a repeat, so a second shortcut with the same id is
         // rejected. The id is recorded only after the package check passes.
         if (!shortcut.isVideoCategory() && !StringUtils.isBlank(id)) {
            List shortcuts = NightShortcuts.DEFAULTS;
            if (NightShortcuts.packageName(shortcut.pkg) == null || !seenIds.add(id)) {
               result = false;
            }
         } else {
            result = false;
         }

         return result;
      }
      case 25: {
         ParentalConfigUpdater updater = (ParentalConfigUpdater)this.target;
         ParentalConfig config = (ParentalConfig)arg;
         int flag = PersonalizeActivity.defaultFlag;
         // Applies the updater's transform to the config first, then copies the result with the
         // flag true and the updater's profile id; the remaining arguments and the mask are passed
         // to copy as fixed values.
         return ParentalConfig.copy$default((ParentalConfig)updater.transform.apply(config), true, updater.profileId, null, null, 0, 0, null, null, null, false, false, 0, 4092);
      }
      case 26:
         ((ScenePainter)this.target).glowBitmap = (Bitmap)arg;
         return Unit.instance;
      case 27: {
         ReceivedFilesActivity activity = (ReceivedFilesActivity)this.target;
         View view = (View)arg;
         int padding = ReceivedFilesActivity.basePadding;
         // Opens a confirmation popup at the view with a single delete-all item that runs a kind-2
         // FileDeleteAction on the activity.
         StudioLayouts.showActionPopup(view, activity.getString(R.string.files_delete_all_confirm), null,
               Collections.singletonList(new ThemeSettings(activity.getString(R.string.files_delete_all), 0, new FileDeleteAction(activity, 2))),
               null);
         return Unit.instance;
      }
      case 28: {
         ClientState state = (ClientState)this.target;
         JSONObject json = (JSONObject)arg;
         // Any failure while sending is swallowed, so this case always returns Unit.
         try {
            RemoteServer.sendJson(state, json);
         } catch (Throwable e) {
         }

         return Unit.instance;
      }
      default: {
         // Reached for kind 29 and any other unmatched kind; it follows case 12 but launches the
         // home-shelf builder instead.
         HomeShelfFragment fragment = (HomeShelfFragment)this.target;
         PackageEvent event = (PackageEvent)arg;
         Context context = fragment.getContext();
         if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
               Coroutines.launch(Coroutines.getScope(fragment), null, 0, new HomeScreenBuilder2(fragment, applicationContext, null), 3);
            }
         }

         return Unit.instance;
      }
      }
   }
}
