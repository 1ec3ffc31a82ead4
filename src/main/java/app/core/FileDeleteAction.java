/*
 * The action of the received files screen's confirmation popup: kind 2 deletes every received file
 * and then rebuilds the list and the storage gauge.
 */
package app.core;

import tss.t.tslauncher.files.ReceivedFilesActivity;

public final class FileDeleteAction implements Task3 {
    public final ReceivedFilesActivity activity;
    public final int kind;

    public FileDeleteAction(ReceivedFilesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ReceivedFiles.INSTANCE.deleteAll(this.activity);
        this.activity.refreshList();
        return Unit.instance;
    }
}
