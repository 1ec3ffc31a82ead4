/*
 * Holds one mission record as fifteen public final fields assigned once in the constructor, with
 * equals, hashCode and toString all covering every field. Two missions are equal only when every
 * field matches: strings and unlock are compared with Objects.equals, and numbers and flags with
 * ==. Nothing is validated on construction, but hashCode dereferences several fields directly, so
 * those fields must be non-null before a Mission goes into a hash-based collection.
 */
package app.core;

/**
 * Immutable mission entry: localized titles and subtitles, reward, repeat
 * period, optional target package or URL, unlock requirement and progress.
 */
public final class Mission {

    public final String id;

    public final String kind;

    public final String titleVi;

    public final String titleEn;

    public final String subtitleVi;

    public final String subtitleEn;

    public final int reward;

    public final String per;

    public final int count;

    public final String packageName;

    public final String url;

    /** Null when the mission has no unlock requirement. */
    public final UnlockKey unlock;

    public final boolean linked;

    public final int done;

    public final boolean available;

    /**
     * Assigns each argument unchanged, with no null or range checks.
     */
    public Mission(
            String id, String kind, String titleVi, String titleEn,
            String subtitleVi, String subtitleEn,
            int reward, String per, int count,
            String packageName, String url,
            UnlockKey unlock,
            boolean linked, int done, boolean available) {
        this.id = id;
        this.kind = kind;
        this.titleVi = titleVi;
        this.titleEn = titleEn;
        this.subtitleVi = subtitleVi;
        this.subtitleEn = subtitleEn;
        this.reward = reward;
        this.per = per;
        this.count = count;
        this.packageName = packageName;
        this.url = url;
        this.unlock = unlock;
        this.linked = linked;
        this.done = done;
        this.available = available;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Mission is final, so instanceof admits no subclass and equality stays symmetric; a null
        // o also fails here.
        if (!(o instanceof Mission)) return false;
        Mission other = (Mission) o;
        return java.util.Objects.equals(id, other.id)
                && java.util.Objects.equals(kind, other.kind)
                && java.util.Objects.equals(titleVi, other.titleVi)
                && java.util.Objects.equals(titleEn, other.titleEn)
                && java.util.Objects.equals(subtitleVi, other.subtitleVi)
                && java.util.Objects.equals(subtitleEn, other.subtitleEn)
                && reward == other.reward
                && java.util.Objects.equals(per, other.per)
                && count == other.count
                && java.util.Objects.equals(packageName, other.packageName)
                && java.util.Objects.equals(url, other.url)
                && java.util.Objects.equals(unlock, other.unlock)
                && linked == other.linked
                && done == other.done
                && available == other.available;
    }

    /**
     * Mixes every field with the usual multiply-by-31 chain in the same order as equals, so equal
     * missions hash alike. id, kind, titleVi, titleEn and per are called directly and throw
     * NullPointerException when null, although equals accepts null in those fields. The other
     * references go through Objects.hashCode, which yields 0 for null.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + kind.hashCode();
        result = 31 * result + titleVi.hashCode();
        result = 31 * result + titleEn.hashCode();
        result = 31 * result + java.util.Objects.hashCode(subtitleVi);
        result = 31 * result + java.util.Objects.hashCode(subtitleEn);
        result = 31 * result + reward;
        result = 31 * result + per.hashCode();
        result = 31 * result + count;
        result = 31 * result + java.util.Objects.hashCode(packageName);
        result = 31 * result + java.util.Objects.hashCode(url);
        result = 31 * result + java.util.Objects.hashCode(unlock);
        result = 31 * result + Boolean.hashCode(linked);
        result = 31 * result + done;
        result = 31 * result + Boolean.hashCode(available);
        return result;
    }

    /**
     * Lists every field in declaration order; null references print as the text null, and unlock
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "Mission(id=" + id + ", kind=" + kind + ", titleVi=" + titleVi
                + ", titleEn=" + titleEn + ", subtitleVi=" + subtitleVi
                + ", subtitleEn=" + subtitleEn + ", reward=" + reward
                + ", per=" + per + ", count=" + count
                + ", packageName=" + packageName + ", url=" + url
                + ", unlock=" + unlock + ", linked=" + linked + ", done=" + done
                + ", available=" + available + ")";
    }
}
