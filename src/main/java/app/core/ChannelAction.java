/*
 * A channel menu entry that acts on its program: codes 1, 4 and 5 play it (resuming media, opening
 * the TV channel or starting the programme, as the program's row asks), every other code opens
 * the program's app.
 */
package app.core;

import android.content.Context;

public final class ChannelAction implements Task3 {
    public final Context context;
    public final Program program;
    public final int code;

    public ChannelAction(Context context, Program program, int code) {
        this.context = context;
        this.program = program;
        this.code = code;
    }

    @Override
    public Object invoke() {
        if (code == 1 || code == 4 || code == 5) {
            ChannelHelper.launchChannel(context, program);
        } else {
            LauncherHelper.launchApp(context, program.packageName);
        }
        return Unit.instance;
    }
}
