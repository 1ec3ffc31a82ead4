/*
 * A value that carries a tag telling which role it plays; its string form depends on that tag.
 */
package app.core;

public interface TaggedValue {
}
