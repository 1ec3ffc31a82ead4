/*
 * Packs many small, unrelated functions into one Mapper, chosen by the type code given at
 * construction. Some cases open screens or the assistant from a Context and return the unit
 * result. Others take a fixed number of pinned apps from a snapshot, or format, clean or escape
 * values. invoke casts its argument to whatever the chosen case expects, so each code must be
 * paired with the right argument type. Codes 15 and 19 are also built inside this class as
 * per-element mappers for cases 14 and 18.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import core.EditorMode;
import tss.t.tslauncher.notifications.NotificationPanelActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;
import tss.t.tssecure.HashUtils;
import core.NightShortcuts;

public final class ActionRouter implements Mapper {
    /**
     * Selects the branch in invoke and is fixed for the object's life; any code outside 0 to 28
     * falls through to the string-escaping default.
     */
    public final int type;

    public ActionRouter(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        // Only case 5 sets this flag; the other cases return without reading it.
        boolean z = false;
        switch (i) {
            case 0:
                Context context0 = (Context) obj;
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                context0.startActivity(new Intent(context0, NotificationPanelActivity.class).addFlags(335544320));
                return Unit.instance;
            case 1:
                AccountManager2.openSection((Context) obj, "account");
                return Unit.instance;
            case 2:
                return ((ValueBox) obj).payload;
            case 3:
                return Unit.instance;
            case 4:
                // Cases 4, 6, 7, 8 and 16 differ only in how many pinned entries they keep: 5, 8,
                // 8, 7 and 6.
                return CollectionUtils.take(((StudioSnapshot) obj).pinned, 5);
            case 5:
                ContentItem obj3 = (ContentItem) obj;
                // True only for an item that has a link, is not remote and has no fallback; every
                // other item maps to false.
                if (obj3.link != null && !obj3.isRemote() && obj3.fallback == null) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 6:
                return CollectionUtils.take(((StudioSnapshot) obj).pinned, 8);
            case 7:
                return CollectionUtils.take(((StudioSnapshot) obj).pinned, 8);
            case 8:
                return CollectionUtils.take(((StudioSnapshot) obj).pinned, 7);
            case 9:
                AssistantLauncher.launchAssistant((Context) obj, KeyEventSource.HOME_BUTTON);
                return Unit.instance;
            case 10:
                AccountManager2.openSection((Context) obj, "home");
                return Unit.instance;
            case 11:
                LauncherHelper.openSettingsPage((Context) obj, HomeSettingsTarget.MAIN);
                return Unit.instance;
            case 12:
                AppUtils6.launchSetDefaultHome((Context) obj, "safe_home");
                return Unit.instance;
            case 13:
                // Each byte of HashUtils' hex strings: two lowercase digits, as in case 17.
                return String.format("%02x", (Byte) obj);
            case 14:
                TaggedEntry obj5 = (TaggedEntry) obj;
                // Builds name:id:joined, where joined is the ids of the values produced by case 15
                // and separated by commas. For example, name a, id 7 and values with ids x and y
                // give a:7:x,y.
                return obj5.name + ":" + obj5.id + ":" + CollectionUtils.join(obj5.values, ",", null, null, new ActionRouter(15), 30);
            case 15:
                return ((ContentItem) obj).id;
            case 16:
                return CollectionUtils.take(((StudioSnapshot) obj).pinned, 6);
            case 17:
                Object[] objArr = new Object[1];
                objArr[0] = (Byte) obj;
                // Formats a byte as two lowercase hex digits, so 10 gives 0a; a negative byte such
                // as -1 gives ff, because %x on a Byte prints its unsigned value.
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            case 18:
                StudioSnapshot obj6 = (StudioSnapshot) obj;
                // Passes the TV-category apps, then the video-category apps and the pinned list,
                // to collectUnique, with case 19 mapping each app to its label and the value 5
                // passed along.
                return ListUtils.collectUnique(obj6.appsInCategory(AppCategory.TV), new List[]{obj6.appsInCategory(AppCategory.VIDEO), obj6.pinned}, new ActionRouter(19), EmptyListHolder.INSTANCE, 5);
            case 19:
                return ((AppItem) obj).info.label;
            case 20:
                AssistantLauncher.launchAssistant((Context) obj, KeyEventSource.HOME_BUTTON);
                return Unit.instance;
            case 21:
                AccountManager2.openSection((Context) obj, "home");
                return Unit.instance;
            case 22:
                AccountManager2.openSection((Context) obj, "look");
                return Unit.instance;
            default:
                // This inner switch handles codes 23 and up; its default case also catches every
                // code that neither switch lists.
                switch (i) {
                    case 23:
                        Context context3 = (Context) obj;
                        try {
                            Intent intent = new Intent(context3, AppManagerActivity.class);
                            // A non-Activity context has no task to start into, so the new-task
                            // flag is added. Any failure to start is swallowed and the unit result
                            // is still returned.
                            if (!(context3 instanceof Activity)) {
                                // FLAG_ACTIVITY_NEW_TASK
                                intent.addFlags(268435456);
                            }
                            context3.startActivity(intent);
                        } catch (Throwable unused) {
                        }
                        return Unit.instance;
                    case 24:
                        AccountManager2.openSection((Context) obj, "account");
                        return Unit.instance;
                    case 25:
                        LauncherHelper.openSettingsPage((Context) obj, HomeSettingsTarget.MAIN);
                        return Unit.instance;
                    case 26:
                        return Pattern.quote((String) obj);
                    case 27:
                        Activity obj8 = (Activity) obj;
                        // Failures to build or start the night-shortcuts intent are ignored.
                        try {
                            obj8.startActivity(Launchers.createNightShortcutsIntent(obj8, EditorMode.EDIT, null));
                        } catch (Throwable unused2) {
                        }
                        return Unit.instance;
                    case 28:
                        NightShortcut obj9 = (NightShortcut) obj;
                        // Returns a cleaned copy: the id is unchanged, the package is sanitized,
                        // the app label is cut to 80 and the name to 24 by truncate, and the icon
                        // is kept only if it is in the allowed list, otherwise it becomes null.
                        String str14 = obj9.id;
                        List list = NightShortcuts.ICONS;
                        String sanitize = NightShortcuts.packageName(obj9.pkg);
                        String truncate = NightShortcuts.truncate(80, obj9.appLabel);
                        String truncate2 = NightShortcuts.truncate(24, obj9.name);
                        String str15 = obj9.icon;
                        String str13 = null;
                        if (str15 != null) {
                            str13 = list.contains(str15) ? str15 : null;
                        }
                        return new NightShortcut(str14, sanitize, truncate, truncate2, str13);
                    default:
                        String str16 = (String) obj;
                        // Null is treated as empty, so it yields an empty string instead of
                        // throwing.
                        if (str16 == null) {
                            str16 = "";
                        }
                        StringBuilder sb = new StringBuilder();
                        // Each backslash, tab, carriage return and newline becomes a two-character
                        // escape and every other character is copied. For example, the three
                        // characters a, tab, b become the four characters a, backslash, t, b, and
                        // one backslash becomes two.
                        for (int i2 = 0; i2 < str16.length(); i2++) {
                            char charAt = str16.charAt(i2);
                            if (charAt == '\\') {
                                sb.append("\\\\");
                            } else if (charAt == '\t') {
                                sb.append("\\t");
                            } else if (charAt == '\r') {
                                sb.append("\\r");
                            } else if (charAt == '\n') {
                                sb.append("\\n");
                            } else {
                                sb.append(charAt);
                            }
                        }
                        return sb.toString();
                }
        }
    }
}
