/*
 * The assistant the user chose: the launcher's own (TS), Google's, or asking each time (ASK).
 * Stored by its name under assistant_choice.
 */
package app.core;

public enum SignInProvider {
    TS, GOOGLE, ASK
}
