/*
 * Multi-purpose class whose fields mean different things depending on the constructor used. The
 * (localeTag, text) constructor normalizes text for matching and records, for each normalized
 * character, the index of the source character or whitespace token it came from. findMatches
 * locates query parts as spans in that text, mapToIndices turns spans back into source unit
 * indices, and buildOutput removes those units and strips replacement phrases from both ends.
 * Other constructors prepare a connection-failure callback that reads a manager and key from
 * tokens and source, and a cache of media source factory suppliers keyed by content type.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WordSegmenter implements ConnectionReportCallback {

    /**
     * Holds a Context, a client, a registry or a locale tag depending on the constructor; the text
     * methods cast it to String and use it as the normalization locale.
     */
    public final Object locale;
    /**
     * Normalized text in the text constructor; other constructors store unrelated objects or null
     * here.
     */
    public final Object segmentedText;
    /**
     * In the text constructor, an int array parallel to segmentedText that gives each character's
     * source unit index; other constructors store a receiver, an identity or nothing.
     */
    public Object offsetMap;
    /**
     * True for no-space languages in the text constructor, which switches every text method to
     * per-character units; the registry constructor also sets it to true.
     */
    public boolean isCjk;
    /**
     * Non-blank whitespace tokens for spaced text, an empty list for no-space text, or a manager,
     * receiver or identity for the other constructors.
     */
    public Object tokens;
    /**
     * The original text in the text constructor; otherwise a key, a listener or the supplier cache
     * map.
     */
    public Object source;

    public WordSegmenter(Context context) {
        this.locale = context;
        AudioRouteMapper mapper = AudioRouteMapper.INSTANCE;
        Object catalog = CatalogHelper.KIND_THIRD;
        this.segmentedText = catalog;
        this.offsetMap = DeviceIdentity.DEFAULT;
    }

    /**
     * Setup for the connection callbacks: notifyFailure and onReportResult read the manager from
     * tokens and the key from source.
     */
    public WordSegmenter(ApiConnectionManager manager, ApiClient client, TripleKey key) {
        this.tokens = manager;
        this.locale = client;
        this.source = key;
        this.segmentedText = null;
        this.offsetMap = null;
        this.isCjk = false;
    }

    /**
     * Both ScopedReceiver instances receive this object and differ only in their boolean flag.
     */
    public WordSegmenter(
            Context context,
            BroadcastListener listener,
            DataHolder holder
    ) {
        this.locale = context;
        this.source = listener;
        this.segmentedText = holder;
        this.offsetMap = new ScopedReceiver(this, true);
        this.tokens = new ScopedReceiver(this, false);
    }

    // Builds the normalized text and, for each of its characters, the index of the source unit it came from.
    public WordSegmenter(
            String localeTag,
            String text) {
        this.locale = localeTag;
        this.source = text;
        // The exact tag must be in noSpaceLanguages to choose per-character segmentation over
        // per-token segmentation.
        this.isCjk = VoiceCommands2.noSpaceLanguages.contains(localeTag);
        int cursor;

        if (this.isCjk) {
            StringBuilder builder = new StringBuilder();
            ArrayList charOwners = new ArrayList();

            // Each source character is normalized on its own, so it may produce no characters or
            // several, and every produced character records the same owner index. Example: in
            // source "ab", if "b" normalized to "bb", segmentedText would be "abb" with offsets
            // [0,1,1].
            for (int index = 0; index < text.length(); ++index) {
                char ch = text.charAt(index);
                int owner = index;
                String piece = String.valueOf(ch);
                Set languages = VoiceCommands2.noSpaceLanguages;
                Object localeValue = this.locale;
                piece = VoiceCommands2.normalizeText(piece, (String) localeValue);
                piece = StringUtil.replaceFirst(piece, " ", "");
                cursor = piece.length();

                for (int pos = 0; pos < cursor; ++pos) {
                    builder.append(piece.charAt(pos));
                    charOwners.add(owner);
                }
            }

            this.segmentedText = builder.toString();
            this.offsetMap = ListUtils.toIntArray(charOwners);
            // No-space text keeps no token list; buildOutput splits the source into characters
            // instead.
            this.tokens = EmptyListHolder.INSTANCE;
        } else {
            Iterable pieces;
            label66:
            {
                // Splits on every whitespacePattern match, keeping empty pieces at the edges and
                // between adjacent matches; when nothing matches, the whole text is one piece.
                RegexPattern pattern = VoiceCommands2.whitespacePattern;
                pattern.getClass();
                StringUtils.checkLimit(0);
                Matcher matcher = pattern.pattern.matcher((CharSequence) text);
                if (matcher.find()) {
                    ArrayList found = new ArrayList(10);
                    cursor = 0;

                    do {
                        found.add(text.subSequence(cursor, matcher.start()).toString());
                        cursor = matcher.end();
                    } while (matcher.find());

                    // The remainder after the last match is always added, even when it is empty.
                    found.add(text.subSequence(cursor, text.length()).toString());
                    pieces = found;
                    break label66;
                }

                pieces = Collections.singletonList(text.toString());
            }

            Collection kept = new ArrayList();
            Iterator pieceIterator = pieces.iterator();

            // Blank pieces are dropped, so token indices count only non-blank pieces.
            while (pieceIterator.hasNext()) {
                Object piece = pieceIterator.next();
                if (!StringUtils.isBlank((String) piece)) {
                    kept.add(piece);
                }
            }

            List tokenList = (List) kept;
            this.tokens = tokenList;
            StringBuilder builder = new StringBuilder();
            ArrayList charOwners = new ArrayList();
            cursor = 0;
            Iterator tokenIterator = tokenList.iterator();

            while (tokenIterator.hasNext()) {
                Object element = tokenIterator.next();
                // Post-increment gives each token its position in tokenList; a negative value can
                // only mean the counter overflowed.
                int tokenIndex = cursor++;
                if (tokenIndex < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }

                String token = (String) element;
                Set languages = VoiceCommands2.noSpaceLanguages;
                Object localeValue = this.locale;
                token = VoiceCommands2.normalizeText(token, (String) localeValue);
                // A token that normalizes to nothing adds no characters, but its index is still
                // used up, so later offsets keep pointing at the right token.
                if (token.length() != 0) {
                    // The separating space is credited to the following token. Example: tokens
                    // "hi" and "yo" give "hi yo" with offsets [0,0,1,1,1].
                    if (builder.length() > 0) {
                        builder.append(' ');
                        charOwners.add(tokenIndex);
                    }

                    int tokenLength = token.length();

                    for (int pos = 0; pos < tokenLength; ++pos) {
                        builder.append(token.charAt(pos));
                        charOwners.add(tokenIndex);
                    }
                }
            }

            this.segmentedText = builder.toString();
            this.offsetMap = ListUtils.toIntArray(charOwners);
        }
    }

    public WordSegmenter(FactoryRegistry registry, DeviceIdentity identity) {
        this.locale = registry;
        this.tokens = identity;
        this.source = new HashMap<>();
        this.segmentedText = new HashMap<>();
        this.isCjk = true;
    }

    /**
     * Rebuilds comparable text from a run of units the same way the text constructor shaped it.
     * No-space units are concatenated, normalized with the segmenter's locale and passed through
     * the same space removal. Token units are joined with single spaces and then normalized.
     */
    public static final String joinTokens(WordSegmenter segmenter, List tokens) {
        Set languages;
        Object localeValue;
        if (segmenter.isCjk) {
            languages = VoiceCommands2.noSpaceLanguages;
            localeValue = segmenter.locale;
            String joined = ListUtils.joinToString(tokens, "", null, null, null, 62);
            localeValue = StringUtil.replaceFirst(VoiceCommands2.normalizeText(joined, (String) localeValue), " ",
                    "");
            return (String) localeValue;
        } else {
            languages = VoiceCommands2.noSpaceLanguages;
            localeValue = segmenter.locale;
            String joined = ListUtils.joinToString(tokens, " ", null, null, null, 62);
            return VoiceCommands2.normalizeText(joined, (String) localeValue);
        }
    }

    /**
     * Returns true as soon as every part of one target is found; an empty list gives false.
     */
    public boolean hasAnyMatch(ArrayList targets) {
        if (!targets.isEmpty()) {
            Iterator iterator = targets.iterator();
            while (iterator.hasNext()) {
                if (this.findMatches((String) iterator.next()) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // Returns one span per query part, or null as soon as one part is not found.
    public ArrayList findMatches(String query) {
        String text = (String) this.segmentedText;
        List parts = StringUtils.split(query, new char[] {}, 6);
        ArrayList spans = new ArrayList();
        Iterator partIterator = parts.iterator();

        while (partIterator.hasNext()) {
            Object element = partIterator.next();
            String part = (String) element;
            part = StringUtils.trim(part).toString();
            // A trailing "*" marks the part as a prefix: it is stripped before normalization and
            // later widens the match to the end of the word.
            boolean wildcard = StringUtil.endsWith(part, "*", false);
            part = StringUtils.removeSuffix(part, "*");
            Set languages = VoiceCommands2.noSpaceLanguages;
            Object localeValue = this.locale;
            part = VoiceCommands2.normalizeText(part, (String) localeValue);
            String suffix = "";

            IndexRange res;
            // No-space text is searched as a plain substring starting at index 0, with the span
            // running from the hit for the part's length.
            if (this.isCjk) {
                part = StringUtil.replaceFirst(part, " ", "");
                // A part that normalizes to empty counts as not found, which makes the whole query
                // fail.
                if (part.length() == 0) {
                    res = null;
                } else {
                    IndexRange range;

                    int startIndex = StringUtils.indexOf(text, part, 0, false);
                    if (startIndex >= 0) {
                        range = PlayerUtils.createIntRange(startIndex, part.length() + startIndex);
                    } else {
                        range = null;
                    }

                    res = range;
                }
            } else {
                if (part.length() == 0) {
                    res = null;
                } else {
                    IndexRange range;

                    List words = StringUtils.split(part, new char[] {}, 6);
                    // The part's words, each run through TokenTransform, are joined with single
                    // spaces into a regex, which lines up with the single spaces the constructor
                    // put between tokens.
                    String patternText = ListUtils.joinToString(words, " ", null, null, new TokenTransform(26), 30);

                    if (!wildcard) {
                        suffix = "";
                    }
                    // Only the first match from position 0 is used; later occurrences are never
                    // considered.
                    Matcher matcher = Pattern.compile("" + patternText + suffix).matcher((CharSequence) text);
                    Match match;
                    if (!matcher.find(0)) {
                        match = null;
                    } else {
                        match = new Match(10, matcher);
                    }

                    if (match != null) {
                        Matcher found = (Matcher) match.matcher;
                        IndexRange matchedRange = PlayerUtils.createIntRange(found.start(), found.end());
                        // Only end is widened by the wildcard loop; the span's start always stays
                        // at the match start.
                        int end = matchedRange.last;
                        if (wildcard) {
                            // extend a trailing wildcard to the end of the current word
                            while (end + 1 < text.length() && text.charAt(end + 1) != ' ') {
                                ++end;
                            }
                        }

                        // The step-1 range runs from the match start to the possibly widened end.
                        range = new IndexRange(
                                PlayerUtils.createIntRange(found.start(), found.end()).first,
                                end, 1);

                    } else {
                        range = null;
                    }
                    res = range;
                }
            }

            if (res == null) {
                return null;
            }
            spans.add(res);
        }
        return spans;
    }

    // Drops the units listed in ids, then repeatedly strips up to four leading or trailing units
    // that form one of the replacement entries, and returns the trimmed remainder.
    public String buildOutput(Set ids, ArrayList replacements) {
        // The locale normalizes replacements exactly as the units were normalized, so the two
        // compare on equal terms.
        String src = (String) locale;
        boolean cjk = isCjk;
        Object chars;
        // For no-space text, units are single source characters, matching the owner indices in
        // offsetMap; otherwise units are the whitespace tokens.
        if (cjk) {
            String str = (String) this.source;
            ArrayList dest = new ArrayList(str.length());
            chars = dest;
            for (int i = 0; i < str.length(); i++) {
                dest.add(String.valueOf(str.charAt(i)));
            }
        } else {
            chars = tokens;
        }

        // ids holds unit indices such as those from mapToIndices; an id that the range never
        // produces has no effect.
        IndexRange range = PlayerUtils.createIntRange(0, ((Collection) chars).size());

        ArrayList keptIndices = new ArrayList();
        Iterator rangeIterator = range.iterator();
        while (((IntRangeIterator) rangeIterator).hasNext) {
            Object element = rangeIterator.next();
            if (!ids.contains(((Number) element).intValue())) {
                keptIndices.add(element);
            }
        }

        ArrayList keptUnits = new ArrayList(CollectionUtils3.sizeOrDefault(keptIndices, 10));
        for (Object item : keptIndices) {
            keptUnits.add((String) ((List) chars).get(((Number) item).intValue()));
        }
        List working = keptUnits;

        ArrayList normalizedReplacements = new ArrayList(
                CollectionUtils3.sizeOrDefault(replacements, 10));

        // For no-space text, replacements also get the same space removal as joinTokens, so a
        // replacement can match a run of characters.
        for (Object item2 : replacements) {
            String replacement = (String) item2;
            String txt = VoiceCommands2.normalizeText(replacement, src);
            if (cjk) {
                txt = StringUtil.replaceFirst(txt, " ", "");
            }
            normalizedReplacements.add(txt);
        }

        // Empty entries are discarded, so an empty joined run can never count as a match.
        ArrayList entries = new ArrayList();
        for (Object item3 : normalizedReplacements) {
            if (((String) item3).length() > 0) {
                entries.add(item3);
            }
        }

        boolean changed = true;

        // Each pass tries run lengths 1 to 4, capped by the remaining size, and removes the first
        // match it finds. Passes repeat until one changes nothing or no units remain. Example:
        // assuming normalization leaves the words as written, units [please, play, jazz, now] with
        // entries {please, now} lose "now" in the first pass and "please" in the second, leaving
        // [play, jazz].
        while (changed && !working.isEmpty()) {
            changed = false;
            int maxRun = Math.min(4, working.size());
            for (int len = 1; len <= maxRun; len++) {
                if (cjk) {
                    // At each length the tail is checked before the head, so a phrase at the end
                    // is removed first.
                    String lastTxt = joinTokens(this, ListUtils.takeLast(working, len));
                    String firstTxt = joinTokens(this, ListUtils.take(len, working));
                    if (lastTxt.length() > 0 && entries.contains(lastTxt)) {
                        changed = true;
                        working = ListUtils.dropLast(working, len);
                        break;
                    }
                    if (!(firstTxt.length() > 0) || !entries.contains(firstTxt)) {
                        continue;
                    }
                    changed = true;
                    working = ListUtils.drop(len, working);
                    break;
                } else {
                    String lastTxt = joinTokens(this, ListUtils.takeLast(working, len));
                    if (entries.contains(lastTxt)) {
                        changed = true;
                        working = ListUtils.dropLast(working, len);
                        break;
                    }
                    String firstTxt = joinTokens(this, ListUtils.take(len, working));
                    if (entries.contains(firstTxt)) {
                        changed = true;
                        working = ListUtils.drop(len, working);
                        break;
                    }
                }
            }

            // Only no-space text falls through here when no entry matched: one blank character is
            // removed from the tail, or failing that from the head, and another pass runs.
            if (changed || !cjk) {
                continue;
            }

            Object lastUnit = ListUtils.last(working);
            // No-space units are single characters, so a blank unit here is one whitespace
            // character.
            if (StringUtils.isBlank((CharSequence) lastUnit)) {
                working = ListUtils.dropLast(working, 1);
                changed = true;
                continue;
            }
            Object firstUnit = ListUtils.first(working);

            if (StringUtils.isBlank((CharSequence) firstUnit)) {
                working = ListUtils.drop(1, working);
                changed = true;
            }
        }

        // Units are rejoined the way they were split: no separator for characters and one space
        // for tokens.
        String separator = (cjk) ? "" : " ";

        String joined = ListUtils.joinToString(working, separator, null, null, null, 62);

        RegexPattern regex = VoiceCommands2.whitespacePattern;
        // Every whitespacePattern match is replaced by a single space.
        String normalized = regex.replace(joined, " ");

        CharSequence txt = normalized;
        int start = 0;
        int end = txt.length() - 1;
        boolean started = false;

        // Moves start right past space-like characters, then moves end left the same way; started
        // switches which end is examined.
        while (start <= end) {
            char ch = txt.charAt(!started ? start : end);
            boolean blank = AppUtils.isSpaceLike(ch) || StringUtils.contains("", ch);
            if (!started) {
                if (!blank) {
                    started = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!blank) {
                break;
            }
            end--;
        }

        // end + 1 because the end of subSequence is exclusive; an empty or all-blank string leaves
        // start at end + 1 and yields an empty result.
        CharSequence clean = txt.subSequence(start, end + 1);

        String rebuilt = clean.toString();

        return rebuilt;
    }

    /**
     * Converts spans from findMatches into the set of source unit indices they cover by looking up
     * each character position in offsetMap. A separating space maps to the token after it, and
     * overlapping spans collapse into single indices. offsetMap must be the int array built by the
     * text constructor.
     */
    public Set mapToIndices(List spans) {
        ArrayList flat = new ArrayList();
        Iterator iterator = spans.iterator();
        while (iterator.hasNext()) {
            IndexRange range = (IndexRange) iterator.next();
            ArrayList indices = new ArrayList(CollectionUtils3.sizeOrDefault(range, 10));
            Iterator iterator2 = range.iterator();
            while (((IntRangeIterator) iterator2).hasNext) {
                int segIdx = ((IntRangeIterator) iterator2).nextInt();
                indices.add(((int[]) offsetMap)[segIdx]);
            }
            CollectionUtils.addAll(flat, indices);
        }
        return ListUtils.toSet(flat);
    }

    /**
     * Looks up the connection stored under this object's key. If there is one, it checks that it
     * is on the manager's handler thread, disconnects the client with a message naming the client
     * class and the result, and reports the failure to the connection. If no connection is stored
     * for the key, nothing happens.
     */
    public void notifyFailure(ConnectionResult outcome) {
        ApiConnectionManager manager = (ApiConnectionManager) this.tokens;
        Object key = this.source;
        ApiConnection connection = (ApiConnection) manager.clientsByKey.get((TripleKey) key);
        if (connection != null) {
            ThreadChecks.checkOnHandlerThread(connection.manager.handler);
            ServiceClient client = connection.client;
            client.disconnect("onSignInFailed for " + client.getClass().getName() + " with " + outcome);
            connection.onConnectionFailed(outcome, null);
        }
    }

    /**
     * Returns the cached supplier for the content type, or builds and caches one on the first
     * request. source must be the HashMap cache and offsetMap the data source holder. Types 0 to 4
     * are supported; any other value throws IllegalArgumentException and caches nothing.
     */
    public Provider getMediaSourceFactory(int contentType) {
        try {
            HashMap cache = (HashMap) this.source;
            Provider cached = (Provider) cache.get(contentType);
            if (cached != null) {
                return cached;
            }

            TypedHolder dataSourceFactory = (TypedHolder) this.offsetMap;
            // getClass acts as a null check: a null offsetMap throws before anything is cached.
            dataSourceFactory.getClass();
            Provider supplier;
            Class factoryClass;

            switch (contentType) {
                case 0:
                    factoryClass = DashMediaSource.Factory.class;
                    // asSubclass throws ClassCastException if the factory class does not extend
                    // ResultListener3.
                    factoryClass = factoryClass.asSubclass(ResultListener3.class);
                    supplier = (Provider) (new ValueSupplier2(factoryClass, dataSourceFactory, 0));
                    break;
                case 1:
                    // The SmoothStreaming and RTSP factories are loaded by name, so if the class
                    // is absent, Class.forName raises ClassNotFoundException and the catch below
                    // rethrows it.
                    factoryClass = Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory");
                    factoryClass = factoryClass.asSubclass(ResultListener3.class);
                    supplier = (Provider) (new ValueSupplier2(factoryClass, dataSourceFactory, 1));
                    break;
                case 2:
                    factoryClass = HlsMediaSource.Factory.class;
                    factoryClass = factoryClass.asSubclass(ResultListener3.class);
                    supplier = (Provider) (new ValueSupplier2(factoryClass, dataSourceFactory, 2));
                    break;
                case 3:
                    factoryClass = Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory");
                    factoryClass = factoryClass.asSubclass(ResultListener3.class);
                    supplier = new ReflectiveSupplier(0, factoryClass);
                    break;
                case 4:
                    // Type 4 passes this object instead of a factory class.
                    supplier = (Provider) (new ValueSupplier2(this, dataSourceFactory, 3));
                    break;
                default:
                    throw new IllegalArgumentException(StringFormatter.appendInt(contentType, "Unrecognized contentType: "));
            }

            // Only suppliers that were built successfully are cached, so a failed lookup is tried
            // again on the next call.
            cache.put(contentType, supplier);
            return supplier;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as ClassNotFoundException without wrapping them;
            // the throw keyword is there only because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does not handle the result inline: it posts a BillingRetry carrying this object and the
     * result to the manager's handler, so the work runs on that handler's thread.
     */
    @Override
    public void onReportResult(ConnectionResult outcome) {
        ApiConnectionManager manager = (ApiConnectionManager) this.tokens;
        manager.handler.post(new BillingRetry(13, (Object) this, (Object) outcome, false));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable passes through
        // unchanged.
        throw (T) thrown;
    }
}
