/*
 * The channel rows' callback, its work chosen by kind. Kind 0 (first the rows' ItemViewBinder,
 * second their RowOptions) takes each load's rows with the TV listings permission and shows them
 * in the binder's container: the permission hint first when the permission is missing and the
 * options ask for it, then for each row its title and a horizontal rail of its programs. A row
 * already shown keeps its views, which get the new programs. The container hides while there is
 * nothing to show.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import tss.t.tslauncher.tv.R;

public final class ChannelRowsUpdater implements PairMapper {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChannelRowsUpdater(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object rows, Object permitted) {
        bindRows((ItemViewBinder) first, (RowOptions) second, (List) rows, ((Boolean) permitted).booleanValue());
        return Unit.instance;
    }

    public static void bindRows(ItemViewBinder binder, RowOptions options, List rows, boolean permitted) {
        Context context = binder.context;
        LinearLayout container = binder.container;
        TsTheme theme = binder.imageLoader;
        HashMap shown = new HashMap();
        for (Object chip : binder.chips) {
            shown.put(((LabelBinding) chip).label, chip);
        }
        container.removeAllViews();
        binder.chips.clear();
        binder.currentRow = null;
        binder.items = rows;

        if (!permitted && options.showPermissionHint) {
            LinearLayout hint = new LinearLayout(context);
            hint.setGravity(Gravity.CENTER_VERTICAL);
            hint.setFocusable(true);
            hint.setClickable(true);
            hint.setMinimumHeight(binder.minTouchSize);
            hint.setPadding(binder.horizontalGap, 0, binder.horizontalGap, 0);
            TextView text = new TextView(context);
            text.setText(R.string.perm_tv_listings_body);
            text.setTextColor(theme.text);
            hint.addView(text);
            // A click offers to allow the listings or to hide the hint (ActionDispatcher3 kind 5).
            ActionDispatcher3 menu = new ActionDispatcher3(5, binder);
            hint.setOnClickListener(view -> menu.invoke(view));
            container.addView(hint, new LinearLayout.LayoutParams(-1, -2));
            binder.currentRow = hint;
        }

        // Cards are 16:9 at the row's card width; wider artwork is capped at that width.
        int cardWidth = (int) LauncherUtils3.toPixels(options.cardWidthDp, 1, context);
        int cardHeight = cardWidth * 9 / 16;
        int labelRoom = (int) LauncherUtils3.toPixels(56, 1, context);
        for (Object item : rows) {
            Options row = (Options) item;
            LabelBinding binding = (LabelBinding) shown.get(row.key);
            if (binding == null) {
                TextView title = new TextView(context);
                title.setTextSize(options.titleSizeSp);
                title.setTextColor(theme.text);
                title.setPadding(binder.horizontalGap, 0, binder.horizontalGap, 0);
                CarouselRecyclerView rail = new CarouselRecyclerView(context);
                rail.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                rail.setClipChildren(false);
                rail.setClipToPadding(false);
                rail.setPadding(binder.horizontalGap, 0, binder.horizontalGap, 0);
                ViewUpdateAction menu = new ViewUpdateAction(3, binder, ItemViewBinder.class, "showChannelMenu",
                        "showChannelMenu(Landroid/view/View;Lapp/core/Options;Lapp/core/Program;)V", 0, 0);
                // Starting media from a row reloads the rows, so its play state shows.
                ChannelAdapter adapter = new ChannelAdapter(cardHeight, cardWidth, theme.accent, theme.surface,
                        options.cardMenu, menu, new SelectionHandler(binder.styleSpec));
                rail.setAdapter(adapter);
                binding = new LabelBinding(row.key, 0, title, rail, adapter);
            }
            binder.bindLabel(binding.textView, row);
            binding.textView.setVisibility(options.showTitles ? View.VISIBLE : View.GONE);
            binding.tooltip.updateItems(row);
            container.addView(binding.textView, new LinearLayout.LayoutParams(-1, -2));
            container.addView(binding.listener, new LinearLayout.LayoutParams(-1, cardHeight + labelRoom));
            binder.chips.add(binding);
        }
        container.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
