/*
 * Fills a card row when its recommendation rows arrive: the programs of the rows, in order, up to
 * the row's card count, each in a program card of the row's card size with its title, subtitle
 * and poster (loaded through the request manager). Focusing a card tells the row's onCardFocused
 * and clicking it opens the program. The row shows only when it holds a card, and onChanged runs
 * after each fill. bindingRef holds the row's binding once binding has returned.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import androidx.lifecycle.LifecycleOwner;
import com.bumptech.glide.RequestManager;
import java.util.List;
import kotlin.jvm.internal.Ref;

public final class BranchingLambda implements PairMapper {
    public final CardRowLayout row;
    public final LifecycleOwner owner;
    public final Ref.ObjectRef bindingRef;
    public final RequestManager requestManager;

    public BranchingLambda(CardRowLayout row, LifecycleOwner owner, Ref.ObjectRef bindingRef, RequestManager requestManager) {
        this.row = row;
        this.owner = owner;
        this.bindingRef = bindingRef;
        this.requestManager = requestManager;
    }

    @Override
    public Object apply(Object rows, Object hasPermission) {
        CardRowLayout row = this.row;
        row.removeAllViews();
        row.cards.clear();
        int width = Math.round(row.cardWidth * row.density);
        int height = Math.round(row.cardHeight * row.density);
        int spacing = Math.round(row.itemSpacing * row.density);
        for (Object options : (List) rows) {
            for (Object item : ((Options) options).items) {
                if (row.cards.size() >= row.itemCount) {
                    break;
                }
                if (item instanceof Program) {
                    row.cards.add(addCard(row, (Program) item, width, height, spacing));
                }
            }
        }
        row.setVisibility(row.cards.isEmpty() ? View.GONE : View.VISIBLE);
        if (row.onChanged != null) {
            row.onChanged.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }

    private ProgramCardView addCard(CardRowLayout row, Program program, int width, int height, int spacing) {
        ProgramCardView card = new ProgramCardView(row.getContext(), width, height, 0);
        card.program = program;
        card.titleView.setText(program.title);
        card.subtitleView.setText(program.subtitle);
        if (program.posterUrl != null) {
            this.requestManager.load(program.posterUrl).into(card.thumbnailView);
        }
        card.setFocusable(true);
        card.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && row.onCardFocused != null) {
                row.onCardFocused.invoke();
            }
        });
        card.setOnClickListener(view -> ChannelHelper.launchChannel(view.getContext(), program));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (!row.cards.isEmpty()) {
            params.leftMargin = spacing;
        }
        row.addView(card, params);
        return card;
    }
}
