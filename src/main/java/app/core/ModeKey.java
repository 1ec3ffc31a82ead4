/*
 * Immutable key pairing a DesktopScreenId with an int desc, with equality over both fields and a
 * label made from the mode's name.
 */
package app.core;

public final class ModeKey extends Labeled {
    public final DesktopScreenId mode;
    public final int desc;

    public ModeKey(DesktopScreenId desktopScreenId, int i) {
        this.mode = desktopScreenId;
        this.desc = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeKey)) {
            return false;
        }
        ModeKey modeKey = (ModeKey) obj;
        // mode is compared by reference, not with equals.
        if (this.mode != modeKey.mode) {
            return false;
        }
        if (this.desc != modeKey.desc) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal keys hash alike because both fields feed the hash. A null mode fails here and in
        // getLabel, although equals accepts it.
        return Integer.hashCode(this.desc) + (this.mode.hashCode() * 31);
    }

    @Override
    public final String getLabel() {
        return StringFormat.concat("m-", this.mode.name());
    }

    @Override
    public final String toString() {
        return "Mode(mode=" + this.mode + ", desc=" + this.desc + ")";
    }
}
