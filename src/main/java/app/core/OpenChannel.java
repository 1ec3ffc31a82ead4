/*
 * A ReplyAction value that pairs a LauncherUtils2 target with a display string; equality, hashing
 * and the text form all use exactly these two fields.
 */
package app.core;

public final class OpenChannel extends ReplyAction {
    public final LauncherUtils2 target;
    public final String display;

    public OpenChannel(LauncherUtils2 targetDescriptor, String displayName) {
        this.target = targetDescriptor;
        this.display = displayName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenChannel)) return false;
        OpenChannel that = (OpenChannel) other;
        // areEqual compares the two fields, so two instances built from equal target and display
        // values match even when they are different objects.
        if (!AppHelpers2.areEqual(this.target, that.target)) return false;
        return AppHelpers2.areEqual(this.display, that.display);
    }

    @Override
    public final int hashCode() {
        // Computes target hash times 31 plus display hash; both fields must be non-null here,
        // because neither is checked before hashCode is called.
        return this.display.hashCode() + (this.target.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OpenChannel(target=");
        sb.append(this.target);
        sb.append(", display=");
        sb.append(this.display);
        sb.append(")");
        return sb.toString();
    }
}
