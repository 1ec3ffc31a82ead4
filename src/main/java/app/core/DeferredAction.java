/*
 * Packs one piece of deferred launcher or UI work as a kind code plus two captured objects, and
 * performs it when run is called. The objects are stored untyped, and run casts first and second
 * to whatever its case needs, so pairing a kind with the wrong objects fails with
 * ClassCastException. Most cases return the shared Unit, but kind 13 returns the view it
 * finds and kind 16 returns the delete task. Several cases update screen state first and then run
 * a nested Action, so that action sees the new state.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import com.bumptech.glide.RequestBuilder;

import androidx.fragment.app.Fragment;
import com.bumptech.glide.RequestManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.engage.service.AppEngagePublishClient;
import com.google.android.engage.service.DeleteClustersRequest;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import tss.t.tslauncher.assistant.AssistantActivity;
import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.permissions.OnboardingActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class DeferredAction implements Task3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds kind 20, which passes channels and packageName to IntentLauncher.openAppDetails.
     */
    public DeferredAction(HomeFragment fragment, AppContext channels, String packageName) {
        this.kind = 20;
        this.first = channels;
        this.second = packageName;
    }

    // Dispatches on kind; first and second hold the captured arguments.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        int zero = 0;
        Unit unit = Unit.instance;

        Object second = this.second;
        Object first = this.first;

        switch (kind) {
            // Dismisses the dialog before running the chained action, so the action runs with the
            // dialog gone. The chained action's own result is discarded.
            case 0:
                Dialog dialog = (Dialog) first;
                Task3 pending = (Task3) second;
                dialog.dismiss();
                pending.run();
                return unit;
            // Binds a content item to a feed card: text, visibility, content description, image
            // and impression.
            case 1:
                FocusableView card = (FocusableView) first;
                ContentItem item = (ContentItem) second;
                String fallbackImageUrl = item.heroImage;
                card.titleView.setText(item.title);
                TextView subtitleView = card.subtitleView;
                String subtitle = item.subtitle;
                // The subtitle falls back to description and then to the empty string, so setText
                // never receives null.
                if (subtitle == null && (subtitle = item.description) == null) {
                    subtitle = "";
                }
                subtitleView.setText(subtitle);
                boolean compact = card.compact;
                CharSequence text = subtitleView.getText();
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. The subtitle hides when the
                // card is compact or its text is blank.
                if (compact || text == null || StringUtils.isBlank(text)) {
                    zero = 8;
                }
                subtitleView.setVisibility(zero);
                card.setContentDescription(card.getContext().getString(R.string.feed_ad_content_description, item.title));
                Object boxedWidth = card.getWidth();
                // A size of zero or less, as before layout, falls back to 320 by 180 dp through
                // dpToPx, and override then clamps each side to at least 1.
                if (card.getWidth() <= 0) {
                    boxedWidth = null;
                }
                int width = boxedWidth != null ? (Integer) boxedWidth : card.dpToPx(320.0f);
                Integer boxedHeight = card.getHeight();
                if (card.getHeight() <= 0) {
                    boxedHeight = null;
                }
                int height = boxedHeight != null ? (Integer) boxedHeight : card.dpToPx(180.0f);
                RequestManager imageLoader = Glide.with(card.getContext().getApplicationContext());
                String imageUrl = item.thumbnail;
                // The image comes from imageUrl, or from fallbackUrl when imageUrl is null or
                // isBlank reports it blank. For example, an imageUrl of "  " loads fallbackUrl.
                if (imageUrl == null) {
                    imageUrl = fallbackImageUrl;
                }
                String loadUrl = StringUtils.isBlank(imageUrl) ? fallbackImageUrl : imageUrl;
                boolean lowRamDevice = card.lowRamDevice;
                // Low-RAM devices ask for RGB_565 decoding, which uses half the bytes per pixel of
                // ARGB_8888.
                RequestBuilder request = (RequestBuilder)
                        ((RequestBuilder)
                                ((RequestBuilder) imageLoader.load(loadUrl)
                                        .override(width < 1 ? 1 : width, height < 1 ? 1 : height))
                                .format(lowRamDevice ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888));
                request.into(card.imageView);
                // An impression is recorded only when the card is on screen at bind time.
                if (card.isShown()) {
                    ImpressionStore impressionStore = FeedAdTracker.store;
                    FeedAdTracker.recordImpression(card.getContext(), item);
                }
                return unit;
            case 2:
                AppManagerActivity manageActivity = (AppManagerActivity) first;
                AppFilter newFilterValue = (AppFilter) second;
                // Only a real change updates the controls and reloads the list, so picking the
                // current filter again does nothing. Sort in kind 3 follows the same rule.
                if (manageActivity.filterType != newFilterValue) {
                    manageActivity.filterType = newFilterValue;
                    manageActivity.refreshChipStyles();
                    manageActivity.refreshAppList(false);
                }
                return unit;
            case 3:
                AppManagerActivity manageActivity2 = (AppManagerActivity) first;
                SortMode newSortValue = (SortMode) second;
                if (manageActivity2.sortOrder != newSortValue) {
                    manageActivity2.sortOrder = newSortValue;
                    manageActivity2.refreshChipStyles();
                    manageActivity2.refreshAppList(false);
                }
                return unit;
            case 4:
                AppManagerActivity manageActivity3 = (AppManagerActivity) first;
                Task3 onPinVerified = (Task3) second;
                // The unlock flag is set before the action runs, so the action sees the unlocked
                // state.
                manageActivity3.pinUnlocked = true;
                onPinVerified.run();
                return unit;
            case 5:
                AssistantActivity assistantActivity4 = (AssistantActivity) first;
                Callback11 listener = (Callback11) second;
                Set set3 = AssistantActivity.ASSIST_ACTIONS;
                long[] delays = CoachMarks.RETRY_DELAYS;
                // Marks the report coach mark as seen before the dialog appears.
                CoachMarks.markSeen(assistantActivity4, Screen.ASSISTANT_REPORT);

                Iterable iterable = AssistantUtils.buildReportReasons(assistantActivity4);
                AlertDialog.Builder builder = new AlertDialog.Builder(assistantActivity4)
                        .setTitle(R.string.assistant_report_title);
                // Labels come from the second element of each reason pair, in iteration order. The
                // click listener receives the same iterable, so a tapped position maps back to the
                // matching reason.
                Collection labels = new ArrayList(CollectionUtils3.capacityFor(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    kotlin.Pair pair = (kotlin.Pair) iterator.next();
                    labels.add((String) pair.getSecond());
                }
                builder.setItems((CharSequence[]) labels.toArray(new String[0]), new DialogClickListener(assistantActivity4, listener, iterable, 0))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return unit;
            case 6:
                ClientState clientState = (ClientState) first;
                AssistantPanel panel = (AssistantPanel) second;

                Object sttPill = clientState.element;
                // A null sttPill fails through throwUninitialized. The throw null that follows
                // runs only if that call returns, and it ends in NullPointerException.
                if (sttPill == null) {
                    Checks.throwUninitialized("sttPill");
                    throw null;
                }
                ((TextView) sttPill).setText(((AssistantCallback) panel.controller).cycleMic());
                return unit;
            case 7:
                AssistantPanel panel2 = (AssistantPanel) first;
                AssistantAction action = (AssistantAction) second;

                ((AssistantCallback) panel2.controller).onAction(action);
                return unit;
            case 8:
                Task3 action2 = (Task3) first;
                View layout = (LinearLayout) second;
                // The optional callback runs first. The layout is then detached only when its
                // parent is a ViewGroup, and a parentless layout is left alone.
                if (action2 != null) {
                    action2.run();
                }
                ViewParent parent = layout.getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    group.removeView(layout);
                }
                return unit;
            case 9:
                // Disables the recommendation row identified by second, using first as the
                // context.
                RecommendationChannels.setRowEnabled((Context) first, (String) second, false);
                return unit;
            case 10:
                ((SwitchingCallback) first).invoke((FrameLayout) second);
                return unit;
            case 11:
                ((ActionDispatcher) first).invoke((LinearLayout) second, null);
                return unit;
            case 12:
                ChannelsManagerActivity channelsManagerActivity = (ChannelsManagerActivity) first;
                ChannelsManagerActivity channelsManagerActivity2 = (ChannelsManagerActivity) second;
                int channelsNoValue = ChannelsManagerActivity.NO_VALUE;
                int[] ints = RecommendationChannels.DEFAULT_ROW_IDS;

                Context applicationContext = channelsManagerActivity.getApplicationContext();
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // reload started below already sees cr_wn_hidden removed. first only supplies the
                // context, while second gets the changed flag and the reload.
                SharedPreferences sharedPrefs = applicationContext.getSharedPreferences("recommendation_channels", 0);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                edit.remove("cr_wn_hidden");
                edit.apply();

                channelsManagerActivity2.resultChanged = true;
                channelsManagerActivity2.reloadAsync();
                return unit;
            case 13:
                MainActivity mainActivity2 = (MainActivity) first;
                String anchor4 = (String) second;
                long[] delays2 = CoachMarks.RETRY_DELAYS;
                View view = null;
                // With no window, the search starts from a null view. Unlike most cases, the
                // search result is returned instead of unit.
                Window window = mainActivity2.getWindow();
                if (window != null) {
                    view = window.getDecorView();
                }
                return CoachMarks.findTaggedView(view, anchor4);
            case 14:
                ((SwitchingCallback) first).invoke((ChannelCardView) second);
                return unit;
            case 15:
                Task3 onGranted = (Task3) first;
                Activity activity3 = (Activity) second;
                // The callback runs before the accessibility settings page opens.
                onGranted.run();
                LauncherHelper.openSettingsPage(activity3, HomeSettingsTarget.ACCESSIBILITY);
                return unit;
            case 16:
                AppEngagePublishClient appEngagePublishClient = (AppEngagePublishClient) first;
                Context context4 = (Context) second;

                // Builds the delete request and returns the task without waiting for it. Cluster
                // types 3 and 1 are passed as given.
                DeleteClustersRequest.Builder builder2 = new DeleteClustersRequest.Builder()
                        .addClusterType(3)
                        .addClusterType(1);

                SharedPreferences sharedPrefs2 = context4.getSharedPreferences("ts_publish_engage", 0);
                // The account id is created once as a random UUID and saved under account_id, so
                // every later request reuses the same id.
                String accountId2 = sharedPrefs2.getString("account_id", null);
                if (accountId2 == null) {
                    accountId2 = UUID.randomUUID().toString();
                    sharedPrefs2.edit().putString("account_id", accountId2).apply();
                }

                AccountProfile.Builder builder3 = new AccountProfile.Builder()
                        .setAccountId(accountId2)
                        .setProfileId("default");
                Task deleteTask = appEngagePublishClient.deleteClusters(builder2
                        .setAccountProfile(builder3.build())
                        .setDeleteReason(1)
                        .setSyncAcrossDevices(false)
                        .build());
                return deleteTask;
            case 17:
                ViewModelOwner vmOwner = (ViewModelOwner) first;
                Task3 onStarted = (Task3) second;
                // The action runs only when the lifecycle is at least CREATED. Otherwise it is
                // dropped here, not queued.
                vmOwner.ensureInitialized();

                Lifecycle.State lifecycle = vmOwner.viewModelStore.getState();
                if (lifecycle.isAtLeast(Lifecycle.State.CREATED)) {
                    onStarted.run();
                }
                return unit;
            case 18:
                ModeStore modeStore = (ModeStore) first;
                Fragment fragment = (ErrorFragment) second;
                // Clears every stored mode before recreating the activity. A fragment with no
                // activity skips the recreate. The error page is removed first, so the recreated
                // activity chooses its mode again instead of restoring this page.
                modeStore.clearAll();
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                    activity.recreate();
                }
                return unit;
            case 19:
                Activity activity4 = (Activity) first;
                HealthStatus reason3 = (HealthStatus) second;

                // Logs the click first. A role request is tried only when the window service is
                // running and the default launcher role check passes. Every other path ends in the
                // shared fallback.
                AppUtils6.logFunnelEvent(activity4, "home_lost_click", new Pair2("kind", reason3.key()));
                if (LauncherHelper.isWindowServiceRunning(activity4)
                    && LauncherHelper.isDefaultLauncherRole(activity4)) {
                    Object requestRole;
                    // Exceptions become a FailureResult instead of propagating, so a failing
                    // RoleManager lookup is treated like a missing intent.
                    try {
                        Object result;
                        RoleManager systemService = (RoleManager) activity4.getSystemService(RoleManager.class);
                        if (systemService != null) {
                            result = RoleHelper.createRequestHomeRoleIntent(systemService);
                        } else {
                            result = null;
                        }
                        requestRole = result;
                    } catch (Throwable th) {
                        requestRole = new FailureResult(th);
                    }
                    Intent intent = (Intent) (requestRole instanceof FailureResult ? null : requestRole);
                    if (intent != null) {
                        Object launchResult;
                        try {
                            activity4.startActivity(intent);
                            launchResult = unit;
                        } catch (Throwable th) {
                            launchResult = new FailureResult(th);
                        }
                        // set_default_action is logged only when startActivity did not throw.
                        if (!(launchResult instanceof FailureResult)) {
                            AppUtils6.logFunnelEvent(activity4, "set_default_action", new Pair2("method", "role_request"), new Pair2("source", "home_lost"));
                        } else {
                            // Fallback rule, repeated in the two branches below: A11Y_STOPPED,
                            // A11Y_OFF or a higher-priority home app shows the accessibility
                            // disclosure. Any other reason opens the set-default-home screen with
                            // source home_lost.
                            if (reason3 == HealthStatus.A11Y_STOPPED
                                || reason3 == HealthStatus.A11Y_OFF
                                || LauncherHelper.hasHigherPriorityHomeApp(activity4)) {
                                LauncherHelper.requestAccessibilityService(activity4, null);
                            } else {
                                int no_value = SetDefaultHomeActivity.NO_VALUE;
                                AppUtils6.launchSetDefaultHome(activity4, "home_lost");
                            }
                        }
                    } else {
                        if (reason3 == HealthStatus.A11Y_STOPPED
                            || reason3 == HealthStatus.A11Y_OFF
                            || LauncherHelper.hasHigherPriorityHomeApp(activity4)) {
                            LauncherHelper.requestAccessibilityService(activity4, null);
                        } else {
                            int no_value = SetDefaultHomeActivity.NO_VALUE;
                            AppUtils6.launchSetDefaultHome(activity4, "home_lost");
                        }
                    }
                } else {
                    if (reason3 == HealthStatus.A11Y_STOPPED
                        || reason3 == HealthStatus.A11Y_OFF
                        || LauncherHelper.hasHigherPriorityHomeApp(activity4)) {
                        LauncherHelper.requestAccessibilityService(activity4, null);
                    } else {
                        int no_value = SetDefaultHomeActivity.NO_VALUE;
                        AppUtils6.launchSetDefaultHome(activity4, "home_lost");
                    }
                }
                return unit;
            case 20:
                AppContext channel5 = (AppContext) first;
                String packageNameStr = (String) second;
                LazyValue2 cacheStrategyFactory = HomeFragment.CHANNEL_ORDER_CACHE;
                // Any Throwable from opening app details is ignored, so the action still returns
                // unit.
                try {
                    IntentLauncher.openAppDetails(channel5, packageNameStr);
                } catch (Throwable th) {
                }
                return unit;
            case 21:
                ((HomeFragment) first).loadFeedRow((FeedSnapshot) second);
                return unit;
            case 22:
                KeyMappingsActivity keyMappingsActivity2 = (KeyMappingsActivity) first;
                ActionSpec keyMapping = (ActionSpec) second;
                List links2 = KeyMappingsActivity.links;
                // The listener receives the position of the tapped item, so this order defines
                // what each index means. The first entry reads turn off when the mapping is
                // enabled and turn on otherwise.
                String[] items = new String[]{
                    keyMappingsActivity2.getString(keyMapping.enabled ?
                        R.string.key_map_edit_turn_off : R.string.key_map_edit_turn_on),
                    keyMappingsActivity2.getString(R.string.key_map_edit_key),
                    keyMappingsActivity2.getString(R.string.key_map_edit_action),
                    keyMappingsActivity2.getString(R.string.key_map_edit_delete)
                };
                new AlertDialog.Builder(keyMappingsActivity2)
                        .setTitle(keyMappingsActivity2.getString(R.string.key_map_edit_title, keyMappingsActivity2.keyLabel(keyMapping.keyCode),
                                ChannelHelper.describeKeyAction(keyMappingsActivity2, keyMapping.target)))
                        .setItems(items, new PickerClickListener(1, keyMappingsActivity2, keyMapping))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return unit;
            case 23:
                ManageFavoritesActivity activity2 = (ManageFavoritesActivity) first;
                Task3 action42 = (Task3) second;

                // The flag is set and the subtitle refreshed before the action runs, so the action
                // sees the verified state.
                activity2.pinVerified = true;
                activity2.updateSubtitle();
                action42.run();
                return unit;
            case 24:
                ManageFavoritesActivity favoritesActivity = (ManageFavoritesActivity) first;
                AppInfo3 appInfo = (AppInfo3) second;

                // Toggles a favorite. A package already in favoritePackages is removed, and any
                // other package is inserted at index arrangeItems.size(), the end of the arranged
                // list.
                if (favoritesActivity.favoritePackages.contains(appInfo.packageName)) {
                    favoritesActivity.removeFavorite(appInfo.packageName, true);
                } else {
                    favoritesActivity.addFavorite(favoritesActivity.arrangeItems.size(), appInfo.packageName, appInfo.label, true);
                }
                return unit;
            case 25:
                ((SpotlightFragment) first).bindApp((AppInfo3) second);
                return unit;
            case 26:
                ((SpotlightFragment) first).bindItem((ContentItem) second);
                return unit;
            case 27:
                NightShortcutsActivity stackActivity2 = (NightShortcutsActivity) first;
                Task3 baseAction2 = (Task3) second;

                // The request flag is set before the action runs.
                stackActivity2.pinRequested = true;
                baseAction2.run();
                return unit;
            case 28:
                NightShortcutsActivity stackActivity3 = (NightShortcutsActivity) first;
                NightShortcut nightItem = (NightShortcut) second;

                int shortcutsNoValue = NightShortcutsActivity.NO_VALUE;

                // Wraps the shortcut id in a new Sheet and hands it to pushSheetIfRoom.
                stackActivity3.pushSheetIfRoom(new Sheet(nightItem.id));
                return unit;

            default:
                // Every kind outside 0 to 28 lands here and expects an OnboardingActivity and a
                // method string. It marks the activity as away for home and logs
                // set_default_action with source onboarding.
                OnboardingActivity onboardingActivity2 = (OnboardingActivity) first;
                String str = (String) second;

                onboardingActivity2.awayForHome = true;

                AppUtils6.logFunnelEvent(onboardingActivity2, "set_default_action", new Pair2("method", str), new Pair2("source", "onboarding"));
                return unit;
        }
    }
}
