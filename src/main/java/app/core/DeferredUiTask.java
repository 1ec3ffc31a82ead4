/*
 * Runnable for a DockHomeFragment whose type code selects one UI step. Type 0 dims every card view,
 * type 1 starts hero media playback for the current page, and type 2 locks focus and halts hero
 * auto-advance and playback. Any other type recomputes the hero height.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class DeferredUiTask implements Runnable {
   public final int type;
   public final DockHomeFragment fragment;

   public DeferredUiTask(DockHomeFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      DockHomeFragment host;
      switch(this.type) {
      case 0:
         ArrayList cards = this.fragment.getCardViews();
         int cardCount = cards.size();
         int index = 0;

         while(index < cardCount) {
            Object card = cards.get(index);
            index++;
            ((View)card).animate().alpha(0.5F).setDuration(600L).start();
         }
         break;
      case 1:
         host = this.fragment;
         Context context = host.getContext();
         if(context != null) {
            List heroItems = host.heroItems;
            // A null or non-ContentCard item at pageIndex ends this step without starting
            // playback.
            Object item = ListUtils.getOrNull(host.pageIndex, heroItems);
            ContentCard card;
            if(item instanceof ContentCard) {
               card = (ContentCard)item;
            } else {
               card = null;
            }

            if(card != null) {
               Media media = card.card.media;
               if(media != null) {
                  BlurHolder blur = host.getHeroBlur();
                  // Playback starts only when there is a context, media, and a hero blur holder,
                  // and canAutoAdvance() allows it. The hero image's current drawable is passed
                  // along, or null if there is no image view.
                  if(blur != null && host.canAutoAdvance()) {
                     ImageView heroImage = host.getHeroImage();
                     PlayerUtils.bindAndPlay(context, blur, media, heroImage != null ? heroImage.getDrawable() : null);
                  }
               }
            }
         }
         break;
      case 2:
         host = this.fragment;
         host.setFocusLocked(true);
         // Pending heroAdvanceTask posts are removed from the handler before playback stops, so a
         // queued advance cannot run after this step.
         host.handler.removeCallbacks(host.getHeroAdvanceTask());
         PlayerUtils.stopPlayback();
         break;
      case 3:
         this.fragment.updateHeroStackHeight();
         break;
      default:
         this.fragment.updateHeroStackHeight();
      }

   }
}
