/*
 * Declares one getter that returns state as an int array.
 */
package app.core;

public interface StateProvider {
	/**
	 * Gets the current state 
	 * 
	 * @return The current state
	 */
	public int[] getState();
}
