/*
 * Builds the fixed arena settings entries once, when the class loads: a studio list keyed
 * "arena.apps" and a labelled range keyed "arena.sports_first". ALL_ITEMS holds a note wrapping
 * that same list, followed by the range.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class ArenaItems {
    public static final StudioList ARENA_APPS;
    public static final List ALL_ITEMS;
    public static final LabelledRange SPORTS_FIRST;

    static {
        StudioList studioList = new StudioList("arena.apps", R.string.studio_quick_open, 5, new ActionDispatcher2(6));
        ARENA_APPS = studioList;
        LabelledRange labelledRange = new LabelledRange(R.string.studio_nb_arena_sports_first, R.string.studio_nb_arena_sports_first_note, "arena.sports_first");
        SPORTS_FIRST = labelledRange;
        ALL_ITEMS = ArrayUtils.asList((FeatureItem) new NoteItem(studioList, R.string.studio_nb_arena_apps_note), (FeatureItem) labelledRange);
    }
}
