/*
 * A component of the app's database helpers; BaseComponent2 is its base.
 */
package app.core;

public interface Component {
}
