/*
 * Marks a run of subtitle text as removed; TokenHolder cuts every marked run out of a cue's text
 * before it collapses the spaces.
 */
package app.core;

public final class RemovedTextSpan {
}
