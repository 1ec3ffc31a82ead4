/*
 * Drives an account chip and a searchable list of entries. applyFilter turns the current query
 * into an accent-insensitive needle, keeps the entries whose labels contain it and gives a freshly
 * built row list to the shared LauncherAppAdapter. allItems and query are plain fields read only when
 * filtering runs, so callers assign them first and then call applyFilter. renderAccountChip
 * rebuilds the chip from the account AccountBillingPanel reports, and openSettings opens the system
 * settings screens.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;

public final class AccountSearchController {
    public final MainActivity activity;
    public final MainActivity context;
    public List allItems;
    public FrameLayout accountChip;
    public EditText searchField;
    public SearchOverlay overlay;
    public final LauncherAppAdapter adapter;
    public String query;
    public boolean searchActive;
    /**
     * Whether this app resolves as home; the phone screen rechecks it on every resume.
     */
    public boolean isDefaultLauncher;
    /**
     * The running app list load; a new load cancels the previous one.
     */
    public kotlinx.coroutines.Job appsJob;
    public final UiFactory styler;
    public final AccountBillingPanel accountProvider;

    public AccountSearchController(MainActivity activity) {
        this.activity = activity;
        this.context = activity;

        // Starts with the shared empty list and an empty query. A first applyFilter therefore
        // yields only Marker.SECOND and a SectionCount of 0.
        List<AppEntry7> list = EmptyListHolder.INSTANCE;
        this.allItems = list;
        this.query = "";
        this.adapter = new LauncherAppAdapter(this);

        this.styler = new UiFactory(activity);

        TaskRunner onChanged = new TaskRunner(18, this);
        this.accountProvider = new AccountBillingPanel(activity, this.styler, onChanged);
    }

    public static final void applyFilter(AccountSearchController controller) {
        // Example: the query " Café " is trimmed and lower-cased to "café". NFD splits é into e
        // plus a combining accent, and the mark stripping below leaves "cafe".
        String normalized = Normalizer.normalize(StringUtils.trim(controller.query).toString().toLowerCase(Locale.ROOT), Normalizer.Form.NFD);
        // strip combining marks so matching ignores accents
        Pattern compile = Pattern.compile("\\p{Mn}+");
        // 'đ' needs its own replacement because NFD does not split it into d plus a mark.
        String replace = compile.matcher(normalized).replaceAll("").replace('đ', 'd');

        List accounts;
        // An empty needle keeps every entry, including when the query held only whitespace or only
        // marks.
        if (replace.length() == 0) {
            accounts = controller.allItems;
        } else {
            ArrayList matches = new ArrayList<>();
            for (Object element : (Iterable) controller.allItems) {
                // The label goes through the same steps as the needle, so "two" finds "Two" and "cafe" "Café".
                String label = compile.matcher(Normalizer.normalize(((AppEntry7) element).label.toLowerCase(Locale.ROOT), Normalizer.Form.NFD)).replaceAll("").replace('đ', 'd');
                if (StringUtils.contains(label, replace, false)) {
                    matches.add(element);
                }
            }
            accounts = matches;
        }
        List rows = Singletons.createMutableList();
        // Row order is fixed. Marker.SECOND comes first, only when the needle is empty. The count
        // always follows. Marker.FIRST appears only when entries exist but none matched. Then
        // comes one EntryRow per match, in allItems order.
        if (replace.length() == 0) {
            rows.add(Marker.SECOND);
        }
        rows.add(new SectionCount(accounts.size()));
        if (accounts.isEmpty() && !controller.allItems.isEmpty()) {
            rows.add(Marker.FIRST);
        }
        for (AppEntry7 app : (List<AppEntry7>) accounts) {
            rows.add(new EntryRow(app));
        }
        List items = Singletons.snapshotOf(rows);
        LauncherAppAdapter adapter = controller.adapter;
        // The adapter's items are replaced whole, then notifyChanged is called so the new rows are
        // shown.
        adapter.items = items;
        adapter.notifyChanged();
    }

    public final void openSettings() {
        Context ctx = this.activity;
        // Only ActivityNotFoundException leads to the fallback to general settings. Any other
        // exception from the first start propagates, while every failure of the fallback is
        // swallowed.
        try {
            Intent homeSettings = new Intent("android.settings.HOME_SETTINGS");
            ctx.startActivity(homeSettings);
        } catch (ActivityNotFoundException unused) {
            try {
                ctx.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Throwable ignored) {
            }
        }
    }

    public final void renderAccountChip() {
        FrameLayout container = this.accountChip;
        if (container == null) return;

        // Old children are removed first, so repeated calls replace the chip content instead of
        // stacking views.
        container.removeAllViews();
        AccountInfo2 account = this.accountProvider.getSignedInAccount();
        View view;
        if (account != null) {
            // A signed-in account shows its initial on a gradient label. Otherwise a tinted icon
            // with 9dp padding sits on a rounded background, with sizes converted to pixels by the
            // styler.
            view = this.styler.createGradientLabel(account.initial(), 16.0f);
        } else {
            ImageView imageView = new ImageView(this.context);
            view = imageView;
            imageView.setImageResource(R.drawable.ic_phone_account);
            imageView.setImageTintList(ColorStateList.valueOf(-6049338));
            view.setPadding(this.styler.dpToPx(9), this.styler.dpToPx(9), this.styler.dpToPx(9), this.styler.dpToPx(9));
            view.setBackground(this.styler.createRoundedBackground(352321535, this.styler.dpToPx(20), null));
        }
        FrameLayout frameLayout = this.accountChip;
        if (frameLayout != null) {
            // -1 for both dimensions is MATCH_PARENT, so the content fills the chip.
            frameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
            View view2 = this.accountChip;
            if (view2 == null) {
                AppHelpers2.throwUninitialized("accountChip");
                throw null;
            }
            view2.setForeground(this.styler.getSelectableBackground());
        } else {
            AppHelpers2.throwUninitialized("accountChip");
            throw null;
        }
    }
}
