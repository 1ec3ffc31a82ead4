/*
 * Wraps the shortcut action that a default interceptor runs in place of the one it intercepts.
 */
package app.core;

public final class ActionInterceptor {
    public final ShortcutAction action;

    public ActionInterceptor(ShortcutAction action) {
        this.action = action;
    }
}
