/*
 * The result data that a finished action hands its ActionHolder; the code reads nothing from it
 * yet.
 */
package app.core;

public final class ResultData {
}
