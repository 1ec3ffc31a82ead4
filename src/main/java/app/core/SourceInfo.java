/*
 * Where a wallpaper comes from. license is its source kind ("licensed-photo", "ai-generated", ...);
 * author, the original title, the source address, the licence's text and a note of changes are
 * shown with a licensed photo.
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

    public SourceInfo(String license, String author, String originalTitle, String source, String licenseText, String licenseUrl,
            String changesNote, String description) {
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
