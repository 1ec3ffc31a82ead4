/*
 * The header entry of a list section, carrying how many items the section holds.
 */
package app.core;

public final class SectionCount implements MarkerType {
    public final int count;

    public SectionCount(int count) {
        this.count = count;
    }
}
