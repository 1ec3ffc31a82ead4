/*
 * What a PIN check answers: accepted, wrong with some attempts left, or locked out for a while.
 */
package app.core;

public interface AttemptsState {
}
