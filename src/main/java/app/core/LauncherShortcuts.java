/*
 * Starts system screens from a service by trying a list of intent actions in order until one
 * launches. Two action lists target input-source and settings screens, with two lazily computed
 * values declared beside them.
 */
package app.core;

import android.content.Intent;
import android.util.Log;

import java.util.List;

import tss.t.tslauncher.services.WindowChangeDetectingService;

public abstract class LauncherShortcuts {
    public static final LazyValue2 INPUT_SOURCE_LAUNCHER = new LazyValue2(
            new UserAgentProvider(2)
    );

    public static final LazyValue2 SETTINGS_LAUNCHER = new LazyValue2(
            new UserAgentProvider(3)
    );

    public static boolean launchFirstAvailable(WindowChangeDetectingService service, List<String> actions) {
        if(actions != null) {
            // An empty list returns false at once.
            if(actions.isEmpty()) { return false; }
        }

        // Start the first action that can be launched
        for (String action : actions) {
            Object result = null;
            try {

                Intent i = new Intent(action);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when starting an
                // activity from a non-activity context such as a service.
                i.addFlags(268435456);
                Unit unit = null;

                service.startActivity(i);
                unit = Unit.instance;

                result = unit;
            } catch (Throwable e) {
                result = new FailureResult3(e);
            }

            // A failure, such as no activity handling the action, is logged with the action and
            // the loop moves to the next action; the first success returns true.
            java.lang.Throwable error = ResultBox.exceptionOrNull(result);
            if (error != null) {
                String tag = "UnnamedKeys";
                String message = action + ": " + error.getMessage();
                Log.w(tag, message);
            }

            if (!(result instanceof FailureResult3)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Order matters, because entries are tried first to last.
     */
    public static final java.util.List INPUT_ACTIONS = app.core.ListUtils.listOf(new String[]{"com.android.tv.action.VIEW_INPUTS", "com.hisilicon.tvsetting.action.quicksource", "com.vstv.android.intent.action.TV_INPUT_BUTTON"});

    public static final java.util.List SETTINGS_ACTIONS = app.core.ListUtils.listOf(new String[]{"com.hisilicon.android.intent.action.tvsetting", "android.settings.SETTINGS"});
}
