/*
 * Builds and refreshes two dialogs for the main activity. One is a plan dialog that lists
 * purchasable plans with their prices and trial offers. The other is an account dialog that runs a
 * device-code sign-in and shows the signed-in account. Each render method clears its dialog and
 * rebuilds all views from the panel's fields: the open dialog holders, the cached products and
 * prices, and the sign-in state last rendered. Sign-in state comes from AccountSession
 * through a listener registered in the constructor. onAuthStateChanged then decides whether to
 * patch the countdown text, re-render, or move from the account dialog to the plan dialog. Sign-in
 * status and stored plans are read from private SharedPreferences files.
 */
package app.core;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import common.AccountSession;
import kotlinx.coroutines.Job;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;

public final class AccountBillingPanel {
    public final MainActivity activity;
    /**
     * activity and context point to the same MainActivity. context is used for strings, resources
     * and preferences; activity is used for startActivity and the coroutine scope.
     */
    public final MainActivity context;
    public final UiFactory uiFactory;
    /**
     * Run once after every completed sign-in that onAuthStateChanged handles, before the account
     * dialog is redrawn.
     */
    public final TaskRunner signInListener;
    /**
     * Wraps the same callback that the constructor adds to AccountSession.listeners.
     */
    public final TaskRunner stateObserver;
    /**
     * Holder of the open plan dialog. It is null until showBillingDialog runs, and renderProducts
     * returns immediately while it is null.
     */
    public TypedArrayHolder planDialog;
    /**
     * Cached raw plan list. renderProducts fills it from AppUtils3.fetchPlans on the first render
     * and reuses it on later renders.
     */
    public List products;
    /**
     * Price data keyed by product id. It starts as an empty map, so every lookup yields null (no
     * price and no trial) until prices are stored.
     */
    public Map prices;
    /**
     * Makes sure the ListLoader coroutine is launched at most once for the lifetime of this panel.
     */
    public boolean productsRequested;

    // Plans currently shown in the plan dialog.
    public ArrayList productList;

    // null while prices are still loading; FALSE when no prices could be loaded.
    public Boolean pricesAvailable;

    /**
     * Holder of the open account dialog. showAccountDialog replaces it each time it runs, and
     * renderAccountDialog does nothing while it is null.
     */
    public TypedArrayHolder accountDialog;
    /**
     * Sign-in state the account dialog was last rendered from. onAuthStateChanged compares
     * incoming states against it to avoid needless rebuilds.
     */
    public EventBusHolder accountState;
    /**
     * View that shows the countdown or loading line. It is the only view patched in place between
     * full renders.
     */
    public TextView signInStatusView;

    // When set, a completed sign-in closes the account dialog and opens the plan dialog.
    public boolean openAccountAfterSignIn;

    /**
     * Registers the auth-state callback on the global EventBus listener list and keeps it in
     * stateObserver. prices starts as an empty map rather than null, so renderProducts can look up
     * any id before loading finishes.
     */
    public AccountBillingPanel(MainActivity activity, UiFactory uiFactory, TaskRunner signInListener) {
        this.activity = activity;
        this.uiFactory = uiFactory;
        this.signInListener = signInListener;
        this.context = activity;
        this.prices = EmptyMap.INSTANCE;
        ResultCallback4 onAuthState = new ResultCallback4(this, 2);
        AccountSession.listeners.add(onAuthState);
        this.stateObserver = new TaskRunner(19, onAuthState);
    }

    // Current plan tier in upper case; "free" unless the stored entitlement may be used.
    public final String getPlanName() {
        Context context = this.context;
        String plan = "free";
        // The stored plan is read only when licenseStatus is not 2, TaskStarter is enabled and
        // Attestation.isAttested passes. Otherwise the result stays "free". Example: a stored
        // "pro" returns "PRO", and a failed check returns "FREE".
        if (AppUtils2.licenseStatus != 2 && TaskStarter.enabled) {
            Attestation attestation = Attestation.INSTANCE;
            if (Attestation.isAttested(context)) {
                String stored = context.getApplicationContext().getSharedPreferences("ts_entitlements", 0).getString("plan", "free");
                // Null guard keeps "free" in place if the preference lookup yields null.
                if (stored != null) {
                    plan = stored;
                }
            }
        }
        // Locale.ROOT keeps the upper-casing the same on every device language, so locale-specific
        // case rules cannot change the plan name.
        Locale locale = Locale.ROOT;
        return plan.toUpperCase(locale);
    }

