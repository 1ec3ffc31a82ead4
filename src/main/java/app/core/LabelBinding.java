/*
 * Immutable holder tying a label string and an int style to a TextView, a CarouselRecyclerView and
 * a ChannelAdapter. The constructor stores all five references unchecked, so any of them may be
 * null.
 */
package app.core;

import android.widget.TextView;

/**
 * Structure associant un label à un TextView.
 */
public final class LabelBinding {
    public final String label;
    public final int style;
    public final TextView textView;
    public final CarouselRecyclerView listener;
    public final ChannelAdapter tooltip;

    public LabelBinding(String label, int style, TextView textView, CarouselRecyclerView listener, ChannelAdapter tooltip) {
        super();
        this.label = label;
        this.style = style;
        this.textView = textView;
        this.listener = listener;
        this.tooltip = tooltip;
    }
}
