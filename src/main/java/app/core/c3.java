/*
 * The factory that provides the Main dispatcher on Android; MainDispatcherLoader takes the first
 * one found and builds the dispatcher on the main looper.
 */
package app.core;

public final class c3 {
}
