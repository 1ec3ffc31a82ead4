/*
 * Shows a rounded, focusable card that cycles through the content items of a display feed, with an
 * image, a title, a subtitle and an ad badge. loadItems shows the cached feed at once and then
 * starts a lifecycle-bound coroutine for fresh data, and updateItems is where every item list
 * comes in. A single main-thread handler and autoRotateTask drive rotation through items and
 * selectedIndex, and showItem re-arms it after each switch. Attach, detach and window visibility
 * start and stop that rotation, cancel pending work and report impressions for the item on screen.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import common.PerformanceClass;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.tv.R;

public final class FocusableView extends FrameLayout {
    public static final int DEFAULT_MODE = 0;
    /**
     * Runnable posted on mainHandler every 8 seconds while rotation is active; it is built with
     * this view, so it acts on the shared items and selectedIndex.
     */
    public final TaskRunnable3 autoRotateTask;
    public final boolean compact;
    public final ImageView imageView;
    /**
     * Fixed at construction; when true, item switches skip the fade animation.
     */
    public final boolean lowRamDevice;
    public final Handler mainHandler;
    public Mapper availableListener;
    /**
     * Index into items of the item on screen; updateItems resets it to 0 whenever it replaces the
     * list.
     */
    public int selectedIndex;
    public final TextView subtitleView;
    /**
     * Starts as the shared empty list and is only replaced in updateItems, so it is never null.
     */
    public List items;
    public final TextView titleView;

    /**
     * Bit 2 of mask replaces the given radius with 16 dp, so mask 2 with radius 8 gives a 16 dp
     * card, while mask 0 keeps 8; the card is never compact through this constructor.
     */
    public FocusableView(float cornerRadius, int mask, Context context) {
        this(context, (mask & 2) != 0 ? 16.0f : cornerRadius, false);
    }

    public FocusableView(Context context, float cornerRadius, boolean compact) {
        super(context);
        this.compact = compact;
        this.mainHandler = new Handler(Looper.getMainLooper());
        Object createFailure;
        try {
            // Any failure while reading the device info falls through to FailureResult3, which the
            // next step treats as not a low-RAM device.
            createFailure = PerformanceClass.LOW == DeviceInfoProvider.INSTANCE.get(context).tier;
        } catch (Throwable error) {
            createFailure = new FailureResult3(error);
        }
        this.lowRamDevice = (Boolean) (createFailure instanceof FailureResult3 ? Boolean.FALSE : createFailure);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView = imageView;
        TextView textView = new TextView(context);
        textView.setTextSize(15.0f);
        // The typeface is cached in a static field, so only the first card pays for loading the
        // font; a failed or null load stores Typeface.DEFAULT, so the load is not retried.
        Typeface emptyFont = FontCache.cachedTypeface;
        if (emptyFont == null) {
            Object load;
            try {
                load = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable error) {
                load = new FailureResult3(error);
            }
            Typeface emptyFont2 = (Typeface) (load instanceof FailureResult3 ? null : load);
            if (emptyFont2 == null) {
                emptyFont2 = Typeface.DEFAULT;
            }
            FontCache.cachedTypeface = emptyFont2;
            emptyFont = emptyFont2;
        }
        textView.setTypeface(emptyFont);
        textView.setTextColor(-1);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setShadowLayer(8.0f, 0.0f, 1.0f, -872415232);
        this.titleView = textView;
        TextView textView2 = new TextView(context);
        textView2.setTextSize(12.0f);
        textView2.setTextColor(-637534209);
        textView2.setMaxLines(1);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView = textView2;
        this.items = EmptyListHolder.INSTANCE;
        this.autoRotateTask = new TaskRunnable3(0, this);
        setFocusable(true);
        setClickable(true);
        // Starts hidden, and updateItems is what makes the card visible once it has items.
        setVisibility(8);
        setId(View.generateViewId());
        // Pointing the right neighbour at itself keeps D-pad right presses from moving focus off
        // this card.
        setNextFocusRightId(getId());
        float dpToPx = (float) dpToPx(cornerRadius);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dpToPx);
        gradientDrawable.setColor(-14999504);
        setBackground(gradientDrawable);
        // Clipping to the outline lets the full-size image follow the rounded corners of the
        // background.
        setClipToOutline(true);
        addView(this.imageView, new LayoutParams(-1, -1));
        View view = new View(context);
        // The gradient view is added after the image and before the text, so it draws between them
        // and darkens the bottom edge under the labels.
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-436207616, 1711276032, 0}));
        addView(view, new LayoutParams(-1, -1));
        if (compact) {
            this.titleView.setTextSize(12.0f);
            this.titleView.setMaxLines(1);
            this.subtitleView.setVisibility(8);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        if (compact) {
            linearLayout.setPadding(dpToPx(8.0f), 0, dpToPx(8.0f), dpToPx(6.0f));
        } else {
            linearLayout.setPadding(dpToPx(14.0f), 0, dpToPx(14.0f), dpToPx(12.0f));
        }
        linearLayout.addView(this.titleView);
        linearLayout.addView(this.subtitleView);
        addView(linearLayout, new LayoutParams(-1, -2, 80));
        // The badge is added last, so it draws above the image, overlay and labels, with a smaller
        // margin in compact mode.
        TextView createAdBadge = StudioLayouts.createAdBadge(context, false);
        MarginLayoutParams layoutParams = new LayoutParams(-2, -2, 8388659);
        int dpToPx2 = compact ? dpToPx(6.0f) : dpToPx(10.0f);
        layoutParams.setMargins(dpToPx2, dpToPx2, 0, 0);
        addView(createAdBadge, layoutParams);
        FocusSheen.applyWithDefaults(this, cornerRadius, 0, 1.05f, false, false, 100);
        // The listener already set on the view, which may come from the sheen setup just before,
        // is read before it is replaced and is handed to the new dispatcher.
        OnFocusChangeListener onFocusChangeListener = getOnFocusChangeListener();
        setOnFocusChangeListener(new FocusChangeDispatcher2(0, onFocusChangeListener, this));
        setOnClickListener(new ClickDispatcher3(0, this));
    }

    /**
     * Converts density-independent pixels and truncates toward zero, e.g. 14 dp at density 2.625
     * is 36.75 and becomes 36.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
    }

    /**
     * A null snapshot or null item list is treated as empty, which hides the card and reports
     * false to the availability listener.
     */
    public final void updateItems(FeedSnapshot feedSnapshot) {
        List list = feedSnapshot != null ? feedSnapshot.items : null;
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(CollectionUtils3.capacityFor(list, 10));
        for (Object contentItem : list) {
            arrayList.add(((ContentItem) contentItem).id);
        }
        Iterable iterable = this.items;
        ArrayList arrayList2 = new ArrayList(CollectionUtils3.capacityFor(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList2.add(((ContentItem) it.next()).id);
        }
        // Work is skipped when the ids match and the card is already showing, so an identical
        // refresh such as [a, b] again keeps the current position and timer; the second condition
        // still applies an unchanged non-empty list to a card that is hidden.
        if (!arrayList.equals(arrayList2) || (!list.isEmpty() && getVisibility() != 0)) {
            this.items = list;
            this.selectedIndex = 0;
            setVisibility(list.isEmpty() ? 8 : 0);
            Mapper mapper = this.availableListener;
            if (mapper != null) {
                mapper.map(Boolean.valueOf(!list.isEmpty()));
            }
            if (!list.isEmpty()) {
                // The first item of a new list is shown without the fade, and showItem also
                // restarts the rotation timer.
                showItem(false);
            }
        }
    }

    public final void loadItems(LifecycleOwner lifecycleOwner) {
        FeedRepository feedRepository = FeedRepository.getInstance(getContext());
        // The cached feed is applied synchronously so the card can appear before the network round
        // trip, and the coroutine launched next is tied to the owner's lifecycle scope.
        updateItems(feedRepository.loadCachedDisplayFeed());
        Coroutines.launch(Coroutines.getLifecycleScope(lifecycleOwner), null, 0, new FetchAndDeliverCoroutine(this, feedRepository, null), 3);
    }

    public final void scheduleAutoRotate() {
        // Removing the pending task first ensures at most one rotation is queued, however often
        // this is called.
        this.mainHandler.removeCallbacks(this.autoRotateTask);
        // With one item there is nothing to rotate to, and a detached card must not keep posting
        // work.
        if (this.items.size() > 1 && isAttachedToWindow()) {
            this.mainHandler.postDelayed(this.autoRotateTask, 8000);
        }
    }

    public final void showItem(boolean animated) {
        // getOrNull returns null for an out-of-range index, so an empty list or a stale
        // selectedIndex makes this a no-op.
        ContentItem contentItem = (ContentItem) ListUtils.getOrNull(this.selectedIndex, this.items);
        if (contentItem != null) {
            DeferredAction job = new DeferredAction(1, this, contentItem);
            if (animated && !this.lowRamDevice) {
                // Cancelling first stops an earlier fade from running its end action over this
                // one; the job runs only after the card has faded to 35% over 220 ms.
                animate().cancel();
                animate().alpha(0.35f).setDuration(220).withEndAction(new DeferredTask5(0, job, this)).start();
            } else {
                job.run();
            }
            // Rescheduling after every switch restarts the full 8-second wait, including after a
            // switch the user triggered.
            scheduleAutoRotate();
        }
    }

    public final Mapper getOnAvailable() {
        return this.availableListener;
    }

    public final void setOnAvailable(Mapper mapper) {
        this.availableListener = mapper;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation that onDetachedFromWindow cancelled.
        scheduleAutoRotate();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.mainHandler.removeCallbacks(this.autoRotateTask);
        animate().cancel();
        // Clears any pending or shown image load for imageView, matching the application context
        // used for the request.
        Glide.with(getContext().getApplicationContext()).clear(this.imageView);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        // Fires on every change to a visible window while the card is shown, so the current item
        // may be reported more than once.
        if (i == 0 && isShown()) {
            ContentItem contentItem = (ContentItem) ListUtils.getOrNull(this.selectedIndex, this.items);
            if (contentItem != null) {
                kotlinx.coroutines.CoroutineScope scope = ImpressionReporter.scope;
                ImpressionReporter.INSTANCE.sendImpression(getContext(), contentItem);
            }
        }
    }
}
