/*
 * Small listeners bound to what they act on, chosen by kind. 12 tells each listener of a media
 * source's load events (a LoadEventDispatcher) that loaded media was discarded upstream (arg the
 * MediaLoadData). 15 is the selection listener of the recommendation side panel's channel grid: a
 * selection changes nothing by itself, the channel's switch turns it on or off. 19 keeps D-pad
 * focus inside the status bar (arg) at its left and right ends. 4 is the success callback of a
 * realtime config connection once its installation id and token are in; it carries the task and
 * the combined result: with both an id and a token the connection resets its backoff and closes,
 * else it tries again later (a failed request is retried by ConnectContinuation).
 */
package app.core;

import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BrowseFrameLayout;

import java.util.List;

public final class FlowBuilder implements ValueConsumer, ResultHandler, BrowseFrameLayout.OnFocusSearchListener, ResponseParser2 {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public FlowBuilder(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void accept(Object listener) {
        if (this.kind == 12) {
            LoadEventDispatcher dispatcher = (LoadEventDispatcher) this.owner;
            ((EventSink) listener).dispatchUpstreamDiscarded(dispatcher.windowIndex, dispatcher.eventListener, (MediaLoadData) this.arg);
        }
    }

    @Override
    public Object then(PendingTask task) {
        if (this.kind == 4 && task.isComplete()) {
            RealtimeConnector connector = (RealtimeConnector) this.owner;
            // The combined result lists the installation id and then its token.
            List idAndToken = (List) ((PendingTask) this.arg).getResult();
            if (idAndToken != null && idAndToken.size() == 2 && idAndToken.get(0) != null && idAndToken.get(1) != null) {
                connector.connected();
            } else {
                connector.retryLater();
            }
        }
        return null;
    }

    @Override
    public void handle(ViewHolder2 viewHolder, Object item, ActionContext context, Object row) {
        // Kind 15: the selected channel stays as it is until its switch is used.
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        if (this.kind == 19 && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            ViewGroup bar = (ViewGroup) this.arg;
            // At the bar's end there is no next view inside it, and focus stays where it is.
            if (focused != null && FocusFinder.getInstance().findNextFocus(bar, focused, direction) == null) {
                return focused;
            }
        }
        // Anything else is left to the framework's own search.
        return null;
    }
}
