/*
 * Three values kept together, such as a channel family, its provider packages and the provider's
 * display name.
 */
package app.core;

public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
