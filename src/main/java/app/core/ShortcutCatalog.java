/*
 * Static catalog of studio settings: a shortcuts list and an essential-title text field, both
 * built from string resources. ITEMS lists a note that wraps the shortcuts list, followed by the
 * title field.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class ShortcutCatalog {
    public static final StudioList SHORTCUTS = new StudioList("essential.shortcuts", R.string.studio_na_shortcuts, 12, new ActionRouter(6));
    public static final TextFieldItem ESSENTIAL_TITLE = new TextFieldItem("essential.title", R.string.studio_na_essential_title, R.string.studio_essential_title, true, 30, R.string.studio_na_essential_title_note, true);
    public static final List ITEMS = ArrayUtils.listOf(new FeatureItem[]{new NoteItem(SHORTCUTS, R.string.studio_na_list_note), ESSENTIAL_TITLE});
}
