/*
 * Value type for a locale identifier made of language, script, region and a version number.
 * Equality and hashing use all four fields, but toString joins only language, script and region
 * with hyphens and skips empty parts. Two tags that differ only in version therefore print the
 * same.
 */
package app.core;

import java.util.Objects;

public final class LocaleTag {
    public final String language;
    public final String region;
    public final String script;
    public final int version;

    /**
     * The constructor takes script before region, unlike the field order; swapping them still
     * compiles because both are strings. A null region fails with NullPointerException at the
     * length check, so region must be non-null, though empty is allowed.
     */
    public LocaleTag(String language, String script, String region, int version) {
        this.language = language;
        this.script = script;
        this.region = region;
        // Region code characters are read here but not rejected.
        if (region.length() == 2) {
            int firstLetter = region.charAt(0) - 'A';
            if (firstLetter >= 0 && 25 >= firstLetter) {
                int secondLetter = region.charAt(1) - 'A';
            }
        } else if (region.length() == 3) {
            int firstDigit = region.charAt(0) - '0';
            if (firstDigit >= 0 && 9 >= firstDigit) {
                int secondDigit = region.charAt(1) - '0';
                if (secondDigit >= 0 && 9 >= secondDigit) {
                    int thirdDigit = region.charAt(2) - '0';
                }
            }
        }
        this.version = version;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means only another LocaleTag can be equal. A null field in
        // either tag makes the field comparison throw.
        if (obj == null || obj.getClass() != LocaleTag.class) {
            return false;
        }
        LocaleTag localeTag = (LocaleTag) obj;
        return this.language.equals(localeTag.language) && this.script.equals(localeTag.script) && this.region.equals(localeTag.region) && this.version == localeTag.version;
    }

    public final int hashCode() {
        return Objects.hash(this.language, this.script, this.region, Integer.valueOf(this.version));
    }

    public final String toString() {
        // Example: language en, empty script and region US give en-US; with script Latn the result
        // is en-Latn-US.
        StringBuilder sb = new StringBuilder(this.language);
        String script = this.script;
        if (!script.isEmpty()) {
            sb.append('-');
            sb.append(script);
        }
        String region = this.region;
        if (!region.isEmpty()) {
            sb.append('-');
            sb.append(region);
        }
        return sb.toString();
    }
}
