/*
 * Immutable record of one preview channel's data. Equality, hashing and the debug string all cover
 * the same seven fields, so two instances with the same id and the same (or both null) strings and
 * URI are treated as one entry.
 */
package app.core;

import android.net.Uri;

public final class PreviewChannel {
    public final long id;
    public final String packageName;
    public final String type;
    public final String displayName;
    public final String description;
    public final Uri appLinkUri;
    public final String internalProviderId;

    public PreviewChannel(long id, String packageName, String type, String displayName,
                          String description, Uri appLinkUri, String internalProviderId) {
        this.id = id;
        this.packageName = packageName;
        this.type = type;
        this.displayName = displayName;
        this.description = description;
        this.appLinkUri = appLinkUri;
        this.internalProviderId = internalProviderId;
    }

    /**
     * Compares id by value first, then each reference field through a null-tolerant check in
     * declaration order. Two nulls match, but a null and a value do not.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PreviewChannel)) return false;
        final PreviewChannel previewChannel = (PreviewChannel) obj;
        if (id != previewChannel.id) return false;
        if (!Checks.equalsNullSafe(packageName, previewChannel.packageName)) return false;
        if (!Checks.equalsNullSafe(type, previewChannel.type)) return false;
        if (!Checks.equalsNullSafe(displayName, previewChannel.displayName)) return false;
        if (!Checks.equalsNullSafe(description, previewChannel.description)) return false;
        if (!Checks.equalsNullSafe(appLinkUri, previewChannel.appLinkUri)) return false;
        if (!Checks.equalsNullSafe(internalProviderId, previewChannel.internalProviderId))
            return false;
        return true;
    }

    /**
     * Hashes the same seven fields that equals compares, so equal objects hash alike. A null field
     * adds 0, and each step multiplies the running total by 31 before adding, so changing field
     * order changes the hash.
     */
    public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (appLinkUri != null ? appLinkUri.hashCode() : 0);
        result = 31 * result + (internalProviderId != null ? internalProviderId.hashCode() : 0);
        return result;
    }

    /**
     * Builds a one-line debug form listing every field. StringBuilder appends null fields as the
     * text null.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("PreviewChannelDTO(id=");
        sb.append(this.id);
        sb.append(", packageName=");
        sb.append(this.packageName);
        StringFormat.appendAll(sb, ", type=", this.type, ", displayName=", this.displayName);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", appLinkIntentUri=");
        sb.append(this.appLinkUri);
        sb.append(", internalProviderId=");
        sb.append(this.internalProviderId);
        sb.append(')');
        return sb.toString();
    }
}
