/*
 * Listener that ReceivedFiles tells when the received files change. It is a Task3, as ReceivedFiles
 * keeps and runs its listeners; the change itself carries no entries, so onFilesChanged gets null.
 */
package app.core;

public interface ReceivedFilesCallback extends Task3 {
    void onFilesChanged(Object entries);

    @Override
    default Object invoke() {
        onFilesChanged(null);
        return Unit.instance;
    }
}
