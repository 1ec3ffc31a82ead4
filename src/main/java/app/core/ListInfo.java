/*
 * A list of nested items that MediaBox walks one by one: each item is itself a ListInfo.
 */
package app.core;

public interface ListInfo {
    ListInfo get(int index);
}
