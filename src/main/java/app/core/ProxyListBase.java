/*
 * The base of the list-like values: ListWrapper keeps its items in a list and compares by them.
 */
package app.core;

public abstract class ProxyListBase {
}
