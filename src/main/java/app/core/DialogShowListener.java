/*
 * Once the disclosure dialog shows, fades its card in from its hidden, slightly shrunk start and
 * gives the accept chip the focus.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final View card;
    public final View acceptChip;

    public DialogShowListener(View card, View acceptChip) {
        this.card = card;
        this.acceptChip = acceptChip;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        this.card.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(220L)
                .setInterpolator(new DecelerateInterpolator()).start();
        this.acceptChip.requestFocus();
    }
}
