/*
 * The id of a piece of data whose length may be looked up.
 */
package app.core;

public interface ID {
}
