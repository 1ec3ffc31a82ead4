/*
 * The assistant panel's states: idle, listening, thinking, showing an answer or an action, or an
 * error.
 */
package app.core;

public enum PanelMode {
    IDLE, LISTENING, THINKING, ANSWER, ACTION, ERROR
}
