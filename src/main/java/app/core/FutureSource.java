/*
 * Where a ListenableFutureImpl's completion comes from.
 */
package app.core;

public interface FutureSource {
}
