/*
 * The options an API client was built with, the second part of its TripleKey.
 */
package app.core;

public interface KeyPart {
}