    public final void openUrl(String url) {
        // Opens url in a browsable activity. If no installed app can handle the VIEW intent, a
        // toast names the address instead of the exception propagating.
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addCategory("android.intent.category.BROWSABLE"));
        } catch (ActivityNotFoundException e) {
            String display = StringUtils.substringBefore('?', url);
            CharSequence trimmed = StringUtils.trim(display);
            String label = StringUtils.removePrefix(trimmed.toString(), "https://");
            String label2 = StringUtils.removePrefix(label, "http://");
            String label3 = StringUtils.removePrefix(label2, "www.");
            String label4 = StringUtils.trimTrailing(label3, '/');
            showToast(this.context.getString(R.string.phone_no_browser, new Object[]{label4}));
        }
    }

    // -----------------------------------------------------------------------
    // PLAN DIALOG
    // -----------------------------------------------------------------------

    public final void renderProducts() {
        // Stroke colour shared by the prices-unavailable notice and the cards of plans that are
        // not recommended.
        Integer panelStroke = 452984831;
        // Rebuilds the whole plan dialog on every call, so it can be called again whenever
        // products, prices or sign-in change.
        TypedArrayHolder dialog = this.planDialog;
        if (dialog == null) {
            return;
        }
        // Removing all children first means each render leaves exactly one set of views in the
        // dialog.
        ViewGroup content = (LinearLayout) dialog.container;
        content.removeAllViews();
        ExecutorService executor = BillingHelper.executor;
        List productIds = BillingProducts.productIds;
        List defaultProducts = this.products;
        MainActivity context = this.context;
        // Products are fetched only when nothing is cached; after the first render this.products
        // is reused.
        if (defaultProducts == null) {
            defaultProducts = AppUtils3.getPlans(context);
            this.products = defaultProducts;
        }
        // Only offers that pass BillingProducts.filterProducts are shown. The same filtered list
        // also feeds the price loading and the manage-subscription row.
        ArrayList plans = BillingProducts.filterProducts(defaultProducts);
        // The flag is set before the launch, so a re-render that happens while loading does not
        // start a second ListLoader.
        if (!this.productsRequested) {
            this.productsRequested = true;
            Coroutines.launch(Coroutines.scopeOf(this.activity), null, 0, new ListLoader(this, null), 3);
        }
        // When the visible plan list changes, prices are marked as loading (null) and a billing
        // client is initialized for the new list with afterLoad. An unchanged list skips this, so
        // re-renders do not restart price loading.
        if (!AppHelpers2.equalsNullSafe(this.productList, plans)) {
            this.productList = plans;
            this.pricesAvailable = null;
            ResultCallback4 afterLoad = new ResultCallback4(this, 1);
            BillingHelper.initClient(context, new SwitchingCallback(plans, afterLoad));
        }
        // The header always shows the plan from getPlanName, whatever the loaded products are.
        String status = context.getString(R.string.personalize_plan_current, new Object[]{getPlanName()});
        TextView statusText = this.uiFactory.createStyledText(status, 15.0f, -14494738, this.uiFactory.getTitleTypeface());
        content.addView(statusText, new LinearLayout.LayoutParams(-1, -2));
        AccountInfo2 account = getSignedInAccount();
        // A signed-in TS account shows its email. Otherwise a callout with a hint and a sign-in
        // button is added, and the button's action receives this plan dialog.
        if (account != null) {
            TextView whoText = UiFactory.createTextWithDefaults(this.uiFactory, context.getString(R.string.account_signin_success, new Object[]{account.getEmail()}), 13.0f, -6049338, 8);
            LinearLayout.LayoutParams whoParams = new LinearLayout.LayoutParams(-1, -2);
            whoParams.topMargin = this.uiFactory.dpToPx(2);
            content.addView(whoText, whoParams);
        } else {
            LinearLayout callout = new LinearLayout(context);
            callout.setOrientation(1);
            GradientDrawable calloutBg = this.uiFactory.createRoundedBackground(438490094, this.uiFactory.dpToPx(18), 1076024302);
            callout.setBackground(calloutBg);
            callout.setPadding(this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(14), this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(14));
            String hint = context.getString(R.string.phone_upgrade_sign_in_hint);
            TextView hintText = UiFactory.createTextWithDefaults(this.uiFactory, hint, 14.0f, -1906446, 8);
            callout.addView(hintText);
            TextView signInButton = this.uiFactory.createGradientButton(context.getString(R.string.phone_sign_in), new DialogAction(this, dialog));
            LinearLayout.LayoutParams signInLp = new LinearLayout.LayoutParams(-1, -2);
            signInLp.topMargin = this.uiFactory.dpToPx(12);
            callout.addView(signInButton, signInLp);
            LinearLayout.LayoutParams calloutParams = new LinearLayout.LayoutParams(-1, -2);
            calloutParams.topMargin = this.uiFactory.dpToPx(12);
            content.addView(callout, calloutParams);
        }
        // The notice appears only when pricesAvailable is exactly FALSE. null (loading) and TRUE
        // add nothing here.
        if (AppHelpers2.equalsNullSafe(this.pricesAvailable, Boolean.FALSE)) {
            String noticeRes = context.getString(R.string.phone_prices_unavailable);
            TextView noticeText = UiFactory.createTextWithDefaults(this.uiFactory, noticeRes, 13.0f, -6049338, 8);
            GradientDrawable noticeBg = this.uiFactory.createRoundedBackground(268435455, this.uiFactory.dpToPx(14), panelStroke);
            noticeText.setBackground(noticeBg);
            noticeText.setPadding(this.uiFactory.dpToPx(14), this.uiFactory.dpToPx(12), this.uiFactory.dpToPx(14), this.uiFactory.dpToPx(12));
            LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(-1, -2);
            noticeParams.topMargin = this.uiFactory.dpToPx(12);
            content.addView(noticeText, noticeParams);
        }
        for (Object item : plans) {
            PlanOffer product = (PlanOffer) item;
            // A missing price entry leaves both the trial line and the price line to the fallbacks
            // below.
            PriceInfo planPrice = (PriceInfo) this.prices.get(product.id);
            BillingPeriod trial;
            String offer;
            if (planPrice != null && (trial = planPrice.period) != null) {
                // Only MONTH uses the month plurals; every other unit is shown as days. Example: a
                // 7-day trial picks the day plural with quantity 7.
                int pluralsId = trial.unit == Granularity.MONTH ? R.plurals.billing_trial_months : R.plurals.billing_trial_days;
                Resources resources = context.getResources();
                offer = resources.getQuantityString(pluralsId, trial.count, new Object[]{trial.count});
            } else {
                offer = null;
            }
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(1);
            GradientDrawable bg;
            // Recommended plans get a diagonal gradient with a stroke, a badge chip and a gradient
            // action button. Other plans use the plain rounded panel and an outlined button.
            if (product.recommended) {
                bg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{857920494, 866618362});
                bg.setCornerRadius(this.uiFactory.dpToPx(20));
                bg.setStroke(this.uiFactory.dpToPx(1), 1713558510);
            } else {
                bg = this.uiFactory.createRoundedBackground(268435455, this.uiFactory.dpToPx(20), panelStroke);
            }
            card.setBackground(bg);
            card.setPadding(this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(14), this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(14));
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setOrientation(0);
            titleRow.setGravity(16);
            String title = AppUtils7.formatPlanTitle(context, product, false);
            TextView titleText = this.uiFactory.createStyledText(title, 16.0f, -1, this.uiFactory.getBoldTypeface());
            // Width 0 with weight 1 gives the title the remaining row width, which keeps the
            // recommended chip at the end of the row.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            titleRow.addView(titleText, titleParams);
            if (product.recommended) {
                String badge = context.getString(R.string.phone_recommended);
                TextView chip = this.uiFactory.createStyledText(badge, 11.5f, -16052192, this.uiFactory.getBoldTypeface());
                GradientDrawable chipBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-14494738, -5796870});
                chipBg.setCornerRadius(this.uiFactory.dpToPx(10));
                chip.setBackground(chipBg);
                chip.setPadding(this.uiFactory.dpToPx(8), this.uiFactory.dpToPx(2), this.uiFactory.dpToPx(8), this.uiFactory.dpToPx(3));
                ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(-2, -2);
                chipParams.setMarginStart(this.uiFactory.dpToPx(8));
                titleRow.addView(chip, chipParams);
            }
            card.addView(titleRow);
            String priceLabel;
            // There are three outcomes. A known price is formatted. With no price while
            // pricesAvailable is null, the loading text appears. Otherwise (FALSE, or TRUE with no
            // entry for this id) the price line is left out.
            if (planPrice != null) {
                priceLabel = AppUtils7.formatPlanPrice(context, product, planPrice.price);
            } else if (this.pricesAvailable == null) {
                priceLabel = context.getString(R.string.personalize_loading);
            } else {
                priceLabel = null;
            }
            if (priceLabel != null) {
                TextView priceText = this.uiFactory.createStyledText(priceLabel, 15.0f, -14494738, this.uiFactory.getTitleTypeface());
                LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(-1, -2);
                priceParams.topMargin = this.uiFactory.dpToPx(4);
                card.addView(priceText, priceParams);
            }
            if (offer != null) {
                TextView offerText = this.uiFactory.createStyledText(offer, 13.0f, -5796870, this.uiFactory.getTitleTypeface());
                LinearLayout.LayoutParams offerParams = new LinearLayout.LayoutParams(-1, -2);
                offerParams.topMargin = this.uiFactory.dpToPx(2);
                card.addView(offerText, offerParams);
            }
            String desc;
            String productId = product.id;
            // plus_lifetime and any id starting with "pro_" get fixed description strings. Other
            // products use their own description, which is dropped when blank.
            if (AppHelpers2.equalsNullSafe(productId, "plus_lifetime")) {
                desc = context.getString(R.string.billing_buy_plus_desc);
            } else if (StringUtil.startsWith(productId, "pro_", false)) {
                desc = context.getString(R.string.billing_buy_pro_desc);
            } else {
                desc = product.description;
                if (StringUtils.isBlank(desc)) {
                    desc = null;
                }
            }
            if (desc != null) {
                TextView descText = UiFactory.createTextWithDefaults(this.uiFactory, desc, 13.0f, -6049338, 8);
                LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-1, -2);
                descParams.topMargin = this.uiFactory.dpToPx(6);
                card.addView(descText, descParams);
            }
            // Non-subscription products get the buy label. A "subs" product gets the start-trial
            // label when a trial line was built, and the subscribe label otherwise. Example: a
            // subs plan with a 3-day trial shows start trial.
            int actionResId = !AppHelpers2.equalsNullSafe(product.productType, "subs") ? R.string.phone_buy : offer != null ? R.string.phone_start_trial : R.string.phone_subscribe;
            SubscriptionAction action = new SubscriptionAction(this, product, 0);
            String actionText = context.getString(actionResId);
            TextView actionButton = product.recommended ? this.uiFactory.createGradientButton(actionText, action) : this.uiFactory.createOutlinedButton(actionText, action);
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
            actionParams.topMargin = this.uiFactory.dpToPx(12);
            card.addView(actionButton, actionParams);
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
            cardParams.topMargin = this.uiFactory.dpToPx(12);
            content.addView(card, cardParams);
        }
        String restoreLabel = context.getString(R.string.billing_restore);
        // The restore row is always added, even when the filtered plan list is empty.
        LinearLayout restoreRow = this.uiFactory.createListItemRow(R.drawable.ic_refresh, restoreLabel, null, null, new PanelAction(this));
        LinearLayout.LayoutParams restoreParams = new LinearLayout.LayoutParams(-1, -2);
        restoreParams.topMargin = this.uiFactory.dpToPx(14);
        content.addView(restoreRow, restoreParams);
        // First subscription-type plan, if any, backs the "manage subscription" row.
        PlanOffer activeSubscription = null;
        for (Object next : plans) {
            PlanOffer candidate = (PlanOffer) next;
            if (AppHelpers2.equalsNullSafe(candidate.productType, "subs")) {
                activeSubscription = candidate;
                break;
            }
        }
        PlanOffer manageProduct = activeSubscription;
        // With no "subs" product in the filtered list, the manage-subscription row is omitted.
        if (manageProduct != null) {
            String manageLabel = context.getString(R.string.phone_manage_subscription);
            String manageDesc = context.getString(R.string.phone_manage_subscription_desc);
            SubscriptionAction manageAction = new SubscriptionAction(this, manageProduct, 1);
            LinearLayout manageRow = this.uiFactory.createListItemRow(R.drawable.ic_ts_google_play, manageLabel, manageDesc, null, manageAction);
            content.addView(manageRow, topMarginParams(this));
        }
        // The disclosure and devices notes always close the dialog, after all cards and rows.
        String disclosureText = context.getString(R.string.billing_play_disclosure);
        TextView disclosureView = UiFactory.createTextWithDefaults(this.uiFactory, disclosureText, 12.5f, -6049338, 8);
        LinearLayout.LayoutParams disclosureParams = new LinearLayout.LayoutParams(-1, -2);
        disclosureParams.topMargin = this.uiFactory.dpToPx(16);
        content.addView(disclosureView, disclosureParams);
        String devicesText = context.getString(R.string.billing_plan_devices);
        TextView devicesView = UiFactory.createTextWithDefaults(this.uiFactory, devicesText, 12.5f, -6049338, 8);
        LinearLayout.LayoutParams devicesParams = new LinearLayout.LayoutParams(-1, -2);
        devicesParams.topMargin = this.uiFactory.dpToPx(8);
        content.addView(devicesView, devicesParams);
    }

    // -----------------------------------------------------------------------
    // ACCOUNT DIALOG
    // -----------------------------------------------------------------------

    // Shows the account dialog; with startSignIn it begins sign-in right away when not signed in.
    public final void showAccountDialog(boolean startSignIn) {
        // Any dialog already open is dismissed first, so the panel tracks only one account dialog
        // at a time.
        TypedArrayHolder existingDialog = this.accountDialog;
        if (existingDialog != null) {
            Dialog existing = (Dialog) existingDialog.dialog;
            if (existing != null) {
                existing.dismiss();
            }
        }
        String title = this.context.getString(R.string.personalize_section_account);
        TypedArrayHolder created = new TypedArrayHolder(this.uiFactory, title);
        // The field is updated before rendering because renderAccountDialog reads
        // this.accountDialog.
        this.accountDialog = created;
        ((Dialog) created.dialog).setOnDismissListener(new DismissAction(this, created, 1));
        // Content is rendered before show, so the dialog opens already populated.
        renderAccountDialog();
        created.show();
        // For a signed-out user, signOut clears the stored sign-out notice, sets the starting
        // state and launches a new sign-in coroutine.
        if (startSignIn && !isSignedIn()) {
            signOut();
        }
        // This is checked again after the possible sign-in start. For a user who is already signed
        // in, a SessionExpiredCoroutine is launched in the activity's scope.
        if (isSignedIn()) {
            Coroutines.launch(Coroutines.scopeOf(this.activity), null, 0, new SessionExpiredCoroutine(this, null), 3);
        }
    }

    public final void showBillingDialog() {
        // Uses the same dismiss, replace and render order as the account dialog. renderProducts
        // depends on planDialog already pointing at the new holder.
        TypedArrayHolder existingDialog = this.planDialog;
        if (existingDialog != null) {
            Dialog existing = (Dialog) existingDialog.dialog;
            if (existing != null) {
                existing.dismiss();
            }
        }
        String title = this.context.getString(R.string.billing_group);
        TypedArrayHolder created = new TypedArrayHolder(this.uiFactory, title);
        this.planDialog = created;
        ((Dialog) created.dialog).setOnDismissListener(new DismissAction(this, created, 0));
        renderProducts();
        created.show();
    }

    public final AccountInfo2 getSignedInAccount() {
        // Reads the "ts_account" preferences in private mode (0).
        SharedPreferences prefs = this.context.getApplicationContext().getSharedPreferences("ts_account", 0);
        String tsEmail = prefs.getString("ts_email", null);
        AccountInfo2 source = null;
        if (tsEmail != null) {
            String displayName = prefs.getString("ts_name", null);
            String plan = prefs.getString("ts_plan", null);
            source = new AccountInfo2(tsEmail, displayName, ProviderType.TS, plan);
        } else {
            String googleEmail = prefs.getString("google_email", null);
            if (googleEmail != null) {
                source = new AccountInfo2(googleEmail, null, ProviderType.GOOGLE, null);
            }
        }
        // A TS email is preferred over a Google email, but only a TS account with a stored access
        // token is returned. A Google-only profile or a missing token always yields null.
        if (source != null && source.getSource() == ProviderType.TS && isSignedIn()) {
            return source;
        }
        return null;
    }

    // Renders the account dialog from the current sign-in flow state: account card (signed in) or
    // sign-in panel with the code card (signing in / signed out).
    public final void renderAccountDialog() {
        // Nothing is rendered until showAccountDialog has created the holder.
        TypedArrayHolder dialog = this.accountDialog;
        if (dialog == null) {
            return;
        }
        ViewGroup content = (LinearLayout) dialog.container;
        content.removeAllViews();
        // Cleared so that onAuthStateChanged cannot write to a view from an earlier render. Only
        // the waiting and starting branches set it again.
        this.signInStatusView = null;
        // The bus state is read once and recorded, so this render and later comparisons in
        // onAuthStateChanged use the same snapshot.
        EventBusHolder state = AccountSession.state;
        this.accountState = state;
        MainActivity context = this.context;
        AccountInfo2 account = getSignedInAccount();
        // Every signed-out branch returns early; the signed-in account card follows after this
        // block.
        if (account == null) {
            String intro = context.getString(R.string.phone_account_body);
            TextView introText = UiFactory.createTextWithDefaults(this.uiFactory, intro, 14.0f, 0, 12);
            LinearLayout.LayoutParams introParams = new LinearLayout.LayoutParams(-1, -2);
            content.addView(introText, introParams);
            // While waiting, the dialog shows the device code in a card with the countdown, then
            // an open-again button bound to this state and a close button.
            if (state instanceof WaitingState) {
                WaitingState waiting = (WaitingState) state;
                LinearLayout codeCard = new LinearLayout(context);
                codeCard.setOrientation(1);
                codeCard.setGravity(1);
                GradientDrawable codeCardBg = this.uiFactory.createRoundedBackground(268435455, this.uiFactory.dpToPx(18), 452984831);
                codeCard.setBackground(codeCardBg);
                codeCard.setPadding(this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(14), this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(14));
                String codeLabel = context.getString(R.string.account_signin_code_label);
                Locale locale = Locale.ROOT;
                codeLabel = codeLabel.toUpperCase(locale);
                TextView codeLabelText = this.uiFactory.createStyledText(codeLabel, 12.0f, -14494738, this.uiFactory.getTitleTypeface());
                codeLabelText.setLetterSpacing(0.08f);
                codeCard.addView(codeLabelText);
                DeviceCodeInfo signInStartedResponse = waiting.start;
                String deviceCode = signInStartedResponse.code;
                TextView codeText = this.uiFactory.createStyledText(deviceCode, 30.0f, -1, this.uiFactory.getBoldTypeface());
                codeText.setLetterSpacing(0.1f);
                codeText.setGravity(17);
                LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(-2, -2);
                codeParams.topMargin = this.uiFactory.dpToPx(4);
                codeCard.addView(codeText, codeParams);
                TextView waitingText = UiFactory.createTextWithDefaults(this.uiFactory, formatWaitingTime(waiting), 13.0f, -6049338, 8);
                waitingText.setGravity(17);
                // Stored so that later WaitingState updates for the same code only replace this
                // text.
                this.signInStatusView = waitingText;
                LinearLayout.LayoutParams waitingParams = new LinearLayout.LayoutParams(-1, -2);
                waitingParams.topMargin = this.uiFactory.dpToPx(8);
                codeCard.addView(waitingText, waitingParams);
                LinearLayout.LayoutParams codeCardParams = new LinearLayout.LayoutParams(-1, -2);
                codeCardParams.topMargin = this.uiFactory.dpToPx(16);
                content.addView(codeCard, codeCardParams);
                String openAgainLabel = context.getString(R.string.phone_sign_in_open_again);
                kotlin.jvm.functions.Function0 openAgain = new ActionWrapper(9, this, state);
                TextView openAgainButton = this.uiFactory.createGradientButton(openAgainLabel, openAgain);
                LinearLayout.LayoutParams openAgainParams = new LinearLayout.LayoutParams(-1, -2);
                openAgainParams.topMargin = this.uiFactory.dpToPx(16);
                content.addView(openAgainButton, openAgainParams);
                String closeLabel = context.getString(R.string.account_signin_close);
                SwitchSupplier closeAction = new SwitchSupplier(27);
                TextView closeButton = this.uiFactory.createOutlinedButton(closeLabel, closeAction);
                LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(-1, -2);
                closeParams.topMargin = this.uiFactory.dpToPx(10);
                content.addView(closeButton, closeParams);
                return;
            }
            // The starting state shows only a loading line, which is also kept as the status view.
            if (state.equals(StartingState.INSTANCE)) {
                String loading = context.getString(R.string.account_signin_loading);
                TextView loadingText = UiFactory.createTextWithDefaults(this.uiFactory, loading, 14.0f, -6049338, 8);
                this.signInStatusView = loadingText;
                LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(-1, -2);
                loadingParams.topMargin = this.uiFactory.dpToPx(16);
                content.addView(loadingText, loadingParams);
                return;
            }
            String message = null;
            // Any state other than waiting, starting or stopped leaves reason null and falls
            // through to the stored-notice check.
            StoppedState reason = state instanceof StoppedState ? (StoppedState) state : null;
            if (reason != null) {
                ResultStatus outcome = reason.reason;
                // EXPIRED and DENIED map to fixed messages. ERROR embeds the detail, with a null
                // detail passed as an empty string. Any other value throws UnknownStateException.
                switch (outcome) {
                    case EXPIRED:
                        message = context.getString(R.string.account_signin_expired);
                        break;
                    case DENIED:
                        message = context.getString(R.string.account_signin_denied);
                        break;
                    case ERROR:
                        String reasonDetail = reason.detail;
                        if (reasonDetail == null) {
                            reasonDetail = "";
                        }
                        message = context.getString(R.string.account_signin_error, new Object[]{reasonDetail});
                        break;
                    default:
                        throw new UnknownStateException();
                }
            }
            // When there is no stopped reason, a sign-out reason of "device_limit" saved in
            // ts_session_notice is shown instead. signOut removes that key.
            if (message == null) {
                Context contextFunc = context.getApplicationContext();
                String signoutPrefs = contextFunc.getSharedPreferences("ts_session_notice", 0).getString("signed_out_reason", null);
                if (signoutPrefs != null && signoutPrefs.equals("device_limit")) {
                    message = context.getString(R.string.account_signed_out_device_limit);
                }
            }
            if (message != null) {
                TextView messageText = UiFactory.createTextWithDefaults(this.uiFactory, message, 14.0f, -14494738, 8);
                LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
                messageParams.topMargin = this.uiFactory.dpToPx(12);
                content.addView(messageText, messageParams);
            }
            // Every signed-out state that is not waiting or starting ends with the sign-in button.
            String cta = context.getString(R.string.phone_sign_in);
            PanelAction ctaAction = new PanelAction(this, 0);
            TextView ctaButton = this.uiFactory.createGradientButton(cta, ctaAction);
            LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(-1, -2);
            ctaParams.topMargin = this.uiFactory.dpToPx(18);
            content.addView(ctaButton, ctaParams);
            return;
        }
        // Signed-in layout: an avatar with the initial, then the name, email and plan, followed by
        // rows for plans, refresh, sign-out and account deletion.
        LinearLayout heroCard = new LinearLayout(context);
        heroCard.setOrientation(0);
        heroCard.setGravity(16);
        GradientDrawable heroBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{857920494, 866618362});
        heroBg.setCornerRadius(this.uiFactory.dpToPx(22));
        heroBg.setStroke(this.uiFactory.dpToPx(1), 788529151);
        heroCard.setBackground(heroBg);
        heroCard.setPadding(this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(16), this.uiFactory.dpToPx(16));
        String initial = account.initial();
        int avatarWidthDp = this.uiFactory.dpToPx(52);
        int avatarHeightDp = this.uiFactory.dpToPx(52);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarWidthDp, avatarHeightDp);
        heroCard.addView(this.uiFactory.createGradientLabel(initial, 22.0f), avatarParams);
        LinearLayout heroText = new LinearLayout(context);
        heroText.setOrientation(1);
        String heroName = account.displayLabel();
        TextView nameText = this.uiFactory.createStyledText(heroName, 17.0f, -1, this.uiFactory.getBoldTypeface());
        nameText.setSingleLine(true);
        // Long names are cut at the end, and emails in the middle so both ends of the address stay
        // visible.
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        heroText.addView(nameText);
        String accountEmail = account.getEmail();
        TextView emailText = UiFactory.createTextWithDefaults(this.uiFactory, accountEmail, 13.0f, -6049338, 8);
        emailText.setSingleLine(true);
        emailText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        heroText.addView(emailText);
        // The account's own plan wins when it is non-blank; for example "plus" shows as "PLUS". A
        // null or blank plan falls back to getPlanName().
        String accountPlan = account.getPlan();
        String accountPlanName = null;
        if (accountPlan != null) {
            String planName = accountPlan;
            if (StringUtils.isBlank(planName)) {
                planName = null;
            }
            if (planName != null) {
                Locale locale2 = Locale.ROOT;
                accountPlanName = planName.toUpperCase(locale2);
            }
        }
        String planLabel = accountPlanName;
        if (accountPlanName == null) {
            planLabel = getPlanName();
        }
        String text = context.getString(R.string.account_plan_value, new Object[]{planLabel});
        TextView planText = this.uiFactory.createStyledText(text, 13.0f, -14494738, this.uiFactory.getTitleTypeface());
        LinearLayout.LayoutParams planTextParams = new LinearLayout.LayoutParams(-2, -2);
        planTextParams.topMargin = this.uiFactory.dpToPx(4);
        heroText.addView(planText, planTextParams);
        ViewGroup.MarginLayoutParams heroTextParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        heroTextParams.setMarginStart(this.uiFactory.dpToPx(14));
        heroCard.addView(heroText, heroTextParams);
        content.addView(heroCard, new LinearLayout.LayoutParams(-1, -2));
        String plansLabel = this.context.getString(R.string.billing_group);
        String planName2 = getPlanName();
        String planDescription = this.context.getString(R.string.personalize_plan_current, new Object[]{planName2});
        DialogAction openPlans = new DialogAction(dialog, this);
        LinearLayout planRow = this.uiFactory.createListItemRow(R.drawable.ic_studio_star, plansLabel, planDescription, null, openPlans);
        content.addView(planRow, topMarginParams(this));
        String refreshLabel = this.context.getString(R.string.account_refresh);
        String refreshDescription = this.context.getString(R.string.account_refresh_desc);
        PanelAction refreshAction = new PanelAction(this, 2);
        LinearLayout refreshRow = this.uiFactory.createListItemRow(R.drawable.ic_refresh, refreshLabel, refreshDescription, null, refreshAction);
        content.addView(refreshRow, topMarginParams(this));
        String signOutLabel2 = this.context.getString(R.string.personalize_account_sign_out);
        PanelAction signOutAction = new PanelAction(this, 3);
        LinearLayout signOutRow = this.uiFactory.createListItemRow(R.drawable.ic_ts_power, signOutLabel2, null, null, signOutAction);
        content.addView(signOutRow, topMarginParams(this));
        // The deletion row appears only when buildLocalizedUrl returns a non-empty string, and its
        // action receives that string.
        String deleteUrl = AppUtils.buildLocalizedUrl(this.context);
        if (deleteUrl.length() > 0) {
            String deleteLabel = this.context.getString(R.string.account_delete);
            String deleteDescription = this.context.getString(R.string.account_delete_desc);
            kotlin.jvm.functions.Function0 deleteAction = new ActionWrapper(10, this, deleteUrl);
            LinearLayout deleteRow = this.uiFactory.createListItemRow(R.drawable.ic_delete, deleteLabel, deleteDescription, null, deleteAction);
            content.addView(deleteRow, topMarginParams(this));
        }
    }

    public final void onAuthStateChanged(EventBusHolder state) {
        // On a completed sign-in, the shared state is reset to idle if the bus still holds a
        // signed-in or stopped state. Then a welcome toast is shown, the listener runs and the
        // account dialog is redrawn.
        if (state instanceof SignedInState) {
            EventBusHolder existingState = AccountSession.state;
            if (AccountSession.state instanceof SignedInState || AccountSession.state instanceof StoppedState) {
                AccountSession.setState(IdleState.INSTANCE);
            }
            String email = ((SignedInState) state).email;
            String welcome = this.context.getString(R.string.account_signin_success, new Object[]{email});
            showToast(welcome);
            this.signInListener.run();
            renderAccountDialog();
            // The flag is cleared before acting, so the switch from the account dialog to the plan
            // dialog happens once per request.
            if (this.openAccountAfterSignIn) {
                this.openAccountAfterSignIn = false;
                TypedArrayHolder dialog = this.accountDialog;
                if (dialog != null) {
                    Dialog dialogWindow = (Dialog) dialog.dialog;
                    if (dialogWindow != null) {
                        dialogWindow.dismiss();
                    }
                }
                showBillingDialog();
                return;
            }
            // Otherwise, an open plan dialog is re-rendered so the signed-in email replaces the
            // sign-in callout.
            if (this.planDialog != null) {
                renderProducts();
                return;
            }
            return;
        }
        EventBusHolder previous = this.accountState;
        // While waiting on the same device code, only the countdown text changes. For example,
        // secondsLeft going from 90 to 89 turns "1:30" into "1:29" without rebuilding the dialog.
        if ((state instanceof WaitingState) && (previous instanceof WaitingState)) {
            DeviceCodeInfo prevCode = ((WaitingState) previous).start;
            WaitingState nextWaiting = (WaitingState) state;
            if (AppHelpers2.equalsNullSafe(prevCode, nextWaiting.start)) {
                TextView statusView = this.signInStatusView;
                if (statusView != null) {
                    statusView.setText(formatWaitingTime(nextWaiting));
                }
                // accountState is advanced here because no render runs to record it.
                this.accountState = state;
                return;
            }
        }
        // Other transitions rebuild the dialog only when the state differs from the one last
        // rendered.
        if (!AppHelpers2.equalsNullSafe(state, previous)) {
            renderAccountDialog();
        }
    }

    // Clears the stored sign-out notice and restarts the sign-in flow.
    public final void signOut() {
        Context context = this.context;
        // Removing signed_out_reason stops the device-limit notice from appearing on later
        // renders.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ts_session_notice", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("signed_out_reason");
        editor.apply();
        EventBusHolder currentState = AccountSession.state;
        ResultCallback4 callback = new ResultCallback4(this, 0);
        Context applicationContext = context.getApplicationContext();
        // Any previous sign-in job is cancelled. The loop below then waits until it is no longer
        // active, so the new flow starts only after the old one has stopped.
        Job runningJob = AccountSession.signInJob;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        // Wait until the previous sign-in work has stopped.
        while (runningJob != null && runningJob.isActive()) {
        }
        // The state becomes starting before the launch, so listeners see the loading state first.
        // The new job is stored in AccountSession.signInJob so the next call can cancel it.
        AccountSession.setState(StartingState.INSTANCE);
        AccountSession.signInJob = Coroutines.launch(AccountSession.scope, null, 0, new SignInCoroutine(callback, applicationContext, null), 3);
    }

    // True when a TS access token is stored.
    public final boolean isSignedIn() {
        SharedPreferences prefs = this.context.getApplicationContext().getSharedPreferences("ts_account", 0);
        // Only the presence of the token is checked, not whether it is still valid.
        return prefs.getString("ts_access_token", null) != null;
    }

    public final String formatWaitingTime(WaitingState waitingState) {
        Object[] args = new Object[1];
        // secondsLeft is split into minutes and zero-padded seconds. Example: 125 gives "2:05" and
        // 59 gives "0:59".
        long minutes = waitingState.secondsLeft / 60;
        long seconds = waitingState.secondsLeft % 60;
        Object[] timeArgs = new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)};
        String time = String.format("%d:%02d", timeArgs);
        args[0] = time;
        return this.context.getString(R.string.phone_sign_in_waiting, args);
    }

    public final void showToast(String message) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(this.context, message, 1);
        toast.show();
    }

    public static LinearLayout.LayoutParams topMarginParams(AccountBillingPanel panel) {
        // Shared layout for list rows and cards: full width, wrapped height, and a 10dp top
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = panel.uiFactory.dpToPx(10);
        return params;
    }
}
