/*
 * Builds, once at class load, tables that map Action values to command phrases in 19 languages. It
 * also builds an app-name alias list, Wi-Fi and Bluetooth keyword lists and a few phrases shared
 * by all languages. normalizeText folds digits and selected code points and lowercases. It then
 * either turns punctuation into spaces (ja, zh, th, ko) or strips combining marks and collapses
 * non-word runs. normalizeLanguage reduces a locale tag to a table key or null, mergeCommands
 * joins one action's language phrases with the shared ones, and bestMatch keeps the WordSegmenter
 * result that covers the most positions.
 */
package app.core;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static app.core.CommonUtils2.createPair;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly. All
 * state lives in static final fields that the static block assigns before any method here can run.
 */
public abstract class VoiceCommands2 {
    /**
     * Raw Set that the static block fills with "ja", "zh", "th" and "ko". normalizeText tests its
     * language argument against it by exact string, so only these bare lowercase codes select the
     * branch that keeps combining marks and skips NFD. A tag such as "ja-JP" misses the set and is
     * treated like a spaced language.
     */
    public static final Set noSpaceLanguages;
    /**
     * Flattened alias list: one (alias, canonical app name) pair per alias in the six-app table,
     * 42 pairs in all. Its order comes from the comparator, not from declaration order. The
     * canonical names themselves, such as "YouTube", are never added as aliases of themselves.
     */
    public static final List appNames;
    /**
     * Twelve keyword strings, Latin and non-Latin. They are filled once in the static block and
     * not read anywhere in this class.
     */
    public static final List wifiKeywords;
    /**
     * Eight keyword strings built the same way as wifiKeywords. They are assigned once and not
     * read within this class.
     */
    public static final List bluetoothKeywords;
    /**
     * Typed Object but always holds the Map built from universalPairs, with three Action keys.
     * mergeCommands casts it back to Map on every call, so assigning anything that is not a Map
     * would fail there with ClassCastException.
     */
    public static final Object universalCommands;

    /**
     * Typed Object but holds a Map from a language code to that language's Map of Action to phrase
     * list, with 19 keys from "ar" to "zh". normalizeLanguage casts it to test keys. Callers are
     * expected to fetch the inner map and hand it to mergeCommands.
     */
    public static final Object languageCommands;

    /**
     * The language argument must be the bare code form that normalizeLanguage returns, because
     * both the no-space check and the Hindi check compare it by exact string. Example for "fr":
     * "Éteins-la Télé!" is lowercased, decomposed, loses its marks and non-word runs, and ends as
     * "eteins la tele".
     */
    public static String normalizeText(String input, String language) {
        // input is dereferenced right away by length(), so a null input throws
        // NullPointerException before anything else runs.
        String charSequence = input;
        int n = charSequence.length();
        // The first pass writes the folded characters here. Every later step works on
        // sb.toString(), not on the original input.
        StringBuilder sb = new StringBuilder();

        int i = 0;
        // The loop walks UTF-16 code units, not code points. A surrogate pair is therefore seen as
        // two chars, neither of which passes isDigit or any equality test, so both halves are
        // copied through unchanged by the last else.
        while (true) {
            // Reset on each pass. It is only read by the final else, which either appends the char
            // itself or appends nothing.
            String suffix = "";
            // The exit test sits inside the loop rather than in the while condition. With an empty
            // input, n is 0, the loop ends at once and the later steps run on an empty string.
            if (i >= n) break;
            char ch = charSequence.charAt(i);
            // non-ASCII digits are replaced by their numeric value
            if (Character.isDigit(ch) && ('0' > ch || ch >= ':')) {
                int d = Character.getNumericValue(ch);
                // getNumericValue reports a negative value when a char has no plain integer value.
                // This guard turns that case into "0", so every char that passed isDigit still
                // adds exactly one ASCII digit.
                if (d < 0) d = 0;
                // Appends an int, so one ASCII digit is added per source digit. A run such as
                // U+FF11 U+FF12 becomes "12" and keeps its length.
                sb.append(d);
            } else if (ch == '\u0401' || ch == '\u0451') {
                // Both U+0401 and U+0451 become U+0435. Text typed with either of the first two
                // code points then matches phrases stored with the third, and this happens before
                // lowercasing, so case does not matter here.
                sb.append('\u0435');
            } else if (ch == '\u0629') {
                // U+0629 is rewritten to U+0647. Arabic-script input ending in U+0629 therefore
                // comes out ending in U+0647. Many ar table entries, for example HOME 01 and POWER
                // 13, still store U+0629.
                sb.append('\u0647');
            } else if (ch == '\u06a9') {
                // U+06A9 becomes U+0643. Input using U+06A9 then meets words stored with U+0643,
                // and the fa table, which stores U+06A9 throughout, no longer shares that code
                // point with normalized input.
                sb.append('\u0643');
            } else if (ch == '\u0649' || ch == '\u06cc') {
                // Two code points, U+0649 and U+06CC, both fold to U+064A. Normalized input never
                // contains U+06CC even though the fa table uses it in most entries, and ar entries
                // such as SEARCH 05 end in U+0649.
                sb.append('\u064a');
            } else {
                // U+0640, U+200C and U+200D are deleted rather than turned into spaces. For
                // example, fa CLEAR_RAM 01 with U+200C removed is the same sequence as CLEAR_RAM
                // 02.
                if (ch == '\u0640' || ch == '\u200c' || ch == '\u200d') suffix = "";
                else suffix = String.valueOf(ch);
                // Any char not caught above is appended as is, including spaces, punctuation and
                // marks. Those are dealt with by the branch-specific regex steps further down.
                sb.append(suffix);
            }
            // The index advances by one char per pass whichever branch ran. Deleting a char (empty
            // suffix) therefore shortens the output without skipping the next input char.
            ++i;
        }

        // From here on charSequence holds the folded text, not the caller's input.
        charSequence = sb.toString();
        Locale locale = Locale.ROOT;
        // Locale.ROOT makes lowercasing independent of the device locale. A Turkish user's "KAPAT"
        // still becomes "kapat", but uppercase "I" becomes dotted "i" and never the "ı" that
        // several tr entries use.
        charSequence = charSequence.toLowerCase(locale);
        // The set lookup runs before language.equals below, so a null language only fails there.
        // Members take an early return that skips NFD, mark stripping and the non-word regex
        // entirely.
        if (noSpaceLanguages.contains(language)) {
            // \p{P} and \p{S} cover punctuation and symbols, so "!", "。", "+" and "_" all become
            // spaces. Letters, digits and combining marks stay, which keeps Thai marks and
            // composed kana intact.
            Pattern p = Pattern.compile("[\\p{P}\\p{S}]");
            // Each punctuation or symbol char becomes its own space, so "a!!b" first becomes "a
            // b". The whitespace step next collapses that to one space.
            String stripped = p.matcher(charSequence).replaceAll(" ");
            return StringUtils.trim(whitespacePattern.replace(stripped, " ")).toString();
        }
        // NFD splits precomposed letters into a base letter plus combining marks so they can be
        // removed one by one. For example "é" becomes "e" followed by U+0301, and "й" becomes "и"
        // plus U+0306.
        charSequence = Normalizer.normalize(charSequence, Normalizer.Form.NFD);
        // A null language reaches this equals call and throws NullPointerException, because the
        // set lookup above did not return.
        boolean isHindi = language.equals("hi");
        // For Hindi, StringUtil.replaceFirst is applied to U+093C with an empty replacement
        // instead of stripping all \p{Mn} marks. Every other language loses each run of nonspacing
        // marks, so "zurück" becomes "zuruck" and "следующий" becomes "следующии". NFC then
        // recomposes whatever marks remain.
        String composed = Normalizer.normalize((isHindi ? StringUtil.replaceFirst(charSequence, "\u093c", "") : diacriticPattern.replace(charSequence, "")), Normalizer.Form.NFC);
        // Any run of chars that is not a letter, mark or number becomes a single space, then the
        // ends are trimmed. "tv'yi kapat" becomes "tv yi kapat", "écran d’accueil" becomes "ecran
        // d accueil" and "Wi-Fi" becomes "wi fi", matching the second wifiKeywords entry.
        return StringUtils.trim(nonWordPattern.replace(composed, " ")).toString();
    }

    // Returns the match list whose ranges cover the most positions.
    public static List bestMatch(WordSegmenter trie, ArrayList split) {
        // Stays null unless at least one word produces a non-null result, so an empty split or
        // all-null lookups return null to the caller.
        List best = null;
        // Collects only the non-null results, in split order. That order matters because ties keep
        // the earliest list.
        ArrayList matches = new ArrayList();
        // Each element is cast to String. A split holding anything else throws ClassCastException
        // here, before any matching happens.
        for (Object item : split) {
            // findMatches may return null, which drops that word. An empty list is kept and counts
            // as covering zero positions.
            List found = trie.findMatches((String) item);
            if (found != null) matches.add(found);
        }

        // Walks the collected lists, taking the first as the provisional winner before any sums
        // are computed.
        Iterator itr = matches.iterator();
        if (itr.hasNext()) {
            // With exactly one candidate, this list is returned as is, and its ranges are never
            // summed.
            best = (List) itr.next();
            if (itr.hasNext()) {
                // Coverage is counted only once a second candidate exists. The first list's total
                // is computed just once, before the comparison loop.
                int bestCount = 0;

                // Each range counts its inclusive length, last - first + 1. For example [0,2]
                // and [4,5] give 3 + 2 = 5. Ranges are added as given, so two overlapping ranges
                // count their shared positions twice.
                for (IndexRange span : (List<IndexRange>) best) bestCount += span.last - span.first + 1;

                // A do-while is safe here because the enclosing check already proved a second
                // element exists.
                do {
                    List candidate = (List) itr.next();
                    int candidateCount = 0;
                    // Same inclusive sum as for the first list. For example, a single range [0,6]
                    // gives 7.
                    for (IndexRange span : (List<IndexRange>) candidate) candidateCount += span.last - span.first + 1;
                    // Strictly greater only, so a candidate that ties the current best is ignored
                    // and the earlier list is kept. Continuing the example, 7 beats 5 and the
                    // [0,6] list wins.
                    if (bestCount < candidateCount) {
                        best = candidate;
                        // The running best total moves with the winner, so each later candidate is
                        // compared against the best so far, not against the first list.
                        bestCount = candidateCount;
                    }
                } while (itr.hasNext());
            }
        }

        // Returns the winning list itself, not a copy. It is null only when no word produced a
        // non-null result.
        return best;
    }

    /**
     * map is expected to be one language's inner map taken from languageCommands. A null map
     * throws NullPointerException on the get below.
     */
    public static final ArrayList mergeCommands(Map map, Action action) {
        // Raw lookup by Action. An action missing from the language map gives null, which is
        // replaced rather than passed on.
        List c1 = (List) map.get(action);
        // Using the shared empty list lets ListUtils.plus run on both sides without null checks.
        if (c1 == null) c1 = EmptyListHolder.INSTANCE;

        // universalCommands is cast on every call. Only MUTE, CLEAR_RAM and ON_YOUTUBE have
        // entries there, so most actions get an empty second half.
        List c2 = (List) ((Map) universalCommands).get(action);
        // Absent actions such as TIMER fall back to the empty list. ON_YOUTUBE is present but also
        // maps to an empty list, so it adds nothing either way.
        if (c2 == null) c2 = EmptyListHolder.INSTANCE;

        // Language phrases come first, then the universal ones. For the fr map and MUTE this gives
        // the 7 French phrases followed by "mute", 8 in all. For CLEAR_RAM the universal "ram" is
        // likewise added last.
        return ListUtils.plus(c1, c2);
    }

    /**
     * A null code throws NullPointerException on the first call below. Any result that is not null
     * is one of the 19 keys of languageCommands.
     */
    public static String normalizeLanguage(String code) {
        String charSequence = code;
        Locale locale = Locale.ROOT;
        // Case is folded with Locale.ROOT and underscores become hyphens, so "pt_BR" and "PT-br"
        // both become "pt-br" before the subtag is cut.
        String normalized = charSequence.toLowerCase(locale).replace('_', '-');
        // The value StringUtils.substringBefore returns for the '-' delimiter is taken as the
        // base code that is then remapped and looked up.
        String alias = StringUtils.substringBefore('-', normalized);
        // "in" is rewritten to "id", the key under which the idCommands table is stored, so a tag
        // like "in_ID" still finds that table.
        if (alias.equals("in"))
            alias = "id"; // Indonesian
        // "iw" is rewritten to "he". The result still has to pass the table check below, which
        // only accepts the 19 stored codes.
        if (alias.equals("iw"))
            alias = "he"; // Hebrew
        // Only base codes with a table pass. For example "zh_CN" gives "zh" and is returned.
        if (((Map) languageCommands).containsKey(alias)) return alias;
        // Codes without a table, such as the "en" from "en_US", give null, so callers must handle
        // a missing language.
        return null;
    }

