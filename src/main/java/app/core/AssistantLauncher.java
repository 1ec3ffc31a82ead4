/*
 * Starts a voice assistant for a key press, according to a choice stored in the "ts_assistant"
 * preferences. launchAssistant reads that choice and asks isOverlayNeeded whether an overlay is
 * needed, based on the foreground package reported by WindowChangeDetectingService. It then starts
 * the app's own assistant, an external assistant, or a chooser activity. For the external path,
 * findAssistIntents builds an ordered, de-duplicated list of resolvable intents, and
 * openGoogleAssistant tries them in turn; if none starts, the app's own assistant is used. Each
 * platform call is wrapped so that an exception becomes a FailureResult3 value instead of
 * propagating.
 */
package app.core;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.CollectionsKt;

import tss.t.tslauncher.assistant.AssistantChooserActivity;
import tss.t.tslauncher.services.WindowChangeDetectingService;
import tss.t.tslauncher.tv.R;

public abstract class AssistantLauncher {

    /**
     * Package order sets priority: all intents for the first package are queued before any for the
     * next, and the results keep that order.
     */
    public static final List<String> assistantPackages = ListUtils.listOf(new String[]{
            "com.google.android.katniss",
            "com.google.android.googlequicksearchbox",
            "com.google.android.apps.googleassistant"
    });

    /**
     * Returns explicit intents, one per distinct activity, with this app's activities excluded.
     * Candidates are queued in priority order: five actions for each listed package, then the
     * system global search activity, then unscoped VOICE_ASSIST and ASSIST. Each candidate is
     * resolved to a component, and a component already seen is skipped. Example: if one activity
     * in the first package handles both VOICE_ASSIST and ASSIST, only the VOICE_ASSIST intent is
     * kept.
     */
    public static ArrayList<Intent> findAssistIntents(final Context context) {
        PackageManager pm = context.getPackageManager();
        String ourPkg = context.getPackageName();

        List<Intent> candidates = CollectionsKt.createListBuilder();

        for (String pkg : assistantPackages) {
            candidates.add(new Intent("android.intent.action.VOICE_ASSIST").setPackage(pkg));
            candidates.add(new Intent("android.intent.action.ASSIST").setPackage(pkg));
            candidates.add(new Intent("android.search.action.GLOBAL_SEARCH").setPackage(pkg));
            candidates.add(new Intent("android.speech.action.VOICE_SEARCH_HANDS_FREE").setPackage(pkg));
            candidates.add(new Intent("android.speech.action.WEB_SEARCH").setPackage(pkg));
        }

        Object gsaCandidate;
        try {
            // The service may be absent or of another type; both cases, and any exception, leave
            // gsa null, so this step is simply skipped.
            Object smCandidate = context.getSystemService(Context.SEARCH_SERVICE);
            SearchManager sm = smCandidate instanceof SearchManager ? (SearchManager) smCandidate : null;
            gsaCandidate = sm != null ? sm.getGlobalSearchActivity() : null;
        } catch (Throwable t) {
            gsaCandidate = new FailureResult3(t);
        }
        ComponentName gsa = (ComponentName) (gsaCandidate instanceof FailureResult3 ? null : gsaCandidate);
        if (gsa != null) {
            candidates.add(new Intent("android.search.action.GLOBAL_SEARCH").setComponent(gsa));
        }

        candidates.add(new Intent("android.intent.action.VOICE_ASSIST"));
        candidates.add(new Intent("android.intent.action.ASSIST"));

        List<Intent> originalCandidates = CollectionsKt.build(candidates);

        ArrayList<Intent> results = new ArrayList<>();
        Set<ComponentName> seen = new HashSet<>();

        for (Intent intent : originalCandidates) {
            ComponentName target = intent.getComponent();

            // For an implicit intent, take the first resolved activity that is outside this app
            // and is either exported or has no activity info; if nothing matches, target stays
            // null.
            if (target == null) {
                Object resolvedRaw;
                try {
                    resolvedRaw = pm.queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                } catch (Throwable t) {
                    resolvedRaw = new FailureResult3(t);
                }
                Iterable<ResolveInfo> resolved =
                        resolvedRaw instanceof FailureResult3 ? null
                                : (List<ResolveInfo>) resolvedRaw;
                // A failed query is treated the same as an empty result.
                if (resolved == null) resolved = EmptyListHolder.INSTANCE;

                // First activity outside this app that is exported (or has no activity info).
                ResolveInfo match = null;
                for (ResolveInfo info : resolved) {
                    ActivityInfo ai = info.activityInfo;
                    String pkg = ai != null ? ai.packageName : null;
                    if (AppHelpers2.equalsNullSafe(pkg, ourPkg)) continue;
                    ai = info.activityInfo;
                    if (ai == null || ai.exported) { match = info; break; }
                }
                ActivityInfo matchInfo = match != null ? match.activityInfo : null;
                target = matchInfo != null
                        ? new ComponentName(matchInfo.packageName, matchInfo.name)
                        : null;

            } else if (AppHelpers2.equalsNullSafe(target.getPackageName(), ourPkg)) {
                // An explicit component in this app's own package is dropped.
                target = null;
            } else {
                // getActivityInfo throws when the component is not installed, so a failure here
                // drops the candidate.
                Object activityInfoRaw;
                try {
                    activityInfoRaw = pm.getActivityInfo(target, 0);
                } catch (Throwable t) {
                    activityInfoRaw = new FailureResult3(t);
                }
                if (activityInfoRaw instanceof FailureResult3) {
                    target = null;
                }
            }

            // seen.add returns false for a component already present, so later intents that reach
            // the same activity are discarded.
            boolean added = target != null && seen.add(target);
            if (added) {
                // The copy keeps the candidate's action but pins the resolved component.
                Intent copy = new Intent(intent).setComponent(target);
                results.add(copy);
            }
        }

        return results;
    }

