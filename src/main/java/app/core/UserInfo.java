/*
 * The user of a reported session.
 */
package app.core;

public abstract class UserInfo {
}
