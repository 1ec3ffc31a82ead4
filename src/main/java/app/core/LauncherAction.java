/*
 * Bundles up to three captured values with an integer kind into one no-argument callback, and
 * invoke() switches on kind to run one of many unrelated UI, settings, publishing or storage
 * actions. Each case casts argA, argB and argC to the types it expects, so whoever builds an
 * instance must put the values in the slot order that case reads. Most cases return Unit. Kind 4
 * returns the publish client's result, kind 14 returns a Boolean, and the default case returns
 * null. Kind 0 builds one kind-1 action per report reason, so those two cases work as a pair: the
 * first opens the reason list and the second handles the choice.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.engage.common.datamodel.ContinuationCluster;
import com.google.android.engage.service.AppEngagePublishClient;
import com.google.android.engage.service.PublishContinuationClusterRequest;
import com.google.android.engage.video.datamodel.VideoClipEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import common.Analytics;
import kotlin.jvm.internal.Ref;

import tss.t.tslauncher.files.ReceivedFilesActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;
import core.NightShortcuts;
import core.EditorMode;

/**
 * Implements Function0 so one instance can be handed to views and helpers as a click or completion
 * callback. All four fields are final, so the chosen action and its captured values never change
 * after construction.
 */
public final class LauncherAction implements Task3 {
    /**
     * Values 0 to 17 select a case in invoke(). Any other value falls through to the default case,
     * which writes worker progress.
     */
    public final int kind;
    /**
     * What the three slots mean depends on kind. For kind 2, for example, argA is a Context, argB
     * an ArrayList of AppInfo3 and argC a second Context.
     */
    public final Object argA;
    public final Object argB;
    public final Object argC;

    /**
     * Stores the arguments in slot order a, b, c, with kind passed last.
     */
    public LauncherAction(Object a, Object b, Object c, int kind) {
        this.kind = kind; argA = a; argB = b; argC = c;
    }

    /** kind-1: a report reason was chosen. */
    public LauncherAction(AssistantPanel panel, SwitchingCallback report, String reason) {
        // The report callback goes into argA and the panel into argB, the reverse of the parameter
        // order; case 1 reads them in this swapped order.
        this.kind = 1; argA = report; argB = panel; argC = reason;
    }

