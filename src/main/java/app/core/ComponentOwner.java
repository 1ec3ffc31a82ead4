/*
 * Something that holds a generated component, which EntryPoints looks entry points up on.
 */
package app.core;

public interface ComponentOwner {
}
