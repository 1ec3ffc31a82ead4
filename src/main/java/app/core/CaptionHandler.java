/*
 * Receives caption items on the thread its task runs on.
 */
package app.core;

public interface CaptionHandler {
    void handleItem(CaptionItem item);
}
