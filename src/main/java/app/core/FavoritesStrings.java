/*
 * Contract for the favorites management screen: a version number, text getters that each receive
 * the activity, a per-item label by index, a formatter for category names, saving the chosen items
 * and building the favorites section from categories and a loader.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public interface FavoritesStrings {
   int getVersion();
   String getTitle(ManageFavoritesActivity activity);
   String getSubtitle(ManageFavoritesActivity activity);
   String getHint(ManageFavoritesActivity activity);
   String getButtonLabel(ManageFavoritesActivity activity);
   String getEmptyMessage(ManageFavoritesActivity activity);
   String getErrorMessage(ManageFavoritesActivity activity);
   String getItemLabel(ManageFavoritesActivity activity, int index);
   String getFormattedName(ManageFavoritesActivity activity, String categoryName);
   String getFooter(ManageFavoritesActivity activity);
   /**
    * Receives the full item list and the set of selected items, both as raw collections.
    */
   void saveFavorites(Context context, ArrayList items, HashSet selected);
   Object createFavoritesSection(Context context, List categories, ManageFavoritesLoader loader);
}
