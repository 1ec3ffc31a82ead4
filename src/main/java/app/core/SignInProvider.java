/*
 * The assistant the user chose: the launcher's own (TS) or Google's. Stored by its name under
 * assistant_choice.
 */
package app.core;

public enum SignInProvider {
    TS, GOOGLE
}
