/*
 * What an item view holder keeps of its bound item; no caller reads more than the reference.
 */
package app.core;

public class ItemCache {
}
