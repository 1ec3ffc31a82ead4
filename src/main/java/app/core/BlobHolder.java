/*
 * The base of the stored blob values that BlobEncoder writes.
 */
package app.core;

public abstract class BlobHolder {
}
