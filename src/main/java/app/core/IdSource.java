/*
 * Where a session component gets the app installation's id from.
 */
package app.core;

public interface IdSource {
}
