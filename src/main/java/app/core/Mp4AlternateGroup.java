/*
 * Value object for one group number; equality and hash use only that number, so two instances for
 * group 3 are equal and both hash to 3.
 */
package app.core;

public final class Mp4AlternateGroup implements ResponseSource {
    public final int group;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4AlternateGroup)) {
            return false;
        }
        return this.group == ((Mp4AlternateGroup) obj).group;
    }

    @Override
    public final int hashCode() {
        return this.group;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.group;
    }

    public Mp4AlternateGroup(int i) {
        this.group = i;
    }
}
