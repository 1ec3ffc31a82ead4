/*
 * A comment frame ("COMM"): the comment's language, its description and its text.
 */
package app.core;

public final class CommentMetadata extends Id3Frame {
    public final String language;
    public final String description;
    public final String text;

    public CommentMetadata(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.id + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }
}
