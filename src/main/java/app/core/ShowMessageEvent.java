package app.core;

public final class ShowMessageEvent implements SettingsKey {
    public final int count;
    public final int max;
    public final String kind;
    public final String text;

    /**
     * The parameters come in the order count, max, text, kind, which differs from the field order
     * used by equals and toString.
     */
    public ShowMessageEvent(final int count, final int max, final String text,
                            final String kind) {
        this.text = text;
        this.kind = kind;
        this.count = count;
        this.max = max;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ShowMessageEvent)) {
            return false;
        } else if (!AppHelpers2.equalsNullSafe(this.text, ((ShowMessageEvent) o).text)) {
            return false;
        } else if (!AppHelpers2.equalsNullSafe(this.kind, ((ShowMessageEvent) o).kind)) {
            return false;
        } else if (this.count != ((ShowMessageEvent) o).count) {
            return false;
        } else {
            if (this.max != ((ShowMessageEvent) o).max) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // text is hashed directly, so it must be non-null here, while a null kind adds 0. count is
        // folded in through hashInto, and the hash of max is added at the end.
        final int withKind = (this.text.hashCode() * 31 + (this.kind == null ? 0 : this.kind.hashCode())) * 31;
        return Integer.hashCode(this.max) + LauncherUtils3.hashInto(this.count, withKind, 31);
    }

    @Override
    public final String toString() {
        // beginBuilder starts the string with text and kind, and the count and max parts are
        // appended to it.
        return LauncherUtils3.beginBuilder("ShowMessage(text=", this.text, ", kind=", this.kind, ", count=")
                .append(this.count).append(", max=").append(this.max).append(")").toString();
    }
}
