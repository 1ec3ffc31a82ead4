/*
 * Records app launches: logLaunch writes an "app_launch" event with the launched package and the
 * screen it was launched from.
 */
package app.core;

import android.content.Context;

import common.Analytics;
import kotlin.Pair;

public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logLaunch(Context context, DefaultApps.ConfigDefaultAppInfo app, String source) {
        Analytics.logEvent(context, "app_launch", new Pair<>("package", app.getPackageName()), new Pair<>("source", source));
    }
}
