/*
 * Immutable record of one media item, holding its texts, image links, media URL, format, playback
 * position and duration, last engagement time and dismissed flag. Besides value equality, hashing
 * and a readable toString, it serialises itself to a JSONObject with short keys.
 */
package app.core;

import org.json.JSONObject;

public final class Entry {
    public final String backdrop;
    public final boolean dismissed;
    public final long durationMs;
    public final MediaFormat2 format;
    public final String id;
    public final long lastEngagedAt;
    public final String mediaUrl;
    public final long positionMs;
    public final String title;
    public final String thumb;
    public final String description;

    /**
     * The six strings map in order to id, title, description, thumb, backdrop and mediaUrl, and
     * the three longs to positionMs, durationMs and lastEngagedAt.
     */
    public Entry(String str, String str2, String str3, String str4, String str5, String str6, MediaFormat2 mediaFormat, long j, long j2, long j3, boolean z) {
        this.id = str;
        this.title = str2;
        this.description = str3;
        this.thumb = str4;
        this.backdrop = str5;
        this.mediaUrl = str6;
        this.format = mediaFormat;
        this.positionMs = j;
        this.durationMs = j2;
        this.lastEngagedAt = j3;
        this.dismissed = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Entry)) {
            return false;
        }
        Entry entry = (Entry) obj;
        if (!AppHelpers2.equalsNullSafe(this.id, entry.id) || !AppHelpers2.equalsNullSafe(this.title, entry.title) || !AppHelpers2.equalsNullSafe(this.description, entry.description) || !AppHelpers2.equalsNullSafe(this.thumb, entry.thumb) || !AppHelpers2.equalsNullSafe(this.backdrop, entry.backdrop) || !AppHelpers2.equalsNullSafe(this.mediaUrl, entry.mediaUrl) || this.format != entry.format || this.positionMs != entry.positionMs || this.durationMs != entry.durationMs || this.lastEngagedAt != entry.lastEngagedAt || this.dismissed != entry.dismissed) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Calls id.hashCode() and format.hashCode() directly, so both must be non-null here even
        // though equals accepts null for them.
        int titleHash = StringFormat.mixHash(this.id.hashCode() * 31, 31, this.title);
        // A null description or backdrop adds 0 to the running hash, which keeps hashing working
        // for entries without these optional texts.
        String str = this.description;
        int thumbHash = StringFormat.mixHash((titleHash + (str == null ? 0 : str.hashCode())) * 31, 31, this.thumb);
        String str2 = this.backdrop;
        int mediaUrlHash = StringFormat.mixHash((thumbHash + (str2 != null ? str2.hashCode() : 0)) * 31, 31, this.mediaUrl);
        int hashCode = (this.format.hashCode() + mediaUrlHash) * 31;
        return Boolean.hashCode(this.dismissed) + StringFormatter.mixHash(this.lastEngagedAt, StringFormatter.mixHash(this.durationMs, StringFormatter.mixHash(this.positionMs, hashCode, 31), 31), 31);
    }

    public final JSONObject toJson() {
        try {
            // Keys are id, title, desc, thumb, backdrop, url, format, pos, dur, at and dismissed;
            // a null description or backdrop is written as an empty string, and format is stored
            // by its enum name.
            return new JSONObject().put("id", this.id).put("title", this.title).put("desc", this.description == null ? "" : this.description).put("thumb", this.thumb).put("backdrop", this.backdrop == null ? "" : this.backdrop).put("url", this.mediaUrl).put("format", this.format.name()).put("pos", this.positionMs).put("dur", this.durationMs).put("at", this.lastEngagedAt).put("dismissed", this.dismissed);
        } catch (Throwable th) {
            // JSONObject.put declares a checked JSONException, which is rethrown here unchecked so
            // toJson needs no throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Builds text such as Entry(id=a, title=b, description=null, ...), listing fields in
        // constructor order and closing with ", dismissed=false)".
        StringBuilder concat5 = LauncherUtils3.concat5("Entry(id=", this.id, ", title=", this.title, ", description=");
        StringFormat.appendFields(concat5, this.description, ", thumb=", this.thumb, ", backdrop=");
        StringFormat.appendFields(concat5, this.backdrop, ", mediaUrl=", this.mediaUrl, ", format=");
        concat5.append(this.format);
        concat5.append(", positionMs=");
        concat5.append(this.positionMs);
        concat5.append(", durationMs=");
        concat5.append(this.durationMs);
        concat5.append(", lastEngagedAt=");
        concat5.append(this.lastEngagedAt);
        concat5.append(", dismissed=");
        concat5.append(this.dismissed);
        concat5.append(")");
        return concat5.toString();
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
