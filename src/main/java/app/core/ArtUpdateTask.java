/*
 * Applies loaded art to a media card, but only while the card is still bound to the package the
 * art was loaded for, so art meant for a card that has since been rebound is dropped.
 */
package app.core;

import android.graphics.drawable.Drawable;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class ArtUpdateTask implements Runnable {
   public final int kind;
   public final MediaCardView entry;
   public final String boundPackage;
   public final Drawable art;

   public ArtUpdateTask(MediaCardView entry, String boundPackage, Drawable art, int kind) {
      this.kind = kind;
      this.entry = entry;
      this.boundPackage = boundPackage;
      this.art = art;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Drawable art = this.art;
      String boundPackage = this.boundPackage;
      MediaCardView entry = this.entry;
      // Both kinds perform the same bound-package check and art update; kind only selects the
      // branch.
      switch (kind) {
         case 0:
            if (AppHelpers2.equalsNullSafe(entry.getBoundPkg(), boundPackage)) {
               entry.setArt(art);
            }
            break;
         default:
            RegexPattern pattern = ManageFavoritesActivity.diacriticPattern;
            if (AppHelpers2.equalsNullSafe(entry.getBoundPkg(), boundPackage)) {
               entry.setArt(art);
            }
      }

   }
}
