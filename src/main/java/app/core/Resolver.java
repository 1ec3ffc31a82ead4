/*
 * Tells whether data is of the kind it handles, from its first bytes, and takes the seek map of
 * what it reads.
 */
package app.core;

public interface Resolver {
    boolean matchesType(byte[] header);

    void getDrawable(MasterSeekMap seekMap);
}
