/*
 * Packs many unrelated one-argument functions into a single Mapper; the kind fixed at construction
 * picks the switch case in apply. Each case casts obj to the type it expects, so a mismatched
 * input throws ClassCastException. Cases that act only for their side effect (launching the
 * assistant, applying a look) return Unit.instance. The others derive values: a capped list
 * of pinned-then-other apps, app ids, hex bytes, a numeric version, lowercase names,
 * markdown-style section text, counter fields, or a URL-encoded key=value pair. Case 19 builds a
 * new ValueMapper(20) to format each item.
 */
package app.core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tss.t.tslauncher.personalize.PersonalizeActivity;

/**
 * Stateless mapping functions; {@code kind} selects which one {@link #apply} runs.
 */
public final class ValueMapper implements Mapper {
    /**
     * Values 0 to 27 pick a case; any other value falls to the default URL-encoding case.
     */
    private final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        double doubleValue;
        int clampInt;
        int i = this.kind;
        Unit unit = Unit.instance;
        switch (i) {
            case 0:
                Context context = (Context) obj;
                List list = AssistantLauncher.assistantPackages;
                // Launches with HOME_BUTTON given as the key source; the context comes straight
                // from the input.
                AssistantLauncher.launchAssistant(context, KeyEventSource.HOME_BUTTON);
                return unit;
            case 1:
                int defaultFlag = PersonalizeActivity.defaultFlag;
                AccountManager2.openSection((Context) obj, "look");
                return unit;
            case 2:
                Filters filters = Filter.defaultFilter;
                StudioSnapshot studioSnapshot = (StudioSnapshot) obj;
                List pinned = studioSnapshot.pinned;
                Iterable apps = studioSnapshot.apps;
                int resolveInt = studioSnapshot.getInt(Filter.defaultFilter);
                // Pinned ids are collected first so apps already pinned are not listed a second
                // time.
                HashSet hashSet = new HashSet();
                Iterator it = pinned.iterator();
                while (it.hasNext()) {
                    hashSet.add(((AppItem) it.next()).getId());
                }
                ArrayList arrayList = new ArrayList();
                Iterator it2 = apps.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (!hashSet.contains(((AppItem) next).getId())) {
                        arrayList.add(next);
                    }
                }
                // Pinned apps come first, then the remaining apps in their original order.
                ArrayList merge = ListUtils.merge(pinned, arrayList);
                // The row count is clamped to 1..3 and times 6 minus 1; e.g. resolveInt 2 gives
                // 11, 0 gives 5 and 7 gives 17.
                int limit = (PlayerUtils.clampInt(resolveInt, 1, 3) * 6) - 1;
                if (limit >= 0) {
                    clampInt = limit;
                } else {
                    clampInt = 0;
                }
                return ListUtils.takeFirst(merge, clampInt);
            case 3:
                return ((AppItem) obj).info.id;
            case 4:
                return ((AppItem) obj).getId();
            case 5:
                return ((AppItem) obj).info.id;
            case 6:
                return ((AppItem) obj).info.id;
            case 7:
                return ((AppItem) obj).info.id;
            case 8:
                return ((AppItem) obj).info.id;
            case 9:
                return Boolean.valueOf(((Options) obj).isChannelRow());
            case 10:
                return new SwitchIterable(1, ((Options) obj).items);
            case 11:
                return ((AppItem) obj).info.id;
            case 12:
                Payload payload = (Payload) obj;
                return unit;
            case 13:
                // Formatter adds 256 to a negative Byte, so (byte) -1 gives "ff" and 10 gives
                // "0a".
                return String.format("%02x", ((Byte) obj).byteValue());
            case 14:
                return String.format("%02x", ((Byte) obj).byteValue());
            case 15:
                ((Integer) obj).intValue();
                return unit;
            case 16:
                Metadata metadata = (Metadata) obj;
                String version = metadata.version;
                if (version != null) {
                    String sanitized = StringUtils.trim(version).toString();
                    if (sanitized != null) {
                        // Dashes become dots so "1-2-3" is read like "1.2.3", whose leading match
                        // "1.2" yields 1.2; "10.4.1" yields 10.4.
                        String normalized = sanitized.replace('-', '.');
                        if (normalized != null) {
                            // Leading numeric part, e.g. "1.2" of "1.2.3"
                            Matcher matcher = Pattern.compile("^\\d+(\\.\\d+)?").matcher(normalized);
                            Double d = null;
                            if (matcher.find(0)) {
                                String match = matcher.group();
                                try {
                                    if (NumberParser.isValidFloat(match)) {
                                        d = Double.valueOf(Double.parseDouble(match));
                                    }
                                } catch (NumberFormatException ignored) {
                                }
                            }
                            if (d != null) {
                                doubleValue = d.doubleValue();
                            } else {
                                // A version that doesn't start with a digit after sanitizing, or
                                // is null, maps to Double.MAX_VALUE, which compares above any
                                // parsed version.
                                doubleValue = Double.MAX_VALUE;
                            }
                        } else {
                            doubleValue = Double.MAX_VALUE;
                        }
                    } else {
                        doubleValue = Double.MAX_VALUE;
                    }
                } else {
                    doubleValue = Double.MAX_VALUE;
                }
                return Double.valueOf(doubleValue);
            case 17:
                String versionText = ((Metadata) obj).version;
                if (versionText != null) {
                    return versionText;
                }
                // A null version becomes "", so callers always receive a String.
                return "";
            case 18:
                String nameText = ((Metadata) obj).name;
                if (nameText == null) {
                    nameText = "";
                }
                // Locale.ROOT keeps the lowercasing the same on every device locale, e.g. avoiding
                // Turkish dotless-i rules.
                return nameText.toLowerCase(Locale.ROOT);
            case 19:
                ReportSection section = (ReportSection) obj;
                // Gives "## title", a newline, then each item as "- key: value" joined by newlines
                // via ValueMapper(20).
                return StringFormat.concat("## ", section.title, "\n", ListUtils.joinToString(section.items, "\n", null, null, new ValueMapper(20), 30));
            case 20:
                Item item = (Item) obj;
                return StringFormat.concat("- ", item.key, ": ", item.value);
            case 21:
                // Constant predicate: accepts every input.
                return Boolean.TRUE;
            case 22:
                return ((UsageCounter) obj).getValue();
            case 23:
                return ((UsageCounter) obj).getLimit();
            case 24:
                return ((UsageCounter) obj).getValue();
            case 25:
                return ((UsageCounter) obj).getLimit();
            case 26:
                return ((UsageCounter) obj).getValue();
            case 27:
                return ((UsageCounter) obj).getLimit();
            default:
                Pair2 valuePair = (Pair2) obj;
                try {
                    // Only the value is URL-encoded, so ("q", "a b") gives a value of "a+b"; the
                    // key is used as is.
                    return StringFormatter.join((String) valuePair.first, "=", URLEncoder.encode((String) valuePair.second, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this catch exists
                    // only to satisfy the checked exception.
                    throw rethrow(e);
                }
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original checked exception propagates
        // unchanged. The RuntimeException return type lets callers write "throw rethrow(e)" for
        // flow analysis.
        throw (T) thrown;
    }
}
