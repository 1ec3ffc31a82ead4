/*
 * A class that hands out its own injection component; fragments and activities that build their
 * component lazily implement it.
 */
package common;

public interface GeneratedComponentOwner {
    Object generatedComponent();
}
