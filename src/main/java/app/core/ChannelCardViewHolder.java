/*
 * Holds the views of one channel card, each looked up once by id, and switches the add/remove
 * overlay. setAddRemoveState picks the remove or add icon and fades the overlay to full opacity
 * over 300 ms. It never hides the overlay, so fading it out falls to other code.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class ChannelCardViewHolder extends ViewHolder2 {
   public final ImageView addRemoveIcon;
   public final ImageView bannerImage;
   public final TextView channelName;
   public final FrameLayout logoCardFrame;
   public final ImageView logoImage;
   public final View overlayView;
   public final View pinIcon;

   public ChannelCardViewHolder(View view) {
      super(view);
      this.bannerImage = (ImageView) view.findViewById(R.id.banner_image);
      this.logoCardFrame = (FrameLayout) view.findViewById(R.id.logo_card_frame);
      this.logoImage = (ImageView) view.findViewById(R.id.logo_image);
      this.channelName = (TextView) view.findViewById(R.id.tv_channel_name);
      this.pinIcon = view.findViewById(R.id.ic_pin);
      this.overlayView = view.findViewById(R.id.overlay_add_remove);
      this.addRemoveIcon = (ImageView) view.findViewById(R.id.ic_add_or_remove);
   }

   public final void setAddRemoveState(boolean showRemove) {
      if (showRemove) {
         this.addRemoveIcon.setImageResource(R.drawable.ic_remove);
      } else {
         this.addRemoveIcon.setImageResource(R.drawable.ic_add_new_app);
      }

      // Animates to alpha 1 from the overlay's current alpha, so a repeat call while it is already
      // visible shows no change.
      this.overlayView.animate().setDuration(300L).alpha(1.0F).start();
   }
}
