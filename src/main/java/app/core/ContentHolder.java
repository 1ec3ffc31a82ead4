/*
 * Subclass of NameIndex that adds no members or behaviour of its own.
 */
package app.core;

public class ContentHolder extends NameIndex {
}
