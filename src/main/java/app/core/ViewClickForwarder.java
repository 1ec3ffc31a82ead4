/*
 * A click on a home channel card: the program it shows starts; a card with no program yet does
 * nothing.
 */
package app.core;

import android.view.View;

public final class ViewClickForwarder implements View.OnClickListener {
    public final ChannelCardView card;
    public final int kind;

    public ViewClickForwarder(ChannelCardView card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Program program = card.getProgram();
        if (program != null) {
            TvListingsUtil.launchProgram(view.getContext(), program);
        }
    }
}
