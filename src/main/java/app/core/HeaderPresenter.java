/*
 * Presents a row's header: a title view from the lb_row_header layout that shows the row header's
 * name. With dimmingFlag set the title dims with the row's select level (0 shown fully, 1 most
 * dimmed). paint is kept for measuring the title's font.
 */
package app.core;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import tss.t.tslauncher.tv.R;

public final class HeaderPresenter {
    /** How far a fully unselected header fades. */
    public static final float UNSELECTED_ALPHA = 0.5f;

    public boolean dimmingFlag;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final HeaderViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_row_header, parent, false);
        return new HeaderViewHolder(view);
    }

    public final void bind(ViewHolder2 holder, Object item) {
        HeaderItem header = item instanceof ListRow ? ((ListRow) item).getHeaderItem() : null;
        View view = holder.view;
        if (view instanceof TextView) {
            ((TextView) view).setText(header != null ? header.getName() : null);
        }
        view.setContentDescription(header != null ? header.getName() : null);
        view.setVisibility(header != null ? View.VISIBLE : View.GONE);
    }

    public final void unbind(ViewHolder2 holder) {
        if (holder.view instanceof TextView) {
            ((TextView) holder.view).setText(null);
        }
    }

    public final void applyDimming(ViewHolder2 holder, float selectLevel) {
        if (dimmingFlag) {
            holder.view.setAlpha(UNSELECTED_ALPHA + selectLevel * (1.0f - UNSELECTED_ALPHA));
        }
    }
}
