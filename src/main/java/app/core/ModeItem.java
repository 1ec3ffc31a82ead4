/*
 * One row of the modes home screen: its title and the apps it holds, whose icons fill the row's
 * preview when it is expanded.
 */
package app.core;

import java.util.List;

public final class ModeItem {
    public final String title;
    public final List apps;

    public ModeItem(String title, List apps) {
        this.title = title;
        this.apps = apps;
    }
}
