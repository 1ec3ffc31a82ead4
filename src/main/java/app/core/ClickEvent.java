/*
 * Immutable record of one click: a timestamp, the surface it happened on, and a name. It has value
 * equality over all three fields and a readable toString.
 */
package app.core;

public final class ClickEvent {
    public final long at;
    public final String name;
    public final String surface;

    public ClickEvent(long at, String surface, String name) {
        super();
        this.at = at;
        this.surface = surface;
        this.name = name;
    }

    /**
     * Equal only when the timestamps match exactly and surface and name both match under the
     * null-safe check. hashCode mixes the same three fields, so equal events hash alike.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ClickEvent)) {
            return false;
        }
        ClickEvent clickEvent = (ClickEvent) object;
        if (this.at != clickEvent.at) {
            return false;
        }
        if (!Checks.equalsNullSafe(this.surface, clickEvent.surface)) {
            return false;
        }
        return Checks.equalsNullSafe(this.name, clickEvent.name);
    }

    @Override
    public int hashCode() {
        // The timestamp hash times 31 is combined with surface through hashCombine, and name's
        // hash is added last.
        int hash = Long.hashCode(this.at);
        int iHashCombine = StringFormat.hashCombine(hash * 31, 31, this.surface);
        return java.util.Objects.hashCode(this.name) + iHashCombine;
    }

    @Override
    public String toString() {
        long l = this.at;
        String str = this.surface;
        String str2 = this.name;
        StringBuilder sb = new StringBuilder();
        // Produces text such as Click(at=5, surface=home, name=ok). A null field prints as null,
        // because StringBuilder appends it that way.
        sb.append("Click(at=");
        sb.append(l);
        sb.append(", surface=");
        sb.append(str);

        sb.append(", name=");
        sb.append(str2);
        sb.append(')');
        return sb.toString();
    }
}
