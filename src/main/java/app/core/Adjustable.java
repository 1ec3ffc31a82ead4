/*
 * Contract: advance by an angle, reset, and read the float value.
 */
package app.core;

public abstract interface Adjustable {

	public abstract boolean advance(float angle);

	public abstract void reset();

	public abstract float getValue();
}
