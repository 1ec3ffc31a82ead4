/*
 * Routes every click from the launcher's screens through one listener class, where an integer
 * action code picks the behaviour and two untyped slots carry the objects that behaviour needs.
 * Screens create instances with a code and its matching pair, and onClick casts the slots back to
 * the types that code expects. Most branches forward to methods on the owning activity, adapter or
 * controller. The larger branches handle notification opening, the home layout picker, the theme
 * store's premium check and the wallpaper store's item navigation. The wallpaper branch builds a
 * full-screen preview overlay, and that overlay's apply button is another instance of this class
 * using code 22.
 */
package app.core;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.RequestBuilder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import tss.t.tscore.dtos.YTVideoDTO;
import tss.t.tslauncher.assistant.AssistantChooserActivity;
import tss.t.tslauncher.files.ReceivedFilesActivity;
import tss.t.tslauncher.notifications.NotificationPanelActivity;
import tss.t.tslauncher.permissions.PermissionCenterActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.personalize.ThemeStoreActivity;
import tss.t.tslauncher.screensaver.standby.StandbyPickerActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity;
import tss.t.tslauncher.ui.modern.AppRepo;

/**
 * Each instance is bound to one view and holds no mutable state, so all per-click state lives in
 * the objects it was built with. Any code outside 0 through 22 falls through to the wallpaper
 * store branch in default, so a wrong code fails with a ClassCastException rather than being
 * ignored.
 */
public final class ClickDispatcher implements View.OnClickListener {
   /**
    * Selects the onClick branch. The code and the types put in target and argument must agree,
    * because each branch casts them without checking.
    */
   public final int action;
   /**
    * Primary object for the chosen action, for example the activity, adapter, popup or task that
    * the branch acts on.
    */
   public final Object target;
   /**
    * Secondary object for the chosen action, for example the bound holder, the data item or the
    * label that the branch reads or updates; it may be null only where the branch never reads it.
    */
   public final Object argument;

   public ClickDispatcher(int i, Object o1, Object o2) {
      action = i;
      target = o1;
      argument = o2;
   }

   /**
    * Runs when the preview's apply button is clicked, with target holding the preview holder and
    * argument holding the store activity, as wired by the default branch. It either refreshes the
    * preview or starts one apply job, depending on the holder's state.
    */
   private final void startWallpaperDownload(View it) {
      NotificationItemHolder holder = (NotificationItemHolder) this.target;
      WallpaperStoreActivity activity = (WallpaperStoreActivity) this.argument;
      int defaultFlags = WallpaperStoreActivity.DEFAULT_FLAGS;
      // An expanded holder is only re-previewed, so no apply job starts from this state.
      if (holder.isExpanded) {
         activity.loadPreview(holder);
         return;
      }
      // Nothing happens while an earlier job is still running or before the preview has loaded, so
      // repeated presses cannot start overlapping jobs.
      if (!holder.isRunning() && holder.isLoaded) {
         Context applicationContext = activity.getApplicationContext();
         // Every start takes a fresh value from the shared AtomicLong counter and stores it on the
         // holder before the job is launched. If two starts read 7 and then 8, each job carries
         // its own value, and the holder keeps the latest one.
         long timestamp = holder.timestamp = ((AtomicLong) WallpaperPacks.lock.target).incrementAndGet();
         String label = holder.label;
         // The launched job is kept in holder.animator, which lets isRunning report it on the next
         // press. The job receives the application context and the preset id the user last
         // selected, which is held in holder.label.
         holder.animator = Coroutines.launch(Coroutines.scope(activity),
                 null,
                 0,
                 new ApplyWallpaperLambda(activity, holder, timestamp, applicationContext, label, null),
                 3);
      }
   }

   /**
    * Used by the wallpaper store's retry control (code 21). It puts the status label into a
    * disabled loading state and then asks the activity for a forced reload.
    */
   private final void showLoadingState(View it) {
      WallpaperStoreActivity activity = (WallpaperStoreActivity) this.target;
      TextView status = (TextView) this.argument;
      // Both flags are cleared before reloadStore(true), so that the reload and updateSubtitle see
      // a fresh, not-finished store rather than the previous end or error state.
      activity.storeState = false;
      activity.endReached = false;
      status.setText(activity.getString(R.string.wallpaper_store_loading));
      // Disabling the status label keeps it from being clicked again while the reload is in
      // progress.
      status.setEnabled(false);
      activity.updateSubtitle();
      activity.reloadStore(true);
   }

