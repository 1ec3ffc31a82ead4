/*
 * Posted once the received files list is built: kind 0 puts focus on the first row, and on the
 * delete-all chip when the list is empty.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.files.ReceivedFilesActivity;

public final class InitialFocusRunnable implements Runnable {
    public final ReceivedFilesActivity activity;
    public final int kind;

    public InitialFocusRunnable(ReceivedFilesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View first = this.activity.fileList.getChildCount() > 0 ? this.activity.fileList.getChildAt(0) : null;
        if (first != null && first.isFocusable()) {
            first.requestFocus();
        } else if (this.activity.deleteAllButton != null) {
            this.activity.deleteAllButton.requestFocus();
        }
    }
}
