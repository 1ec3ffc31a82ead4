/*
 * The base of the placeholder that stands where a view is not built yet; it holds nothing itself,
 * and nothing asks it for anything.
 */
package app.core;

public class ViewTracker {
}
