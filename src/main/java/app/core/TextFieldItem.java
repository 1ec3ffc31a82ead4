/*
 * A text row of the studio settings: the text is stored under key, at most maxLength characters.
 * Without a stored text the row shows the string labelRes; a clearable field may be emptied, and
 * when it is also emptyByDefault it starts empty.
 */
package app.core;

public final class TextFieldItem extends FeatureItem {
    public final int labelRes;
    public final boolean clearable;
    public final int maxLength;
    public final boolean emptyByDefault;

    public TextFieldItem(String key, int titleRes, int labelRes, boolean clearable, int maxLength, int summaryRes, boolean emptyByDefault) {
        super(key, titleRes, Integer.valueOf(summaryRes));
        this.labelRes = labelRes;
        this.clearable = clearable;
        this.maxLength = maxLength;
        this.emptyByDefault = emptyByDefault;
    }
}