   @Override
   public final void onClick(View it) {
      // Each case casts target and argument to the types its creator passed; the comments on each
      // case name the pair it expects.
      switch (this.action) {
         case 0: {
            // Code 0 expects an AddAppsFragment and the clicked AppHolder.
            AddAppsFragment fragment = (AddAppsFragment) this.target;
            RecyclerView.ViewHolder holder = (AppHolder) this.argument;
            ArrayList apps = fragment.apps;
            // The entry is looked up by the holder's current adapter position, not a position
            // captured at bind time, so the lookup follows later list changes; when no entry comes
            // back the click does nothing.
            AppInfo3 appEntry = (AppInfo3) ListUtils.getOrNull(holder.getBindingAdapterPosition(), apps);
            if (appEntry != null) {
               // When the fragment has a mapper callback installed, the entry goes only to that
               // callback and the direct launch path below is skipped.
               Mapper callback = fragment.onAddAppToRowListener;
               if (callback != null) {
                  callback.invoke(new AppRepo.App(appEntry.packageName, appEntry.label, AppHelper.loadIcon(fragment.requireContext().getPackageManager(), appEntry.packageName)));
               } else {
                  // A detached fragment returns a null context, and in that case nothing is
                  // launched.
                  Context context = fragment.getContext();
                  if (context != null) {
                     AppForegroundMonitor monitor = AppForegroundMonitor.INSTANCE;
                     if (AppForegroundMonitor.canLaunch(context, appEntry.packageName)) {
                        AppHelper.launch(context, appEntry);
                     }
                  }
               }
            }
            return;
         }
         case 1: {
            // Code 1 expects the chooser activity and the label that shows its expanded state.
            AssistantChooserActivity activity = (AssistantChooserActivity) this.target;
            TextView label = (TextView) this.argument;
            // XOR with true flips the flag, so each click alternates between expanded and
            // collapsed before updateLabel redraws the label from the new value.
            activity.remember ^= true;
            AssistantChooserActivity.updateRememberLabel(label, activity);
            return;
         }
         case 2: {
            // Code 2 expects the assistant panel and the video to play.
            AssistantPanel panel = (AssistantPanel) this.target;
            YTVideoDTO video = (YTVideoDTO) this.argument;
            // The controller is reset before openVideo is called, so any earlier playback state is
            // cleared before the new video starts.
            Object controller = panel.controller;
            ((AssistantCallback) controller).reset();
            ((AssistantCallback) controller).openVideo(video);
            return;
         }
         case 3: {
            // Code 3 expects the channel adapter and the clicked row holder.
            ChannelAdapter adapter = (ChannelAdapter) this.target;
            int position = ((RowHolder) this.argument).position();
            Number number = position;
            // A position of -1 means the holder has no valid position, so it is turned into null
            // and no program lookup is made. Any other index that is out of range also leaves
            // program null.
            if (position == -1) {
               number = null;
            }
            Program program;
            if (number != null) {
               program = (Program) ListUtils.getOrNull(number.intValue(), adapter.getListData());
            } else {
               program = null;
            }
            if (program != null) {
               ChannelHelper.launchChannel(it.getContext(), program);
               // Every found program is launched, and only programs of type 1 also trigger the
               // adapter's selection handler afterwards.
               if (program.kind == 1) {
                  adapter.getDragCallback().select();
               }
            }
            return;
         }
         case 4: {
            // Code 4 expects the channel row's holder and the managing activity; the holder's
            // row decides what the click does.
            ChannelViewHolder adapter = (ChannelViewHolder) this.target;
            ChannelsManagerActivity activity = (ChannelsManagerActivity) this.argument;
            ManagerRow row = adapter.row;
            // A ScheduledRequest row only runs its stored call. Only ChannelRow entries toggle
            // anything, and any other row type is ignored.
            if (row instanceof ScheduledRequest) {
               ((ScheduledRequest) row).usePlaylistApi.call();
            } else if (row instanceof ChannelRow) {
               ChannelRow channelRow = (ChannelRow) row;
               AccountRecord account = channelRow.channel;
               String channelId = channelRow.key;
               // Rows with an account toggle by account id, and rows without one toggle by channel
               // id. In both cases the new value is the opposite of the current checked state, so
               // a checked row becomes disabled.
               if (account != null) {
                  int[] mapping = RecommendationChannels.DEFAULT_ROW_IDS;
                  RecommendationChannels.setChannelEnabled(activity, account.id, !activity.isChannelShown(channelRow));
               } else {
                  int[] mapping = RecommendationChannels.DEFAULT_ROW_IDS;
                  RecommendationChannels.setRowEnabled(activity, channelId, !activity.isChannelShown(channelRow));
               }
               // Marks the screen's result as changed so that the caller can tell the channel
               // setup was edited.
               activity.resultChanged = true;
               // The "watch_next" row causes a full rebuild of the rows, while other rows only
               // refresh the visible holders and the header.
               if (channelId.equals("watch_next")) {
                  activity.rebuildRows();
               } else {
                  activity.refreshVisibleHolders();
                  activity.updateHeader();
               }
            }
            return;
         }
         case 5: {
            // Code 5 expects the holder that owns a custom view, plus the task to run after that
            // view has been removed.
            RailContext dependencyHolder = (RailContext) this.target;
            Task3 task = (Task3) this.argument;
            dependencyHolder.removeCustomView(true);
            task.call();
            return;
         }
         case 6: {
            PopupWindow popup = (PopupWindow) this.target;
            ThemeSettings settings = (ThemeSettings) this.argument;
            // The popup is dismissed before the callback runs. Anything the onDismiss task throws
            // is caught and dropped, so a failing callback still leaves the popup closed.
            popup.dismiss();
            Task3 onDismiss = settings.onDismiss;
            try {
               onDismiss.call();
            } catch (Throwable e) {
            }
            return;
         }
         // Code 7 expects a mapper and a Button, and passes the button's context to the mapper.
         case 7: {
            ((Mapper) this.target).invoke(((Button) this.argument).getContext());
            return;
         }
         case 8: {
            // Code 8 expects the layout picker activity and the clicked list entry.
            HomeLayoutPickerActivity activity = (HomeLayoutPickerActivity) this.target;
            Labeled option = (Labeled) this.argument;
            List layoutDescriptions = HomeLayoutPickerActivity.classicPicks;
            // OptionRow entries apply their option directly and HeaderRow entries are ignored.
            // Anything that is neither a StudioLayoutRow nor a ModeKey throws UnknownStateException.
            if (option instanceof OptionRow) {
               activity.applyOption(((OptionRow) option).option, 1);
            } else if (!(option instanceof HeaderRow)) {
               boolean isLayout = option instanceof StudioLayoutRow;
               if (!isLayout && !(option instanceof ModeKey)) {
                  throw new UnknownStateException();
               }
               boolean isMode = option instanceof ModeKey;
               ModeKey modeKey;
               if (isMode) {
                  modeKey = (ModeKey) option;
               } else {
                  modeKey = null;
               }
               DesktopScreenId mode;
               // A StudioLayoutRow has no ModeKey, and a ModeKey may carry a null mode; in both cases
               // the mode falls back to STUDIO. That fallback is also the mode whose unlock state
               // is checked below.
               if (modeKey == null || (mode = modeKey.mode) == null) {
                  mode = DesktopScreenId.STUDIO;
               }
               DesktopScreenId current = activity.currentType;
               // Picking what is already active closes the picker. For a StudioLayoutRow this means
               // STUDIO is current and the same layout is current; for a ModeKey it means its mode
               // equals the current type. For example, choosing the current studio layout just
               // finishes.
               if (isLayout ? current == DesktopScreenId.STUDIO && ((StudioLayoutRow) option).layout == activity.currentLayout : mode == current) {
                  activity.finish();
               } else if (!activity.isUnlocked(mode)) {
                  Toast.makeText(activity, activity.getString(R.string.missions_layout_locked, activity.getString(mode.titleRes())), 1)
                          .show();
                  activity.startActivity(new Intent(activity, PersonalizeActivity.class)
                          .putExtra("extra_section", "missions").addFlags(268435456));
               } else {
                  // The choice is held in pendingItem until it is confirmed. The four view fields
                  // below are checked in turn, and throwUninitialized is called with the field's
                  // name for the first one that is still null.
                  activity.pendingItem = option;
                  TextView confirmLabel = activity.confirmLabel;
                  if (confirmLabel == null) {
                     AppHelpers2.throwUninitialized("confirmText");
                     throw null;
                  }
                  // The confirm text names the layout's label for a StudioLayoutRow and the mode's
                  // title for a ModeKey, and is empty otherwise.
                  confirmLabel.setText(activity.getString(R.string.studio_confirm,
                          isLayout ? activity.getString(((StudioLayoutRow) option).layout.getTitleRes())
                                  : isMode ? activity.getString(mode.titleRes()) : ""));
                  View confirmBar = activity.confirm;
                  if (confirmBar == null) {
                     AppHelpers2.throwUninitialized("confirm");
                     throw null;
                  }
                  confirmBar.setVisibility(View.VISIBLE);
                  ViewGroup optionList = activity.list;
                  if (optionList == null) {
                     AppHelpers2.throwUninitialized("list");
                     throw null;
                  }
                  // Changes the option list's descendant focusability while the confirm bar is
                  // visible, then posts a FocusRunnable on the root. Posting defers the focus step
                  // until after the current layout pass.
                  optionList.setDescendantFocusability(393216);
                  View root = activity.root;
                  if (root == null) {
                     AppHelpers2.throwUninitialized("root");
                     throw null;
                  }
                  root.post(new FocusRunnable(confirmBar, 0));
               }
            }
            return;
         }
         case 9: {
            Task3 task = (Task3) this.target;
            // Code 9 hides the given LinearLayout first and then runs the task.
            ((LinearLayout) this.argument).setVisibility(View.GONE);
            task.call();
            return;
         }
         case 10: {
            ManageFavoritesActivity activity = (ManageFavoritesActivity) this.target;
            // Code 10 stores the chosen filter before the chips and the list are refreshed, since
            // both read activity.categoryFilter.
            activity.categoryFilter = (CategoryFilter) this.argument;
            activity.updateFilterChips();
            activity.applyFilter();
            return;
         }
         case 11: {
            // Code 11 expects the notification panel and the clicked notification. It tries the
            // notification's PendingIntent first, then the package's launch intent, and shows a
            // toast only if both fail.
            NotificationPanelActivity activity = (NotificationPanelActivity) this.target;
            NotificationInfo item = (NotificationInfo) this.argument;
            int padding = NotificationPanelActivity.padding;
            // outcome starts as the Unit success marker and is replaced with a ResultFailure
            // when a step throws; each step tests for ResultFailure to decide whether it
            // succeeded.
            Object outcome = Unit.instance;
            PendingIntent pendingIntent = item.pendingIntent;
            String pkg = item.packageName;
            if (pendingIntent != null) {
               Object sent;
               try {
                  // From SDK 34 the send goes through the activity with an ActivityOptions bundle
                  // that allows the background activity start. Older versions call
                  // the plain send().
                  if (Build.VERSION.SDK_INT >= 34) {
                     pendingIntent.send(activity, 0, null, null, null, null,
                             ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle());
                  } else {
                     pendingIntent.send();
                  }
                  sent = outcome;
               } catch (Throwable e) {
                  sent = new FailureResult3(e);
               }
               // A successful send cancels the notification only when clearOnOpen is set, then
               // closes the panel. A failed send falls through to the launch-intent path.
               if (!(sent instanceof FailureResult3)) {
                  if (item.clearOnOpen) {
                     NotificationUtils.cancelNotification(item);
                  }
                  activity.finish();
                  return;
               }
            }
            Object launchIntent;
            try {
               // The leanback launch intent is tried first, and the regular launcher intent is
               // used only when there is no leanback one. An exception from the package manager
               // counts the same as finding no intent.
               launchIntent = activity.getPackageManager().getLeanbackLaunchIntentForPackage(pkg);
               if (launchIntent == null) {
                  launchIntent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
               }
            } catch (Throwable e) {
               launchIntent = new FailureResult3(e);
            }
            // A ResultFailure is turned into null, so a lookup error and a missing intent both
            // skip straight to the toast.
            Intent intent = (Intent) (launchIntent instanceof FailureResult3 ? null : launchIntent);
            if (intent != null) {
               try {
                  activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
               } catch (Throwable e) {
                  outcome = new FailureResult3(e);
               }
               // The panel closes only after startActivity has returned without throwing.
               // Otherwise the "cannot open" toast is shown and the panel stays open.
               if (!(outcome instanceof FailureResult3)) {
                  activity.finish();
                  return;
               }
            }
            Toast.makeText(activity, activity.getString(R.string.notif_cannot_open), Toast.LENGTH_SHORT).show();
            return;
         }
         case 12: {
            // Code 12 asks for a permission only when isGranted reports it missing; clicking a
            // granted item does nothing.
            PermissionItem item = (PermissionItem) this.target;
            PermissionCenterActivity activity = (PermissionCenterActivity) this.argument;
            if (!item.isGranted(activity)) {
               activity.permissionRequester.request(item);
            }
            return;
         }
         case 13: {
            Task3 task = (Task3) this.target;
            PersonalizeActivity activity = (PersonalizeActivity) this.argument;
            int defaultFlag = PersonalizeActivity.defaultFlag;
            Object result;
            // Code 13 runs the task inside a try so that a thrown error becomes a ResultFailure.
            // exceptionOrNull then yields that error, and a null message is shown as an empty
            // string.
            try {
               result = task.call();
            } catch (Throwable e) {
               result = new FailureResult3(e);
            }
            Throwable error = ResultBox.exceptionOrNull(result);
            if (error != null) {
               String message = error.getMessage();
               activity.showError(activity.formatString(R.string.personalize_error_with_message, message == null ? "" : message));
            }
            return;
         }
         case 14: {
            AccountSearchController controller = (AccountSearchController) this.target;
            AppEntry7 app = (AppEntry7) this.argument;
            // Builds a MAIN/LAUNCHER intent aimed at the app's component, with flags given as a
            // numeric literal.
            Intent intent = new Intent("android.intent.action.MAIN")
                    .addCategory("android.intent.category.LAUNCHER").setComponent(app.component).addFlags(270532608);
            // Start failures are swallowed, so a click on an app that has been removed or is
            // unavailable does nothing visible.
            try {
               controller.activity.startActivity(intent);
            } catch (Throwable e) {
            }
            return;
         }
         case 15: {
            // Code 15 expects the pressed key's text and the pin pad it belongs to.
            String digit = (String) this.target;
            PinPadView pinPad = (PinPadView) this.argument;
            if (AppHelpers2.equalsNullSafe(digit, "\u232b")) {
               if (pinPad.pinBuffer.length() > 0) {
                  StringBuilder buffer = pinPad.pinBuffer;
                  buffer.deleteCharAt(buffer.length() - 1);
               }
            } else if (AppHelpers2.equalsNullSafe(digit, "OK")) {
               pinPad.submitPin();
            } else {
               pinPad.appendDigit(digit);
            }
            // The display is refreshed after every key, including deletes on an empty buffer and
            // submits.
            pinPad.refreshDisplay();
            return;
         }
         case 16: {
            ReceivedFilesActivity activity = (ReceivedFilesActivity) this.target;
            ReceivedEntry entry = (ReceivedEntry) this.argument;
            // Checks that the clicked view is not null before the entry is opened.
            AppHelpers2.requireNonNull(it);
            activity.openFile(entry);
            return;
         }
         case 17: {
            Activity activity = (StandbyPickerActivity) this.target;
            ScreensaverStyle style = (ScreensaverStyle) this.argument;
            int defaultIndex = StandbyPickerActivity.DEFAULT_INDEX;
            // Code 17 applies the style, then reports -1, which equals Activity.RESULT_OK, before
            // closing the picker.
            DeviceTierResolver.setStyle(activity, style);
            activity.setResult(-1);
            activity.finish();
            return;
         }
         case 18:
            // Code 18 forwards the row to the activity's row handler with the fixed arguments 1
            // and true.
            StudioLayoutSettingsActivity.handleRowAction((StudioLayoutSettingsActivity) this.target, (SettingsRow) this.argument, 1, true);
            return;
         case 19: {
            // Code 19 expects the theme store and the clicked category chip.
            ThemeStoreActivity activity = (ThemeStoreActivity) this.target;
            Category category = (Category) this.argument;
            int zeroDefault = ThemeStoreActivity.ZERO_DEFAULT;
            String categoryId = category.id;
            ArrayList items = activity.items;
            // A category is reloaded only when it differs from the selected tag or when the list
            // is empty. Clicking the active category while items are showing does nothing, so
            // pages already loaded are kept.
            if (!AppHelpers2.equalsNullSafe(categoryId, activity.selectedTag) || items.isEmpty()) {
               activity.selectedTag = categoryId;
               activity.nextPage++;
               activity.loading = false;
               activity.sortOrder = 1;
               activity.hasMore = true;
               // The size is taken before clear(), because the removal notice needs the old count.
               // For example, with 24 items the adapter is told positions 0 to 23 were removed,
               // and then the first page is requested.
               int oldSize = items.size();
               items.clear();
               RecyclerView.Adapter adapter = activity.adapter;
               if (adapter == null) {
                  AppHelpers2.throwUninitialized("adapter");
                  throw null;
               }
               adapter.notifyItemRangeRemoved(0, oldSize);
               activity.updateChipColors();
               activity.loadNextPage();
            }
            return;
         }
         case 20: {
            // Code 20 expects the theme store and the theme's JSON entry. Premium entries first go
            // through the signature check below, and only then is the normal unlock check made.
            ThemeStoreActivity activity = (ThemeStoreActivity) this.target;
            JSONObject themeItem = (JSONObject) this.argument;
            int zeroDefault = ThemeStoreActivity.ZERO_DEFAULT;
            // Premium themes are only applied when the app is signed with one of the expected certificates.
            signatureCheck: {
               if (themeItem.optBoolean("premium")) {
                  // Colons are stripped and the text is lowercased, so that both constants match
                  // the plain lowercase hex that the comparisons below use.
                  String stripped = "10da0eb87cf591988280302c99c1b9492d4b56fc8016b12f325eb99ab8264ded".replace(":", "");
                  Locale locale = Locale.ROOT;
                  String primaryHash = stripped.toLowerCase(locale);
                  String secondaryHash = "1d38b2ed80fd54395a3ec7e4b89e6cc951a52dbfd255c931b7d480956c336616".replace(":", "").toLowerCase(locale);
                  // The check runs only when at least one expected hash is non-blank. When both
                  // are blank, the signature step is skipped and only the unlock check below
                  // applies.
                  if (!StringUtils.isBlank(primaryHash) || !StringUtils.isBlank(secondaryHash)) {
                     int sdk = Build.VERSION.SDK_INT;
                     Throwable error;
                     // Below SDK 28 the check computes each signature's SHA-256 digest, turns it
                     // into a hex string and compares it with both expected hashes. A match leaves
                     // the labelled block and continues with the unlock check.
                     if (sdk < 28) {
                        String expectedPrimary = "10da0eb87cf591988280302c99c1b9492d4b56fc8016b12f325eb99ab8264ded".replace(":",
                                "").toLowerCase(locale);
                        String expectedSecondary = "1d38b2ed80fd54395a3ec7e4b89e6cc951a52dbfd255c931b7d480956c336616".replace(":",
                                "").toLowerCase(locale);
                        if (StringUtils.isBlank(expectedPrimary) && StringUtils.isBlank(expectedSecondary)) {
                           break signatureCheck;
                        }
                        try {
                           PackageManager packageManager = activity.getPackageManager();
                           Signature[] signatures;
                           if (sdk >= 28) {
                              SigningInfo signingInfo = packageManager.getPackageInfo(activity.getPackageName(),
                                      134217728).signingInfo;
                              if (signingInfo == null) {
                                 signatures = null;
                              } else if (signingInfo.hasMultipleSigners()) {
                                 signatures = signingInfo.getApkContentsSigners();
                              } else {
                                 signatures = signingInfo.getSigningCertificateHistory();
                              }
                           } else {
                              signatures = packageManager.getPackageInfo(activity.getPackageName(), 64).signatures;
                           }
                           if (signatures != null) {
                              int length = signatures.length;
                              for (int i = 0; i < length; i++) {
                                 Signature signature = signatures[i];
                                 String fingerprint = ArrayUtils.joinToString(MessageDigest.getInstance("SHA-256")
                                         .digest(signature.toByteArray()), "", new ActionRouter(17), 30);
                                 if (AppHelpers2.equalsNullSafe(fingerprint, expectedPrimary) || AppHelpers2.equalsNullSafe(fingerprint, expectedSecondary)) {
                                    break signatureCheck;
                                 }
                              }
                           }
                        } catch (Throwable e) {
                           error = e;
                           break signatureCheck;
                        }
                     } else {
                        try {
                           PackageManager packageManager = activity.getPackageManager();
                           // From SDK 28 each expected hash is turned into raw bytes and handed to
                           // PlatformApi.hasSigningCertificate. A hash whose length is not 64
                           // characters is skipped.
                           String[] hashes = {primaryHash, secondaryHash};
                           for (int i = 0; i < 2; i++) {
                              String hash = hashes[i];
                              if (hash.length() == 64) {
                                 String packageName = activity.getPackageName();
                                 byte[] certificate = new byte[32];
                                 // Each of the 32 bytes comes from one two-character hex pair. For
                                 // example, "ff" parses to 255, and the cast to byte stores it as
                                 // -1.
                                 for (int j = 0; j < 32; j++) {
                                    int offset = j * 2;
                                    String hexByte = hash.substring(offset, offset + 2);
                                    AppUtils.checkRadix(16);
                                    certificate[j] = (byte) Integer.parseInt(hexByte, 16);
                                 }
                                 if (PlatformApi.hasSigningCertificate(packageManager, packageName, certificate)) {
                                    break signatureCheck;
                                 }
                              }
                           }
                        } catch (Throwable e) {
                           error = e;
                           break signatureCheck;
                        }
                     }
                     // Reached only when no signature matched. The flag is cleared before
                     // "tw-store" is started, any error from starting it is ignored, and the
                     // locked toast then ends the click.
                     TaskStarter.enabled = false;
                     try {
                        TaskStarter.start(activity, Collections.singletonList("tw-store"));
                     } catch (Throwable e) {
                     }
                     Toast.makeText(activity, R.string.personalize_store_theme_locked, 1).show();
                     return;
                  }
               }
            }
            // An unlocked theme restarts MainActivity with extra_reload_home set to true and
            // closes the store; otherwise the same locked toast is shown.
            if (ThemeProvider.isUnlocked(activity, themeItem)) {
               activity.startActivity(new Intent(activity, MainActivity.class).putExtra("extra_reload_home", true)
                       .addFlags(335544320));
               activity.finish();
            } else {
               Toast.makeText(activity, R.string.personalize_store_theme_locked, 1).show();
            }
            return;
         }
         case 21:
            showLoadingState(it);
            return;
         case 22:
            startWallpaperDownload(it);
            return;
         default: {
            // Default branch for the wallpaper store item click, expecting the activity and the
            // clicked ItemHolder. Collection and group entries push a new navigation level, and
            // any other entry opens the preview overlay.
            WallpaperStoreActivity activity = (WallpaperStoreActivity) this.target;
            RecyclerView.ViewHolder holder = (ItemHolder) this.argument;
            ArrayList items = activity.items;
            // When the holder's position has no entry, the click is ignored.
            WallpaperItem stub = (WallpaperItem) ListUtils.getOrNull(holder.getBindingAdapterPosition(), items);
            if (stub != null) {
               Iterable emptyLines = EmptyListHolder.INSTANCE;
               HashMap scrollPositions = activity.scrollPositions;
               ArrayList navStack = activity.navStack;
               // Before navigating, the stub's id and index are saved under the key of the current
               // top of the navigation stack, which lets the store restore its scroll on return.
               // ListUtils.last is called on navStack with no emptiness check, so the stack is
               // expected to hold at least one entry.
               String key = ((NavEntry) ListUtils.last(navStack)).key();
               String stubId = stub.id;
               Integer position = items.indexOf(stub);
               scrollPositions.put(key, new Pair2(stubId, position));
               WallpaperSource source = stub.source;
               if (source instanceof CollectionKey) {
                  CollectionKey collectionKey = (CollectionKey) source;
                  String packId = collectionKey.id;
                  String navId = collectionKey.id;
                  WallpaperCollection pack = activity.findPack(packId);
                  // Packs whose schema is version two open a TOPICS level, and all other packs,
                  // including unknown ones, open a GRID level. Both use the collection id as the
                  // entry's id.
                  navStack.add(pack != null && pack.isSchemaVersionTwo() ? new NavEntry(NavType.TOPICS, navId, 4) : new NavEntry(NavType.GRID, navId, 4));
                  activity.rebuildItems(null);
               } else if (source instanceof GroupKey) {
                  GroupKey groupKey = (GroupKey) source;
                  navStack.add(new NavEntry(NavType.GRID, groupKey.collectionId, groupKey.groupId));
                  activity.rebuildItems(null);
               } else if (activity.activePreview == null) {
                  FrameLayout overlay = new FrameLayout(activity);
                  overlay.setBackgroundColor(-16052192);
                  overlay.setClickable(true);
                  ImageView backgroundImage = new ImageView(activity);
                  backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                  overlay.addView(backgroundImage, new FrameLayout.LayoutParams(-1, -1));
                  Object settings = HomeSettings.INSTANCE;
                  int dimPercent = HomeSettings.getWallpaperDim(activity);
                  View dimOverlay = new View(activity);
                  // The dim setting is a percentage that is scaled to an alpha value with integer
                  // division. For example, 40 gives 40 * 255 / 100 = 102.
                  dimOverlay.setBackgroundColor(Color.argb(dimPercent * 255 / 100, 0, 0, 0));
                  overlay.addView(dimOverlay, new FrameLayout.LayoutParams(-1, -1));

                  // Mock home screen drawn behind the preview.
                  FrameLayout previewLayout = new FrameLayout(activity);
                  previewLayout.setFocusable(false);
                  LinearLayout infoPanel = new LinearLayout(activity);
                  infoPanel.setOrientation(1);
                  infoPanel.setGravity(8388613);
                  infoPanel.setPadding(0, UiHelper.dpToPxRounded(activity, 36), UiHelper.dpToPxRounded(activity, 56), 0);
                  TextView clockText = new TextView(activity);
                  clockText.setText(HomeSettings.formatClockTime(activity));
                  clockText.setTextSize(40.0F);
                  // The typeface is stored in a static field on WallpaperSource, so the font is
                  // loaded at most once while the process lives. A failed or null load falls back
                  // to Typeface.DEFAULT, which is cached in the same field.
                  Typeface clockTypeface = WallpaperSource.cachedTypeface;
                  if (clockTypeface == null) {
                     Object loaded;
                     try {
                        loaded = FontLoader.load(activity.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                     } catch (Throwable e) {
                        loaded = new FailureResult3(e);
                     }
                     clockTypeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
                     if (clockTypeface == null) {
                        clockTypeface = Typeface.DEFAULT;
                     }
                     WallpaperSource.cachedTypeface = clockTypeface;
                  }
                  clockText.setTypeface(clockTypeface);
                  clockText.setTextColor(-1);
                  clockText.setShadowLayer(UiHelper.dpToPx(activity, 6.0F), 0.0F, UiHelper.dpToPx(activity, 1.0F), -1728053248);
                  infoPanel.addView(clockText);
                  TextView dateText = new TextView(activity);
                  dateText.setText(HomeSettings.formatWeekdayDate(activity, System.currentTimeMillis()));
                  dateText.setTextSize(16.0F);
                  dateText.setTextColor(UiHelper.withAlpha(-1, 208));
                  dateText.setShadowLayer(UiHelper.dpToPx(activity, 4.0F), 0.0F, UiHelper.dpToPx(activity, 1.0F), -1728053248);
                  infoPanel.addView(dateText);
                  previewLayout.addView(infoPanel, new FrameLayout.LayoutParams(-2, -2, 8388661));
                  LinearLayout pipArea = new LinearLayout(activity);
                  pipArea.setOrientation(1);
                  pipArea.setPadding(UiHelper.dpToPxRounded(activity, 56), 0, 0, UiHelper.dpToPxRounded(activity, 40));
                  // Each pair is (tile count, selected tile index).
                  Pair2[] rows = new Pair2[2];
                  rows[0] = new Pair2(6, 0);
                  rows[1] = new Pair2(5, -1);
                  // The slice decides which rows are drawn, and rowIndex counts the drawn rows
                  // from 0, so the first drawn row gets the wider tiles and no top margin.
                  Iterator rowIterator = ListUtils.slice(CollectionUtils.asList(rows), new IntSpan(1, 1, 2)).iterator();
                  int rowIndex = 0;
                  while (rowIterator.hasNext()) {
                     Object next = rowIterator.next();
                     int nextRowIndex = rowIndex + 1;
                     // Guards the index counter against wrapping past Integer.MAX_VALUE.
                     if (rowIndex < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                     }
                     Pair2 row = (Pair2) next;
                     int pipCount = ((Number) row.first).intValue();
                     int selectedIndex = ((Number) row.second).intValue();
                     View connector = new View(activity);
                     int connectorColor = UiHelper.withAlpha(-1, 192);
                     connector.setBackground(UiHelper.roundedBackground(UiHelper.dpToPx(activity, 4.0F), connectorColor, 0, 0));
                     LinearLayout.LayoutParams connectorParams = new LinearLayout.LayoutParams(UiHelper.dpToPxRounded(activity, 150),
                             UiHelper.dpToPxRounded(activity, 10));
                     connectorParams.topMargin = rowIndex == 0 ? 0 : UiHelper.dpToPxRounded(activity, 22);
                     connectorParams.bottomMargin = UiHelper.dpToPxRounded(activity, 12);
                     pipArea.addView(connector, connectorParams);
                     LinearLayout pipRow = new LinearLayout(activity);
                     pipRow.setOrientation(0);
                     for (int col = 0; col < pipCount; col++) {
                        // Only the column equal to selectedIndex gets the outlined highlight. A
                        // selected index of -1 matches no column, so that row has no highlighted
                        // tile.
                        boolean isSelected = col == selectedIndex;
                        View pip = new View(activity);
                        Drawable drawable;
                        if (isSelected) {
                           int fillColor = UiHelper.withAlpha(-1, 85);
                           float radius = UiHelper.dpToPx(activity, 12.0F);
                           int strokeWidth = UiHelper.dpToPxRounded(activity, 3);
                           drawable = UiHelper.roundedBackground(radius, fillColor, strokeWidth, -218103809);
                        } else {
                           Context context = pip.getContext();
                           float radius = UiHelper.dpToPx(activity, 12.0F);
                           GlassStyle style = GlassStyle.copy(GlassStyle.DEFAULT, 872415231, 0, 1711276032, 46);
                           Object homeSettings = HomeSettings.INSTANCE;
                           // When the "liquid_glass" setting is on, unselected tiles use an
                           // elevation shadow drawable; otherwise they use a flat rounded
                           // rectangle tinted with the glass style's tint.
                           if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
                              drawable = new ElevationShadowDrawable(context.getResources().getDisplayMetrics().density, radius, style);
                           } else {
                              GradientDrawable rounded = StringFormatter.roundedRect(radius);
                              drawable = rounded;
                              rounded.setColor(style.tint);
                           }
                        }
                        pip.setBackground(drawable);
                        int pipWidth;
                        if (rowIndex == 0) {
                           pipWidth = UiHelper.dpToPxRounded(activity, 196);
                        } else {
                           pipWidth = UiHelper.dpToPxRounded(activity, 150);
                        }
                        ViewGroup.MarginLayoutParams pipParams = new LinearLayout.LayoutParams(pipWidth,
                                pipWidth * 9 / 16);
                        pipParams.setMarginEnd(UiHelper.dpToPxRounded(activity, 18));
                        pipRow.addView(pip, pipParams);
                     }
                     pipArea.addView(pipRow);
                     rowIndex = nextRowIndex;
                  }
                  previewLayout.addView(pipArea, new FrameLayout.LayoutParams(-1, -2, 80));
                  overlay.addView(previewLayout, new FrameLayout.LayoutParams(-1, -1));
                  View railOverlay = new View(activity);
                  // A gradient from the top-left corner toward the bottom-right drawn above the
                  // mock home screen, so the overlay text placed over it stays readable.
                  railOverlay.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                          new int[]{-1291845632, 0, 0}));
                  overlay.addView(railOverlay, new FrameLayout.LayoutParams(-1, -1));

                  LinearLayout contentCol = new LinearLayout(activity);
                  contentCol.setOrientation(1);
                  contentCol.setPadding(UiHelper.dpToPxRounded(activity, 56), UiHelper.dpToPxRounded(activity, 36), UiHelper.dpToPxRounded(activity, 56), 0);
                  contentCol.setClipChildren(false);
                  contentCol.setClipToPadding(false);
                  TextView titleText = new TextView(activity);
                  titleText.setText(stub.title);
                  titleText.setTextSize(28.0F);
                  // Usually finds the typeface that the clock step just cached, so no second font
                  // load happens.
                  Typeface titleTypeface = WallpaperSource.cachedTypeface;
                  if (titleTypeface == null) {
                     Object loaded;
                     try {
                        loaded = FontLoader.load(activity.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                     } catch (Throwable e) {
                        loaded = new FailureResult3(e);
                     }
                     titleTypeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
                     if (titleTypeface == null) {
                        titleTypeface = Typeface.DEFAULT;
                     }
                     WallpaperSource.cachedTypeface = titleTypeface;
                  }
                  titleText.setTypeface(titleTypeface);
                  titleText.setTextColor(-1);
                  titleText.setShadowLayer(UiHelper.dpToPx(activity, 6.0F), 0.0F, UiHelper.dpToPx(activity, 1.0F), -1728053248);
                  contentCol.addView(titleText);
                  boolean isPack = source instanceof PackItemKey;
                  Iterable breadcrumbs;
                  if (isPack) {
                     PackItemKey packKey = (PackItemKey) source;
                     String packTitle = activity.packTitle(packKey.collectionId);
                     WallpaperCollection pack = activity.findPack(packKey.collectionId);
                     WallpaperGroup group;
                     String groupName;
                     // The group name is dropped when the pack, its group or the group's name is
                     // missing, or when the name is blank. listOfNotNull then leaves only the pack
                     // title.
                     if (pack == null || (group = pack.findGroup(packKey.item.name)) == null || (groupName = group.name) == null || StringUtils.isBlank(groupName)) {
                        groupName = null;
                     }
                     breadcrumbs = ArrayUtils.listOfNotNull(new String[]{packTitle, groupName});
                  } else if (source instanceof CollectionKeyAlt) {
                     CollectionKeyAlt collectionKey = (CollectionKeyAlt) source;
                     // When the collection is found, the breadcrumb is its pack title plus the
                     // sub-group name, with an empty string if that group is missing. When it is
                     // not found, a single title line from titleFor is used instead.
                     Pair2 found = activity.findCollection(collectionKey.collection);
                     if (found != null) {
                        WallpaperCollection collection = (WallpaperCollection) found.first;
                        String subGroupName = (String) found.second;
                        String packTitle = activity.packTitle(collection.id);
                        WallpaperGroup subGroup = collection.findGroup(subGroupName);
                        String groupName;
                        if (subGroup != null) {
                           groupName = subGroup.name;
                        } else {
                           groupName = null;
                        }
                        breadcrumbs = CollectionUtils.asList(new String[]{packTitle, groupName == null ? "" : groupName});
                     } else {
                        breadcrumbs = Collections.singletonList(activity.titleFor(collectionKey.collection.name));
                     }
                  } else {
                     breadcrumbs = emptyLines;
                  }
                  // The breadcrumb parts are joined with a "›" separator. The label is added only
                  // when createLabel returns a view.
                  TextView breadcrumbText = activity.createLabel(15.0F, 208, ListUtils.join(breadcrumbs, "  \u203a  ", null, null, null, 62));
                  if (breadcrumbText != null) {
                     contentCol.addView(breadcrumbText);
                  }
                  Iterable metadataLines;
                  if (isPack) {
                     SourceInfo sourceInfo = ((PackItemKey) source).item.source;
                     if (sourceInfo != null) {
                        String attribution = sourceInfo.author;
                        String licenseTag = sourceInfo.license;
                        String sourceUrl = sourceInfo.source;
                        // A "licensed-photo" item lists up to four lines: a credit line (omitted
                        // when both author and source are null), the original title, the license
                        // text and a changes note. Any null line is dropped.
                        if (AppHelpers2.equalsNullSafe(licenseTag, "licensed-photo")) {
                           String creditLine = attribution == null && sourceUrl == null ? null
                                   : activity.getString(R.string.wp_pack_credit, attribution == null ? "" : attribution,
                                   sourceUrl == null ? "" : sourceUrl);
                           String originalTitle = sourceInfo.originalTitle;
                           String originalLine = originalTitle != null ? activity.getString(R.string.wp_pack_original, originalTitle) : null;
                           String licenseSummary = sourceInfo.licenseText;
                           String changesNote = sourceInfo.changesNote;
                           metadataLines = ArrayUtils.listOfNotNull(new String[]{creditLine, originalLine, licenseSummary,
                                   changesNote != null ? activity.getString(R.string.wp_pack_changes, changesNote) : null});
                        } else {
                           // "ai-generated" items show one fixed AI notice. Any other license tag
                           // lists whichever of author and source are non-null.
                           metadataLines = AppHelpers2.equalsNullSafe(licenseTag, "ai-generated")
                                   ? Collections.singletonList(activity.getString(R.string.wp_pack_ai))
                                   : ArrayUtils.listOfNotNull(new String[]{attribution, sourceUrl});
                        }
                     } else {
                        metadataLines = emptyLines;
                     }
                  } else if (source instanceof CollectionKeyAlt) {
                     String[] credits = new String[2];
                     CollectionConfig collection = ((CollectionKeyAlt) source).collection;
                     credits[0] = collection.primaryCredit;
                     credits[1] = collection.secondaryCredit;
                     // The two credits are joined with a "·" separator, and an empty join produces
                     // no line at all.
                     String creditLine = ListUtils.join(ArrayUtils.listOfNotNull(credits), "  \u00b7  ", null, null, null, 62);
                     metadataLines = CollectionUtils.singletonOrEmpty(creditLine.length() <= 0 ? null : creditLine);
                  } else {
                     metadataLines = emptyLines;
                  }
                  for (String line : (Iterable<String>) metadataLines) {
                     TextView lineText = activity.createLabel(13.0F, 200, line);
                     if (lineText != null) {
                        contentCol.addView(lineText);
                     }
                  }
                  TextView statusText = new TextView(activity);
                  statusText.setTextSize(15.0F);
                  statusText.setTextColor(UiHelper.withAlpha(-1, 224));
                  statusText.setShadowLayer(UiHelper.dpToPx(activity, 4.0F), 0.0F, UiHelper.dpToPx(activity, 1.0F), -1728053248);
                  statusText.setPadding(0, UiHelper.dpToPxRounded(activity, 6), 0, UiHelper.dpToPxRounded(activity, 10));
                  contentCol.addView(statusText);
                  TextView applyButton = activity.createButton(activity.getString(R.string.wp_pack_apply), true);
                  // The holder bundles the overlay's views with the stub's source and id. It
                  // becomes activePreview and the target of the apply button, and it is also
                  // passed to the focus and click handlers of the color chips.
                  NotificationItemHolder previewHolder = new NotificationItemHolder(stub.source, stub.id, overlay, backgroundImage, statusText, applyButton);
                  ArrayList chips = previewHolder.actions;
                  PackItemKey packKey;
                  if (isPack) {
                     packKey = (PackItemKey) source;
                  } else {
                     packKey = null;
                  }
                  AppWrapper packItem;
                  if (packKey != null) {
                     packItem = packKey.item;
                  } else {
                     packItem = null;
                  }
                  if (packItem != null) {
                     List colorChoices = packItem.presets;
                     String currentWallpaper = activity.currentWallpaper;
                     // The preset is matched against the current wallpaper only when the stub uses
                     // its accent; otherwise findPack is called with null. The matched preset's
                     // id, or null, becomes the holder's label, which is later used as the preset
                     // to apply.
                     ThemePreset selectedPreset = packItem.findPack(!stub.useAccent ? null : currentWallpaper);
                     previewHolder.label = selectedPreset != null ? selectedPreset.id : null;
                     // The color section is built only when the pack item has at least one preset.
                     if (!colorChoices.isEmpty()) {
                        TextView colorLabel = activity.createLabel(14.0F, 208, activity.getString(R.string.wp_pack_color));
                        if (colorLabel != null) {
                           contentCol.addView(colorLabel);
                        }
                        LinearLayout chipRow = new LinearLayout(activity);
                        chipRow.setOrientation(0);
                        chipRow.setClipChildren(false);
                        chipRow.setClipToPadding(false);
                        chipRow.setPadding(UiHelper.dpToPxRounded(activity, 4), UiHelper.dpToPxRounded(activity, 6), UiHelper.dpToPxRounded(activity, 4), UiHelper.dpToPxRounded(activity, 10));
                        for (Iterator presetIterator = colorChoices.iterator(); presetIterator.hasNext(); ) {
                           ThemePreset preset = (ThemePreset) presetIterator.next();
                           LinearLayout chip = new LinearLayout(activity);
                           chip.setId(View.generateViewId());
                           chip.setOrientation(0);
                           chip.setGravity(16);
                           chip.setFocusable(true);
                           chip.setClickable(true);
                           chip.setPadding(UiHelper.dpToPxRounded(activity, 14), UiHelper.dpToPxRounded(activity, 8), UiHelper.dpToPxRounded(activity, 18), UiHelper.dpToPxRounded(activity, 8));
                           View dot = new View(chip.getContext());
                           GradientDrawable dotShape = new GradientDrawable();
                           dotShape.setShape(1);
                           dotShape.setColor(WallpaperStoreActivity.parseColor(preset.colorHex));
                           dotShape.setStroke(UiHelper.dpToPxRounded(activity, 2), -419430401);
                           dot.setBackground(dotShape);
                           chip.addView(dot,
                                   new LinearLayout.LayoutParams(UiHelper.dpToPxRounded(activity, 20), UiHelper.dpToPxRounded(activity, 20)));
                           TextView dotLabel = new TextView(chip.getContext());
                           dotLabel.setText(preset.displayName());
                           dotLabel.setTextSize(15.0F);
                           dotLabel.setPadding(UiHelper.dpToPxRounded(activity, 8), 0, 0, 0);
                           chip.addView(dotLabel);
                           chip.setOnFocusChangeListener(new FocusChangeHandler(17, activity, previewHolder));
                           chip.setOnClickListener(new ClickAction(activity, previewHolder, packItem, preset, 1));
                           FocusScaler.applyWithDefaults(chip, 20.0F, 0, 1.06F, false, false, 4);
                           ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(-2, -2);
                           // Because each chip is added to chips after this test, only the first
                           // chip has no start margin.
                           if (!chips.isEmpty()) {
                              chipParams.setMarginStart(UiHelper.dpToPxRounded(activity, 10));
                           }
                           chipRow.addView(chip, chipParams);
                           // Each chip is recorded as a pair of its preset id and its view, which
                           // lets the buttons below find the chip of the selected preset.
                           chips.add(new Pair2(preset.id, chip));
                        }
                        // Keep D-pad focus inside the chip row at both ends.
                        Pair2 firstChip = (Pair2) ListUtils.firstOrNull(chips);
                        // The first chip's left focus and the last chip's right focus point to
                        // themselves, which holds focus in the row. A single chip is both first
                        // and last.
                        if (firstChip != null) {
                           View chipView = (LinearLayout) firstChip.second;
                           if (chipView != null) {
                              chipView.setNextFocusLeftId(chipView.getId());
                           }
                        }
                        Pair2 lastChip = (Pair2) ListUtils.lastOrNull(chips);
                        if (lastChip != null) {
                           View chipView = (LinearLayout) lastChip.second;
                           if (chipView != null) {
                              chipView.setNextFocusRightId(chipView.getId());
                           }
                        }
                        int chipCount = chips.size();
                        int chipIndex = 0;
                        // Up from any chip points to itself, and down from any chip goes to the
                        // apply button.
                        while (chipIndex < chipCount) {
                           Object element = chips.get(chipIndex);
                           chipIndex++;
                           Pair2 entry = (Pair2) element;
                           View chipView = (LinearLayout) entry.second;
                           chipView.setNextFocusUpId(chipView.getId());
                           ((LinearLayout) entry.second).setNextFocusDownId(applyButton.getId());
                        }
                        FocusableLayout focusable = new FocusableLayout(activity);
                        focusable.setFocusMarginPx(UiHelper.dpToPxRounded(activity, 16));
                        focusable.addView(chipRow);
                        contentCol.addView(focusable, new LinearLayout.LayoutParams(-1, -2));
                     }
                  }
                  LinearLayout buttonRow = new LinearLayout(activity);
                  buttonRow.setOrientation(0);
                  buttonRow.setClipChildren(false);
                  buttonRow.setClipToPadding(false);
                  buttonRow.setPadding(UiHelper.dpToPxRounded(activity, 4), UiHelper.dpToPxRounded(activity, 4), UiHelper.dpToPxRounded(activity, 4), UiHelper.dpToPxRounded(activity, 4));
                  TextView[] buttons = new TextView[2];
                  buttons[0] = applyButton;
                  TextView backButton = activity.createButton(activity.getString(R.string.wallpaper_preview_back), false);
                  buttons[1] = backButton;
                  buttonRow.addView(applyButton);
                  ViewGroup.MarginLayoutParams backParams = new LinearLayout.LayoutParams(-2, -2);
                  backParams.setMarginStart(UiHelper.dpToPxRounded(activity, 14));
                  buttonRow.addView(backButton, backParams);
                  // Left from apply and right from back point to themselves, so focus cannot leave
                  // the button row sideways.
                  applyButton.setNextFocusLeftId(applyButton.getId());
                  backButton.setNextFocusRightId(backButton.getId());
                  for (Iterator buttonIterator = CollectionUtils.asList(buttons).iterator(); buttonIterator.hasNext(); ) {
                     View button = (TextView) buttonIterator.next();
                     // Down from each button points to itself, so the button row is the bottom
                     // edge for focus.
                     button.setNextFocusDownId(button.getId());
                     // Moving up from a button focuses the chip of the selected color, if any.
                     int chipCount = chips.size();
                     int chipIndex = 0;
                     Object match;
                     // Linear search for the chip whose preset id equals the holder's label; match
                     // stays null when no chip matches or there are no chips.
                     while (true) {
                        if (chipIndex >= chipCount) {
                           match = null;
                           break;
                        }
                        match = chips.get(chipIndex);
                        chipIndex++;
                        Object presetId = ((Pair2) match).first;
                        if (AppHelpers2.equalsNullSafe(presetId, previewHolder.label)) {
                           break;
                        }
                     }
                     Pair2 selectedChip = (Pair2) match;
                     View chipView;
                     int upId;
                     // Without a matching chip, up also points to the button itself, so focus
                     // stays in the button row.
                     if (selectedChip != null && (chipView = (LinearLayout) selectedChip.second) != null) {
                        upId = chipView.getId();
                     } else {
                        upId = button.getId();
                     }
                     button.setNextFocusUpId(upId);
                  }
                  contentCol.addView(buttonRow);
                  overlay.addView(contentCol, new FrameLayout.LayoutParams(-1, -2, 48));
                  // activePreview is set before the listeners and the overlay are attached. That
                  // blocks re-entry through the guard above and lets the code 22 handler act on
                  // this holder.
                  activity.activePreview = previewHolder;
                  // Wires the apply button back into this class with code 22, passing the holder
                  // as target and the activity as argument, which is the order
                  // startWallpaperDownload casts them in.
                  applyButton.setOnClickListener(new ClickDispatcher(22, previewHolder, activity));
                  backButton.setOnClickListener(new ClickHandler(2, activity));
                  ViewGroup content = activity.content;
                  if (content == null) {
                     AppHelpers2.throwUninitialized("content");
                     throw null;
                  }
                  // Changes the underlying content's descendant focusability while the overlay is
                  // shown, then adds the overlay on top of the root and focuses the apply button.
                  content.setDescendantFocusability(393216);
                  ViewGroup rootLayout = activity.rootLayout;
                  if (rootLayout == null) {
                     AppHelpers2.throwUninitialized("root");
                     throw null;
                  }
                  rootLayout.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                  applyButton.requestFocus();
                  activity.updateBadges(previewHolder);
                  String imageUrl = stub.imageUrl;
                  // The background image is loaded only when the stub has a URL. The Glide request
                  // is built with the values 480 and 270 and the AUTOMATIC disk cache strategy, and
                  // targets backgroundImage.
                  if (imageUrl != null) {
                     com.bumptech.glide.Glide.with(activity).load(imageUrl).override(480, 270).centerCrop()
                             .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(backgroundImage);
                  }
                  // The preview is loaded last, after the holder's views are attached and its
                  // badges updated.
                  activity.loadPreview(previewHolder);
               }
            }
            return;
         }
      }
   }
}
