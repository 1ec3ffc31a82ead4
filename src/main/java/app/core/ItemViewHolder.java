/*
 * Bundles the views of one list row. The frame is handed to RowHolder as the row's root view and
 * is also kept as a final field, alongside the icon, title, subtitle, badge frame and divider, for
 * binding code to fill.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends RowHolder {
   public final FrameLayout frame;
   public final ImageView iconView;
   public final TextView subtitleView;
   public final View divider;
   public final FrameLayout badgeFrame;
   public final TextView titleView;

   public ItemViewHolder(FrameLayout frame, ImageView iconView, TextView titleView, TextView subtitleView, FrameLayout badgeFrame, View divider) {
      super((View)frame);
      this.frame = frame;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.badgeFrame = badgeFrame;
      this.divider = divider;
   }
}
