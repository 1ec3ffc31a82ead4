/*
 * Immutable holder for two strings, exposed as the public final fields first and second.
 */
package app.core;

public final class TextPair
{
    public final String first;
    public final String second;

    public TextPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }
}
