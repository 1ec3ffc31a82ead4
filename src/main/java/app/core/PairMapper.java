/*
 * A Listener6 that combines two arguments into one result.
 */
package app.core;

public interface PairMapper extends Listener6 {
    Object apply(Object obj, Object obj2);
}
