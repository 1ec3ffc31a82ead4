/*
 * Marker interface that adds nothing to BaseInterface beyond a narrower type.
 */
package app.core;

public interface ExtendedBaseInterface extends BaseInterface {
}
