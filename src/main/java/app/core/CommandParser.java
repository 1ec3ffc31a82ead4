/*
 * Turns a loosely typed command envelope into RemoteCommand objects and pulls typed arguments out
 * of them. Missing or wrongly typed values become null, empty strings, -1 or empty collections
 * instead of throwing. The static block builds the allowed screen names from DesktopScreenId and
 * compiles the validation patterns once, at class load. pinLockError maps a PIN check result to a
 * short status code string.
 */
package app.core;

import kotlin.enums.EnumEntries;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Parsing and validation helpers for remote commands.
public abstract class CommandParser {
    public static final ArrayList ALLOWED_SCREEN_NAMES;
    public static final IndexRange DURATION_RANGE;
    public static final RegexPattern SLUG_PATTERN;
    public static final RegexPattern HASH_PATTERN;
    public static final RegexPattern TOKEN_PATTERN;
    public static final Set ALLOWED_DURATIONS;
    public static final RegexPattern DOTTED_NAME_PATTERN;
    public static final RegexPattern ID_PATTERN;

    static {
        ArraySets.setOf(new String[]{"open_app", "go_home", "show_message", "set_wallpaper", "apply_theme", "sync", "set_layout", "parental_lock", "parental_unlock", "parental_extend", "refresh_state", "receive_file"});
        // The first character is alphanumeric, followed by up to 63 letters, digits, underscores
        // or hyphens, so 1 to 64 characters in total.
        ID_PATTERN = new RegexPattern("^[A-Za-z0-9][A-Za-z0-9_-]{0,63}$");
        EnumEntries entries = DesktopScreenId.getEntries();
        ArrayList screens = new ArrayList<>();
        ConsentIterable iterable = (ConsentIterable) entries;
        iterable.getClass();
        IndexIterator iterator = new IndexIterator(0, iterable);

        while (iterator.hasNext()) {
            Object next = iterator.next();
            DesktopScreenId screen = (DesktopScreenId) next;
            // Every DesktopScreenId entry except SAFE, ERROR and STUDIO is allowed, kept in entry
            // order.
            if (screen != DesktopScreenId.SAFE && screen != DesktopScreenId.ERROR && screen != DesktopScreenId.STUDIO) {
                screens.add(next);
            }
        }

        ArrayList names = new ArrayList<>(CollectionUtils3.withCapacity(screens, 10));
        int size = screens.size();
        int i = 0;

        while (i < size) {
            Object item = screens.get(i);
            i++;
            // Screens are stored by their enum constant names, not as enum values.
            names.add(((DesktopScreenId) item).name());
        }

        ALLOWED_SCREEN_NAMES = names;
        // 0 is listed alongside the positive durations.
        ALLOWED_DURATIONS = ArraySets.setOf(new Integer[]{15, 30, 60, 120, 0});
        DURATION_RANGE = new IndexRange(5, 240, 1);
        // Needs a leading letter and at least one dot segment: "a.b_1" matches, while "app" and
        // "a." do not.
        DOTTED_NAME_PATTERN = new RegexPattern("^[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z0-9_]+)+$");
        // Same shape as ID_PATTERN, but colons are also allowed after the first character.
        TOKEN_PATTERN = new RegexPattern("^[A-Za-z0-9][A-Za-z0-9_:-]{0,63}$");
        // Unlike ID_PATTERN, the first character may be an underscore or a hyphen.
        SLUG_PATTERN = new RegexPattern("^[A-Za-z0-9_-]{1,64}$");
        // Exactly 64 hex digits, in either case.
        HASH_PATTERN = new RegexPattern("^[0-9a-fA-F]{64}$");
    }

    public static String pinLockError(String pin, Mapper mapper) {
        // A null or empty pin returns "needs_pin" without calling the mapper.
        if (pin != null && pin.length() != 0) {
            AttemptsState result = (AttemptsState) mapper.map(pin);
            // An accepted PIN maps to null, meaning no error. Wrong attempts and lockout give
            // codes built from their prefixes and the attempts left or the lockout duration.
            if (AppHelpers2.equalsNullSafe(result, PinAcceptedState.instance)) {
                return null;
            } else if (result instanceof WrongAttemptsState) {
                return StringFormatter.concat2(((WrongAttemptsState) result).attemptsLeft, "bad_pin:");
            } else if (result instanceof LockedOutState) {
                return Bits.concatLong("locked_out:", ((LockedOutState) result).duration);
            } else {
                // Any other status type throws.
                throw new UnknownStateException();
            }
        } else {
            return "needs_pin";
        }
    }

