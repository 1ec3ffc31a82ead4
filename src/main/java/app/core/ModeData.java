/*
 * The data a ModeState carries beside its holder; nothing reads from it yet.
 */
package app.core;

public class ModeData {
}
