/*
 * Read-only list base for fixed sequences such as an enum's entries: subclasses give size and get,
 * and the list reads, iterates and prints like any List.
 */
package app.core;

import java.util.AbstractList;

public abstract class ConsentIterable<E> extends AbstractList<E> {
}