    /** kind-11: hands the result to the render callback through the billing helper. */
    public LauncherAction(PersonalizeActivity activity, PlanOffer result, PersonalizeCallback render) {
        this.kind = 11;
        ExecutorService executor = BillingHelper.executor;
        argA = activity; argB = result; argC = render;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Stays null unless kind 7 finds a free slot and builds the updated list paired with the
        // new id.
        Pair2 added = null;
        // Stays null unless kind 5 gets non-null settings.
        List launcherPackages = null;
        // Never changed, so the index != 0 test in kind 14 is always false.
        int index = 0;
        // The Unit value that most cases return.
        Unit x = Unit.instance;
        Object c = argC, b = argB, a = argA;
        // kind selects which of the captured actions runs
        switch (kind) {
            case 0: {
                // Kind 0 opens the list of report reasons for an assistant answer and fills it
                // with one option per reason.
                AssistantOverlayController reporter = (AssistantOverlayController) a;
                Context context = reporter.context;
                AssistantPanel panel = (AssistantPanel) b;
                Callback11 answer = (Callback11) c;
                // Any Throwable from marking the report coach mark seen is swallowed, so it never
                // stops the list from opening.
                try {
                    long[] patterns = CoachMarks.RETRY_DELAYS;
                    CoachMarks.markSeen(context, Screen.ASSISTANT_REPORT);
                } catch (Throwable ignored) {}
                Iterable reasons = AssistantReasons.load(context);
                String cancelLabel = context.getString(R.string.assistant_report_cancel);
                // One SwitchingCallback (variant 1) holds the answer and the reporter and is
                // shared by every reason option built below.
                SwitchingCallback report = new SwitchingCallback(1, answer, reporter);
                ViewGroup reportReasons = panel.reportReasons;
                // A null reportReasons means the panel's views were never set up; the same check
                // guards every later read of the field.
                if (reportReasons == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reportReasons");
                    throw null;
                }
                // Clears the old options first so that opening the list again does not duplicate
                // them.
                reportReasons.removeAllViews();
                for (Pair2 reason : (Iterable<Pair2>) reasons) {
                    String key = (String) reason.first;
                    String label = (String) reason.second;
                    ViewGroup reasonsGroup = panel.reportReasons;
                    if (reasonsGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reportReasons");
                        throw null;
                    }
                    // Each option runs a kind-1 LauncherAction that carries the reason key (the
                    // pair's first value), not the label that is shown.
                    reasonsGroup.addView(panel.createChip(label, 15.0F, (kotlin.jvm.functions.Function0) new LauncherAction(panel, report, key)),
                            panel.pillLayoutParams());
                }
                ViewGroup reasonsGroup = panel.reportReasons;
                if (reasonsGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reportReasons");
                    throw null;
                }
                // The cancel option is always appended after all reasons and runs PanelAction
                // variant 3, so the list is never empty even when AssistantReasons.load returns
                // nothing.
                reasonsGroup.addView(panel.createChip(cancelLabel, 15.0F, new PanelAction(panel, 3)),
                        panel.pillLayoutParams());
                View scroll = panel.reportReasonsScroll;
                if (scroll == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reportReasonsScroll");
                    throw null;
                }
                // 0 is View.VISIBLE.
                scroll.setVisibility(0);
                ViewGroup reasonsList = panel.reportReasons;
                if (reasonsList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reportReasons");
                    throw null;
                }
                // Because cancel was always added, the first child exists here: it is the first
                // reason, or cancel when there are no reasons. The ViewTask is posted on the list
                // so it runs after the views just added are attached.
                View childAt = reasonsList.getChildAt(0);
                if (childAt != null) {
                    View reasonsView = panel.reportReasons;
                    if (reasonsView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reportReasons");
                        throw null;
                    }
                    reasonsView.post(childAt::requestFocus);
                }
                // The reporter is told only after the list is filled and visible.
                reporter.resetTimeout();
                return x;
            }
            case 1: {
                AssistantPanel panel = (AssistantPanel) b;
                SwitchingCallback report = (SwitchingCallback) a;
                String reason = (String) c;
                // Hides the reason list before forwarding the chosen key, so the panel is already
                // closed when onReason runs.
                panel.hideReportReasons();
                report.invoke(reason);
                return x;
            }
            case 2: {
                Context context = (Context) a;
                ArrayList apps = (ArrayList) b;
                Context context2 = (Context) c;
                // Kind 2 saves the given apps as the fixed dock. Each AppInfo3 is mapped to its
                // packageName in list order; 10 is only the capacity used when the size is not
                // known.
                ArrayList packages = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(apps, 10));
                int size = apps.size();
                int i = 0;
                while (i < size) {
                    Object item = apps.get(i);
                    i++;
                    packages.add(((AppInfo3) item).packageName);
                }
                // The package list is saved first; then the dock mode in the "ts_dock_settings"
                // preferences is set to FIXED, stored as the enum's name string.
                ChannelHelper.saveFixedApps(context, packages);
                DockMode mode = DockMode.FIXED;
                SharedPreferences.Editor editor = StringFormatter.getPrefs(0, context, "ts_dock_settings");
                editor.putString("mode", mode.name());
                editor.apply();
                int flag = PersonalizeActivity.defaultFlag;
                // checkNotNull throws if context2 is null, which happens after the packages and
                // the mode have already been written.
                Intrinsics.checkNotNull(context2);
                Analytics.logEvent(context2, "look:dock:add");
                return x;
            }
            case 3: {
                // Kind 3 fills the home banner for one app. Each banner view is optional and is
                // skipped when null.
                KidsHomeFragment d = (KidsHomeFragment) a;
                AppInfo3 exportFile = (AppInfo3) b;
                Context context3 = (Context) c;
                TextView chip = d.badgeView;
                if (chip != null) {
                    chip.setText(d.getString(exportFile.isGame ? R.string.home_chip_game : R.string.home_chip_app));
                }
                TextView title = d.titleView;
                if (title != null) {
                    title.setText(exportFile.label);
                }
                Set recent = AppHelper.excludedPackages;
                // A value of 0 or less is treated as never opened.
                long lastOpen = AppHelper.getLastUsedTime(context3, exportFile.packageName);
                TextView subtitle = d.subtitleView;
                if (subtitle != null) {
                    String text;
                    if (lastOpen > 0L) {
                        // Elapsed whole minutes, using integer division. For example, opened 90
                        // minutes ago gives 90, which falls in the hours branch as 90/60 = 1 hour;
                        // 3000 minutes falls in the days branch as 3000/1440 = 2 days.
                        int minutes = (int) ((System.currentTimeMillis() - lastOpen) / 60000);
                        String ago;
                        // Thresholds: under 1 minute is "just now", under 60 uses minutes, under
                        // 1440 (one day) uses hours, and anything longer uses days. The count is
                        // passed both for plural choice and as the format argument.
                        if (minutes < 1) {
                            ago = d.getString(R.string.home_ago_just_now);
                        } else if (minutes < 60) {
                            ago = d.getResources().getQuantityString(R.plurals.home_ago_minutes, minutes,
                                    Integer.valueOf(minutes));
                        } else if (minutes < 1440) {
                            Resources resources = d.getResources();
                            Object[] formatArgs = new Object[1];
                            int hours = minutes / 60;
                            formatArgs[0] = hours;
                            ago = resources.getQuantityString(R.plurals.home_ago_hours, hours, formatArgs);
                        } else {
                            Resources resources = d.getResources();
                            Object[] formatArgs = new Object[1];
                            int days = minutes / 1440;
                            formatArgs[0] = days;
                            ago = resources.getQuantityString(R.plurals.home_ago_days, days, formatArgs);
                        }
                        text = d.getString(R.string.home_posters_last_opened, ago);
                    } else {
                        text = d.getString(R.string.home_posters_never_opened);
                    }
                    subtitle.setText(text);
                }
                TextView description = d.hintView;
                if (description != null) {
                    // Games get a fixed description; apps get a description with their label
                    // inserted.
                    description.setText(exportFile.isGame ? d.getString(R.string.home_hero_game_desc)
                            : d.getString(R.string.home_posters_app_desc, exportFile.label));
                }
                return x;
            }
            // Kind 4 returns the publish client's result instead of Unit. An empty entity list
            // deletes the continuation cluster for the account rather than publishing an empty
            // one.
            case 4: // Continuation cluster publishing
                ArrayList<VideoClipEntity> clusterEntities =
                        (ArrayList<VideoClipEntity>) a;
                AppEngagePublishClient engageClient =
                        (AppEngagePublishClient) b;
                AccountProfile continuationAccount =
                        (AccountProfile) c;

                if (clusterEntities.isEmpty()) {
                    return engageClient
                            .deleteContinuationCluster(continuationAccount);
                } else {
                    // The cluster is tied to the given account profile and is not synced across
                    // devices.
                    ContinuationCluster.Builder clusterBuilder =
                            new ContinuationCluster.Builder()
                                    .setAccountProfile(continuationAccount)
                                    .setSyncAcrossDevices(false);

                    // Entities are added in list order.
                    for (VideoClipEntity entity : clusterEntities) {
                        clusterBuilder.addEntity(entity);
                    }

                    PublishContinuationClusterRequest clusterRequest =
                            new PublishContinuationClusterRequest.Builder()
                                    .setContinuationCluster(
                                            clusterBuilder.build())
                                    .build();

                    return engageClient
                            .publishContinuationCluster(clusterRequest);
                }
            case 5: {
                // Kind 5 tries to open a stock launcher from the packages listed in the settings.
                DeviceProfile settings = (DeviceProfile) a;
                Context context = (Context) b;
                Fragment fragment = (Fragment) c;
                if (settings != null) {
                    launcherPackages = settings.stockLaunchers;
                }
                // When settings or its stockLaunchers is null, the candidate list is empty, no
                // intents are built, and startFirst gets an empty list.
                List candidates = launcherPackages == null ? EmptyListHolder.INSTANCE : launcherPackages;
                ArrayList intents = new ArrayList<>();
                for (String packageName : (List<String>) candidates) {
                    // Prefers the package's leanback launch intent. If the package has none, it
                    // falls back to a MAIN/HOME intent restricted to that package, so every
                    // candidate yields exactly one intent.
                    Intent launchIntent = context.getPackageManager()
                            .getLeanbackLaunchIntentForPackage(packageName);
                    if (launchIntent == null) {
                        launchIntent = new Intent("android.intent.action.MAIN")
                                .addCategory("android.intent.category.HOME").setPackage(packageName);
                    }
                    intents.add(launchIntent);
                }
                // The intents are passed in settings order, together with the localized not-found
                // message.
                LauncherHelper.launchFirstAvailable(context, intents, fragment.getString(R.string.home_error_stock_launcher_not_found));
                return x;
            }
            case 6:
                // Kind 6 passes the activity, layout row and screen straight to applyAndExit.
                HomeLayoutPickerActivity.applyAndExit((HomeLayoutPickerActivity) a, (Labeled) b, (DesktopScreenId) c);
                return x;
            case 7: {
                // Kind 7 binds a chosen app to a night shortcut. A null slotId means add a new
                // slot; otherwise the slot with that id is rebound.
                String slotId = (String) a;
                NightShortcutsActivity activity = (NightShortcutsActivity) b;
                AppItem choice = (AppItem) c;
                int flag = NightShortcutsActivity.defaultFlag;
                if (slotId == null) {
                    List defaults = NightShortcuts.DEFAULTS;
                    List current = activity.shortcuts;
                    AppInfo3 app = choice.info;
                    String packageName = app.packageName;
                    String label = app.label;
                    ArrayList slots = NightShortcuts.normalize(current);
                    // When canAdd finds no free slot, added stays null and the full message
                    // below is shown instead.
                    if (NightShortcuts.canAdd(slots)) {
                        ArrayList numbers = new ArrayList<>();
                        int size = slots.size();
                        int i = 0;
                        while (i < size) {
                            Object item = slots.get(i);
                            i++;
                            String id = ((NightShortcut) item).id;
                            // Only ids that start with "c" and whose remaining text parses as an
                            // integer contribute a number. Any other id is set to null and
                            // skipped.
                            if (!StringUtil.startsWith(id, "c", false)) {
                                id = null;
                            }
                            Integer number;
                            if (id != null) {
                                number = StringUtil.parseInt(Texts.dropFirst(1, id));
                            } else {
                                number = null;
                            }
                            if (number != null) {
                                numbers.add(number);
                            }
                        }
                        Integer highest = numbers.isEmpty() ? null : (Integer) java.util.Collections.max(numbers);
                        // The new id is built from the highest number plus 1. For example, ids c1,
                        // c3 and x2 give the numbers 1 and 3, so 4 is used; with no numbered ids,
                        // 1 is used.
                        String newId = StringFormatter.concat((highest != null ? highest.intValue() : 0) + 1, "c");
                        ArrayList updated = NightShortcuts.normalize(
                                CollectionsKt.plus(slots, new NightShortcut(newId, packageName, label, null, null)));
                        added = new Pair2(updated, newId);
                    }
                    if (added == null) {
                        // 5 is passed as the format argument of the full message; 0 is
                        // Toast.LENGTH_SHORT.
                        Toast.makeText(activity, activity.getString(R.string.studio_night_full, Integer.valueOf(5)),
                                0).show();
                    } else {
                        List updated = (List) added.first;
                        String newId = (String) added.second;
                        // Applies the new list and records the new id as the row to refocus. The top entry of
                        // sheetStack is removed before pushSheet is called, so the slot screen
                        // is not stacked on top of the entry it replaces.
                        activity.saveShortcuts(updated);
                        activity.lastKey = newId;
                        Sheet screen = new Sheet(newId);
                        ArrayList stack = activity.sheetStack;
                        if (!stack.isEmpty()) {
                            stack.remove(stack.size() - 1);
                        }
                        activity.pushSheet(screen);
                    }
                } else {
                    List defaults = NightShortcuts.DEFAULTS;
                    List current = activity.shortcuts;
                    AppInfo3 app = choice.info;
                    String packageName = app.packageName;
                    String label = app.label;
                    ArrayList slots = NightShortcuts.normalize(current);
                    ArrayList rebound = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(slots, 10));
                    int size = slots.size();
                    int i = 0;
                    while (i < size) {
                        Object item = slots.get(i);
                        i++;
                        NightShortcut shortcut = (NightShortcut) item;
                        // Only the shortcut whose id matches is copied with the new package and
                        // label. If no id matches, the list is reapplied unchanged but the bound
                        // toast is still shown.
                        if (Intrinsics.areEqual(shortcut.id, slotId)) {
                            shortcut = NightShortcut.copy(shortcut, packageName, label, null, null, 25);
                        }
                        rebound.add(shortcut);
                    }
                    activity.saveShortcuts(NightShortcuts.normalize(rebound));
                    Toast.makeText(activity,
                            activity.getString(R.string.studio_night_bound, activity.labelFor(slotId), choice.info.label),
                            0).show();
                    // In SINGLE mode the activity closes after binding; in any other mode the list
                    // is refreshed and stays open.
                    if (activity.mode == EditorMode.SINGLE) {
                        activity.finish();
                    } else {
                        activity.rebuildRows();
                    }
                }
                return x;
            }
            case 8: {
                Context context = (Context) a;
                TextView view = (TextView) b;
                // Kind 8: note the frame comes from argC while the label view comes from argB.
                LauncherHelper.updateNotificationBadge(context, (FrameLayout) c, view);
                return x;
            }
            case 9:
                // Kind 9 delegates to applyCallback with the mapper, the activity, the shared
                // ObjectRef and 1.
                PersonalizeActivity.applyCallback((Mapper) a,
                        (PersonalizeActivity) b,
                        (Ref.ObjectRef) c, 1);
                return x;
            case 10: {
                PersonalizeActivity source = (PersonalizeActivity) a;
                PersonalizeActivity host = (PersonalizeActivity) b;
                AppInfo3 app = (AppInfo3) c;
                int flag = PersonalizeActivity.defaultFlag;
                // Kind 10 adds one app to the fixed dock, which holds at most 10 packages. At 10
                // or more, only the full message is shown and nothing is saved.
                ArrayList dock = ChannelHelper.getFixedApps(source);
                if (dock.size() >= 10) {
                    host.showMessage(host.formatText(R.string.ux_dock_full, 10));
                } else {
                    String packageName = app.packageName;
                    ChannelHelper.saveFixedApps(source,
                            !dock.contains(packageName) && dock.size() < 10 ? CollectionsKt.plus(dock, packageName) : dock);
                    host.dockChanged = true;
                    host.showMessage(host.formatText(R.string.ux_dock_added, app.label));
                    ViewGroup content = host.content;
                    if (content == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                        throw null;
                    }
                    // The focused position is taken before reload and reused afterwards, so focus
                    // returns to the same index in the rebuilt content. If nothing is focused,
                    // indexOfChild returns -1, getChildAt returns null, and no focus is requested.
                    int focusedIndex = content.indexOfChild(content.getFocusedChild());
                    host.reload();
                    ViewGroup rebuilt = host.content;
                    if (rebuilt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                        throw null;
                    }
                    View childAt = rebuilt.getChildAt(focusedIndex);
                    if (childAt != null) {
                        childAt.requestFocus();
                    }
                }
                return x;
            }
            case 11: {
                ExecutorService executor = BillingHelper.executor;
                PersonalizeActivity a2 = (PersonalizeActivity) a;
                PlanOffer cResult = (PlanOffer) b;
                PersonalizeCallback render = (PersonalizeCallback) c;
                int flag = PersonalizeActivity.defaultFlag;
                // Kind 11 initialises the billing client with a SwitchTask (variant 5) that
                // carries the render callback, the activity and the offer.
                BillingHelper.initClient(a2, new SwitchTask(render, a2, cResult, 5));
                return x;
            }
            case 12: {
                ParentalStore store = (ParentalStore) a;
                PersonalizeActivity host = (PersonalizeActivity) b;
                List snap = (List) c;
                int flag = PersonalizeActivity.defaultFlag;
                // Kind 12 writes the snapshot list through ConfigUpdate variant 0 before
                // reloading, so the reload sees the new config.
                store.updateConfig(new ConfigUpdate(0, snap));
                host.reload();
                return x;
            }
            case 13: {
                ReceivedFilesActivity host = (ReceivedFilesActivity) a;
                ReceivedEntry entry = (ReceivedEntry) b;
                int flag = ReceivedFilesActivity.defaultFlag;
                // Kind 13 opens the received entry through its host activity.
                host.openFile(entry);
                return x;
            }
            case 14: {
                RequestRunner runner = (RequestRunner) a;
                Request request = (Request) b;
                // Kind 14 stores the raw result code in the shared ObjectRef so the caller can
                // inspect it, and returns true only when that code is OK.
                return (((Ref.ObjectRef) c).element = RequestRunner.execute(runner, request)) == ResultCode.OK
                        ? true : index != 0;
            }
            case 15: {
                StatusHolder holder = (StatusHolder) a;
                StatusMessage message = (StatusMessage) b;
                Context context = (Context) c;
                ((StatusListener) holder.listener).onStatus(message.type, context.getString(message.textRes));
                return x;
            }
            case 16: {
                ErrorState error = (ErrorState) a;
                StatusHolder holder = (StatusHolder) b;
                UpdateState update = (UpdateState) c;
                // Kind 16: an error takes precedence over an update, and onIdle runs only when
                // both are null.
                if (error != null) {
                    ((StatusListener) holder.listener).onError(error);
                } else if (update != null) {
                    ((StatusListener) holder.listener).onUpdate(update);
                } else {
                    ((StatusListener) holder.listener).onIdle();
                }
                return x;
            }
            case 17: {
                BackgroundSource source = (BackgroundSource) a;
                Context context = (Context) b;
                BackgroundState state = (BackgroundState) c;
                // Kind 17 applies the chosen background. argA must be a BackgroundOption, since
                // its kind decides the branch; a kind with no branch throws
                // NoWhenBranchMatchedException.
                BackgroundKind backgroundKind = ((BackgroundOption) source).kind;
                switch (backgroundKind) {
                    case GALAXY: {
                        Intrinsics.checkNotNull(context);
                        WallpaperPrefs.applyDefaultGalaxyWallpaper(context);
                        break;
                    }
                    case THEME: {
                        Intrinsics.checkNotNull(context);
                        List themes = ThemeProvider.THEMES;
                        // Sets use_theme_background in the "ts_personalize" preferences through
                        // the application context, bumps WallpaperPrefs.rotationCounter, then posts Unit on
                        // the change events so listeners can see a new background is in effect.
                        SharedPreferences.Editor editor = context.getApplicationContext()
                                .getSharedPreferences("ts_personalize", 0).edit();
                        editor.putBoolean("use_theme_background", true);
                        editor.apply();
                        WallpaperPrefs.rotationCounter.incrementAndGet();
                        LauncherUtils2.sharedLimiter.signal(x);
                        break;
                    }
                    case BING: {
                        Intrinsics.checkNotNull(context);
                        BingPhoto photo = state.photo;
                        // This branch needs a photo already present in the state; otherwise it
                        // throws IllegalStateException("no photo").
                        if (photo == null) {
                            throw new IllegalStateException("no photo");
                        }
                        WallpaperPrefs.saveWallpaper(context, new ActionBinding(photo.url, photo.title, null, null, null, 0), false, false);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return x;
            }
            default: {
                // The default case stores progress data for the work item with this UUID, using
                // the id's string form as the WorkSpec key.
                WorkProgressUpdater updater = (WorkProgressUpdater) a;
                UUID id = (UUID) b;
                Data data = (Data) c;
                String workSpecId = id.toString();
                Logger logger = Logger.get();
                String tag = WorkProgressUpdater.TAG;
                id.toString();
                Objects.toString(data);
                logger.getClass();
                WorkDatabase database = updater.database;
                // The outer transaction covers both the WorkSpec lookup and the progress insert,
                // so the state check and the write are seen together.
                database.beginTransaction();
                try {
                    WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
                    // A missing WorkSpec throws. The catch below logs the error, ends the
                    // transaction and rethrows.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is written only while the work is RUNNING. In any other state a
                    // warning is logged, nothing is written, and the outer transaction still
                    // commits.
                    if (workSpec.state == androidx.work.WorkInfo.State.RUNNING) {
                        WorkProgress progress = new WorkProgress(workSpecId, data);
                        // The DAO's insert runs in its own transaction, nested inside the outer one.
                        database.workProgressDao().insert(progress);
                    } else {
                        Logger.get().warning(tag,
                                "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    database.setTransactionSuccessful();
                } catch (Throwable e) {
                    try {
                        Logger.get().error(tag, "Error updating Worker progress", e);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                }
                database.endTransaction();
                return null;
            }
        }
    }
}
