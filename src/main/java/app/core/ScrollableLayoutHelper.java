/*
 * Layout helper that reports a TextView's horizontal scrollability and copies its text direction
 * heuristic onto a StaticLayout builder.
 */
package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public final class ScrollableLayoutHelper extends LayoutHelperBase {

    @Override
    public boolean canScroll(TextView view) {
        return view.isHorizontallyScrollable();
    }

    @Override
    public void configure(final StaticLayout.Builder builder, final TextView tv) {
        builder.setTextDirection(tv.getTextDirectionHeuristic());
    }

}
