/*
 * Told of status changes: a status line (its type and text), an error, an available update, or
 * that nothing is going on.
 */
package app.core;

public interface StatusListener {
    void onStatus(int type, String text);

    void onError(ErrorState error);

    void onUpdate(UpdateState update);

    void onIdle();
}
