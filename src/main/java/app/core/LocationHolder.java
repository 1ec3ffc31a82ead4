/*
 * Holds the location that a one-shot location request delivers; null until it comes.
 */
package app.core;

import android.location.Location;

public final class LocationHolder {
    public volatile Location location;
}
