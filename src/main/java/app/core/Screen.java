/*
 * The coach marks, one tip a screen: the id under which CoachMarks records it as seen, and the
 * title and text that its overlay shows.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public enum Screen {
    ROWS_MOVE("rows_move", R.string.coach_rows_move_title, R.string.coach_rows_move_body),
    HOME_SETTINGS("home_settings", R.string.coach_home_settings_title, R.string.coach_home_settings_body),
    HOME_ASSISTANT("home_assistant", R.string.coach_home_assistant_title, R.string.coach_home_assistant_body),
    ASSISTANT_REPORT("assistant_report", R.string.coach_assistant_report_title, R.string.coach_assistant_report_body),
    FILES_MENU("files_menu", R.string.coach_files_menu_title, R.string.coach_files_menu_body),
    SETTINGS_LAYOUTS("settings_layouts", R.string.coach_settings_layouts_title, R.string.coach_settings_layouts_body);

    private final String id;
    private final int titleRes;
    private final int bodyRes;

    Screen(String id, int titleRes, int bodyRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }

    public final String getId() {
        return this.id;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getBodyRes() {
        return this.bodyRes;
    }
}
