/*
 * Horizontal row that holds a fixed number of cards, starts hidden and exposes settable change and
 * focus callbacks. buildRequest assembles a fixed row style and binds it through
 * ChannelHelper.bindRowPresenter, together with a BranchingLambda that holds a Glide request
 * manager and a reference cell. The cell is filled with the resulting binding only after binding
 * returns.
 */
package app.core;

import android.content.Context;
import android.widget.LinearLayout;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Ref;
import com.bumptech.glide.RequestManager;

public final class CardRowLayout extends LinearLayout {
    public Task3 onChanged;
    public Function0 onCardFocused;
    public final int itemCount;
    public final int cardWidth;
    public final int cardHeight;
    public final int itemSpacing;
    public final ArrayList cards;
    public final float density;

    public CardRowLayout(Context context, int itemCount, int cardWidth, int cardHeight) {
        super(context);
        this.itemCount = itemCount;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        // Spacing is always 12, whatever the constructor arguments are.
        this.itemSpacing = 12;
        // Only the capacity is sized to itemCount; the list itself starts empty.
        this.cards = new ArrayList<>(itemCount);
        this.density = context.getResources().getDisplayMetrics().density;
        // 0 is LinearLayout.HORIZONTAL, 16 is Gravity.CENTER_VERTICAL and 8 is View.GONE, so the
        // row starts invisible and takes no space.
        this.setOrientation(0);
        this.setGravity(16);
        // Children may draw outside both the row's bounds and its padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setVisibility(8);
    }

    public static WidgetBinding buildRequest(CardRowLayout cardRowLayout, LifecycleOwner viewModelOwner) {
        boolean enabled = false;
        Integer defaultTint = 0;
        // Each test masks a constant, so every outcome is fixed: width 224, height 48, spacing 0
        // because bit 4 is set, enabled true, elevation 16, all three focus flags equal to enabled
        // (true), and tintColor null because bit 0x80000 is set.
        int width = (0xfffff & 1) != 0 ? 224 : 0;
        int height = (0xfffff & 2) != 0 ? 48 : 0;
        int spacing = (0xfffff & 4) != 0 ? 0 : 2;
        if ((0xfffff & 0x20) != 0) {
            enabled = true;
        }
        float elevation = (0x8000 & 0xfffff) != 0 ? 16.0f : 0.0f;
        boolean highlightOnFocus = (0x10000 & 0xfffff) != 0 ? enabled : true;
        boolean scaleOnFocus = (0x20000 & 0xfffff) != 0 ? enabled : true;
        boolean shadowOnFocus = (0x40000 & 0xfffff) != 0 ? enabled : true;
        Integer tintColor = (0x80000 & 0xfffff) != 0 ? null : defaultTint;
        Ref.ObjectRef rowRef = new Ref.ObjectRef();
        // Using the application context ties this request manager to the application's lifetime
        // rather than the activity's.
        RequestManager requestManager = Glide.with(cardRowLayout.getContext().getApplicationContext());
        int itemCount = cardRowLayout.itemCount;
        Boolean noValue = Boolean.FALSE;
        WidgetBinding rowBinding = ChannelHelper.bindRowPresenter(cardRowLayout, viewModelOwner,
                new RowOptions(width, height, spacing, itemCount, true, false, false, null, 1, true, noValue, false, true, true, false, elevation, highlightOnFocus, scaleOnFocus, shadowOnFocus,
                tintColor), new BranchingLambda(cardRowLayout, viewModelOwner, rowRef, requestManager));
        // The lambda got the cell before the binding existed, so it must not read rowRef.element
        // until this assignment has run.
        rowRef.element = rowBinding;
        return rowBinding;
    }

    public final Function0 getOnCardFocused() {
        return this.onCardFocused;
    }

    public final Task3 getOnChanged() {
        return this.onChanged;
    }

    public final void setOnCardFocused(Function0 task) {
        this.onCardFocused = task;
    }

    public final void setOnChanged(Task3 listener) {
        this.onChanged = listener;
    }
}
