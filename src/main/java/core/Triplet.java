/*
 * Three values carried together: a sheet's card view, its width in dp and its first focus key.
 */
package core;

public final class Triplet {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triplet(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