    /**
     * Starts the app's own assistant. When isOverlay is set and the service reports an overlay
     * already active, it returns without starting another one. Failures are logged, not thrown.
     */
    public static void launchTsAssistant(final Context context, final boolean isOverlay) {
        if (isOverlay) {
            WindowChangeDetectingService svc = AndroidUtils.getWindowChangeService();
            boolean overlayActive = svc != null && svc.isOverlayActive();
            if (overlayActive) return;
        }
        Object opened;
        try {
            AppGridLoader.openAssistant(context, null, false, 6);
            opened = Unit.instance;
        } catch (Throwable t) {
            opened = new FailureResult3(t);
        }
        Throwable ex = ResultBox.exceptionOrNull(opened);
        if (ex != null) {
            String msg = ex.getMessage();
            Log.e("AssistantChooser", "openTs: " + msg, ex);
        }
    }

    /**
     * Tries the external assistants first. If none starts, it posts the missing-assistant message
     * and falls back to the app's own assistant with the same overlay flag.
     */
    public static void launchGoogleAssistant(final Context context, final boolean isOverlay) {
        boolean opened = openGoogleAssistant(context);

        if (!opened) {
            String msg = context.getString(R.string.assistant_choice_google_missing);
            // Posting through a main-looper Handler lets the message be shown even when this is
            // called off the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ToastRunnable(0, context, msg));

            launchTsAssistant(context, isOverlay);
        }
    }

    /**
     * A missing key defaults to "TS". A stored string that matches no constant makes valueOf
     * throw; that is caught and also yields TS. Example: a stored "FOO" returns TS.
     */
    public static SignInProvider getAssistantChoice(final Context context) {
        Object title;
        try {
            SharedPreferences pref = context.getSharedPreferences("ts_assistant", 0);
            String value = pref.getString("assistant_choice", null);
            title = SignInProvider.valueOf(value != null ? value : "TS");
        } catch (Throwable t) {
            title = new FailureResult3(t);
        }
        return title instanceof FailureResult3 ? SignInProvider.TS : (SignInProvider) title;
    }

    /**
     * True only for SYSTEM_KEY or SYSTEM_ASSIST sources, and only when the foreground window
     * belongs to a package other than the service's own.
     */
    public static boolean isOverlayNeeded(final KeyEventSource source) {
        boolean systemTrigger = source == KeyEventSource.SYSTEM_KEY
                                || source == KeyEventSource.SYSTEM_ASSIST;
        if (!systemTrigger) return false;

        WindowChangeDetectingService svc = AndroidUtils.getWindowChangeService();
        if (svc == null) return false;

        // The cached lastPackage is used first; otherwise the active window's package is queried
        // and cached for later calls.
        String pkg = svc.lastPackage;
        if (pkg == null) {
            pkg = svc.getActiveWindowPackage();
            if (pkg != null) {
                svc.lastPackage = pkg;
            } else {
                pkg = null;
            }
        }
        if (pkg == null) return false;
        if (pkg.equals(svc.getPackageName())) return false;

        return true;
    }

    /**
     * Tries each intent from findAssistIntents in order and returns true at the first one that
     * startActivity accepts. Each rejection is logged with its component, or its action if there
     * is no component. Returns false when the list is empty or every start fails.
     */
    public static boolean openGoogleAssistant(final Context context) {
        ArrayList<Intent> candidates = findAssistIntents(context);

        for (Intent candidate : candidates) {
            Object launched;
            try {
                // The platform requires NEW_TASK when an activity is started from a non-Activity
                // context.
                Intent launchIntent = new Intent(candidate)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launchIntent);
                launched = Unit.instance;
            } catch (Throwable t) {
                launched = new FailureResult3(t);
            }

            Throwable ex = ResultBox.exceptionOrNull(launched);
            if (ex != null) {
                ComponentName comp = candidate.getComponent();
                Object dest = comp != null ? comp : candidate.getAction();
                String msg = ex.getMessage();
                Log.w("AssistantChooser", "openGoogle " + dest + ": " + msg);
            }
            if (!(launched instanceof FailureResult3)) {
                ComponentName comp = candidate.getComponent();
                Object dest = comp != null ? comp : candidate.getAction();
                Objects.toString(dest);
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the stored choice. TS starts the app's own assistant; GOOGLE starts the
     * external one, which has its own fallback; ASK opens the chooser activity and passes it the
     * overlay flag.
     */
    public static void launchAssistant(final Context context, final KeyEventSource source) {
        SignInProvider choice = getAssistantChoice(context);
        source.toString();
        Objects.toString(choice);

        boolean overlay = isOverlayNeeded(source);

        SignInProvider d = getAssistantChoice(context);
        switch (d) {
            case TS:
                launchTsAssistant(context, overlay);
                return;
            case GOOGLE:
                launchGoogleAssistant(context, overlay);
                return;
            case ASK:
                Object launched;
                try {
                    Intent chooser = new Intent(context, AssistantChooserActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("extra_overlay", overlay);
                    context.startActivity(chooser);
                    launched = Unit.instance;
                } catch (Throwable t) {
                    launched = new FailureResult3(t);
                }
                Throwable ex = ResultBox.exceptionOrNull(launched);
                if (ex != null) {
                    String msg = ex.getMessage();
                    Log.w("AssistantChooser", "chooser failed: " + msg);
                    // If the chooser cannot be started, the app's own assistant is used so the key
                    // press still has an effect.
                    launchTsAssistant(context, overlay);
                }
                return;
        }
        // Reached only for a choice value that none of the cases handle.
        throw new UnknownStateException();
    }
}
