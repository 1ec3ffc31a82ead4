/*
 * Abstract base type combining SupportDatabaseHelper and Component without adding members.
 */
package app.core;

public abstract class BaseComponent2 implements SupportDatabaseHelper, Component {
}
