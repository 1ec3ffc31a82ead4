/*
 * Handles the result data that a finished action hands back.
 */
package app.core;

public interface ActionHolder {
    void handle(ResultData data);
}
