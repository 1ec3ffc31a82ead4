/*
 * The base of index values such as IndexSpan.
 */
package app.core;

public abstract class IndexBase {
}
