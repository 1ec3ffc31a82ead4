/*
 * Plain mutable holder for a label, its text parts, a count and start/end values.
 */
package app.core;

public final class LabelInfo {
    public int count;

    public int end;

    public CharSequence[] parts;

    public int start;

    public String label;
}
