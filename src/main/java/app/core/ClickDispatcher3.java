/*
 * A single View.OnClickListener serves many screens. The constructor stores a case number and a
 * target object, and onClick casts target to the type that case expects, then opens content,
 * launches apps, toggles settings or drives player popups. A kind that doesn't match its target
 * fails with ClassCastException on the first click, not at construction. Most cases read state
 * from the target at click time, so the listener follows later changes to indexes, lists and
 * fields without being recreated.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Set;

import tss.t.tslauncher.assistant.AssistantActivity;
import tss.t.tslauncher.assistant.AssistantChooserActivity;
import tss.t.tslauncher.browser.BrowserActivity;
import tss.t.tslauncher.feed.PlayerActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class ClickDispatcher3 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value not listed there, such as 29, runs the play/pause
     * default.
     */
    public final int kind;

    /**
     * Its runtime type must match the cast made by the case that kind selects.
     */
    public final Object target;

    public ClickDispatcher3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The adapter argument is not kept; only the holder and the case number are stored.
     */
    public ClickDispatcher3(RecyclerBaseAdapter recyclerBaseAdapter, ViewHolder holder, int i) {
        this.kind = i;
        this.target = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FocusableView discoveryRow = (FocusableView) this.target;
                // Reads the item under the row's current selectedIndex; when getOrNull gives null,
                // the click does nothing.
                ContentItem focusedItem = (ContentItem) ListUtils.getOrNull(discoveryRow.selectedIndex, discoveryRow.items);
                if (focusedItem != null) {
                    LauncherUtils2.openContentItem(view.getContext(), focusedItem);
                    return;
                }
                return;
            case 1:
                // Forwards the click to another dispatcher stored on the presenter, so a row can
                // pass clicks to whatever listener it currently holds.
                ClickDispatcher3 onClickListener = (ClickDispatcher3) ((RowPresenter) this.target).getSource();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 2:
                ((ViewCallback) this.target).accept(view);
                return;
            case 3:
                Context context = ((Fragment) this.target).getContext();
                if (context != null) {
                    // Any Throwable from opening the store is swallowed, so a failure leaves the
                    // click with no effect and no crash.
                    try {
                        ChannelHelper.openPlayStore(context);
                        return;
                    } catch (Throwable unused) {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                ((SupplierEntry) this.target).supplier.invoke();
                return;
            case 5:
                AssistantActivity assistantActivity = (AssistantActivity) this.target;
                Set assistantPackages = AssistantActivity.ASSIST_ACTIONS;
                assistantActivity.finish();
                return;
            case 6:
                int i = AssistantChooserActivity.NONE;
                ((AssistantChooserActivity) this.target).finish();
                return;
            case 7:
                // onCancel runs before onClose on the same callback.
                AssistantCallback assistantCallback = (AssistantCallback) ((AssistantPanel) this.target).controller;
                assistantCallback.onCancel();
                assistantCallback.onClose();
                return;
            case 8:
                BrowserActivity browserActivity = (BrowserActivity) this.target;
                // Without adblock support, the click only shows a long toast and changes nothing.
                if (!browserActivity.adblockAvailable) {
                    Toast.makeText(browserActivity, R.string.browser_adblock_upsell, 1).show();
                    return;
                }
                // The flipped flag is persisted with apply, which writes asynchronously. The
                // blocked counter then restarts at 0 and the shield view is refreshed.
                browserActivity.adblockEnabled = !browserActivity.adblockEnabled;
                browserActivity.getSharedPreferences("ts_browser", 0).edit().putBoolean("adblock", browserActivity.adblockEnabled).apply();
                browserActivity.blockedCount.set(0);
                browserActivity.updateShieldState();
                WebView webView = browserActivity.web;
                if (webView != null) {
                    // Pages may open windows automatically only while adblock is off, and the
                    // reload loads the page again under the new setting.
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(!browserActivity.adblockEnabled);
                    webView.reload();
                    return;
                }
                return;
            case 9:
                ShelfFragment shelfFragment = (ShelfFragment) this.target;
                Context context2 = view.getContext();
                AppInfo3 app = shelfFragment.currentItem;
                if (app != null) {
                    // A program at programIndex takes priority; when there is none, the shelf's
                    // app itself is launched. With no app there is no action.
                    Program program = (Program) ListUtils.getOrNull(shelfFragment.index, shelfFragment.items);
                    if (program != null) {
                        ChannelHelper.launchChannel(context2, program);
                        return;
                    } else {
                        AppHelper.launch(context2, app);
                        return;
                    }
                }
                return;
            case 10:
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) this.target;
                EditText editText = clearTextEndIconDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The icon is refreshed even when getText returned null.
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 11:
                ((CoachMarkView) this.target).dismiss();
                return;
            case 12:
                DockHomeFragment dockHomeFragment = (DockHomeFragment) this.target;
                HeroItem heroItem = (HeroItem) ListUtils.getOrNull(dockHomeFragment.pageIndex, dockHomeFragment.heroItems);
                // Only ContentCard and ActionItem are handled. Any other non-null hero item throws
                // UnknownStateException, while a null one, meaning nothing at pageIndex, is
                // ignored.
                if (heroItem instanceof ContentCard) {
                    LauncherUtils2.openContentItem(view.getContext(), ((ContentCard) heroItem).card);
                    return;
                } else if (heroItem instanceof ActionItem) {
                    Set set = AppHelper.excludedPackages;
                    AppHelper.launch(view.getContext(), ((ActionItem) heroItem).app);
                    return;
                } else if (heroItem != null) {
                    throw new UnknownStateException();
                } else {
                    return;
                }
            case 13:
                ContentItem contentItem = (ContentItem) this.target;

                LauncherUtils2.openContentItem(view.getContext(), contentItem);
                return;
            case 14:
                ActionRouter actionRouter = (ActionRouter) this.target;
                actionRouter.invoke(view.getContext());
                return;
            case 15:
                ((Toggle) this.target).toggle();
                return;
            case 16:
                AppEntry6 appEntry6 = ((AppViewHolder) this.target).item;
                if (appEntry6 != null) {
                    Object result;
                    // A failure of any Throwable type from startActivity is captured as a
                    // ResultFailure instead of propagating.
                    try {
                        view.getContext().startActivity(appEntry6.launchIntent);
                        result = Unit.instance;
                    } catch (Throwable th) {
                        result = new FailureResult3(th);
                    }
                    // Fall back to launching the package when the intent can't be started.
                    if (result instanceof FailureResult3) {
                        LauncherHelper.launchApp(view.getContext(), appEntry6.packageName);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ActionDispatcher3 actionDispatcher3 = ((ActionRowView) this.target).actionHandler;
                if (actionDispatcher3 != null) {
                    actionDispatcher3.invoke(Unit.instance);
                    return;
                }
                return;
            case 18:
                Fragment homeFragment = (HomeFragment) this.target;
                HomeFragment.Companion companion = HomeFragment.Companion;
                ManageFavoritesCompanion companion2 = ManageFavoritesActivity.Companion;
                LockObject.openFavoritesTab(homeFragment.requireContext(), 1);
                return;
            case 19:
                ((UnsupportedAction) this.target).fail();
                throw null;
            case 20:
                ((ClickAction2) this.target).perform(view.getContext());
                return;
            case 21:
                AppInfo3 appInfo4 = ((ViewHolder3) this.target).actions;
                if (appInfo4 != null) {
                    Object result2;
                    // Uses the same launch-then-fallback flow as case 16, reading the intent and
                    // package from the holder's actions.
                    try {
                        view.getContext().startActivity(appInfo4.intent);
                        result2 = Unit.instance;
                    } catch (Throwable th2) {
                        result2 = new FailureResult3(th2);
                    }
                    // Fall back to launching the package when the intent can't be started.
                    if (result2 instanceof FailureResult3) {
                        LauncherHelper.launchApp(view.getContext(), appInfo4.packageName);
                        return;
                    }
                    return;
                }
                return;
            case 22:
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) this.target;
                TextView editText2 = delegate.passwordField;
                if (editText2 != null) {
                    // The selection end is read before the transformation changes so the cursor
                    // can be restored afterwards; a negative value means no selection and is not
                    // restored.
                    int selectionEnd = editText2.getSelectionEnd();
                    TextView editText3 = delegate.passwordField;
                    // A masked field is unmasked with a null transformation; any other field gets
                    // masking applied.
                    if (editText3 != null && (editText3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        delegate.passwordField.setTransformationMethod(null);
                    } else {
                        delegate.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.passwordField.setSelection(selectionEnd);
                    }
                    delegate.updateIconState();
                    return;
                }
                return;
            case 23:
                ViewGroup viewGroup = ((PersonalizeActivity) this.target).content;
                // An unset content view goes to throwUninitialized instead of being skipped.
                if (viewGroup == null) {
                    AppHelpers2.throwUninitialized("content");
                    throw null;
                }
                // Moves focus to the second child; with fewer than two children, getChildAt
                // returns null and nothing changes.
                View childAt = viewGroup.getChildAt(1);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
            case 24:
                PopupAnchor popupAnchor = (PopupAnchor) this.target;
                popupAnchor.setToggled(!popupAnchor.toggled);
                return;
            case 25:
                PopupAnchor popupAnchor2 = ((TrackListAdapter) this.target).owner;
                MarkerInterface2 markerInterface2 = popupAnchor2.player;
                // Acts only when a player is attached and reports command 29 available. The
                // current parameters are copied, overrides of type 1 are cleared and that type is
                // re-enabled, then the rebuilt parameters replace the old ones.
                if (markerInterface2 != null && ((Player) markerInterface2).isCommandAvailable(29)) {
                    Player player = (Player) popupAnchor2.player;
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                            .clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    SettingsListAdapter settingsListAdapter = popupAnchor2.settingsAdapter;
                    String[] strArr = settingsListAdapter.subtitles;
                    String string = popupAnchor2.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the settings subtitles now shows the auto label, matching the
                    // cleared selection, before the popup closes.
                    strArr[1] = string;
                    popupAnchor2.popupWindow.dismiss();
                    return;
                }
                return;
            case 26:
                SettingsItemHolder itemHolder = (SettingsItemHolder) this.target;
                PopupAnchor popupAnchor3 = itemHolder.parent;
                // Row 0 opens the options popup, row 1 opens the track popup, and any other row
                // just dismisses the popup.
                int mode = itemHolder.getIndex();
                View view2 = popupAnchor3.anchorView;
                if (mode == 0) {
                    OptionsAdapter optionsAdapter = popupAnchor3.optionsAdapter;
                    // getClass() throws NullPointerException when anchorView is null, before
                    // showPopup is reached.
                    view2.getClass();
                    popupAnchor3.showPopup(optionsAdapter, view2);
                    return;
                } else if (mode == 1) {
                    TrackListAdapter trackListAdapter = popupAnchor3.trackAdapter;
                    view2.getClass();
                    popupAnchor3.showPopup(trackListAdapter, view2);
                    return;
                } else {
                    popupAnchor3.popupWindow.dismiss();
                    return;
                }
            case 27:
                PopupAnchor popupAnchor4 = ((TrackListAdapter) this.target).owner;
                MarkerInterface2 markerInterface22 = popupAnchor4.player;
                if (markerInterface22 != null && ((Player) markerInterface22).isCommandAvailable(29)) {
                    // Uses the same guard as case 25. Here overrides of type 3 are cleared,
                    // ignored text selection flags are set to -3, preferred text languages are
                    // emptied and undetermined text is no longer selected before the parameters
                    // are written back.
                    Player player = (Player) popupAnchor4.player;
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                            .clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).setPreferredTextLanguages()
                            .setSelectUndeterminedTextLanguage(false).build());
                    popupAnchor4.popupWindow.dismiss();
                    return;
                }
                return;
            case 28:
                ChannelsLayoutState channelsLayoutState = (ChannelsLayoutState) this.target;
                // The interaction is reported before either animator starts, for any view id; ids
                // other than the two overflow buttons do nothing more.
                channelsLayoutState.onUserInteraction();
                if (view.getId() == R.id.exo_overflow_show) {
                    channelsLayoutState.showAnimator.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    channelsLayoutState.hideAnimator.start();
                    return;
                } else {
                    return;
                }
            default:
                // Toggles playback when the controls have a player activity and otherwise does
                // nothing.
                PlayerActivity playerActivity = ((PlayerControls) this.target).playerActivity;
                if (playerActivity != null) {
                    playerActivity.togglePlayPause();
                    return;
                }
                return;
        }
    }
}
