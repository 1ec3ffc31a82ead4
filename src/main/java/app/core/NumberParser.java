/*
 * Checks whether a string has the shape of a Java floating-point literal and returns only true or
 * false, parsing nothing. Blank chars around the text are ignored. What remains is an optional
 * sign, then either decimal digits with an optional fraction, the word NaN or Infinity, or a hex
 * significand that must have a p exponent. A decimal number may then take an e exponent, and
 * either kind of decimal may end in one f or d suffix.
 */
package app.core;

public abstract class NumberParser extends NumberBase {
    public static final boolean isValidFloat(String str) {
        // Every char at or below the space counts as blank, as in String.trim; an empty or
        // all-blank string gives false.
        int end = str.length() - 1;
        int start = 0;
        while (start <= end && str.charAt(start) <= ' ') {
            start++;
        }
        if (start > end) {
            return false;
        }
        while (end > start && str.charAt(end) <= ' ') {
            end--;
        }
        if (str.charAt(start) == '+' || str.charAt(start) == '-') {
            start++;
        }
        // A lone sign such as "-" leaves nothing behind and is rejected.
        if (start > end) {
            return false;
        }
        boolean isHex;
        if (str.charAt(start) == '0') {
            int next = start + 1;
            // A single 0, with or without a sign, is valid at once.
            if (next > end) {
                return true;
            }
            // OR-ing with the space bit lowercases ASCII letters, so both x and X start a hex
            // literal.
            if ((str.charAt(next) | ' ') == 'x') {
                start += 2;
                int pos = start;
                while (pos <= end) {
                    char c = str.charAt(pos);
                    // Subtracting and masking to 16 bits makes chars below '0' or 'a' wrap to
                    // large values, so each range check is one compare: for '/' the digit test
                    // gives 65535, and for 'F' the letter test gives 5, under 6, so F counts as a
                    // hex digit.
                    if ((c - '0' & 65535) >= 10 && (((c | ' ') - 'a') & 65535) >= 6) {
                        break;
                    }
                    pos++;
                }
                boolean hasIntDigits = start != pos;
                if (pos <= end) {
                    boolean hasFracDigits;
                    if (str.charAt(pos) == '.') {
                        pos++;
                        int fracEnd = pos;
                        while (fracEnd <= end) {
                            char c = str.charAt(fracEnd);
                            if ((c - '0' & 65535) >= 10 && (((c | ' ') - 'a') & 65535) >= 6) {
                                break;
                            }
                            fracEnd++;
                        }
                        hasFracDigits = pos != fracEnd;
                        pos = fracEnd;
                    } else {
                        hasFracDigits = false;
                    }
                    // At least one hex digit is needed on one side of the point, so "0x.p1" fails.
                    if (hasIntDigits || hasFracDigits) {
                        start = pos;
                    } else {
                        start = -1;
                    }
                } else {
                    // a hex float needs its binary exponent
                    start = -1;
                }
                // A hex significand must be followed by its exponent, so "0x1A" ends here as
                // false.
                if (start == -1 || start > end) {
                    return false;
                }
                isHex = true;
            } else {
                isHex = false;
            }
        } else {
            isHex = false;
        }
        if (!isHex) {
            int pos = start;
            while (pos <= end && (str.charAt(pos) - '0' & 65535) < 10) {
                pos++;
            }
            boolean hasIntDigits = start != pos;
            if (pos > end) {
                start = pos;
            } else {
                boolean hasFracDigits;
                if (str.charAt(pos) == '.') {
                    pos++;
                    start = pos;
                    while (start <= end && (str.charAt(start) - '0' & 65535) < 10) {
                        start++;
                    }
                    hasFracDigits = pos != start;
                } else {
                    start = pos;
                    hasFracDigits = false;
                }
                // With no digits at all, the rest must be exactly NaN or Infinity, picked by how
                // many chars remain: 3 for NaN, 8 for Infinity.
                if (!hasIntDigits && !hasFracDigits) {
                    String special;
                    if (end == start + 2) {
                        special = "NaN";
                    } else if (end == start + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    // The word must be found right at start; a mismatch sets -1, and a match moves
                    // start past the end.
                    if (special == null || StringUtils.indexOf(str, special, start, false) != start) {
                        start = -1;
                    } else {
                        start = end + 1;
                    }
                }
            }
            if (start == -1) {
                return false;
            }
            // All chars used up, as in "12." or ".5", means a valid decimal.
            if (start > end) {
                return true;
            }
        }
        int pos = start + 1;
        int marker = str.charAt(start) | ' ';
        if (marker != (isHex ? 'p' : 'e')) {
            // Without an exponent, a decimal significand may be followed only by one final f or d,
            // so "1.5f" is true and "1.5ff" is false.
            return !isHex && (marker == 'f' || marker == 'd') && pos > end;
        }
        if (pos > end) {
            // An exponent marker needs digits after it, so "1e" is false.
            return false;
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos = start + 2;
            // A sign with nothing after it, as in "1e+", is false too.
            if (pos > end) {
                return false;
            }
        }
        int expDigitsStart = pos;
        while (pos <= end && (str.charAt(pos) - '0' & 65535) < 10) {
            pos++;
        }
        if (pos == expDigitsStart) {
            return false;
        }
        if (pos > end) {
            return true;
        }
        // One char left after the exponent digits may be an f or d suffix; "-1.5e3f" skips the
        // sign, reads 1.5, reads exponent 3 and ends here as true.
        if (pos == end) {
            int suffix = str.charAt(pos) | ' ';
            return suffix == 'f' || suffix == 'd';
        }
        return false;
    }
}
