/*
 * Single Mapper whose behaviour depends on the type code given at construction. Some codes convert
 * strings, bytes or records, some pick items from a StudioSnapshot, and the rest open a screen or
 * action from a Context and return Unit.instance. The input must already have the type that
 * the chosen code casts it to; otherwise apply throws ClassCastException.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Locale;

import tss.t.tslauncher.ui.all_apps.AllAppsActivity;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class ActionDispatcher2 
        implements Mapper
         {

    public ActionDispatcher2(int i) {
        this.type = i;
    }
    /**
     * The fragment argument is not stored, so this behaves exactly like the one-argument
     * constructor.
     */
    public ActionDispatcher2(int i, Fragment settingsFragment) {
        this.type = i;
    }
    /**
     * Chosen once and never changed; any code not listed in apply falls to the default branch,
     * which launches the assistant.
     */
    public final int type;

    @Override
    public final Object invoke(Object apply) {
        boolean z;
        switch (this.type) {
            case 0: {
                // Drops a "#" comment and the blanks around what is left of the line.
                return StringUtils.trim(StringUtils.substringBefore('#', (String) apply)).toString();
            }
            case 1: {
                String str = (String) apply;
                return Boolean.valueOf(str.length() > 0);
            }
            case 2: {
                String str = (String) apply;
                // Takes the first piece from the split on space and tab, lower-cases it with
                // Locale.ROOT so the device locale cannot change letters, and strips a trailing
                // '.'.
                return StringUtils.trimTrailing(((String) ListUtils.first(StringUtils.split(str, new char[]{' ', '\t'}, 6))).toLowerCase(Locale.ROOT), '.');
            }
            case 3: {
                return StringUtils.ifContains((String) apply, '.');
            }
            case 4: {
                if (apply instanceof Placeholder) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 5: {
                // The %02x format gives two lowercase hex digits for the byte, 10 as "0a" and -1
                // as "ff"; codes 9 and 12 do the same, and 12 fixes Locale.ROOT.
                return String.format("%02x", new Object[]{(Byte) apply});
            }
            case 6: {
                StudioSnapshot sn = (StudioSnapshot) apply;
                // Code 7 keys the items by package name, so sports apps come first, then TV apps,
                // then pinned ones, with at most 5 results and EmptyListHolder.INSTANCE as the fallback
                // argument.
                return ProgramListUtils.collectUnique(sn.appsInCategory(AppCategory.SPORTS),
                    new List[]{sn.appsInCategory(AppCategory.TV), sn.pinned}, new ActionDispatcher2(7), EmptyListHolder.INSTANCE,
                    5);
            }
            case 7: {
                String str = ((AppItem) apply).info.packageName;
                return str;
            }
            case 8: {
                // Keeps at most the first 6 pinned entries.
                return ListUtils.take(((StudioSnapshot) apply).pinned, 6);
            }
            case 9: {
                return String.format("%02x", new Object[]{(Byte) apply});
            }
            case 10: {
                AppRecommendation ar = (AppRecommendation) apply;
                String str = ar.key;
                String str2 = ar.packageName;
                String str3 = ar.title;
                String subtitle = ar.text;
                // Masking the key's hashCode with 4294967295L gives an id from 0 to 4294967295, so
                // a hashCode of -1 becomes 4294967295 instead of a negative long.
                Program program = new Program(str.hashCode() & 4294967295L, str2, str3, subtitle, ar.imageUri, null, null, ar.aspect, null,
                        false, 0, 0, 0, 0, null, null, null, 0L, 3, str, false, 2621184);
                return program;
            }
            case 11: {
                Options hh = (Options) apply;
                StringBuilder sb = new StringBuilder();
                // Produces text such as "Genres=4": the title, '=', and the item count.
                sb.append(hh.title).append("=").append(hh.items.size());
                return sb.toString();
            }
            case 12: {
                return String.format(Locale.ROOT, "%02x", new Object[]{(Byte) apply});
            }
            case 13: {
                CoachMarkState s = (CoachMarkState) apply;
                // Starts a new state whose epoch is one past the old one, with 3 as the second
                // value.
                return new CoachMarkState(s.epoch + 1, 3);
            }
            case 14: {
                Context context = (Context) apply;
                List list = AssistantLauncher.assistantPackages;
                // Codes 14 and 18 and the default branch all do the same launch from the home
                // button source.
                AssistantLauncher.launchAssistant(context, KeyEventSource.HOME_BUTTON);
                return Unit.instance;
            }
            case 15: {
                Context context = (Context) apply;
                RegexPattern pattern = ManageFavoritesActivity.diacriticPattern;
                LockObject.openFavoritesTab(context, 0);
                return Unit.instance;
            }
            case 16: {
                return ((AppInfo3) apply).id;
            }
            case 17: {
                Context context = (Context) apply;
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.WIFI);
                return Unit.instance;
            }
            case 18: {
                Context context = (Context) apply;
                List list = AssistantLauncher.assistantPackages;
                AssistantLauncher.launchAssistant(context, KeyEventSource.HOME_BUTTON);
                return Unit.instance;
            }
            case 19: {
                Context context = (Context) apply;
                // Codes 19 and 28 open "home", code 20 opens "account", and codes 21, 23, 24 and
                // 27 open "look".
                PersonalizeLauncher.open(context, "home");
                return Unit.instance;
            }
            case 20: {
                Context context = (Context) apply;
                PersonalizeLauncher.open(context, "account");
                return Unit.instance;
            }
            case 21: {
                Context context = (Context) apply;
                PersonalizeLauncher.open(context, "look");
                return Unit.instance;
            }
            case 22: {
                Object value = ContextValues.read((Context) apply);
                // Wraps whatever ContextValues.read returns, including null, in a new ValueHolder.
                return new ValueHolder(value);
            }
            case 23: {
                Context context = (Context) apply;
                PersonalizeLauncher.open(context, "look");
                return Unit.instance;
            }

            case 24: {
                Context context = (Context) apply;
                PersonalizeLauncher.open(context, "look");
                return Unit.instance;
            }
            case 25: {
                Context context = (Context) apply;
                // Opens the all-apps grid, as the home screen's all-apps chip asks.
                context.startActivity(new Intent(context, AllAppsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit.instance;
            }
            case 26: {
                // The launcher's settings page, the one home quick action no other code opens.
                HomeActions.openSettings((Context) apply);
                return Unit.instance;
            }
            case 27: {
                Context context = (Context) apply;
                PersonalizeLauncher.open(context, "look");
                return Unit.instance;
            }
            case 28: {
                Context context = (Context) apply;
                PersonalizeLauncher.open(context, "home");
                return Unit.instance;
            }
            default: {
                Context context = (Context) apply;
                List list = AssistantLauncher.assistantPackages;
                AssistantLauncher.launchAssistant(context, KeyEventSource.HOME_BUTTON);
                return Unit.instance;

            }
        }
    }
}
