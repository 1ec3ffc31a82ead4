/*
 * Caches a row header's view, title and offset; the constructor sets none, so callers fill them
 * afterwards.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.RowHeaderView;

public final class RowHeaderViewHolder extends ViewHolder2 {
   public RowHeaderView rowHeaderView;
   public TextView titleView;
   public float headerOffset;

   public RowHeaderViewHolder(View view) {
      super(view);
   }
}
