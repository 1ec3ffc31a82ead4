/*
 * A channel resolved to a published preview or watch-next programme, opened by the programme's
 * own intent.
 */
package app.core;

public final class PreviewTarget extends LauncherUtils2 {
    public final Program program;
    public final String title;

    public PreviewTarget(Program program, String title) {
        this.program = program;
        this.title = title;
    }
}