    public static final String extractPin(RemoteCommand command) {
        Object value = command.args.get("pin");
        String result = null;
        String number;
        if (value instanceof String) {
            number = StringUtils.trim((String) value).toString();
        } else {
            // Numbers are truncated to a whole long, so 1234.9 becomes "1234"; any other type
            // gives null.
            number = value instanceof Number ? String.valueOf(((Number) value).longValue()) : null;
        }
        // A string that is empty after trimming also counts as no pin.
        if (number != null && number.length() > 0) {
            result = number;
        }
        return result;
    }

    public static List parseCommands(Serializable envelope) {
        Map root = envelope instanceof Map ? (Map) envelope : null;
        List emptyList = EmptyListHolder.INSTANCE;
        // Anything but a map gives the shared empty list; so does a missing or non-list "commands"
        // value.
        if (root == null) {
            return emptyList;
        }
        Object rawList = root.get("commands");
        List list = rawList instanceof List ? (List) rawList : null;
        if (list == null) {
            list = emptyList;
        }
        List listCopy = list;
        ArrayList parsed = new ArrayList<>();
        for (Object item : listCopy) {
            Map entry = item instanceof Map ? (Map) item : null;
            RemoteCommand command = null;
            if (entry != null) {
                Object idValue = entry.get("id");
                String id;
                if (idValue instanceof String) {
                    id = StringUtils.trim((String) idValue).toString();
                } else {
                    // Numeric ids become their long text, so 7 and "7" end up as the same id in
                    // the duplicate check below.
                    id = idValue instanceof Number ? String.valueOf(((Number) idValue).longValue()) : null;
                }
                if (id != null) {
                    // An id that is blank after trimming drops the whole entry.
                    if (id.length() <= 0) {
                        id = null;
                    }
                    if (id != null) {
                        Object typeValue = entry.get("type");
                        String rawType = typeValue instanceof String ? (String) typeValue : null;
                        String type;
                        if (rawType != null) {
                            type = StringUtils.trim(rawType).toString();
                        } else {
                            type = null;
                        }
                        // A missing or non-string type becomes "", so type is never null.
                        if (type == null) {
                            type = "";
                        }
                        Object args = entry.get("args");
                        Map argsMap = args instanceof Map ? (Map) args : null;
                        // Args that are not a map are replaced by the shared empty map.
                        Map argsCopy = argsMap == null ? EmptyMap.INSTANCE : argsMap;
                        command = new RemoteCommand(id, type, argsCopy);
                    }
                }
            }
            if (command != null) {
                parsed.add(command);
            }
        }
        // Keep only the first command for each id.
        Set seen = new HashSet();
        ArrayList unique = new ArrayList<>();
        int iIdx = 0;
        int size = parsed.size();
        while (iIdx < size) {
            Object item = parsed.get(iIdx);
            iIdx++;
            // Ids a, b, a keep the first a and b, in input order.
            if (seen.add(((RemoteCommand) item).id)) {
                unique.add(item);
            }
        }
        return unique;
    }

    public static final Integer extractMinutes(RemoteCommand command) {
        Object value = command.args.get("minutes");
        if (value == null) {
            return null;
        }
        boolean isNumber = value instanceof Number;
        int result = -1;
        if (isNumber) {
            Number number = (Number) value;
            // Only whole numbers pass. 2.5 fails, and so does 3000000000, because intValue
            // overflows and no longer equals the double.
            if (number.doubleValue() == (double) number.intValue()) {
                result = number.intValue();
            }
        } else if (value instanceof String) {
            // An unparsable string leaves -1, and values of any other type also give -1, so null
            // means only that the key is absent.
            Integer parsed = StringUtil.parseInt(StringUtils.trim((String) value).toString());
            result = parsed != null ? parsed.intValue() : -1;
        }
        return result;
    }

    public static final String getStringArg(RemoteCommand command, String key) {
        Object value = command.args.get(key);
        // A missing key or a non-string value ends as "", never null.
        String result = value instanceof String ? (String) value : null;
        if (result != null) {
            result = StringUtils.trim(result).toString();
        } else {
            result = null;
        }
        if (result == null) {
            result = "";
        }
        return result;
    }
}
