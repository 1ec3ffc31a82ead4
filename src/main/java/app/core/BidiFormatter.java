/*
 * Wraps text in Unicode directional marks so it shows correctly inside a left-to-right or
 * right-to-left context. Two static scans, one forward and one backward, follow directionality
 * codes and embedding depth to find each edge's direction. They return -1 for left-to-right, 1 for
 * right-to-left and 0 when undecided. unicodeWrap combines these scans with the direction
 * heuristics to choose the marks and embedding characters to add.
 */
package app.core;

import android.text.SpannableStringBuilder;

public final class BidiFormatter
{
    /**
     * U+200E LEFT-TO-RIGHT MARK and U+200F RIGHT-TO-LEFT MARK.
     */
    public static final String LRM;
    public static final String RLM;
    public static final BidiFormatter LTR_INSTANCE;
    public static final BidiFormatter RTL_INSTANCE;
    /**
     * Direction of the context the text is placed into.
     */
    public final boolean isRtl;
    
    static
    {
        final ResultHolder defaultHeuristic = DirectionHeuristics.defaultHeuristic;
        LRM = Character.toString('\u200e');
        RLM = Character.toString('\u200f');
        LTR_INSTANCE = new BidiFormatter(false);
        RTL_INSTANCE = new BidiFormatter(true);
    }
    
    public BidiFormatter(final boolean isRtl) {
        final ResultHolder ltrHeuristic = DirectionHeuristics.ltrHeuristic;
        this.isRtl = isRtl;
    }
    
    // Scans backwards from the end of the text.
    public static int getEntryDirection(final CharSequence charSequence) {
        // Works from the last character back. The first strong character at level 0 decides: code
        // 0 gives -1, codes 1 or 2 give 1. Seen from the end, code 18 opens an embedding and codes
        // 14 to 17 close one, returning their direction when they enclose the last non-neutral
        // character. Example with codes 14, 13, 18: 18 raises the level to 1, 13 records 1 as the
        // last non-empty level, then 14 at level 1 returns -1.
        final BidiCharIterator bidiCharIterator = new BidiCharIterator(charSequence);
        bidiCharIterator.pos = bidiCharIterator.length;
        int embeddingLevel = 0;
    scan:
        while (true) {
            // Each restart of the outer loop records the current level as the level of the last
            // non-neutral character.
            final int lastNonEmptyLevel = embeddingLevel;
            while (bidiCharIterator.pos > 0) {
                final byte previousDirectionality = bidiCharIterator.previousDirectionality();
                if (previousDirectionality != 0) {
                    if (previousDirectionality != 1 && previousDirectionality != 2) {
                        if (previousDirectionality != 9) {
                            switch (previousDirectionality) {
                                case 14:
                                case 15:
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    if (lastNonEmptyLevel == 0) {
                                        continue scan;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                        continue;
                    }
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyLevel == 0) {
                            continue scan;
                        }
                        continue;
                    }
                    return 1;
                }
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel == 0) {
                    continue scan;
                }
            }
            return 0;
        }
    }
    
    // Scans forwards from the start of the text.
    public static int getExitDirection(final CharSequence charSequence) {
        // Works from the first character forward. A strong character at level 0 decides at once,
        // with 0 giving -1 and 1 or 2 giving 1, while codes 14 to 17 open an embedding and 18
        // closes one. Example with codes 16, 0: 16 raises the level to 1 and records direction 1,
        // then 0 at level 1 stops the scan, so 1 is returned.
        final BidiCharIterator bidiCharIterator = new BidiCharIterator(charSequence);
        bidiCharIterator.pos = 0;
        int firstNonEmptyLevel = 0;
        int lastEmbeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            final int pos = bidiCharIterator.pos;
            if (pos >= bidiCharIterator.length || firstNonEmptyLevel != 0) {
                break;
            }
            final CharSequence text = bidiCharIterator.text;
            byte directionality;
            // A surrogate pair is read as one code point and both chars are skipped. Below U+0700,
            // the type comes from the lookup table instead of Character.getDirectionality.
            if (Character.isHighSurrogate(bidiCharIterator.currentChar = text.charAt(pos))) {
                final int codePointAt = Character.codePointAt(text, bidiCharIterator.pos);
                bidiCharIterator.pos += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            }
            else {
                ++bidiCharIterator.pos;
                final char currentChar = bidiCharIterator.currentChar;
                if (currentChar < '\u0700') {
                    directionality = BidiCharIterator.LATIN1_TYPES[currentChar];
                }
                else {
                    directionality = Character.getDirectionality(currentChar);
                }
            }
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            lastEmbeddingDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            lastEmbeddingDirection = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            lastEmbeddingDirection = 0;
                            continue;
                        default:
                            break;
                    }
                }
                else if (embeddingLevel == 0) {
                    return 1;
                }
            }
            else if (embeddingLevel == 0) {
                return -1;
            }
            // Any other character ends the loop only when it sits inside an embedding, because the
            // loop stops once this value is non-zero.
            firstNonEmptyLevel = embeddingLevel;
        }
        if (firstNonEmptyLevel != 0) {
            if (lastEmbeddingDirection != 0) {
                return lastEmbeddingDirection;
            }
            // When the last opener set no direction, scans back from the stopping point for the
            // opener enclosing that character.
            while (bidiCharIterator.pos > 0) {
                switch (bidiCharIterator.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
        }
        return 0;
    }
    
    public final SpannableStringBuilder unicodeWrap(final CharSequence charSequence) {
        final ResultHolder defaultHeuristic = DirectionHeuristics.defaultHeuristic;
        if (charSequence == null) {
            return null;
        }
        // Direction of the text itself, from the default heuristic over its whole length.
        final boolean textIsRtl = defaultHeuristic.isLtrUpTo(charSequence.length(), charSequence);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final boolean leadingRtl = (textIsRtl ? DirectionHeuristics.rtlHeuristic : DirectionHeuristics.ltrHeuristic).isLtrUpTo(charSequence.length(), charSequence);
        String trailingMark = "";
        final String rlm = BidiFormatter.RLM;
        final String lrm = BidiFormatter.LRM;
        final boolean isRtl = this.isRtl;
        // Leading mark: a left-to-right context gets an LRM when the text starts right-to-left by
        // the heuristic or the forward scan. A right-to-left context gets an RLM when the text
        // starts left-to-right. Otherwise nothing is added.
        spannableStringBuilder.append(!isRtl && (leadingRtl || getExitDirection(charSequence) == 1) ? lrm : isRtl && (!leadingRtl || getExitDirection(charSequence) == -1) ? rlm : "");
        // Text whose direction differs from the context is opened with U+202B or U+202A and closed
        // with U+202C, so its inner order is kept.
        if (textIsRtl != isRtl) {
            spannableStringBuilder.append(textIsRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        }
        else {
            spannableStringBuilder.append(charSequence);
        }
        final boolean trailingRtl = (textIsRtl ? DirectionHeuristics.rtlHeuristic : DirectionHeuristics.ltrHeuristic).isLtrUpTo(charSequence.length(), charSequence);
        // The trailing mark mirrors the leading one but uses the backward scan, so text ending in
        // the opposite direction gets a mark after it.
        if (!isRtl && (trailingRtl || getEntryDirection(charSequence) == 1)) {
            trailingMark = lrm;
        }
        else if (isRtl && (!trailingRtl || getEntryDirection(charSequence) == -1)) {
            trailingMark = rlm;
        }
        spannableStringBuilder.append(trailingMark);
        return spannableStringBuilder;
    }
}
