/*
 * Where a wallpaper comes from: its licence kind (such as "licensed-photo" or "ai-generated"),
 * author, original title, source URL, licence text and URL, a note on changes made, and a
 * description. Every field but the kind may be null.
 */
package app.core;

public final class SourceInfo {
    public final String license;
    public final String author;
    public final String originalTitle;
    public final String source;
    public final String licenseText;
    public final String licenseUrl;
    public final String changesNote;
    public final String description;

    public SourceInfo(String license, String author, String originalTitle, String source, String licenseText, String licenseUrl, String changesNote, String description) {
        this.license = license;
        this.author = author;
        this.originalTitle = originalTitle;
        this.source = source;
        this.licenseText = licenseText;
        this.licenseUrl = licenseUrl;
        this.changesNote = changesNote;
        this.description = description;
    }
}
