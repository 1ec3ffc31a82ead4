/*
 * A map kept as a chain of LinkedEntry nodes in insertion order; head is its first entry, where a
 * LinkedNodeIterator starts its walk.
 */
package app.core;

public class LinkedEntries {
    public LinkedEntry head;
}
