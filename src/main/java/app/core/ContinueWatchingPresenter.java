/*
 * Decides whether the continue-watching card is shown and what it holds, based on a list of
 * content rows. apply finds the first row flagged active and takes that row's first item as a
 * Program. With a Program, it binds the card and switches the surrounding views to the
 * compact layout. Without one, it hides the card and restores the non-compact layout. The second
 * argument of apply is ignored, because the views and the fragment are all captured at
 * construction.
 */
package app.core;

import com.bumptech.glide.RequestManager;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.core.Unit;
import tss.t.tslauncher.tv.R;

public final class ContinueWatchingPresenter implements PairMapper {
    public final ChannelCardView row;
    public final RequestManager scope;
    public final DockHomeFragment helper;
    public final LinearLayout container;
    public final ImageView thumbnail;
    public final LinearLayout infoLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public ContinueWatchingPresenter(ChannelCardView channelCardView, RequestManager imageLoader, DockHomeFragment dockHomeFragment, LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.row = channelCardView;
        this.scope = imageLoader;
        this.helper = dockHomeFragment;
        this.container = linearLayout;
        this.thumbnail = imageView;
        this.infoLayout = linearLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Object obj3;
        List list = (List) obj;
        Iterator it = list.iterator();
        // This is a linear scan for the first active row. obj3 stays null when the list is empty
        // or no row is active.
        while (true) {
            if (!it.hasNext()) {
                obj3 = null;
                break;
            }
            obj3 = it.next();
            if (((Options) obj3).browsable) {
                break;
            }
        }
        Options contentRow = (Options) obj3;
        Program connection = null;
        // A missing active row or a null item list leaves connection null, which leads to the hide
        // branch.
        if (contentRow != null) {
            List list2 = contentRow.items;
            if (list2 != null) {
                connection = (Program) ListUtils.first(list2);
            }
        }

        ChannelCardView channelCardView = this.row;
        if (connection != null) {
            // The card is made visible (0) only after it is bound and the layout is switched, so
            // it never shows stale content.
            channelCardView.bind(this.scope, connection, this.helper.getString(R.string.channels_continue_watching));
            DockHomeFragment.resizeHeroCard(this.helper, this.container, this.thumbnail, this.infoLayout, this.titleView, this.subtitleView, true);
            channelCardView.setVisibility(0);
        } else {
            // Focus moves to the container before the card is set to gone (8), so focus is not
            // left on a hidden view.
            if (channelCardView.hasFocus()) {
                this.container.requestFocus();
            }
            channelCardView.setVisibility(8);
            channelCardView.releaseImages();
            DockHomeFragment.resizeHeroCard(this.helper, this.container, this.thumbnail, this.infoLayout, this.titleView, this.subtitleView, false);
        }

        // The returned value carries no data, because the work of this method is the view changes
        // above.
        return Unit.instance;
    }
}
