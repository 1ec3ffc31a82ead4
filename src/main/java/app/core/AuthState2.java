/*
 * A state of the account sign-in: signed out (SignedOutState) or failed with a status and message
 * (ErrorStatus).
 */
package app.core;

public interface AuthState2 {
}
