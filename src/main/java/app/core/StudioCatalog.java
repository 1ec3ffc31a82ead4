/*
 * Static definitions of the studio categories: an apps list, a lead layout group offering
 * "watching" and "featured" options, and the ordered category list, with the apps list wrapped in
 * a note.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class StudioCatalog {
    public static final StudioList appsCategory = new StudioList("editorial.apps", R.string.studio_apps, 5, new ActionRouter(4));
    public static final LayoutGroup leadCategory = new LayoutGroup("editorial.lead", R.string.studio_nb_lead, ArrayUtils.listOf(new LayoutOption[]{new LayoutOption("watching", R.string.studio_nb_lead_watching), new LayoutOption("featured", R.string.studio_featured)}), "watching", R.string.studio_nb_lead_note);
    public static final List categories = ArrayUtils.listOf(new FeatureItem[]{new NoteItem(appsCategory, R.string.studio_lists_pinned_note), leadCategory});
}
