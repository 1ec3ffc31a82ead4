/*
 * The presenter of program cards in a channel row: the lifecycle that a card's channel menu runs
 * in, whether the menu may expand, and what a chosen menu action runs. Each card is a 16:9
 * ProgramCardView showing a Program's title, subtitle and poster.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;

public final class CardPresenter extends Presenter {
    public final LifecycleOwner presenterContext;
    public final boolean expandable;
    public final Task3 actionHandler;

    public CardPresenter(LifecycleOwner presenterContext, boolean expandable, Task3 actionHandler) {
        this.presenterContext = presenterContext;
        this.expandable = expandable;
        this.actionHandler = actionHandler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 224 x 126 dp, the 16:9 size of the home rows' feed cards.
        ProgramCardView card = new ProgramCardView(context, (int) (224 * density), (int) (126 * density), 0);
        card.setFocusable(true);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (!(viewHolder.view instanceof ProgramCardView) || !(item instanceof Program)) return;
        ProgramCardView card = (ProgramCardView) viewHolder.view;
        Program program = (Program) item;
        card.program = program;
        card.titleView.setText(program.title);
        card.subtitleView.setText(program.subtitle);
        if (program.posterUrl != null) {
            Glide.with(card).load(program.posterUrl).into(card.thumbnailView);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        if (!(viewHolder.view instanceof ProgramCardView)) return;
        ProgramCardView card = (ProgramCardView) viewHolder.view;
        card.program = null;
        Glide.with(card).clear(card.thumbnailView);
    }
}
