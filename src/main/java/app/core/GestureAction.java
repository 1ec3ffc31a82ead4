/*
 * What a press or release of the assistant key asks for: start or stop listening, finish a
 * push-to-talk hold, or nothing.
 */
package app.core;

public enum GestureAction {
    START, STOP, FINISH, NONE
}
