/*
 * Read-only list base whose subclasses give their size through I() and their elements through
 * get; everything else a List reads comes from AbstractList. The int given to the constructor is
 * unused.
 */
package app.core;

import java.util.AbstractList;

public abstract class else_ extends AbstractList {
    public else_(int unused) {
    }

    public abstract int I();

    @Override
    public final int size() {
        return I();
    }
}
