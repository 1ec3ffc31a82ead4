/*
 * Defines three StudioList sections, each with a key, a title string, a count of 4 or 48, and a
 * TaskDispatcher. NOTES pairs each section with its note string.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class RetroSections {
    /**
     * These fields must come before NOTES, because static initialisers run in textual order and
     * NOTES would otherwise hold nulls.
     */
    public static final StudioList PINNED = new StudioList("retro.pinned", R.string.studio_retro_pinned, 4, new TaskDispatcher(19));
    public static final StudioList WATCH_LIST = new StudioList("retro.watch", R.string.studio_retro_watch_list, 48, new TaskDispatcher(20));
    public static final StudioList LISTEN_LIST = new StudioList("retro.listen", R.string.studio_retro_listen_list, 48, new TaskDispatcher(21));
    public static final List NOTES = ArrayUtils.listOf(
            new NoteItem[]{
                    new NoteItem(PINNED, R.string.studio_retro_pinned_note),
                    new NoteItem(WATCH_LIST, R.string.studio_retro_watch_note),
                    new NoteItem(LISTEN_LIST, R.string.studio_retro_listen_note)
            }
    );
}