    static {
        // Six canonical app names, each paired with the list of its non-Latin aliases grouped by
        // the language markers inside. The loop after this list inverts each pair so that every
        // alias points to its canonical name.
        Iterable names = ArrayUtils.listOf(
                /* 01 */ createPair("YouTube", ArrayUtils.listOf(
                        // ar
                        "\u064a\u0648\u062a\u064a\u0648\u0628", "\u064a\u0648\u062a\u0648\u0628",
                        // fa
                        "\u06cc\u0648\u062a\u06cc\u0648\u0628", "\u06cc\u0648\u062a\u0648\u0628",
                        // ru
                        "\u044e\u0442\u0443\u0431", "\u044e\u0442\u044c\u044e\u0431", "\u044e\u0442\u044e\u0431",
                        // hi
                        "\u092f\u0942\u091f\u094d\u092f\u0942\u092c", "\u092f\u0942\u091f\u094d\u092f\u0942\u092c",
                        // ja
                        "\u30e6\u30fc\u30c1\u30e5\u30fc\u30d6",
                        // ko
                        "\uc720\ud29c\ube0c",
                        // th
                        "\u0e22\u0e39\u0e17\u0e39\u0e1a", "\u0e22\u0e39\u0e17\u0e39\u0e49\u0e1a",
                        // zh
                        "\u6cb9\u7ba1"
                )),
                /* 02 */ createPair("Netflix", ArrayUtils.listOf(
                        // ar, fa
                        "\u0646\u062a\u0641\u0644\u064a\u0643\u0633", "\u0646\u062a\u0641\u0644\u06cc\u06a9\u0633",
                        // ru, uk
                        "\u043d\u0435\u0442\u0444\u043b\u0438\u043a\u0441", "\u043d\u0435\u0442\u0444\u043b\u0456\u043a\u0441",
                        // hi
                        "\u0928\u0947\u091f\u092b\u094d\u0932\u093f\u0915\u094d\u0938",
                        // ja
                        "\u30cd\u30c3\u30c8\u30d5\u30ea\u30c3\u30af\u30b9",
                        // ko
                        "\ub137\ud50c\ub9ad\uc2a4",
                        // th
                        "\u0e40\u0e19\u0e47\u0e15\u0e1f\u0e25\u0e34\u0e01\u0e0b\u0e4c",
                        // zh
                        "\u7f51\u98de"
                )),
                /* 03 */ createPair("Spotify", ArrayUtils.listOf(
                        // ar, fa
                        "\u0633\u0628\u0648\u062a\u064a\u0641\u0627\u064a", "\u0627\u0633\u067e\u0627\u062a\u06cc\u0641\u0627\u06cc",
                        // ru
                        "\u0441\u043f\u043e\u0442\u0438\u0444\u0430\u0439",
                        // hi
                        "\u0938\u094d\u092a\u0949\u091f\u093f\u092b\u093c\u093e\u0908",
                        // ja
                        "\u30b9\u30dd\u30c6\u30a3\u30d5\u30a1\u30a4",
                        // ko
                        "\uc2a4\ud3ec\ud2f0\ud30c\uc774",
                        // th
                        "\u0e2a\u0e1b\u0e2d\u0e15\u0e34\u0e1f\u0e32\u0e22"
                )),
                /* 04 */ createPair("Prime Video", ArrayUtils.listOf(
                        // ar
                        "\u0628\u0631\u0627\u064a\u0645 \u0641\u064a\u062f\u064a\u0648",
                        // ru
                        "\u043f\u0440\u0430\u0439\u043c \u0432\u0438\u0434\u0435\u043e"
                )),
                /* 05 */ createPair("Chrome", ArrayUtils.listOf(
                        // ar, fa
                        "\u0643\u0631\u0648\u0645", "\u06a9\u0631\u0648\u0645",
                        // ru
                        "\u0445\u0440\u043e\u043c",
                        // hi
                        "\u0915\u094d\u0930\u094b\u092e",
                        // ja
                        "\u30af\u30ed\u30fc\u30e0",
                        // ko
                        "\ud06c\ub86c",
                        // th
                        "\u0e42\u0e04\u0e23\u0e21"
                )),
                /* 06 */ createPair("Kodi", ArrayUtils.listOf(
                        // ar, fa
                        "\u0643\u0648\u062f\u064a", "\u06a9\u0648\u062f\u06cc",
                        // ru
                        "\u043a\u043e\u0434\u0438"
                ))
        );
        // Receives one (alias, canonical name) pair per alias. It is unsorted until appNames is
        // built from it.
        List expandedNames = new ArrayList();

        // Iterates the six app entries in declaration order. Order only matters until the sort
        // below.
        for (Object item : names) {
            // The canonical name, for example "Prime Video" with its space and capitals, becomes
            // the second half of every pair made for this app.
            String target = (String) ((Pair2) item).getFirst();
            // The alias list for this app. YouTube has 14, Netflix 9, Spotify 7, Chrome 7, Kodi 3
            // and Prime Video 2, which is where the 42 total comes from.
            List aliases = (List) ((Pair2) item).second;
            // CollectionUtils3.collectionSizeOrDefault only sets the starting capacity of this
            // ArrayList. The contents come from the loop below alone.
            ArrayList aliasPairs = new ArrayList(CollectionUtils3.collectionSizeOrDefault(aliases, 10));
            for (Object alias : aliases) {
                // Each pair is built alias first, so the string to match against comes first and
                // the name to report comes second.
                aliasPairs.add(createPair((String) alias, target));
            }
            // Appends this app's pairs to the flat list, keeping aliases of one app together until
            // sorting.
            CollectionUtils.addAll(expandedNames, aliasPairs);
        }

        // The order of appNames is whatever the comparator built by ComparatorFactory(23) defines,
        // not the declaration order, so aliases of one app need not stay adjacent.
        appNames = ListUtils.sortedWith(expandedNames, new ComparatorFactory(23));

        // Twelve Wi-Fi spellings. They include the spaced "wi fi", which is the form normalizeText
        // produces from a hyphenated "Wi-Fi".
        wifiKeywords = ArrayUtils.listOf(
                "wifi", "wi fi", "wlan",
                "\u0648\u0627\u064a \u0641\u0627\u064a", "\u0648\u0627\u06cc \u0641\u0627\u06cc",
                "\u0432\u0430\u0439 \u0444\u0430\u0439", "\u0432\u0430\u0439\u0444\u0430\u0439",
                "\u0935\u093e\u0908\u092b\u093e\u0908", "\u0935\u093e\u0908 \u092b\u093e\u0908",
                "\u30ef\u30a4\u30d5\u30a1\u30a4", "\uc640\uc774\ud30c\uc774", "\u0e44\u0e27\u0e44\u0e1f"
        );

        // Eight Bluetooth spellings, with "bluetooth" in plain lowercase Latin alongside the
        // non-Latin forms.
        bluetoothKeywords = ArrayUtils.listOf(
                "bluetooth", "\u0628\u0644\u0648\u062a\u0648\u062b", "\u0628\u0644\u0648\u062a\u0648\u062b",
                "\u0431\u043b\u044e\u0442\u0443\u0437", "\u092c\u094d\u0932\u0942\u091f\u0942\u0925",
                "\u30d6\u30eb\u30fc\u30c8\u30a5\u30fc\u30b9", "\ube14\ub8e8\ud22c\uc2a4",
                "\u0e1a\u0e25\u0e39\u0e17\u0e39\u0e18"
        );

        // The three universal entries. MUTE adds "mute", CLEAR_RAM adds "ram", and ON_YOUTUBE is
        // listed with an empty list, so mergeCommands finds the key but appends nothing.
        Pair2[] universalPairs = new Pair2[]{
                /* 00 */ createPair(Action.MUTE, Collections.singletonList("mute")),
                /* 01 */ createPair(Action.CLEAR_RAM, Collections.singletonList("ram")),
                /* 02 */ createPair(Action.ON_YOUTUBE, EmptyListHolder.INSTANCE)
        };
        // Assigned before any language table, so mergeCommands can read it no matter which
        // language map it receives.
        universalCommands = MathUtils.mapOf(universalPairs);

        // Arabic table with the same 25 actions, in the same order, as every other language table.
        // RESUME 02 and OPEN 04 are the same string, so a phrase lookup finds it under both
        // actions. OPEN 05 differs from OPEN 04 only by U+0651, a combining mark that
        // diacriticPattern removes. SLEEP_CANCEL 02 carries U+0650 the same way. Entries ending in
        // U+0629 or U+0649 keep those code points even though normalizeText folds them in input.
        Pair2 arCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u063a\u0627\u0621\u0020\u0627\u0644\u0645\u0624\u0642\u062a",
                        // ar
                        /* 02 */ "\u0623\u0644\u063a\u0650\u0020\u0627\u0644\u0645\u0624\u0642\u062a",
                        /* 03 */ "\u0627\u0644\u063a\u064a\u0020\u0627\u0644\u0645\u0624\u0642\u062a",
                        /* 04 */ "\u0623\u0644\u063a\u0020\u0645\u0624\u0642\u062a\u0020\u0627\u0644\u0646\u0648\u0645",
                        /* 05 */ "\u0625\u0644\u063a\u0627\u0621\u0020\u0645\u0624\u0642\u062a\u0020\u0627\u0644\u0646\u0648\u0645",
                        /* 06 */ "\u0627\u0648\u0642\u0641\u0020\u0627\u0644\u0645\u0624\u0642\u062a"
                )),
                createPair((Action) Action.TIMER, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0645\u0624\u0642\u062a\u0020\u0627\u0644\u0646\u0648\u0645",
                        // ar
                        /* 02 */ "\u0627\u0644\u0645\u0624\u0642\u062a",
                        /* 03 */ "\u0645\u0624\u0642\u062a"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0623\u0637\u0641\u0626\u0020\u0627\u0644\u062a\u0644\u0641\u0627\u0632",
                        // ar
                        /* 02 */ "\u0627\u0637\u0641\u064a\u0020\u0627\u0644\u062a\u0644\u0641\u0627\u0632",
                        /* 03 */ "\u0623\u0637\u0641\u0626\u0020\u0627\u0644\u062a\u0644\u0641\u0632\u064a\u0648\u0646",
                        /* 04 */ "\u0627\u0637\u0641\u064a\u0020\u0627\u0644\u062a\u0644\u0641\u0632\u064a\u0648\u0646",
                        /* 05 */ "\u0627\u0637\u0641\u064a\u0020\u0627\u0644\u062a\u0644\u064a\u0641\u0632\u064a\u0648\u0646",
                        /* 06 */ "\u0623\u063a\u0644\u0642\u0020\u0627\u0644\u062a\u0644\u0641\u0627\u0632",
                        /* 07 */ "\u0623\u063a\u0644\u0642\u0020\u0627\u0644\u062a\u0644\u0641\u0632\u064a\u0648\u0646",
                        /* 08 */ "\u0633\u0643\u0631\u0020\u0627\u0644\u062a\u0644\u0641\u0632\u064a\u0648\u0646",
                        /* 09 */ "\u0633\u0643\u0631\u0020\u0627\u0644\u062a\u0644\u0641\u0627\u0632",
                        /* 10 */ "\u0627\u0642\u0641\u0644\u0020\u0627\u0644\u062a\u0644\u0641\u0632\u064a\u0648\u0646",
                        /* 11 */ "\u0627\u0642\u0641\u0644\u0020\u0627\u0644\u062a\u0644\u0641\u0627\u0632",
                        /* 12 */ "\u0625\u0637\u0641\u0627\u0621\u0020\u0627\u0644\u062a\u0644\u0641\u0627\u0632",
                        /* 13 */ "\u0623\u0637\u0641\u0626\u0020\u0627\u0644\u0634\u0627\u0634\u0629",
                        /* 14 */ "\u0627\u0637\u0641\u064a\u0020\u0627\u0644\u0634\u0627\u0634\u0629"
                )),
                createPair((Action) Action.SEARCH, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0628\u062d\u062b\u0020\u0639\u0646",
                        // ar
                        /* 02 */ "\u0627\u0628\u062d\u062b",
                        /* 03 */ "\u0627\u0628\u062d\u062b\u064a",
                        /* 04 */ "\u0628\u062d\u062b\u0020\u0639\u0646",
                        /* 05 */ "\u062f\u0648\u0631\u0020\u0639\u0644\u0649",
                        /* 06 */ "\u062f\u0648\u0631\u0020\u0639\u0646",
                        /* 07 */ "\u062f\u0648\u0651\u0631"
                )),
                createPair((Action) Action.ON_YOUTUBE, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0639\u0644\u0649\u0020youtube",
                        // ar
                        /* 02 */ "\u0641\u064a\u0020youtube",
                        /* 03 */ "\u0639\u0628\u0631\u0020youtube",
                        /* 04 */ "\u0628\u0020youtube"
                )),
                createPair((Action) Action.SETTINGS, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a",
                        // ar
                        /* 02 */ "\u0625\u0639\u062f\u0627\u062f\u0627\u062a",
                        /* 03 */ "\u0627\u0644\u0636\u0628\u0637"
                )),
                createPair((Action) Action.MUTE, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0643\u062a\u0645\u0020\u0627\u0644\u0635\u0648\u062a",
                        // ar
                        /* 02 */ "\u0627\u0643\u062a\u0645\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 03 */ "\u0627\u0633\u0643\u062a",
                        /* 04 */ "\u0628\u062f\u0648\u0646\u0020\u0635\u0648\u062a",
                        /* 05 */ "\u0627\u0642\u0641\u0644\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 06 */ "\u0623\u0637\u0641\u0626\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 07 */ "\u0627\u0637\u0641\u064a\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 08 */ "\u0634\u063a\u0644\u0020\u0627\u0644\u0635\u0648\u062a"
                )),
                createPair((Action) Action.VOLUME_UP, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0631\u0641\u0639\u0020\u0627\u0644\u0635\u0648\u062a",
                        // ar
                        /* 02 */ "\u0639\u0644\u0651\u064a\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 03 */ "\u0632\u064a\u062f\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 04 */ "\u0632\u0648\u062f\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 05 */ "\u0631\u0641\u0639\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 06 */ "\u0632\u064a\u0627\u062f\u0629\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 07 */ "\u0635\u0648\u062a\u0020\u0623\u0639\u0644\u0649",
                        /* 08 */ "\u0627\u0631\u0641\u0639"
                )),
                createPair((Action) Action.VOLUME_DOWN, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u062e\u0641\u0636\u0020\u0627\u0644\u0635\u0648\u062a",
                        // ar
                        /* 02 */ "\u062e\u0641\u0636\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 03 */ "\u0648\u0637\u064a\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 04 */ "\u0646\u0642\u0635\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 05 */ "\u0642\u0644\u0644\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 06 */ "\u062e\u0641\u0641\u0020\u0627\u0644\u0635\u0648\u062a",
                        /* 07 */ "\u0627\u062e\u0641\u0636"
                )),
                createPair((Action) Action.HOME, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u0634\u0627\u0634\u0629\u0020\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629",
                        // ar
                        /* 02 */ "\u0627\u0644\u0635\u0641\u062d\u0629\u0020\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629",
                        /* 03 */ "\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629"
                )),
                createPair((Action) Action.BACK, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0631\u062c\u0648\u0639",
                        // ar
                        /* 02 */ "\u0627\u0631\u062c\u0639",
                        /* 03 */ "\u0627\u0644\u0631\u062c\u0648\u0639",
                        /* 04 */ "\u0644\u0644\u062e\u0644\u0641"
                )),
                createPair((Action) Action.CHANNEL_UP, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u0642\u0646\u0627\u0629\u0020\u0627\u0644\u062a\u0627\u0644\u064a\u0629",
                        // ar
                        /* 02 */ "\u0642\u0646\u0627\u0629\u0020\u0627\u0644\u062a\u0627\u0644\u064a\u0629"
                )),
                createPair((Action) Action.CHANNEL_DOWN, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u0642\u0646\u0627\u0629\u0020\u0627\u0644\u0633\u0627\u0628\u0642\u0629",
                        // ar
                        /* 02 */ "\u0642\u0646\u0627\u0629\u0020\u0627\u0644\u0633\u0627\u0628\u0642\u0629"
                )),
                createPair((Action) Action.NEXT, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u062a\u0627\u0644\u064a",
                        // ar
                        /* 02 */ "\u0627\u0644\u062d\u0644\u0642\u0629\u0020\u0627\u0644\u062a\u0627\u0644\u064a\u0629",
                        /* 03 */ "\u0627\u0644\u0645\u0642\u0637\u0639\u0020\u0627\u0644\u062a\u0627\u0644\u064a",
                        /* 04 */ "\u0627\u0644\u0623\u063a\u0646\u064a\u0629\u0020\u0627\u0644\u062a\u0627\u0644\u064a\u0629"
                )),
                createPair((Action) Action.PREVIOUS, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u0633\u0627\u0628\u0642",
                        // ar
                        /* 02 */ "\u0627\u0644\u062d\u0644\u0642\u0629\u0020\u0627\u0644\u0633\u0627\u0628\u0642\u0629",
                        /* 03 */ "\u0627\u0644\u0645\u0642\u0637\u0639\u0020\u0627\u0644\u0633\u0627\u0628\u0642",
                        /* 04 */ "\u0627\u0644\u0623\u063a\u0646\u064a\u0629\u0020\u0627\u0644\u0633\u0627\u0628\u0642\u0629"
                )),
                createPair((Action) Action.THEME, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u0645\u0638\u0647\u0631",
                        // ar
                        /* 02 */ "\u0627\u0644\u062b\u064a\u0645",
                        /* 03 */ "\u0627\u0644\u0633\u0645\u0629"
                )),
                createPair((Action) Action.WALLPAPER, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0644\u062e\u0644\u0641\u064a\u0629",
                        // ar
                        /* 02 */ "\u062e\u0644\u0641\u064a\u0629",
                        /* 03 */ "\u0648\u0631\u0642\u0020\u0627\u0644\u062d\u0627\u0626\u0637"
                )),
                createPair((Action) Action.CLEAR_RAM, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u062d\u0631\u0631\u0020\u0627\u0644\u0630\u0627\u0643\u0631\u0629",
                        // ar
                        /* 02 */ "\u062d\u0631\u0631\u0020\u0630\u0627\u0643\u0631\u0629",
                        /* 03 */ "\u062a\u062d\u0631\u064a\u0631\u0020\u0627\u0644\u0630\u0627\u0643\u0631\u0629",
                        /* 04 */ "\u0646\u0638\u0641\u0020\u0627\u0644\u0630\u0627\u0643\u0631\u0629",
                        /* 05 */ "\u062a\u0646\u0638\u064a\u0641\u0020\u0627\u0644\u0630\u0627\u0643\u0631\u0629"
                )),
                createPair((Action) Action.ALL_APPS, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0643\u0644\u0020\u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a",
                        // ar
                        /* 02 */ "\u062c\u0645\u064a\u0639\u0020\u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a",
                        /* 03 */ "\u0642\u0627\u0626\u0645\u0629\u0020\u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a"
                )),
                createPair((Action) Action.PAUSE, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0625\u064a\u0642\u0627\u0641\u0020\u0645\u0624\u0642\u062a",
                        // ar
                        /* 02 */ "\u0627\u064a\u0642\u0627\u0641\u0020\u0645\u0624\u0642\u062a",
                        /* 03 */ "\u0648\u0642\u0641",
                        /* 04 */ "\u0623\u0648\u0642\u0641",
                        /* 05 */ "\u062a\u0648\u0642\u0641",
                        /* 06 */ "\u0625\u064a\u0642\u0627\u0641"
                )),
                createPair((Action) Action.RESUME, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u062a\u0634\u063a\u064a\u0644",
                        // ar
                        /* 02 */ "\u0634\u063a\u0644",
                        /* 03 */ "\u0627\u0633\u062a\u0626\u0646\u0627\u0641",
                        /* 04 */ "\u0643\u0645\u0644",
                        /* 05 */ "\u062a\u0627\u0628\u0639",
                        /* 06 */ "\u0623\u0643\u0645\u0644"
                )),
                createPair((Action) Action.OPEN, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0627\u0641\u062a\u062d",
                        // ar
                        /* 02 */ "\u0627\u0641\u062a\u062d\u064a",
                        /* 03 */ "\u0641\u062a\u062d",
                        /* 04 */ "\u0634\u063a\u0644",
                        /* 05 */ "\u0634\u063a\u0651\u0644",
                        /* 06 */ "\u0627\u0630\u0647\u0628\u0020\u0625\u0644\u0649",
                        /* 07 */ "\u0631\u0648\u062d\u0020\u0639\u0644\u0649"
                )),
                createPair((Action) Action.FILLER, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0645\u0646\u0020\u0641\u0636\u0644\u0643",
                        // ar
                        /* 02 */ "\u0644\u0648\u0020\u0633\u0645\u062d\u062a",
                        /* 03 */ "\u0639\u0646",
                        /* 04 */ "\u0639\u0644\u0649",
                        /* 05 */ "\u0641\u064a",
                        /* 06 */ "\u062a\u0637\u0628\u064a\u0642",
                        /* 07 */ "\u0628\u0631\u0646\u0627\u0645\u062c",
                        /* 08 */ "\u0644\u064a"
                )),
                createPair((Action) Action.MINUTE, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u062f\u0642\u064a\u0642\u0629",
                        // ar
                        /* 02 */ "\u062f\u0642\u0627\u0626\u0642",
                        /* 03 */ "\u062f\u0642\u0627\u064a\u0642"
                )),
                createPair((Action) Action.HOUR, (List) ArrayUtils.listOf(
                        // ---------- ar (Arabic) ----------
                        /* 01 */ "\u0633\u0627\u0639\u0629",
                        // ar
                        /* 02 */ "\u0633\u0627\u0639\u0627\u062a"
                ))
        };

        // The key "ar" is the exact base code that normalizeLanguage returns for any "ar-…" tag.
        Pair2 arPair = createPair("ar", MathUtils.mapOf(arCommands));

        // Persian table, written with U+06CC and U+06A9 even though normalizeText folds both in
        // input. MUTE 01 and 02 differ only by U+200C versus a space, CLEAR_RAM 01 and 02 by
        // U+200C versus nothing. FILLER 02 is FILLER 01 plus U+064B, a combining mark removed by
        // diacriticPattern. ON_YOUTUBE 01 starts with FILLER 08 followed by "youtube".
        Pair2 faCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0644\u063a\u0648\u0020\u062a\u0627\u06cc\u0645\u0631",
                        // fa
                        /* 02 */ "\u062a\u0627\u06cc\u0645\u0631\u0020\u0631\u0627\u0020\u0644\u063a\u0648\u0020\u06a9\u0646",
                        /* 03 */ "\u062a\u0627\u06cc\u0645\u0631\u0020\u0631\u0648\u0020\u0644\u063a\u0648\u0020\u06a9\u0646",
                        /* 04 */ "\u062a\u0627\u06cc\u0645\u0631\u0020\u0631\u0627\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646",
                        /* 05 */ "\u062a\u0627\u06cc\u0645\u0631\u0020\u0631\u0648\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u062a\u0627\u06cc\u0645\u0631\u0020\u062e\u0648\u0627\u0628",
                        // fa
                        /* 02 */ "\u062a\u0627\u06cc\u0645\u0631"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646\u0020\u0631\u0627\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646",
                        // fa
                        /* 02 */ "\u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646\u0020\u0631\u0648\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646",
                        /* 03 */ "\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0631\u062f\u0646\u0020\u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646",
                        /* 04 */ "\u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646\u0020\u062e\u0627\u0645\u0648\u0634",
                        /* 05 */ "\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646",
                        /* 06 */ "\u0635\u0641\u062d\u0647\u0020\u0631\u0627\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u062c\u0633\u062a\u062c\u0648\u0020\u06a9\u0646",
                        // fa
                        /* 02 */ "\u062c\u0633\u062a\u062c\u0648\u06cc",
                        /* 03 */ "\u062c\u0633\u062a\u062c\u0648",
                        /* 04 */ "\u0628\u06af\u0631\u062f",
                        /* 05 */ "\u067e\u06cc\u062f\u0627\u0020\u06a9\u0646",
                        /* 06 */ "\u0633\u0631\u0686\u0020\u06a9\u0646",
                        /* 07 */ "\u0633\u0631\u0686"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u062f\u0631\u0020youtube",
                        // fa
                        /* 02 */ "\u062a\u0648\u0020youtube",
                        /* 03 */ "\u062a\u0648\u06cc\u0020youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- fa ----------
                        /* 01 */ "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0628\u06cc\u200c\u0635\u062f\u0627",
                        // fa
                        /* 02 */ "\u0628\u06cc\u0020\u0635\u062f\u0627",
                        /* 03 */ "\u0642\u0637\u0639\u0020\u0635\u062f\u0627",
                        /* 04 */ "\u0635\u062f\u0627\u0020\u0631\u0627\u0020\u0642\u0637\u0639\u0020\u06a9\u0646",
                        /* 05 */ "\u0635\u062f\u0627\u0020\u0631\u0648\u0020\u0642\u0637\u0639\u0020\u06a9\u0646",
                        /* 06 */ "\u0635\u062f\u0627\u0020\u0631\u0627\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646",
                        /* 07 */ "\u0635\u062f\u0627\u0020\u0631\u0648\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646",
                        /* 08 */ "\u0633\u0627\u06cc\u0644\u0646\u062a"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0627\u0641\u0632\u0627\u06cc\u0634\u0020\u0635\u062f\u0627",
                        // fa
                        /* 02 */ "\u0635\u062f\u0627\u0020\u0631\u0627\u0020\u0632\u06cc\u0627\u062f\u0020\u06a9\u0646",
                        /* 03 */ "\u0635\u062f\u0627\u0020\u0631\u0648\u0020\u0632\u06cc\u0627\u062f\u0020\u06a9\u0646",
                        /* 04 */ "\u0635\u062f\u0627\u0020\u0632\u06cc\u0627\u062f",
                        /* 05 */ "\u0635\u062f\u0627\u0020\u0631\u0627\u0020\u0628\u0644\u0646\u062f\u0020\u06a9\u0646",
                        /* 06 */ "\u0635\u062f\u0627\u0020\u0631\u0648\u0020\u0628\u0644\u0646\u062f\u0020\u06a9\u0646",
                        /* 07 */ "\u0628\u0644\u0646\u062f\u062a\u0631",
                        /* 08 */ "\u0632\u06cc\u0627\u062f\u0020\u06a9\u0631\u062f\u0646\u0020\u0635\u062f\u0627"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u06a9\u0627\u0647\u0634\u0020\u0635\u062f\u0627",
                        // fa
                        /* 02 */ "\u0635\u062f\u0627\u0020\u0631\u0627\u0020\u06a9\u0645\u0020\u06a9\u0646",
                        /* 03 */ "\u0635\u062f\u0627\u0020\u0631\u0648\u0020\u06a9\u0645\u0020\u06a9\u0646",
                        /* 04 */ "\u0635\u062f\u0627\u0020\u06a9\u0645",
                        /* 05 */ "\u0622\u0647\u0633\u062a\u0647\u200c\u062a\u0631",
                        /* 06 */ "\u06cc\u0648\u0627\u0634\u200c\u062a\u0631",
                        /* 07 */ "\u06a9\u0645\u0020\u06a9\u0631\u062f\u0646\u0020\u0635\u062f\u0627"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0635\u0641\u062d\u0647\u0020\u0627\u0635\u0644\u06cc",
                        // fa
                        /* 02 */ "\u0635\u0641\u062d\u0647\u200c\u06cc\u0020\u0627\u0635\u0644\u06cc",
                        /* 03 */ "\u0631\u0641\u062a\u0646\u0020\u0628\u0647\u0020\u062e\u0627\u0646\u0647",
                        /* 04 */ "\u062e\u0627\u0646\u0647"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0628\u0631\u06af\u0631\u062f",
                        // fa
                        /* 02 */ "\u0628\u0627\u0632\u06af\u0634\u062a",
                        /* 03 */ "\u0639\u0642\u0628"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u06a9\u0627\u0646\u0627\u0644\u0020\u0628\u0639\u062f\u06cc",
                        // fa
                        /* 02 */ "\u0634\u0628\u06a9\u0647\u0020\u0628\u0639\u062f\u06cc"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u06a9\u0627\u0646\u0627\u0644\u0020\u0642\u0628\u0644\u06cc",
                        // fa
                        /* 02 */ "\u0634\u0628\u06a9\u0647\u0020\u0642\u0628\u0644\u06cc"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0628\u0639\u062f\u06cc",
                        // fa
                        /* 02 */ "\u0642\u0633\u0645\u062a\u0020\u0628\u0639\u062f\u06cc",
                        /* 03 */ "\u0622\u0647\u0646\u06af\u0020\u0628\u0639\u062f\u06cc"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0642\u0628\u0644\u06cc",
                        // fa
                        /* 02 */ "\u0642\u0633\u0645\u062a\u0020\u0642\u0628\u0644\u06cc",
                        /* 03 */ "\u0622\u0647\u0646\u06af\u0020\u0642\u0628\u0644\u06cc"
                )),
                createPair((Action) Action.THEME, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u062a\u0645",
                        // fa
                        /* 02 */ "\u067e\u0648\u0633\u062a\u0647"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u06a9\u0627\u063a\u0630\u062f\u06cc\u0648\u0627\u0631\u06cc",
                        // fa
                        /* 02 */ "\u06a9\u0627\u063a\u0630\u0020\u062f\u06cc\u0648\u0627\u0631\u06cc",
                        /* 03 */ "\u0648\u0627\u0644\u067e\u06cc\u067e\u0631",
                        /* 04 */ "\u062a\u0635\u0648\u06cc\u0631\u0020\u0632\u0645\u06cc\u0646\u0647",
                        /* 05 */ "\u067e\u0633\u0020\u0632\u0645\u06cc\u0646\u0647"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u067e\u0627\u06a9\u200c\u0633\u0627\u0632\u06cc",
                        // fa
                        /* 02 */ "\u067e\u0627\u06a9\u0633\u0627\u0632\u06cc",
                        /* 03 */ "\u0622\u0632\u0627\u062f\u0020\u06a9\u0631\u062f\u0646\u0020\u062d\u0627\u0641\u0638\u0647",
                        /* 04 */ "\u067e\u0627\u06a9\u0020\u06a9\u0631\u062f\u0646\u0020\u062d\u0627\u0641\u0638\u0647",
                        /* 05 */ "\u0631\u0645"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0647\u0645\u0647\u0020\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627",
                        // fa
                        /* 02 */ "\u0647\u0645\u0647\u0020\u0628\u0631\u0646\u0627\u0645\u0647\u0020\u0647\u0627",
                        /* 03 */ "\u0647\u0645\u0647\u0020\u0627\u067e\u200c\u0647\u0627",
                        /* 04 */ "\u0647\u0645\u0647\u0020\u0627\u067e\u0020\u0647\u0627",
                        /* 05 */ "\u0644\u06cc\u0633\u062a\u0020\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0645\u06a9\u062b",
                        // fa
                        /* 02 */ "\u062a\u0648\u0642\u0641",
                        /* 03 */ "\u0646\u06af\u0647\u0020\u062f\u0627\u0631",
                        /* 04 */ "\u0648\u0627\u06cc\u0633\u0627",
                        /* 05 */ "\u067e\u0627\u0632",
                        /* 06 */ "\u0645\u06a9\u062b\u0020\u06a9\u0646"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0627\u062f\u0627\u0645\u0647",
                        // fa
                        /* 02 */ "\u067e\u062e\u0634",
                        /* 03 */ "\u0627\u062f\u0627\u0645\u0647\u0020\u0628\u062f\u0647",
                        /* 04 */ "\u067e\u0644\u06cc",
                        /* 05 */ "\u067e\u062e\u0634\u0020\u06a9\u0646"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0628\u0627\u0632\u0020\u06a9\u0631\u062f\u0646",
                        // fa
                        /* 02 */ "\u0628\u0627\u0632\u0020\u06a9\u0646",
                        /* 03 */ "\u0628\u0627\u0632\u06a9\u0646",
                        /* 04 */ "\u0627\u062c\u0631\u0627\u0020\u06a9\u0646",
                        /* 05 */ "\u0628\u0631\u0648\u0020\u0628\u0647",
                        /* 06 */ "\u0628\u06cc\u0627\u0631"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- fa ----------
                        /* 01 */ "\u0644\u0637\u0641\u0627",
                        // fa
                        /* 02 */ "\u0644\u0637\u0641\u0627\u064b",
                        /* 03 */ "\u0631\u0627",
                        /* 04 */ "\u0631\u0648",
                        /* 05 */ "\u0628\u0631\u0646\u0627\u0645\u0647",
                        /* 06 */ "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u06cc",
                        /* 07 */ "\u0627\u067e",
                        /* 08 */ "\u062f\u0631",
                        /* 09 */ "\u0628\u0647",
                        /* 10 */ "\u0627\u0632",
                        /* 11 */ "\u0628\u0631\u0627\u0645"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- fa ----------
                        /* 01 */ "\u062f\u0642\u06cc\u0642\u0647"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- fa ----------
                        /* 01 */ "\u0633\u0627\u0639\u062a"
                ))
        };
        // Stored under "fa", which normalizeLanguage returns unchanged for "fa" tags since no
        // alias rule touches it.
        Pair2 faPair = createPair("fa", MathUtils.mapOf(faCommands));

        // French table. Apostrophe pairs such as "écran d’accueil" and "écran d'accueil" both
        // normalize to "ecran d accueil". The lone "l" and "d" in FILLER match what apostrophes
        // leave behind, as in "ouvre l'application" becoming "ouvre l application". "éteins-toi"
        // and "éteins toi" coincide as "eteins toi". MUTE also lists "remets le son", and PAUSE
        // includes the English "stop".
        Pair2 frCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "annule la minuterie",
                        /* 02 */ "annuler la minuterie",
                        /* 03 */ "annule le minuteur",
                        /* 04 */ "annuler le minuteur",
                        /* 05 */ "annule la mise en veille",
                        /* 06 */ "désactive la minuterie"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "minuterie",
                        /* 02 */ "minuteur",
                        /* 03 */ "mise en veille",
                        /* 04 */ "veille"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "éteins la télé",
                        /* 02 */ "éteins la tv",
                        /* 03 */ "éteins le téléviseur",
                        /* 04 */ "éteins la télévision",
                        /* 05 */ "éteindre la télé",
                        /* 06 */ "éteindre la tv",
                        /* 07 */ "éteins l’écran",
                        /* 08 */ "éteins-toi",
                        /* 09 */ "éteins toi"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "cherche",
                        /* 02 */ "chercher",
                        /* 03 */ "recherche",
                        /* 04 */ "rechercher",
                        /* 05 */ "trouve"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "sur youtube",
                        /* 02 */ "dans youtube"
                )),
                createPair((Action) Action.SETTINGS, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "paramètres",
                        /* 02 */ "réglages",
                        /* 03 */ "configuration"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "coupe le son",
                        /* 02 */ "couper le son",
                        /* 03 */ "coupe le volume",
                        /* 04 */ "muet",
                        /* 05 */ "silence",
                        /* 06 */ "mode silencieux",
                        /* 07 */ "remets le son"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "monte le son",
                        /* 02 */ "monter le son",
                        /* 03 */ "monte le volume",
                        /* 04 */ "augmente le son",
                        /* 05 */ "augmente le volume",
                        /* 06 */ "augmenter le volume",
                        /* 07 */ "plus fort",
                        /* 08 */ "son plus fort"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "baisse le son",
                        /* 02 */ "baisser le son",
                        /* 03 */ "baisse le volume",
                        /* 04 */ "baisser le volume",
                        /* 05 */ "diminue le volume",
                        /* 06 */ "diminue le son",
                        /* 07 */ "moins fort"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "écran d’accueil",
                        /* 02 */ "écran d'accueil",
                        /* 03 */ "accueil",
                        /* 04 */ "menu principal"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "retour",
                        /* 02 */ "reviens",
                        /* 03 */ "revenir en arrière",
                        /* 04 */ "en arrière"
                )),
                createPair((Action) Action.CHANNEL_UP, Collections.singletonList(
                        // ---------- fr ----------
                        /* 01 */ "chaîne suivante"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- fr ----------
                        /* 01 */ "chaîne précédente"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "suivant",
                        /* 02 */ "suivante",
                        /* 03 */ "épisode suivant",
                        /* 04 */ "chanson suivante",
                        /* 05 */ "vidéo suivante"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "précédent",
                        /* 02 */ "précédente",
                        /* 03 */ "épisode précédent",
                        /* 04 */ "vidéo précédente"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- fr ----------
                        /* 01 */ "thème"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "fond d’écran",
                        /* 02 */ "fond d'écran"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "libère la mémoire",
                        /* 02 */ "libérer la mémoire",
                        /* 03 */ "nettoie la mémoire",
                        /* 04 */ "vide la mémoire"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "toutes les applications",
                        /* 02 */ "toutes les applis",
                        /* 03 */ "toutes les apps",
                        /* 04 */ "liste des applications"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "pause",
                        /* 02 */ "mets pause",
                        /* 03 */ "mets en pause",
                        /* 04 */ "mettre en pause",
                        /* 05 */ "stop",
                        /* 06 */ "arrête"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "lecture",
                        /* 02 */ "reprends",
                        /* 03 */ "reprendre",
                        /* 04 */ "reprends la lecture",
                        /* 05 */ "continue",
                        /* 06 */ "play",
                        /* 07 */ "lis"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "ouvre",
                        /* 02 */ "ouvrir",
                        /* 03 */ "lance",
                        /* 04 */ "lancer",
                        /* 05 */ "démarre",
                        /* 06 */ "va sur",
                        /* 07 */ "mets"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "s’il te plaît",
                        /* 02 */ "s'il te plaît",
                        /* 03 */ "s’il vous plaît",
                        /* 04 */ "s'il vous plaît",
                        /* 05 */ "stp",
                        /* 06 */ "de",
                        /* 07 */ "du",
                        /* 08 */ "des",
                        /* 09 */ "la",
                        /* 10 */ "le",
                        /* 11 */ "les",
                        /* 12 */ "l",
                        /* 13 */ "d",
                        /* 14 */ "un",
                        /* 15 */ "une",
                        /* 16 */ "application",
                        /* 17 */ "l’application",
                        /* 18 */ "appli",
                        /* 19 */ "app",
                        /* 20 */ "moi",
                        /* 21 */ "sur",
                        /* 22 */ "pour",
                        /* 23 */ "en"
                )),
                createPair((Action) Action.MINUTE, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "minute",
                        /* 02 */ "minutes",
                        /* 03 */ "min"
                )),
                createPair((Action) Action.HOUR, ArrayUtils.listOf(
                        // ---------- fr ----------
                        /* 01 */ "heure",
                        /* 02 */ "heures",
                        /* 03 */ "h"
                ))
        };
        // Registered as "fr", so "fr_CA" and "fr-FR" both reach this table through
        // normalizeLanguage.
        Pair2 frPair = createPair("fr", MathUtils.mapOf(frCommands));

        // Spanish table. Accented entries such as "apágate", "búscame" and "detén" normalize to
        // "apagate", "buscame" and "deten". "en" appears both inside ON_YOUTUBE "en youtube" and
        // alone in FILLER, and "para" under PAUSE is also an ordinary word, so which action wins
        // is left to the matcher. MUTE includes "activa el sonido" next to the muting phrases.
        Pair2 esCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "cancela el temporizador",
                        /* 02 */ "cancelar el temporizador",
                        /* 03 */ "cancelar temporizador",
                        /* 04 */ "quita el temporizador",
                        /* 05 */ "desactiva el temporizador"
                )),
                createPair((Action) Action.TIMER, Collections.singletonList(
                        // ---------- es ----------
                        /* 01 */ "temporizador"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "apaga la tele",
                        /* 02 */ "apaga la tv",
                        /* 03 */ "apaga el televisor",
                        /* 04 */ "apaga la televisión",
                        /* 05 */ "apagar la tele",
                        /* 06 */ "apagar la tv",
                        /* 07 */ "apágate",
                        /* 08 */ "apaga la pantalla"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "busca",
                        /* 02 */ "buscar",
                        /* 03 */ "búscame",
                        /* 04 */ "encuentra"
                )),
                createPair((Action) Action.ON_YOUTUBE, Collections.singletonList(
                        // ---------- es ----------
                        /* 01 */ "en youtube"
                )),
                createPair((Action) Action.SETTINGS, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "ajustes",
                        /* 02 */ "configuración"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "silencia",
                        /* 02 */ "silenciar",
                        /* 03 */ "silencio",
                        /* 04 */ "quita el sonido",
                        /* 05 */ "sin sonido",
                        /* 06 */ "mutea",
                        /* 07 */ "activa el sonido"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "sube el volumen",
                        /* 02 */ "subir el volumen",
                        /* 03 */ "sube el sonido",
                        /* 04 */ "sube volumen",
                        /* 05 */ "más volumen",
                        /* 06 */ "aumenta el volumen",
                        /* 07 */ "más alto",
                        /* 08 */ "súbele"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "baja el volumen",
                        /* 02 */ "bajar el volumen",
                        /* 03 */ "baja el sonido",
                        /* 04 */ "baja volumen",
                        /* 05 */ "menos volumen",
                        /* 06 */ "disminuye el volumen",
                        /* 07 */ "más bajo",
                        /* 08 */ "bájale"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "pantalla de inicio",
                        /* 02 */ "pantalla principal",
                        /* 03 */ "menú principal",
                        /* 04 */ "inicio"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "atrás",
                        /* 02 */ "volver",
                        /* 03 */ "regresa",
                        /* 04 */ "vuelve",
                        /* 05 */ "regresar"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "canal siguiente",
                        /* 02 */ "siguiente canal"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- es ----------
                        /* 01 */ "canal anterior"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "siguiente",
                        /* 02 */ "siguiente capítulo",
                        /* 03 */ "siguiente canción",
                        /* 04 */ "siguiente video"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "anterior",
                        /* 02 */ "capítulo anterior",
                        /* 03 */ "canción anterior"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- es ----------
                        /* 01 */ "tema"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "fondo de pantalla",
                        /* 02 */ "fondo"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "libera la memoria",
                        /* 02 */ "liberar memoria",
                        /* 03 */ "liberar la memoria",
                        /* 04 */ "limpia la memoria"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "todas las aplicaciones",
                        /* 02 */ "todas las apps",
                        /* 03 */ "lista de aplicaciones"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "pausa",
                        /* 02 */ "pausar",
                        /* 03 */ "pon pausa",
                        /* 04 */ "detén",
                        /* 05 */ "detener",
                        /* 06 */ "para"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "reproducir",
                        /* 02 */ "continúa",
                        /* 03 */ "continuar",
                        /* 04 */ "reanuda",
                        /* 05 */ "reanudar",
                        /* 06 */ "play",
                        /* 07 */ "sigue"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "abre",
                        /* 02 */ "abrir",
                        /* 03 */ "ábreme",
                        /* 04 */ "pon",
                        /* 05 */ "lanza",
                        /* 06 */ "inicia",
                        /* 07 */ "ve a",
                        /* 08 */ "entra a",
                        /* 09 */ "entra en"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "por favor",
                        /* 02 */ "el",
                        /* 03 */ "la",
                        /* 04 */ "los",
                        /* 05 */ "las",
                        /* 06 */ "de",
                        /* 07 */ "del",
                        /* 08 */ "en",
                        /* 09 */ "un",
                        /* 10 */ "una",
                        /* 11 */ "aplicación",
                        /* 12 */ "app",
                        /* 13 */ "me",
                        /* 14 */ "sobre",
                        /* 15 */ "a"
                )),
                createPair((Action) Action.MINUTE, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "minuto",
                        /* 02 */ "minutos",
                        /* 03 */ "min"
                )),
                createPair((Action) Action.HOUR, ArrayUtils.listOf(
                        // ---------- es ----------
                        /* 01 */ "hora",
                        /* 02 */ "horas"
                ))
        };
        // Stored under "es". Regional tags like "es_MX" collapse to this one table.
        Pair2 esPair = createPair("es", MathUtils.mapOf(esCommands));

        // Portuguese table covering both "tela" and "ecrã" wording. Diacritic stripping turns
        // "configurações" into "configuracoes" and "ecrã inicial" into "ecra inicial". "para" is a
        // PAUSE entry and also ends OPEN "ir para" and "vai para". FILLER holds the single letters
        // "o" and "a", which normalized input often contains as separate words.
        Pair2 ptCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "cancelar o temporizador",
                        /* 02 */ "cancela o temporizador",
                        /* 03 */ "cancelar temporizador",
                        /* 04 */ "desligar o temporizador",
                        /* 05 */ "cancelar timer"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "temporizador",
                        /* 02 */ "timer"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "desligar a tv",
                        /* 02 */ "desliga a tv",
                        /* 03 */ "desligue a tv",
                        /* 04 */ "desligar a televisão",
                        /* 05 */ "desliga a televisão",
                        /* 06 */ "desligar a tela",
                        /* 07 */ "desliga a tela"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "pesquisar",
                        /* 02 */ "pesquisa",
                        /* 03 */ "pesquise",
                        /* 04 */ "procurar",
                        /* 05 */ "procura",
                        /* 06 */ "procure",
                        /* 07 */ "buscar",
                        /* 08 */ "busca",
                        /* 09 */ "busque"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "no youtube",
                        /* 02 */ "em youtube"
                )),
                createPair((Action) Action.SETTINGS, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "configurações",
                        /* 02 */ "configuração",
                        /* 03 */ "definições",
                        /* 04 */ "ajustes"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "silenciar",
                        /* 02 */ "silencia",
                        /* 03 */ "mudo",
                        /* 04 */ "tira o som",
                        /* 05 */ "sem som",
                        /* 06 */ "desliga o som",
                        /* 07 */ "desligar o som"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "aumentar o volume",
                        /* 02 */ "aumenta o volume",
                        /* 03 */ "aumente o volume",
                        /* 04 */ "sobe o volume",
                        /* 05 */ "subir o volume",
                        /* 06 */ "aumentar volume",
                        /* 07 */ "aumenta o som",
                        /* 08 */ "mais alto"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "diminuir o volume",
                        /* 02 */ "diminui o volume",
                        /* 03 */ "diminua o volume",
                        /* 04 */ "abaixa o volume",
                        /* 05 */ "abaixar o volume",
                        /* 06 */ "abaixe o volume",
                        /* 07 */ "baixa o volume",
                        /* 08 */ "baixar o volume",
                        /* 09 */ "diminuir volume",
                        /* 10 */ "mais baixo"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "tela inicial",
                        /* 02 */ "tela principal",
                        /* 03 */ "ecrã inicial",
                        /* 04 */ "ecrã principal",
                        /* 05 */ "página inicial",
                        /* 06 */ "início"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "voltar",
                        /* 02 */ "volta",
                        /* 03 */ "volte"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "próximo canal",
                        /* 02 */ "canal seguinte"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- pt ----------
                        /* 01 */ "canal anterior"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "próximo",
                        /* 02 */ "próxima",
                        /* 03 */ "próximo episódio",
                        /* 04 */ "próxima música",
                        /* 05 */ "seguinte"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "anterior",
                        /* 02 */ "episódio anterior",
                        /* 03 */ "música anterior"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- pt ----------
                        /* 01 */ "tema"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "papel de parede",
                        /* 02 */ "imagem de fundo",
                        /* 03 */ "fundo de tela",
                        /* 04 */ "fundo de ecrã"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "liberar a memória",
                        /* 02 */ "libera a memória",
                        /* 03 */ "liberar memória",
                        /* 04 */ "limpar a memória"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "todos os aplicativos",
                        /* 02 */ "todos os apps",
                        /* 03 */ "todas as aplicações",
                        /* 04 */ "todas as apps"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "pausar",
                        /* 02 */ "pausa",
                        /* 03 */ "pause",
                        /* 04 */ "parar",
                        /* 05 */ "para"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "continuar",
                        /* 02 */ "continua",
                        /* 03 */ "retomar",
                        /* 04 */ "reproduzir",
                        /* 05 */ "play",
                        /* 06 */ "dar play"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "abrir",
                        /* 02 */ "abre",
                        /* 03 */ "abra",
                        /* 04 */ "iniciar",
                        /* 05 */ "ir para",
                        /* 06 */ "vai para",
                        /* 07 */ "entrar no",
                        /* 08 */ "entra no"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "por favor",
                        /* 02 */ "o",
                        /* 03 */ "a",
                        /* 04 */ "os",
                        /* 05 */ "as",
                        /* 06 */ "de",
                        /* 07 */ "do",
                        /* 08 */ "da",
                        /* 09 */ "no",
                        /* 10 */ "na",
                        /* 11 */ "um",
                        /* 12 */ "uma",
                        /* 13 */ "aplicativo",
                        /* 14 */ "aplicação",
                        /* 15 */ "app",
                        /* 16 */ "sobre",
                        /* 17 */ "me"
                )),
                createPair((Action) Action.MINUTE, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "minuto",
                        /* 02 */ "minutos",
                        /* 03 */ "min"
                )),
                createPair((Action) Action.HOUR, ArrayUtils.listOf(
                        // ---------- pt ----------
                        /* 01 */ "hora",
                        /* 02 */ "horas"
                ))
        };
        // Stored under "pt", so "pt_BR" and "pt_PT" share this table.
        Pair2 ptPair = createPair("pt", MathUtils.mapOf(ptCommands));

        // Indonesian table, entirely unaccented ASCII, so normalization only lowercases and
        // collapses non-word runs. "putar" is RESUME 02 and OPEN 04, and RESUME 05 "putar lagi"
        // extends it. ON_YOUTUBE "di youtube" starts with FILLER "di".
        Pair2 idCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "batalkan timer",
                        // id
                        /* 02 */ "batalkan pengatur waktu",
                        /* 03 */ "matikan timer"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "timer tidur",
                        // id
                        /* 02 */ "timer",
                        /* 03 */ "pengatur waktu"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "matikan tv",
                        // id
                        /* 02 */ "matikan televisi",
                        /* 03 */ "matikan layar"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "cari",
                        // id
                        /* 02 */ "carikan",
                        /* 03 */ "telusuri"
                )),
                createPair((Action) Action.ON_YOUTUBE, Collections.singletonList(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "di youtube"
                )),
                createPair((Action) Action.SETTINGS, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "setelan",
                        // id
                        /* 02 */ "pengaturan"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "bisukan",
                        // id
                        /* 02 */ "matikan suara",
                        /* 03 */ "heningkan",
                        /* 04 */ "senyap",
                        /* 05 */ "nyalakan suara"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "keraskan",
                        // id
                        /* 02 */ "besarkan volume",
                        /* 03 */ "besarkan suara",
                        /* 04 */ "naikkan volume",
                        /* 05 */ "naikkan suara",
                        /* 06 */ "tambah volume",
                        /* 07 */ "lebih keras"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "kecilkan",
                        // id
                        /* 02 */ "pelankan",
                        /* 03 */ "turunkan volume",
                        /* 04 */ "turunkan suara",
                        /* 05 */ "kurangi volume",
                        /* 06 */ "lebih pelan"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "layar utama",
                        // id
                        /* 02 */ "beranda",
                        /* 03 */ "halaman utama"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "kembali",
                        // id
                        /* 02 */ "mundur"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "saluran berikutnya",
                        // id
                        /* 02 */ "channel berikutnya"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "saluran sebelumnya",
                        // id
                        /* 02 */ "channel sebelumnya"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "berikutnya",
                        // id
                        /* 02 */ "selanjutnya"
                )),
                createPair((Action) Action.PREVIOUS, Collections.singletonList(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "sebelumnya"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "tema"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "wallpaper",
                        // id
                        /* 02 */ "latar belakang"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "bersihkan memori",
                        // id
                        /* 02 */ "kosongkan memori"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "semua aplikasi",
                        // id
                        /* 02 */ "daftar aplikasi"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "jeda",
                        // id
                        /* 02 */ "pause",
                        /* 03 */ "stop",
                        /* 04 */ "berhenti"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "lanjutkan",
                        // id
                        /* 02 */ "putar",
                        /* 03 */ "lanjut",
                        /* 04 */ "play",
                        /* 05 */ "putar lagi"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "buka",
                        // id
                        /* 02 */ "bukakan",
                        /* 03 */ "jalankan",
                        /* 04 */ "putar"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "tolong",
                        // id
                        /* 02 */ "dong",
                        /* 03 */ "aplikasi",
                        /* 04 */ "app",
                        /* 05 */ "di",
                        /* 06 */ "ke",
                        /* 07 */ "yang",
                        /* 08 */ "tentang"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "menit"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- id (Indonesian) ----------
                        /* 01 */ "jam"
                ))
        };
        // Registered as "id". normalizeLanguage also sends the "in" code here through its rewrite.
        Pair2 idPair = createPair("id", MathUtils.mapOf(idCommands));

        // Turkish table. "tv'yi kapat" and "tv yi kapat" normalize alike, as do "youtube'da" and
        // "youtube da". That split-off suffix is what FILLER "yi", "da", "ta" and similar entries
        // match. NFD strips marks from "ü", "ö", "ş" and "ç", but "ı" has no decomposition and
        // stays. "başlat" is in both RESUME and OPEN. Entries ending in "*" or joining words with
        // "&" are stored verbatim. Nothing in this class interprets those characters.
        Pair2 trCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "zamanlayıcıyı iptal et",
                        /* 02 */ "zamanlayıcıyı kapat",
                        /* 03 */ "zamanlayıcı iptal",
                        /* 04 */ "uyku zamanlayıcısını iptal et"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "zamanlayıcı*",
                        /* 02 */ "uyku modu"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "televizyonu kapat",
                        /* 02 */ "televizyonu kapa",
                        /* 03 */ "tv yi kapat",
                        /* 04 */ "tv'yi kapat",
                        /* 05 */ "ekranı kapat"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "ara",
                        /* 02 */ "arama yap",
                        /* 03 */ "bul"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "youtube da",
                        /* 02 */ "youtube'da",
                        /* 03 */ "youtube ta"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- tr ----------
                        /* 01 */ "ayar*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "sesi kapat",
                        /* 02 */ "sessize al",
                        /* 03 */ "sessiz",
                        /* 04 */ "sesi sustur"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "sesi aç",
                        /* 02 */ "sesi artır",
                        /* 03 */ "sesi arttır",
                        /* 04 */ "sesi yükselt",
                        /* 05 */ "sesi biraz aç",
                        /* 06 */ "sesi yükselt"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "sesi&kıs",
                        /* 02 */ "sesi&azalt",
                        /* 03 */ "sesi düşür",
                        /* 04 */ "sesi alçalt"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "ana ekran*",
                        /* 02 */ "ana sayfa*",
                        /* 03 */ "ana menü*"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "geri",
                        /* 02 */ "geri dön",
                        /* 03 */ "geri git"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "sonraki kanal",
                        /* 02 */ "kanal yukarı",
                        /* 03 */ "kanalı değiştir"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "önceki kanal",
                        /* 02 */ "kanal aşağı"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "sonraki",
                        /* 02 */ "sıradaki",
                        /* 03 */ "sonraki bölüm",
                        /* 04 */ "sonraki şarkı"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "önceki",
                        /* 02 */ "önceki bölüm",
                        /* 03 */ "önceki şarkı"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- tr ----------
                        /* 01 */ "tema*"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "duvar kağıdı*",
                        /* 02 */ "arka plan*"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "belleği temizle",
                        /* 02 */ "hafızayı temizle"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "tüm uygulamalar",
                        /* 02 */ "bütün uygulamalar",
                        /* 03 */ "uygulama listesi"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "duraklat",
                        /* 02 */ "durdur",
                        /* 03 */ "dur",
                        /* 04 */ "beklet"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "devam et",
                        /* 02 */ "oynat",
                        /* 03 */ "devam",
                        /* 04 */ "başlat"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "aç",
                        /* 02 */ "başlat",
                        /* 03 */ "çalıştır",
                        /* 04 */ "gir",
                        /* 05 */ "git"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "lütfen",
                        /* 02 */ "uygulamasını",
                        /* 03 */ "uygulaması",
                        /* 04 */ "uygulamayı",
                        /* 05 */ "uygulama",
                        /* 06 */ "u",
                        /* 07 */ "yu",
                        /* 08 */ "ü",
                        /* 09 */ "yü",
                        /* 10 */ "i",
                        /* 11 */ "yi",
                        /* 12 */ "da",
                        /* 13 */ "de",
                        /* 14 */ "ta",
                        /* 15 */ "te"
                )),
                createPair((Action) Action.MINUTE, ArrayUtils.listOf(
                        // ---------- tr ----------
                        /* 01 */ "dakika",
                        /* 02 */ "dk"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- tr ----------
                        /* 01 */ "saat"
                ))
        };
        // Stored under "tr", the base code of "tr_TR".
        Pair2 trPair = createPair("tr", MathUtils.mapOf(trCommands));

        // German table. Umlauts lose their marks on normalization, so "lautstärke erhöhen" becomes
        // "lautstarke erhohen" and "zurück" becomes "zuruck". MUTE includes "ton an" as well as
        // "ton aus". FILLER has the two-word "die app" alongside "die" and "app". SETTINGS holds
        // only "einstellung*", kept verbatim with its trailing asterisk.
        Pair2 deCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "timer abbrechen",
                        /* 02 */ "timer stoppen",
                        /* 03 */ "timer aus",
                        /* 04 */ "schlaftimer abbrechen",
                        /* 05 */ "abschalttimer abbrechen",
                        /* 06 */ "sleep timer aus"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "schlaftimer",
                        /* 02 */ "abschalttimer",
                        /* 03 */ "timer"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "fernseher aus",
                        /* 02 */ "schalte den fernseher aus",
                        /* 03 */ "fernseher ausschalten",
                        /* 04 */ "mach den fernseher aus",
                        /* 05 */ "tv aus",
                        /* 06 */ "bildschirm aus"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "suche",
                        /* 02 */ "such",
                        /* 03 */ "suchen",
                        /* 04 */ "finde"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "auf youtube",
                        /* 02 */ "bei youtube",
                        /* 03 */ "in youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- de ----------
                        /* 01 */ "einstellung*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "ton aus",
                        /* 02 */ "ton an",
                        /* 03 */ "stumm",
                        /* 04 */ "stummschalten",
                        /* 05 */ "ton stumm",
                        /* 06 */ "schalte den ton aus"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "lauter",
                        /* 02 */ "mach lauter",
                        /* 03 */ "lautstärke erhöhen",
                        /* 04 */ "lautstärke hoch",
                        /* 05 */ "erhöhe die lautstärke",
                        /* 06 */ "ton lauter"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "leiser",
                        /* 02 */ "mach leiser",
                        /* 03 */ "lautstärke verringern",
                        /* 04 */ "lautstärke runter",
                        /* 05 */ "verringere die lautstärke",
                        /* 06 */ "ton leiser"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "startbildschirm",
                        /* 02 */ "startseite",
                        /* 03 */ "home bildschirm",
                        /* 04 */ "zum start"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "zurück",
                        /* 02 */ "geh zurück"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "nächster sender",
                        /* 02 */ "sender hoch",
                        /* 03 */ "nächster kanal"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "vorheriger sender",
                        /* 02 */ "sender runter",
                        /* 03 */ "vorheriger kanal"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "nächste",
                        /* 02 */ "nächster",
                        /* 03 */ "nächstes",
                        /* 04 */ "nächste folge",
                        /* 05 */ "nächstes lied"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "vorherige",
                        /* 02 */ "vorheriger",
                        /* 03 */ "vorheriges"
                )),
                createPair((Action) Action.THEME, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "design",
                        /* 02 */ "thema"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "hintergrundbild",
                        /* 02 */ "hintergrund"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "speicher freigeben",
                        /* 02 */ "arbeitsspeicher"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "alle apps",
                        /* 02 */ "alle anwendungen",
                        /* 03 */ "app liste"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "pause",
                        /* 02 */ "pausieren",
                        /* 03 */ "anhalten",
                        /* 04 */ "stopp",
                        /* 05 */ "stop"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "weiter",
                        /* 02 */ "fortsetzen",
                        /* 03 */ "abspielen",
                        /* 04 */ "wiedergabe",
                        /* 05 */ "play",
                        /* 06 */ "weiterspielen"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "öffne",
                        /* 02 */ "öffnen",
                        /* 03 */ "starte",
                        /* 04 */ "starten",
                        /* 05 */ "geh zu",
                        /* 06 */ "zeige"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "bitte",
                        /* 02 */ "die",
                        /* 03 */ "der",
                        /* 04 */ "das",
                        /* 05 */ "den",
                        /* 06 */ "dem",
                        /* 07 */ "nach",
                        /* 08 */ "mal",
                        /* 09 */ "app",
                        /* 10 */ "auf",
                        /* 11 */ "die app"
                )),
                createPair((Action) Action.MINUTE, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "minute",
                        /* 02 */ "minuten",
                        /* 03 */ "min"
                )),
                createPair((Action) Action.HOUR, ArrayUtils.listOf(
                        // ---------- de ----------
                        /* 01 */ "stunde",
                        /* 02 */ "stunden"
                ))
        };
        // Registered as "de", reached from "de_AT", "de-CH" and similar tags.
        Pair2 dePair = createPair("de", MathUtils.mapOf(deCommands));

        // Russian table. NFD plus mark stripping turns "й" into "и", so "следующий" normalizes to
        // "следующии". The asterisk entries ("таймер*", "настрой*", "оперативн*", "минут*",
        // "час*") are stored unchanged. "включи" is an OPEN entry and begins MUTE "включи звук".
        // ON_YOUTUBE entries start with FILLER words "на" and "в".
        Pair2 ruCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "отмени таймер",
                        /* 02 */ "отменить таймер",
                        /* 03 */ "выключи таймер",
                        /* 04 */ "сбрось таймер"
                )),
                createPair((Action) Action.TIMER, Collections.singletonList(
                        // ---------- ru ----------
                        /* 01 */ "таймер*"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "выключи телевизор",
                        /* 02 */ "выключи тв",
                        /* 03 */ "выключить телевизор",
                        /* 04 */ "отключи телевизор",
                        /* 05 */ "выключи экран"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "найди",
                        /* 02 */ "поищи",
                        /* 03 */ "искать",
                        /* 04 */ "найти",
                        /* 05 */ "поиск"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "на youtube",
                        // ru
                        /* 02 */ "в youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- ru ----------
                        /* 01 */ "настрой*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "выключи звук",
                        /* 02 */ "отключи звук",
                        /* 03 */ "без звука",
                        /* 04 */ "беззвучный",
                        /* 05 */ "заглуши звук",
                        /* 06 */ "включи звук"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "громче",
                        /* 02 */ "погромче",
                        /* 03 */ "сделай громче",
                        /* 04 */ "прибавь звук",
                        /* 05 */ "прибавь громкость",
                        /* 06 */ "увеличь громкость",
                        /* 07 */ "добавь звук"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "тише",
                        /* 02 */ "потише",
                        /* 03 */ "сделай тише",
                        /* 04 */ "убавь звук",
                        /* 05 */ "убавь громкость",
                        /* 06 */ "уменьши громкость"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "главный экран",
                        /* 02 */ "на главный",
                        /* 03 */ "главная",
                        /* 04 */ "домой"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "назад",
                        /* 02 */ "вернись",
                        /* 03 */ "вернуться"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "следующий канал",
                        /* 02 */ "канал вперед",
                        /* 03 */ "переключи канал"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "предыдущий канал",
                        /* 02 */ "канал назад"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "следующий",
                        /* 02 */ "следующая",
                        /* 03 */ "следующее",
                        /* 04 */ "следующая серия",
                        /* 05 */ "дальше"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "предыдущий",
                        /* 02 */ "предыдущая",
                        /* 03 */ "предыдущее",
                        /* 04 */ "предыдущая серия"
                )),
                createPair((Action) Action.THEME, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "тему",
                        /* 02 */ "тема"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        // ---------- ru ----------
                        /* 01 */ "обои"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "очисти память",
                        /* 02 */ "очистить память",
                        /* 03 */ "освободи память",
                        /* 04 */ "оперативн*"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "все приложения",
                        /* 02 */ "список приложений"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "пауза",
                        /* 02 */ "поставь на паузу",
                        /* 03 */ "\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438",
                        /* 04 */ "стоп"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "продолжи",
                        /* 02 */ "продолжить",
                        /* 03 */ "играй",
                        /* 04 */ "воспроизведи",
                        /* 05 */ "плей"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "открой",
                        /* 02 */ "открыть",
                        /* 03 */ "запусти",
                        /* 04 */ "запустить",
                        /* 05 */ "включи",
                        /* 06 */ "зайди в",
                        /* 07 */ "перейди в"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "пожалуйста",
                        /* 02 */ "приложение",
                        /* 03 */ "на",
                        /* 04 */ "в",
                        /* 05 */ "про",
                        /* 06 */ "мне"
                )),
                createPair((Action) Action.MINUTE, ArrayUtils.listOf(
                        // ---------- ru ----------
                        /* 01 */ "минут*",
                        /* 02 */ "мин"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- ru ----------
                        /* 01 */ "час*"
                ))
        };
        // Stored under "ru".
        Pair2 ruPair = createPair("ru", MathUtils.mapOf(ruCommands));

        // Ukrainian table. "пам’ять" and "пам'ять" both normalize to "пам ять", so each apostrophe
        // pair collapses to one form. "й" loses its mark as in Russian, as in "наступний".
        // "увімкни" is OPEN 04 and also begins MUTE "увімкни звук". "у", "в" and "на" start
        // ON_YOUTUBE entries and also stand alone in FILLER.
        Pair2 ukCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "скасуй таймер",
                        /* 02 */ "скасувати таймер",
                        /* 03 */ "вимкни таймер"
                )),
                createPair((Action) Action.TIMER, Collections.singletonList(
                        // ---------- uk ----------
                        /* 01 */ "таймер*"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "вимкни телевізор",
                        /* 02 */ "вимкни тв",
                        /* 03 */ "вимкнути телевізор",
                        /* 04 */ "вимкни екран"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "знайди",
                        /* 02 */ "пошукай",
                        /* 03 */ "шукай",
                        /* 04 */ "пошук"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "\u043d\u0430 youtube",
                        /* 02 */ "\u0432 youtube",
                        /* 03 */ "\u0443 youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- uk ----------
                        /* 01 */ "налаштуван*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "вимкни звук",
                        /* 02 */ "вимкнути звук",
                        /* 03 */ "без звуку",
                        /* 04 */ "увімкни звук"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "гучніше",
                        /* 02 */ "голосніше",
                        /* 03 */ "зроби гучніше",
                        /* 04 */ "додай звук",
                        /* 05 */ "збільш гучність"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "тихіше",
                        /* 02 */ "зроби тихіше",
                        /* 03 */ "зменш гучність",
                        /* 04 */ "зменш звук",
                        /* 05 */ "убав звук"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "головний екран",
                        /* 02 */ "на головний",
                        /* 03 */ "головна",
                        /* 04 */ "додому"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "назад",
                        /* 02 */ "повернись"
                )),
                createPair((Action) Action.CHANNEL_UP, Collections.singletonList(
                        // ---------- uk ----------
                        /* 01 */ "наступний канал"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- uk ----------
                        /* 01 */ "попередній канал"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "наступний",
                        /* 02 */ "наступна",
                        /* 03 */ "наступне",
                        /* 04 */ "далі"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "попередній",
                        /* 02 */ "попередня",
                        /* 03 */ "попереднє"
                )),
                createPair((Action) Action.THEME, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "тему",
                        /* 02 */ "тема"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        // ---------- uk ----------
                        /* 01 */ "шпалери"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "очисти пам’ять",
                        /* 02 */ "очисти пам'ять",
                        /* 03 */ "звільни пам’ять",
                        /* 04 */ "звільни пам'ять"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "усі програми",
                        /* 02 */ "всі програми",
                        /* 03 */ "усі застосунки",
                        /* 04 */ "всі застосунки"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "пауза",
                        /* 02 */ "зупини",
                        /* 03 */ "стоп",
                        /* 04 */ "\u043f\u043e\u0441\u0442\u0430\u0432 \u043d\u0430 \u043f\u0430\u0443\u0437\u0443"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "продовж",
                        /* 02 */ "продовжити",
                        /* 03 */ "відтвори",
                        /* 04 */ "грай",
                        /* 05 */ "плей"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "відкрий",
                        /* 02 */ "відкрити",
                        /* 03 */ "запусти",
                        /* 04 */ "увімкни"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "будь ласка",
                        /* 02 */ "програму",
                        /* 03 */ "застосунок",
                        /* 04 */ "на",
                        /* 05 */ "в",
                        /* 06 */ "у",
                        /* 07 */ "про"
                )),
                createPair((Action) Action.MINUTE, ArrayUtils.listOf(
                        // ---------- uk ----------
                        /* 01 */ "хвилин*",
                        /* 02 */ "хв"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- uk ----------
                        /* 01 */ "годин*"
                ))
        };
        // Registered as "uk", distinct from the "ru" table although many words overlap.
        Pair2 ukPair = createPair("uk", MathUtils.mapOf(ukCommands));

        // Polish table. NFD removes ogoneks and acute accents but "ł" has no decomposition. So
        // "wróć" becomes "wroc" and "wyłącz" becomes "wyłacz", keeping its "ł". "włącz" is OPEN 03
        // and begins MUTE "włącz dźwięk". Several entries end in "*" and are kept exactly as
        // written.
        Pair2 plCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "anuluj wyłącznik czasowy",
                        /* 02 */ "anuluj timer",
                        /* 03 */ "wyłącz timer",
                        /* 04 */ "wyłącz wyłącznik czasowy"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "wyłącznik czasowy",
                        /* 02 */ "wyłączanie czasowe",
                        /* 03 */ "timer"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "wyłącz telewizor",
                        /* 02 */ "wyłącz tv",
                        /* 03 */ "wyłącz ekran"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "szukaj",
                        /* 02 */ "wyszukaj",
                        /* 03 */ "znajdź",
                        /* 04 */ "poszukaj"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "w youtube",
                        /* 02 */ "na youtube",
                        /* 03 */ "w serwisie youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- pl ----------
                        /* 01 */ "ustawie*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "wycisz",
                        /* 02 */ "wyłącz dźwięk",
                        /* 03 */ "bez dźwięku",
                        /* 04 */ "włącz dźwięk"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "głośniej",
                        /* 02 */ "zwiększ głośność",
                        /* 03 */ "podgłośnij",
                        /* 04 */ "pogłośnij"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "ciszej",
                        /* 02 */ "zmniejsz głośność",
                        /* 03 */ "przycisz",
                        /* 04 */ "ścisz"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "ekran główny",
                        /* 02 */ "strona główna",
                        /* 03 */ "ekran startowy"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "wstecz",
                        /* 02 */ "cofnij",
                        /* 03 */ "wróć"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "następny kanał",
                        /* 02 */ "kanał w górę"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "poprzedni kanał",
                        /* 02 */ "kanał w dół"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "następny",
                        /* 02 */ "następna",
                        /* 03 */ "następne",
                        /* 04 */ "dalej"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "poprzedni",
                        /* 02 */ "poprzednia",
                        /* 03 */ "poprzednie"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- pl ----------
                        /* 01 */ "motyw*"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        // ---------- pl ----------
                        /* 01 */ "tapet*"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "wyczyść pamięć",
                        /* 02 */ "zwolnij pamięć"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "wszystkie aplikacje",
                        /* 02 */ "lista aplikacji"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "pauza",
                        /* 02 */ "wstrzymaj",
                        /* 03 */ "zatrzymaj",
                        /* 04 */ "stop"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "wznów",
                        /* 02 */ "odtwórz",
                        /* 03 */ "graj",
                        /* 04 */ "kontynuuj",
                        /* 05 */ "play"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "otwórz",
                        /* 02 */ "uruchom",
                        /* 03 */ "włącz",
                        /* 04 */ "odpal"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- pl ----------
                        /* 01 */ "proszę",
                        /* 02 */ "aplikację",
                        /* 03 */ "aplikacja",
                        /* 04 */ "w",
                        /* 05 */ "na",
                        /* 06 */ "o"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- pl ----------
                        /* 01 */ "minut*"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- pl ----------
                        /* 01 */ "godzin*"
                ))
        };
        // Stored under "pl".
        Pair2 plPair = createPair("pl", MathUtils.mapOf(plCommands));

        // Romanian table. Comma-below and cedilla letters decompose, so "găsește" becomes
        // "gaseste" and "aplicațiile" becomes "aplicatiile". Circumflexes go as well, turning
        // "înapoi" into "inapoi". "oprește" stands alone under PAUSE and also begins entries under
        // SLEEP_CANCEL, POWER and MUTE.
        Pair2 roCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "anulează temporizatorul",
                        /* 02 */ "anulează timerul",
                        /* 03 */ "oprește temporizatorul"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "temporizator*",
                        /* 02 */ "timer*"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "închide televizorul",
                        /* 02 */ "oprește televizorul",
                        /* 03 */ "stinge televizorul",
                        /* 04 */ "închide tv",
                        /* 05 */ "oprește tv"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "caută",
                        /* 02 */ "găsește"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "pe youtube",
                        /* 02 */ "în youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- ro ----------
                        /* 01 */ "setări*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "fără sunet",
                        /* 02 */ "oprește sunetul",
                        /* 03 */ "mut",
                        /* 04 */ "dezactivează sunetul",
                        /* 05 */ "pornește sunetul"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "mărește volumul",
                        /* 02 */ "crește volumul",
                        /* 03 */ "dă mai tare",
                        /* 04 */ "mai tare"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "scade volumul",
                        /* 02 */ "micșorează volumul",
                        /* 03 */ "redu volumul",
                        /* 04 */ "dă mai încet",
                        /* 05 */ "mai încet"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "ecranul de pornire",
                        /* 02 */ "ecran de pornire",
                        /* 03 */ "ecranul principal",
                        /* 04 */ "acasă"
                )),
                createPair((Action) Action.BACK, Collections.singletonList(
                        // ---------- ro ----------
                        /* 01 */ "înapoi"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "canalul următor",
                        /* 02 */ "următorul canal"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "canalul anterior",
                        /* 02 */ "canalul precedent"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "următorul",
                        /* 02 */ "următoarea",
                        /* 03 */ "următor"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "anteriorul",
                        /* 02 */ "anterioara",
                        /* 03 */ "precedentul",
                        /* 04 */ "precedent"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- ro ----------
                        /* 01 */ "tema"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "fundal*",
                        /* 02 */ "imagine de fundal"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "golește memoria",
                        /* 02 */ "eliberează memoria"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "toate aplicațiile",
                        /* 02 */ "lista de aplicații"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "pauză",
                        /* 02 */ "pune pauză",
                        /* 03 */ "oprește",
                        /* 04 */ "stop"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "continuă",
                        /* 02 */ "redă",
                        /* 03 */ "reia",
                        /* 04 */ "play"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "deschide",
                        /* 02 */ "pornește",
                        /* 03 */ "lansează",
                        /* 04 */ "mergi la"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "te rog",
                        /* 02 */ "aplicația",
                        /* 03 */ "pe",
                        /* 04 */ "în",
                        /* 05 */ "la",
                        /* 06 */ "de",
                        /* 07 */ "despre",
                        /* 08 */ "cu"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- ro ----------
                        /* 01 */ "minut*"
                )),
                createPair((Action) Action.HOUR, ArrayUtils.listOf(
                        // ---------- ro ----------
                        /* 01 */ "oră",
                        /* 02 */ "ore"
                ))
        };
        // Registered as "ro". The Croatian table follows directly.
        Pair2 roPair = createPair("ro", MathUtils.mapOf(roCommands));
        // Croatian table. Carons and acutes are stripped, so "isključi" becomes "iskljuci". "đ"
        // has no decomposition, so "nađi" keeps it. "uključi" is OPEN 03 and ends MUTE "uključi
        // zvuk". MUTE lists the mute phrase and its opposite together. TIMER, SETTINGS, WALLPAPER,
        // MINUTE and HOUR hold only asterisk-suffixed stems.
        Pair2 hrCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "otkaži tajmer",
                        /* 02 */ "poništi tajmer",
                        /* 03 */ "isključi tajmer"
                )),
                createPair((Action) Action.TIMER, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "tajmer*"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "isključi televizor",
                        /* 02 */ "ugasi televizor",
                        /* 03 */ "ugasi tv",
                        /* 04 */ "isključi tv",
                        /* 05 */ "ugasi ekran"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "traži",
                        /* 02 */ "potraži",
                        /* 03 */ "pretraži",
                        /* 04 */ "nađi"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "na youtubeu",
                        /* 02 */ "na youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "postavk*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "isključi zvuk",
                        /* 02 */ "utišaj",
                        /* 03 */ "bez zvuka",
                        /* 04 */ "uključi zvuk"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "pojačaj",
                        /* 02 */ "pojačaj zvuk",
                        /* 03 */ "glasnije"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "smanji zvuk",
                        /* 02 */ "sti\u0161aj",
                        /* 03 */ "tiše",
                        /* 04 */ "smanji glasnoću"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "početni zaslon",
                        /* 02 */ "početna"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "natrag",
                        /* 02 */ "nazad"
                )),
                createPair((Action) Action.CHANNEL_UP, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "sljedeći kanal"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "prethodni kanal"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "sljedeći",
                        /* 02 */ "sljedeća",
                        /* 03 */ "sljedeće"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "prethodni",
                        /* 02 */ "prethodna",
                        /* 03 */ "prethodno"
                )),
                createPair((Action) Action.THEME, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "temu",
                        /* 02 */ "tema"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "pozadin*"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "oslobodi memoriju",
                        /* 02 */ "očisti memoriju"
                )),
                createPair((Action) Action.ALL_APPS, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "sve aplikacije"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "pauza",
                        /* 02 */ "zaustavi",
                        /* 03 */ "stani",
                        /* 04 */ "stop"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "nastavi",
                        /* 02 */ "pusti",
                        /* 03 */ "play"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "otvori",
                        /* 02 */ "pokreni",
                        /* 03 */ "uključi"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- hr ----------
                        /* 01 */ "molim",
                        /* 02 */ "aplikaciju",
                        /* 03 */ "na",
                        /* 04 */ "u",
                        /* 05 */ "o"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "minut*"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- hr ----------
                        /* 01 */ "sat*"
                ))
        };
        // Stored under "hr".
        Pair2 hrPair = createPair("hr", MathUtils.mapOf(hrCommands));

        // Italian table. Each phrase with "l’" has a twin with a straight apostrophe, and both
        // normalize to one "l audio" form. FILLER "l" and "app" cover what "l’app" splits into.
        // Accents vanish, so "più forte" becomes "piu forte" and "volume giù" becomes "volume
        // giu". VOLUME_UP "alza" and VOLUME_DOWN "abbassa" are also the first words of longer
        // entries.
        Pair2 itCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "annulla il timer",
                        /* 02 */ "annulla timer",
                        /* 03 */ "disattiva il timer"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "timer",
                        /* 02 */ "spegnimento automatico"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "spegni la tv",
                        /* 02 */ "spegni la televisione",
                        /* 03 */ "spegni il televisore",
                        /* 04 */ "spegni la tele",
                        /* 05 */ "spegni lo schermo"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "cerca",
                        /* 02 */ "trova",
                        /* 03 */ "ricerca"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "su youtube",
                        /* 02 */ "in youtube"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- it ----------
                        /* 01 */ "impostazioni"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "silenzia",
                        /* 02 */ "muto",
                        /* 03 */ "togli l’audio",
                        /* 04 */ "togli l'audio",
                        /* 05 */ "disattiva l’audio",
                        /* 06 */ "disattiva l'audio",
                        /* 07 */ "senza audio",
                        /* 08 */ "riattiva l’audio",
                        /* 09 */ "riattiva l'audio"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "alza il volume",
                        /* 02 */ "aumenta il volume",
                        /* 03 */ "alza l’audio",
                        /* 04 */ "alza l'audio",
                        /* 05 */ "più forte",
                        /* 06 */ "volume su",
                        /* 07 */ "alza"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "abbassa il volume",
                        /* 02 */ "diminuisci il volume",
                        /* 03 */ "abbassa l’audio",
                        /* 04 */ "abbassa l'audio",
                        /* 05 */ "più piano",
                        /* 06 */ "volume giù",
                        /* 07 */ "abbassa"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "schermata principale",
                        /* 02 */ "schermata home",
                        /* 03 */ "home"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "indietro",
                        /* 02 */ "torna indietro"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "canale successivo",
                        /* 02 */ "prossimo canale"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- it ----------
                        /* 01 */ "canale precedente"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "successivo",
                        /* 02 */ "successiva",
                        /* 03 */ "prossimo",
                        /* 04 */ "prossima"
                )),
                createPair((Action) Action.PREVIOUS, Collections.singletonList(
                        // ---------- it ----------
                        /* 01 */ "precedente"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- it ----------
                        /* 01 */ "tema"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        // ---------- it ----------
                        /* 01 */ "sfondo"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "libera la memoria",
                        /* 02 */ "pulisci la memoria"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "tutte le app",
                        /* 02 */ "tutte le applicazioni"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "pausa",
                        /* 02 */ "metti in pausa",
                        /* 03 */ "ferma",
                        /* 04 */ "stop"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "riprendi",
                        /* 02 */ "continua",
                        /* 03 */ "riproduci",
                        /* 04 */ "play"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "apri",
                        /* 02 */ "avvia",
                        /* 03 */ "lancia",
                        /* 04 */ "vai su"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "per favore",
                        /* 02 */ "il",
                        /* 03 */ "lo",
                        /* 04 */ "la",
                        /* 05 */ "l",
                        /* 06 */ "i",
                        /* 07 */ "gli",
                        /* 08 */ "le",
                        /* 09 */ "di",
                        /* 10 */ "del",
                        /* 11 */ "della",
                        /* 12 */ "app",
                        /* 13 */ "applicazione",
                        /* 14 */ "l’app",
                        /* 15 */ "su",
                        /* 16 */ "mi"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- it ----------
                        /* 01 */ "minut*"
                )),
                createPair((Action) Action.HOUR, ArrayUtils.listOf(
                        // ---------- it ----------
                        /* 01 */ "ora",
                        /* 02 */ "ore"
                ))
        };
        // Registered as "it".
        Pair2 itPair = createPair("it", MathUtils.mapOf(itCommands));

        // Hindi table, the only one normalized through the U+093C branch instead of full mark
        // stripping. MUTE 01 and 02 differ only by U+093C, which that branch removes from input.
        // SEARCH 06 and 07 differ by U+0902 versus U+0901, which the branch keeps, so each
        // spelling needs its own entry. RESUME 01 equals OPEN 05. Several VOLUME_UP and
        // VOLUME_DOWN entries contain "&" or end in "*", stored verbatim.
        Pair2 hiCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u091f\u093e\u0907\u092e\u0930 \u0930\u0926\u094d\u0926",
                        // hi
                        /* 02 */ "\u091f\u093e\u0907\u092e\u0930 \u092c\u0902\u0926",
                        /* 03 */ "\u091f\u093e\u0907\u092e\u0930 \u0939\u091f\u093e\u0913"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0938\u094d\u0932\u0940\u092a \u091f\u093e\u0907\u092e\u0930",
                        // hi
                        /* 02 */ "\u091f\u093e\u0907\u092e\u0930"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u091f\u0940\u0935\u0940 \u092c\u0902\u0926",
                        // hi
                        /* 02 */ "\u091f\u0940\u0935\u0940 \u0915\u094b \u092c\u0902\u0926",
                        /* 03 */ "\u0938\u094d\u0915\u094d\u0930\u0940\u0928 \u092c\u0902\u0926"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0916\u094b\u091c\u094b",
                        // hi
                        /* 02 */ "\u0916\u094b\u091c\u0947\u0902",
                        /* 03 */ "\u0916\u094b\u091c\u093f\u090f",
                        /* 04 */ "\u0938\u0930\u094d\u091a \u0915\u0930\u094b",
                        /* 05 */ "\u0938\u0930\u094d\u091a",
                        /* 06 */ "\u0922\u0942\u0902\u0922\u094b",
                        /* 07 */ "\u0922\u0942\u0901\u0922\u094b",
                        /* 08 */ "\u0916\u094b\u091c"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "youtube \u092a\u0930",
                        /* 02 */ "youtube \u092e\u0947\u0902"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- hi ----------
                        /* 01 */ "\u0938\u0947\u091f\u093f\u0902\u0917*"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0906\u0935\u093e\u091c\u093c \u092c\u0902\u0926",
                        // hi
                        /* 02 */ "\u0906\u0935\u093e\u091c \u092c\u0902\u0926",
                        /* 03 */ "\u092e\u094d\u092f\u0942\u091f",
                        /* 04 */ "\u092e\u094c\u0928",
                        /* 05 */ "\u0906\u0935\u093e\u091c\u093c \u091a\u093e\u0932\u0942"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0906\u0935\u093e\u091c\u093c&\u092c\u0922\u093c\u093e*",
                        /* 02 */ "\u0935\u0949\u0932\u094d\u092f\u0942\u092e&\u092c\u0922\u093c\u093e*",
                        /* 03 */ "\u0906\u0935\u093e\u091c\u093c&\u0924\u0947\u091c\u093c",
                        /* 04 */ "\u0906\u0935\u093e\u091c\u093c \u090a\u0902\u091a\u0940"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0906\u0935\u093e\u091c\u093c&\u0915\u092e",
                        /* 02 */ "\u0935\u0949\u0932\u094d\u092f\u0942\u092e&\u0915\u092e",
                        /* 03 */ "\u0906\u0935\u093e\u091c\u093c&\u0927\u0940\u092e\u0940",
                        /* 04 */ "\u0906\u0935\u093e\u091c\u093c&\u0918\u091f\u093e*"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0939\u094b\u092e \u0938\u094d\u0915\u094d\u0930\u0940\u0928",
                        // hi
                        /* 02 */ "\u092e\u0941\u0916\u094d\u092f \u0938\u094d\u0915\u094d\u0930\u0940\u0928",
                        /* 03 */ "\u0939\u094b\u092e"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0935\u093e\u092a\u0938",
                        // hi
                        /* 02 */ "\u092a\u0940\u091b\u0947"
                )),
                createPair((Action) Action.CHANNEL_UP, Collections.singletonList(
                        // ---------- hi ----------
                        /* 01 */ "\u0905\u0917\u0932\u093e \u091a\u0948\u0928\u0932"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- hi ----------
                        /* 01 */ "\u092a\u093f\u091b\u0932\u093e \u091a\u0948\u0928\u0932"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0905\u0917\u0932\u093e",
                        // hi
                        /* 02 */ "\u0905\u0917\u0932\u0940",
                        /* 03 */ "\u0905\u0917\u0932\u093e \u090f\u092a\u093f\u0938\u094b\u0921",
                        /* 04 */ "\u0905\u0917\u0932\u093e \u0917\u093e\u0928\u093e"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u092a\u093f\u091b\u0932\u093e",
                        // hi
                        /* 02 */ "\u092a\u093f\u091b\u0932\u0940",
                        /* 03 */ "\u092a\u093f\u091b\u0932\u093e \u0917\u093e\u0928\u093e"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- hi ----------
                        /* 01 */ "\u0925\u0940\u092e"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        // ---------- hi ----------
                        /* 01 */ "\u0935\u0949\u0932\u092a\u0947\u092a\u0930"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0930\u0948\u092e",
                        // hi
                        /* 02 */ "\u092e\u0947\u092e\u094b\u0930\u0940 \u0916\u093e\u0932\u0940",
                        /* 03 */ "\u092e\u0947\u092e\u094b\u0930\u0940 \u0938\u093e\u092b"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0938\u092d\u0940 \u0910\u092a",
                        // hi
                        /* 02 */ "\u0938\u093e\u0930\u0947 \u0910\u092a"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0930\u094b\u0915\u094b",
                        // hi
                        /* 02 */ "\u0930\u094b\u0915 \u0926\u094b",
                        /* 03 */ "\u092a\u0949\u091c\u093c",
                        /* 04 */ "\u0930\u0941\u0915\u094b",
                        /* 05 */ "\u0920\u0939\u0930\u094b",
                        /* 06 */ "\u092a\u0949\u091c\u093c \u0915\u0930\u094b"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u091a\u0932\u093e\u0913",
                        // hi
                        /* 02 */ "\u091a\u093e\u0932\u0942 \u0915\u0930\u094b",
                        /* 03 */ "\u091c\u093e\u0930\u0940 \u0930\u0916\u094b",
                        /* 04 */ "\u092a\u094d\u0932\u0947",
                        /* 05 */ "\u092b\u093f\u0930 \u0938\u0947 \u091a\u0932\u093e\u0913"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0916\u094b\u0932\u094b",
                        // hi
                        /* 02 */ "\u0916\u094b\u0932 \u0926\u094b",
                        /* 03 */ "\u0916\u094b\u0932\u093f\u090f",
                        /* 04 */ "\u0916\u094b\u0932\u0947\u0902",
                        /* 05 */ "\u091a\u0932\u093e\u0913",
                        /* 06 */ "\u0936\u0941\u0930\u0942 \u0915\u0930\u094b"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0915\u0943\u092a\u092f\u093e",
                        // hi
                        /* 02 */ "\u092a\u094d\u0932\u0940\u091c\u093c",
                        /* 03 */ "\u092a\u0930",
                        /* 04 */ "\u092e\u0947\u0902",
                        /* 05 */ "\u0915\u094b",
                        /* 06 */ "\u0910\u092a",
                        /* 07 */ "\u0915\u093e",
                        /* 08 */ "\u0915\u0940",
                        /* 09 */ "\u0915\u0947",
                        /* 10 */ "\u0915\u0930\u094b",
                        /* 11 */ "\u0915\u0930 \u0926\u094b"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- hi ----------
                        /* 01 */ "\u092e\u093f\u0928\u091f"
                )),
                createPair((Action) Action.HOUR, ArrayUtils.listOf(
                        // ---------- hi ----------
                        /* 01 */ "\u0918\u0902\u091f\u0947",
                        /* 02 */ "\u0918\u0902\u091f\u093e"
                ))
        };
        // Stored under "hi". normalizeText tests the same literal "hi" to pick its Hindi branch.
        Pair2 hiPair = createPair("hi", MathUtils.mapOf(hiCommands));

        // Japanese table, a no-space language. normalizeText keeps its marks and composed forms
        // and only turns punctuation into spaces. Entries carry no spaces. SEARCH 01 and 02 are
        // SEARCH 03 preceded by U+3092 or U+3067, and both code points also stand alone in FILLER.
        // OPEN 01 is OPEN 02 preceded by U+3092. ON_YOUTUBE joins lowercase "youtube" directly to
        // a kana code point, matching "YouTube" input once it is lowercased.
        Pair2 jaCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u30bf\u30a4\u30de\u30fc\u3092\u89e3\u9664",
                        /* 02 */ "\u30bf\u30a4\u30de\u30fc\u89e3\u9664",
                        /* 03 */ "\u30bf\u30a4\u30de\u30fc\u3092\u30ad\u30e3\u30f3\u30bb\u30eb",
                        /* 04 */ "\u30bf\u30a4\u30de\u30fc\u3092\u6b62\u3081",
                        /* 05 */ "\u30bf\u30a4\u30de\u30fc\u3092\u30aa\u30d5"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u30b9\u30ea\u30fc\u30d7\u30bf\u30a4\u30de\u30fc",
                        /* 02 */ "\u30bf\u30a4\u30de\u30fc"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u30c6\u30ec\u30d3\u3092\u6d88",
                        /* 02 */ "\u30c6\u30ec\u30d3\u6d88",
                        /* 03 */ "\u96fb\u6e90\u3092\u5207",
                        /* 04 */ "\u96fb\u6e90\u30aa\u30d5",
                        /* 05 */ "\u30c6\u30ec\u30d3\u3092\u5207",
                        /* 06 */ "\u753b\u9762\u3092\u6d88"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u3092\u691c\u7d22\u3057\u3066",
                        /* 02 */ "\u3067\u691c\u7d22\u3057\u3066",
                        /* 03 */ "\u691c\u7d22\u3057\u3066",
                        /* 04 */ "\u3092\u691c\u7d22",
                        /* 05 */ "\u691c\u7d22",
                        /* 06 */ "\u3092\u63a2\u3057\u3066",
                        /* 07 */ "\u63a2\u3057\u3066"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "youtube\u3067",
                        /* 02 */ "youtube\u306e"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- ja ----------
                        /* 01 */ "\u8a2d\u5b9a"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u30df\u30e5\u30fc\u30c8",
                        /* 02 */ "\u6d88\u97f3",
                        /* 03 */ "\u97f3\u3092\u6d88",
                        /* 04 */ "\u97f3\u58f0\u30aa\u30d5"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u97f3\u91cf&\u4e0a\u3052",
                        /* 02 */ "\u30dc\u30ea\u30e5\u30fc\u30e0&\u4e0a\u3052",
                        /* 03 */ "\u97f3\u3092\u5927\u304d\u304f",
                        /* 04 */ "\u30dc\u30ea\u30e5\u30fc\u30e0\u30a2\u30c3\u30d7",
                        /* 05 */ "\u97f3\u91cf\u30a2\u30c3\u30d7"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u97f3\u91cf&\u4e0b\u3052",
                        /* 02 */ "\u30dc\u30ea\u30e5\u30fc\u30e0&\u4e0b\u3052",
                        /* 03 */ "\u97f3\u3092\u5c0f\u3055\u304f",
                        /* 04 */ "\u30dc\u30ea\u30e5\u30fc\u30e0\u30c0\u30a6\u30f3",
                        /* 05 */ "\u97f3\u91cf\u30c0\u30a6\u30f3"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u30db\u30fc\u30e0\u753b\u9762",
                        /* 02 */ "\u30db\u30fc\u30e0\u306b",
                        /* 03 */ "\u30db\u30fc\u30e0"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u623b\u3063\u3066",
                        /* 02 */ "\u623b\u308b",
                        /* 03 */ "\u3082\u3069\u3063\u3066"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u6b21\u306e\u30c1\u30e3\u30f3\u30cd\u30eb",
                        /* 02 */ "\u30c1\u30e3\u30f3\u30cd\u30eb\u3092\u4e0a\u3052",
                        /* 03 */ "\u30c1\u30e3\u30f3\u30cd\u30eb\u30a2\u30c3\u30d7"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u524d\u306e\u30c1\u30e3\u30f3\u30cd\u30eb",
                        /* 02 */ "\u30c1\u30e3\u30f3\u30cd\u30eb\u3092\u4e0b\u3052",
                        /* 03 */ "\u30c1\u30e3\u30f3\u30cd\u30eb\u30c0\u30a6\u30f3"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u6b21\u306e",
                        /* 02 */ "\u6b21\u3078"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u524d\u306e",
                        /* 02 */ "\u524d\u3078"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- ja ----------
                        /* 01 */ "\u30c6\u30fc\u30de"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        // ---------- ja ----------
                        /* 01 */ "\u58c1\u7d19"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u30e1\u30e2\u30ea\u3092\u89e3\u653e",
                        /* 02 */ "\u30e1\u30e2\u30ea\u89e3\u653e",
                        /* 03 */ "\u30e1\u30e2\u30ea\u3092\u30af\u30ea\u30a2"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u3059\u3079\u3066\u306e\u30a2\u30d7\u30ea",
                        /* 02 */ "\u5168\u3066\u306e\u30a2\u30d7\u30ea",
                        /* 03 */ "\u30a2\u30d7\u30ea\u4e00\u89a7"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u4e00\u6642\u505c\u6b62",
                        /* 02 */ "\u4e00\u6642\u505c\u6b62\u3057\u3066",
                        /* 03 */ "\u6b62\u3081\u3066",
                        /* 04 */ "\u3068\u3081\u3066",
                        /* 05 */ "\u30b9\u30c8\u30c3\u30d7",
                        /* 06 */ "\u30dd\u30fc\u30ba",
                        /* 07 */ "\u505c\u6b62"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u518d\u751f",
                        /* 02 */ "\u518d\u751f\u3057\u3066",
                        /* 03 */ "\u518d\u958b",
                        /* 04 */ "\u518d\u958b\u3057\u3066",
                        /* 05 */ "\u7d9a\u3051\u3066"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u3092\u958b\u3044\u3066",
                        /* 02 */ "\u958b\u3044\u3066",
                        /* 03 */ "\u3092\u958b\u304f",
                        /* 04 */ "\u958b\u304f",
                        /* 05 */ "\u3092\u8d77\u52d5",
                        /* 06 */ "\u8d77\u52d5\u3057\u3066",
                        /* 07 */ "\u8d77\u52d5",
                        /* 08 */ "\u3092\u3064\u3051\u3066"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- ja ----------
                        /* 01 */ "\u304a\u9858\u3044\u3057\u307e\u3059",
                        /* 02 */ "\u304a\u9858\u3044",
                        /* 03 */ "\u304f\u3060\u3055\u3044",
                        /* 04 */ "\u3057\u3066",
                        /* 05 */ "\u3092",
                        /* 06 */ "\u3067",
                        /* 07 */ "\u306e",
                        /* 08 */ "\u30a2\u30d7\u30ea"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        // ---------- ja ----------
                        /* 01 */ "\u5206"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        // ---------- ja ----------
                        /* 01 */ "\u6642\u9593"
                ))
        };
        // Stored under "ja", one of the four codes in noSpaceLanguages.
        Pair2 jaPair = createPair("ja", MathUtils.mapOf(jaCommands));

        // Korean table, a no-space language whose entries still contain single spaces. The
        // whitespace step keeps one space between words, so the spaced and unspaced PAUSE 01 and
        // 02 are both needed, as are WALLPAPER 01 and 02. NEXT 04 is the first word of NEXT 01 to
        // 03 and CHANNEL_UP 01. FILLER 03 ends PAUSE 05 and OPEN 03. POWER 01 and 02 start with
        // Latin "tv".
        Pair2 koCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ud0c0\uc774\uba38 \ucde8\uc18c",
                        /* 02 */ "\ud0c0\uc774\uba38 \uaebc",
                        /* 03 */ "\ud0c0\uc774\uba38 \ud574\uc81c"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ucde8\uce68 \ud0c0\uc774\uba38",
                        /* 02 */ "\ud0c0\uc774\uba38"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "tv \uaebc",
                        /* 02 */ "tv \ub044",
                        /* 03 */ "\ud2f0\ube44 \uaebc",
                        /* 04 */ "\ud2f0\ube44 \ub044",
                        /* 05 */ "\ud154\ub808\ube44\uc804 \uaebc",
                        /* 06 */ "\uc804\uc6d0 \uaebc",
                        /* 07 */ "\ud654\uba74 \uaebc"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uac80\uc0c9",
                        /* 02 */ "\ucc3e\uc544"
                )),
                createPair((Action) Action.ON_YOUTUBE, Collections.singletonList(
                        // ---------- ko ----------
                        /* 01 */ "youtube\uc5d0\uc11c"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        // ---------- ko ----------
                        /* 01 */ "\uc124\uc815"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uc74c\uc18c\uac70",
                        /* 02 */ "\uc18c\ub9ac \uaebc",
                        /* 03 */ "\ubb34\uc74c",
                        /* 04 */ "\uc18c\ub9ac \ucf1c"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ubcfc\ub968&\uc62c\ub824",
                        /* 02 */ "\ubcfc\ub968&\ub192\uc5ec",
                        /* 03 */ "\uc18c\ub9ac&\ud0a4\uc6cc",
                        /* 04 */ "\uc18c\ub9ac&\ub192\uc5ec",
                        /* 05 */ "\uc18c\ub9ac \ud06c\uac8c",
                        /* 06 */ "\ubcfc\ub968 \uc5c5"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ubcfc\ub968&\ub0ae\ucdb0",
                        /* 02 */ "\ubcfc\ub968&\ub0b4\ub824",
                        /* 03 */ "\ubcfc\ub968&\uc904\uc5ec",
                        /* 04 */ "\uc18c\ub9ac&\uc904\uc5ec",
                        /* 05 */ "\uc18c\ub9ac \uc791\uac8c",
                        /* 06 */ "\ubcfc\ub968 \ub2e4\uc6b4"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ud648 \ud654\uba74",
                        /* 02 */ "\ud648\uc73c\ub85c"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ub4a4\ub85c",
                        /* 02 */ "\uc774\uc804 \ud654\uba74",
                        /* 03 */ "\ub3cc\uc544\uac00"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ub2e4\uc74c \ucc44\ub110",
                        /* 02 */ "\ucc44\ub110 \uc62c\ub824",
                        /* 03 */ "\ucc44\ub110 \uc5c5"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uc774\uc804 \ucc44\ub110",
                        /* 02 */ "\ucc44\ub110 \ub0b4\ub824",
                        /* 03 */ "\ucc44\ub110 \ub2e4\uc6b4"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ub2e4\uc74c \uc601\uc0c1",
                        /* 02 */ "\ub2e4\uc74c \uace1",
                        /* 03 */ "\ub2e4\uc74c \ud654",
                        /* 04 */ "\ub2e4\uc74c"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uc774\uc804 \uc601\uc0c1",
                        /* 02 */ "\uc774\uc804 \uace1",
                        /* 03 */ "\uc774\uc804"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- ko ----------
                        /* 01 */ "\ud14c\ub9c8"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ubc30\uacbd\ud654\uba74",
                        /* 02 */ "\ubc30\uacbd \ud654\uba74"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uba54\ubaa8\ub9ac \uc815\ub9ac",
                        /* 02 */ "\uba54\ubaa8\ub9ac \ube44\uc6cc",
                        /* 03 */ "\ub7a8 \uc815\ub9ac"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\ubaa8\ub4e0 \uc571",
                        /* 02 */ "\uc804\uccb4 \uc571",
                        /* 03 */ "\uc571 \ubaa9\ub85d"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uc77c\uc2dc\uc815\uc9c0",
                        /* 02 */ "\uc77c\uc2dc \uc815\uc9c0",
                        /* 03 */ "\uc77c\uc2dc\uc815\uc9c0\ud574 \uc918",
                        /* 04 */ "\uba48\ucdb0",
                        /* 05 */ "\uba48\ucdb0 \uc918",
                        /* 06 */ "\uc815\uc9c0",
                        /* 07 */ "\uc2a4\ud1b1"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uc7ac\uc0dd",
                        /* 02 */ "\uc7ac\uc0dd\ud574 \uc918",
                        /* 03 */ "\uacc4\uc18d \uc7ac\uc0dd",
                        /* 04 */ "\ub2e4\uc2dc \uc7ac\uc0dd",
                        /* 05 */ "\uacc4\uc18d\ud574"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                                // ---------- ko ----------
                                /* 01 */ "\uc5f4\uc5b4",
                                /* 02 */ "\uc2e4\ud589",
                                /* 03 */ "\ucf1c \uc918",
                                /* 04 */ "\ud2c0\uc5b4"
                        )
                ),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- ko ----------
                        /* 01 */ "\uc8fc\uc138\uc694",
                        /* 02 */ "\ud574 \uc918",
                        /* 03 */ "\uc918",
                        /* 04 */ "\uc880",
                        /* 05 */ "\uc744",
                        /* 06 */ "\ub97c",
                        /* 07 */ "\uc5d0\uc11c",
                        /* 08 */ "\uc571",
                        /* 09 */ "\ud574"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        /* 01 */ "\ubd84"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        /* 01 */ "\uc2dc\uac04"
                ))
        };
        // Registered as "ko". The Thai table follows without a blank line.
        Pair2 koPair = createPair("ko", MathUtils.mapOf(koCommands));
        // Thai table, a no-space language, so its marks survive normalization untouched. Entries
        // have no spaces except ON_YOUTUBE. OPEN 01 is OPEN 03 followed by FILLER 06, and MUTE 03
        // also begins with OPEN 03. NEXT 01 appears inside CHANNEL_UP 01, PREVIOUS 01 inside
        // CHANNEL_DOWN 01, and PAUSE 02 begins PAUSE 01. A substring lookup over unspaced input
        // can therefore hit several actions at once.
        Pair2 thCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e15\u0e31\u0e49\u0e07\u0e40\u0e27\u0e25\u0e32",
                        /* 02 */ "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e27\u0e25\u0e32",
                        /* 03 */ "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e44\u0e17\u0e21\u0e4c\u0e40\u0e21\u0e2d\u0e23\u0e4c"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e15\u0e31\u0e49\u0e07\u0e40\u0e27\u0e25\u0e32\u0e1b\u0e34\u0e14",
                        /* 02 */ "\u0e15\u0e31\u0e49\u0e07\u0e40\u0e27\u0e25\u0e32"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e1b\u0e34\u0e14\u0e17\u0e35\u0e27\u0e35",
                        /* 02 */ "\u0e1b\u0e34\u0e14\u0e42\u0e17\u0e23\u0e17\u0e31\u0e28\u0e19\u0e4c",
                        /* 03 */ "\u0e1b\u0e34\u0e14\u0e08\u0e2d",
                        /* 04 */ "\u0e1b\u0e34\u0e14\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e04\u0e49\u0e19\u0e2b\u0e32",
                        /* 02 */ "\u0e40\u0e2a\u0e34\u0e23\u0e4c\u0e0a"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e1a\u0e19 youtube",
                        /* 02 */ "\u0e43\u0e19 youtube"
                )),
                createPair((Action) Action.SETTINGS, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32",
                        /* 02 */ "\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e1b\u0e34\u0e14\u0e40\u0e2a\u0e35\u0e22\u0e07",
                        /* 02 */ "\u0e44\u0e21\u0e48\u0e21\u0e35\u0e40\u0e2a\u0e35\u0e22\u0e07",
                        /* 03 */ "\u0e40\u0e1b\u0e34\u0e14\u0e40\u0e2a\u0e35\u0e22\u0e07"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e07",
                        /* 02 */ "\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e14\u0e31\u0e07\u0e02\u0e36\u0e49\u0e19",
                        /* 03 */ "\u0e40\u0e23\u0e48\u0e07\u0e40\u0e2a\u0e35\u0e22\u0e07",
                        /* 04 */ "\u0e14\u0e31\u0e07\u0e02\u0e36\u0e49\u0e19"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e25\u0e14\u0e40\u0e2a\u0e35\u0e22\u0e07",
                        /* 02 */ "\u0e40\u0e1a\u0e32\u0e40\u0e2a\u0e35\u0e22\u0e07",
                        /* 03 */ "\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e40\u0e1a\u0e32\u0e25\u0e07",
                        /* 04 */ "\u0e40\u0e1a\u0e32\u0e25\u0e07"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e2b\u0e19\u0e49\u0e32\u0e2b\u0e25\u0e31\u0e01",
                        /* 02 */ "\u0e2b\u0e19\u0e49\u0e32\u0e08\u0e2d\u0e2b\u0e25\u0e31\u0e01",
                        /* 03 */ "\u0e42\u0e2e\u0e21"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a",
                        /* 02 */ "\u0e01\u0e25\u0e31\u0e1a"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e0a\u0e48\u0e2d\u0e07\u0e16\u0e31\u0e14\u0e44\u0e1b",
                        /* 02 */ "\u0e0a\u0e48\u0e2d\u0e07\u0e15\u0e48\u0e2d\u0e44\u0e1b",
                        /* 03 */ "\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e0a\u0e48\u0e2d\u0e07"
                )),
                createPair((Action) Action.CHANNEL_DOWN, Collections.singletonList(
                        // ---------- th ----------
                        /* 01 */ "\u0e0a\u0e48\u0e2d\u0e07\u0e01\u0e48\u0e2d\u0e19\u0e2b\u0e19\u0e49\u0e32"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e16\u0e31\u0e14\u0e44\u0e1b",
                        /* 02 */ "\u0e15\u0e48\u0e2d\u0e44\u0e1b"
                )),
                createPair((Action) Action.PREVIOUS, Collections.singletonList(
                        // ---------- th ----------
                        /* 01 */ "\u0e01\u0e48\u0e2d\u0e19\u0e2b\u0e19\u0e49\u0e32"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        // ---------- th ----------
                        /* 01 */ "\u0e18\u0e35\u0e21"
                )),
                createPair((Action) Action.WALLPAPER, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e27\u0e2d\u0e25\u0e40\u0e1b\u0e40\u0e1b\u0e2d\u0e23\u0e4c",
                        /* 02 */ "\u0e20\u0e32\u0e1e\u0e1e\u0e37\u0e49\u0e19\u0e2b\u0e25\u0e31\u0e07"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e25\u0e49\u0e32\u0e07\u0e41\u0e23\u0e21",
                        /* 02 */ "\u0e25\u0e49\u0e32\u0e07\u0e2b\u0e19\u0e48\u0e27\u0e22\u0e04\u0e27\u0e32\u0e21\u0e08\u0e33"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e41\u0e2d\u0e1b\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14",
                        /* 02 */ "\u0e41\u0e2d\u0e1e\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e2b\u0e22\u0e38\u0e14\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27",
                        /* 02 */ "\u0e2b\u0e22\u0e38\u0e14",
                        /* 03 */ "\u0e1e\u0e31\u0e01"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e40\u0e25\u0e48\u0e19\u0e15\u0e48\u0e2d",
                        /* 02 */ "\u0e40\u0e25\u0e48\u0e19",
                        /* 03 */ "\u0e14\u0e39\u0e15\u0e48\u0e2d"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e40\u0e1b\u0e34\u0e14\u0e41\u0e2d\u0e1b",
                        /* 02 */ "\u0e40\u0e1b\u0e34\u0e14\u0e41\u0e2d\u0e1e",
                        /* 03 */ "\u0e40\u0e1b\u0e34\u0e14"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- th ----------
                        /* 01 */ "\u0e43\u0e2b\u0e49\u0e2b\u0e19\u0e48\u0e2d\u0e22",
                        /* 02 */ "\u0e2b\u0e19\u0e48\u0e2d\u0e22",
                        /* 03 */ "\u0e04\u0e23\u0e31\u0e1a",
                        /* 04 */ "\u0e04\u0e48\u0e30",
                        /* 05 */ "\u0e04\u0e30",
                        /* 06 */ "\u0e41\u0e2d\u0e1b",
                        /* 07 */ "\u0e41\u0e2d\u0e1e"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        /* 01 */ "\u0e19\u0e32\u0e17\u0e35"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        /* 01 */ "\u0e0a\u0e31\u0e48\u0e27\u0e42\u0e21\u0e07"
                ))
        };
        // Stored under "th".
        Pair2 thPair = createPair("th", MathUtils.mapOf(thCommands));

        // Chinese table, a no-space language with single-character entries. SEARCH 04 is the first
        // character of SEARCH 01 and 02. RESUME 03 is RESUME 02 followed by RESUME 01. NEXT 01
        // begins CHANNEL_UP 01 and PREVIOUS 01 begins CHANNEL_DOWN 01. MUTE 04 begins with OPEN
        // 01. ON_YOUTUBE embeds lowercase "youtube" between Han characters with no spaces.
        Pair2 zhCommands[] = new Pair2[]{
                createPair((Action) Action.SLEEP_CANCEL, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u53d6\u6d88\u5b9a\u65f6",
                        /* 02 */ "\u53d6\u6d88\u7761\u7720\u5b9a\u65f6",
                        /* 03 */ "\u5173\u95ed\u5b9a\u65f6"
                )),
                createPair((Action) Action.TIMER, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u7761\u7720\u5b9a\u65f6",
                        /* 02 */ "\u5b9a\u65f6"
                )),
                createPair((Action) Action.POWER, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u5173\u7535\u89c6",
                        /* 02 */ "\u5173\u95ed\u7535\u89c6",
                        /* 03 */ "\u5173\u6389\u7535\u89c6",
                        /* 04 */ "\u5173\u673a",
                        /* 05 */ "\u5173\u5c4f\u5e55"
                )),
                createPair((Action) Action.SEARCH, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u641c\u7d22",
                        /* 02 */ "\u641c\u4e00\u4e0b",
                        /* 03 */ "\u67e5\u627e",
                        /* 04 */ "\u641c"
                )),
                createPair((Action) Action.ON_YOUTUBE, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u5728youtube\u4e0a",
                        /* 02 */ "\u5728youtube",
                        /* 03 */ "youtube\u4e0a"
                )),
                createPair((Action) Action.SETTINGS, Collections.singletonList(
                        /* 01 */ "\u8bbe\u7f6e"
                )),
                createPair((Action) Action.MUTE, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u9759\u97f3",
                        /* 02 */ "\u5173\u95ed\u58f0\u97f3",
                        /* 03 */ "\u5173\u6389\u58f0\u97f3",
                        /* 04 */ "\u6253\u5f00\u58f0\u97f3"
                )),
                createPair((Action) Action.VOLUME_UP, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u8c03\u9ad8\u97f3\u91cf",
                        /* 02 */ "\u97f3\u91cf\u8c03\u9ad8",
                        /* 03 */ "\u8c03\u5927\u97f3\u91cf",
                        /* 04 */ "\u97f3\u91cf\u8c03\u5927",
                        /* 05 */ "\u63d0\u9ad8\u97f3\u91cf",
                        /* 06 */ "\u589e\u5927\u97f3\u91cf",
                        /* 07 */ "\u5927\u58f0\u70b9",
                        /* 08 */ "\u5927\u58f0\u4e00\u70b9",
                        /* 09 */ "\u97f3\u91cf\u52a0"
                )),
                createPair((Action) Action.VOLUME_DOWN, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u8c03\u4f4e\u97f3\u91cf",
                        /* 02 */ "\u97f3\u91cf\u8c03\u4f4e",
                        /* 03 */ "\u8c03\u5c0f\u97f3\u91cf",
                        /* 04 */ "\u97f3\u91cf\u8c03\u5c0f",
                        /* 05 */ "\u964d\u4f4e\u97f3\u91cf",
                        /* 06 */ "\u51cf\u5c0f\u97f3\u91cf",
                        /* 07 */ "\u5c0f\u58f0\u70b9",
                        /* 08 */ "\u5c0f\u58f0\u4e00\u70b9",
                        /* 09 */ "\u97f3\u91cf\u51cf"
                )),
                createPair((Action) Action.HOME, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u4e3b\u5c4f\u5e55",
                        /* 02 */ "\u4e3b\u9875",
                        /* 03 */ "\u684c\u9762"
                )),
                createPair((Action) Action.BACK, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u8fd4\u56de",
                        /* 02 */ "\u540e\u9000"
                )),
                createPair((Action) Action.CHANNEL_UP, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u4e0b\u4e00\u4e2a\u9891\u9053",
                        /* 02 */ "\u6362\u53f0",
                        /* 03 */ "\u9891\u9053\u52a0"
                )),
                createPair((Action) Action.CHANNEL_DOWN, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u4e0a\u4e00\u4e2a\u9891\u9053",
                        /* 02 */ "\u9891\u9053\u51cf"
                )),
                createPair((Action) Action.NEXT, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u4e0b\u4e00\u4e2a",
                        /* 02 */ "\u4e0b\u4e00\u96c6",
                        /* 03 */ "\u4e0b\u4e00\u9996"
                )),
                createPair((Action) Action.PREVIOUS, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u4e0a\u4e00\u4e2a",
                        /* 02 */ "\u4e0a\u4e00\u96c6",
                        /* 03 */ "\u4e0a\u4e00\u9996"
                )),
                createPair((Action) Action.THEME, Collections.singletonList(
                        /* 01 */ "\u4e3b\u9898"
                )),
                createPair((Action) Action.WALLPAPER, Collections.singletonList(
                        /* 01 */ "\u58c1\u7eb8"
                )),
                createPair((Action) Action.CLEAR_RAM, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u6e05\u7406\u5185\u5b58",
                        /* 02 */ "\u91ca\u653e\u5185\u5b58"
                )),
                createPair((Action) Action.ALL_APPS, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u6240\u6709\u5e94\u7528",
                        /* 02 */ "\u5168\u90e8\u5e94\u7528",
                        /* 03 */ "\u5e94\u7528\u5217\u8868"
                )),
                createPair((Action) Action.PAUSE, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u6682\u505c",
                        /* 02 */ "\u505c\u6b62",
                        /* 03 */ "\u505c"
                )),
                createPair((Action) Action.RESUME, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u64ad\u653e",
                        /* 02 */ "\u7ee7\u7eed",
                        /* 03 */ "\u7ee7\u7eed\u64ad\u653e"
                )),
                createPair((Action) Action.OPEN, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u6253\u5f00",
                        /* 02 */ "\u542f\u52a8",
                        /* 03 */ "\u5f00\u542f"
                )),
                createPair((Action) Action.FILLER, ArrayUtils.listOf(
                        // ---------- zh ----------
                        /* 01 */ "\u8bf7",
                        /* 02 */ "\u5e2e\u6211",
                        /* 03 */ "\u4e00\u4e0b",
                        /* 04 */ "\u5427",
                        /* 05 */ "\u7684",
                        /* 06 */ "\u5e94\u7528"
                )),
                createPair((Action) Action.MINUTE, Collections.singletonList(
                        /* 01 */ "\u5206\u949f"
                )),
                createPair((Action) Action.HOUR, Collections.singletonList(
                        /* 01 */ "\u5c0f\u65f6"
                ))
        };
        // Stored under "zh", so "zh_CN" and "zh-TW" both land on this one table.
        Pair2 zhPair = createPair("zh", MathUtils.mapOf(zhCommands));

        // Nineteen language entries in the order they were built. These keys are the only values
        // normalizeLanguage can return.
        Pair2 languagePairs[] = new Pair2[]{
                arPair, faPair, frPair, esPair,
                ptPair, idPair, trPair, dePair,
                ruPair, ukPair, plPair, roPair,
                hrPair, itPair, hiPair, jaPair,
                koPair, thPair, zhPair
        };
        // Assigned after all language maps exist but before the patterns and noSpaceLanguages.
        // Nothing in this block calls normalizeText, which would otherwise see null patterns.
        languageCommands = MathUtils.mapOf(languagePairs);
        // One or more nonspacing marks (\p{Mn}) in a row. After NFD, "ü" is "u" plus U+0308, and
        // this pattern leaves only "u".
        diacriticPattern = new RegexPattern("\\p{Mn}+");
        // Matches any run that is not a letter, mark or number, such as spaces, apostrophes,
        // hyphens and symbols, and normalizeText replaces it with one space. Because \p{M} is
        // kept, marks the Hindi branch leaves in place survive this step too.
        nonWordPattern = new RegexPattern("[^\\p{L}\\p{M}\\p{N}]+");
        // Used only by the no-space branch to collapse the spaces left after punctuation is
        // replaced.
        whitespacePattern = new RegexPattern("\\s+");
        // Assigned last in the block. Membership is tested with the exact language string passed
        // to normalizeText, so these four lowercase codes must match the keys used in
        // languageCommands.
        noSpaceLanguages = ArraySets.setOf("ja", "zh", "th", "ko");
    }

    /**
     * Declared after the static block but assigned at its end. Java allows a final static field to
     * be assigned in an earlier initializer as long as it is not read there.
     */
    public static final RegexPattern diacriticPattern, nonWordPattern, whitespacePattern;
}
