/*
 * The details of one of the app's running processes, as a crash report records them; Ha holds
 * them and Ga builds them.
 */
package app.core;

public abstract class Dq {
}
