/*
 * The spotlight screen's callbacks, by kind: 0 is the Apps entry of the sidebar, which closes the
 * sidebar and puts focus on the first app tile; 1 is told of the app card that takes focus and
 * shows that app in the hero; 2 is told of package changes and loads the screen's apps and feed
 * again, as onResume does.
 */
package app.core;

import android.content.Context;

public final class SpotlightCallback implements Mapper {
    public final SpotlightFragment fragment;
    public final int kind;

    public SpotlightCallback(SpotlightFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                fragment.setExpanded(false, true);
                fragment.focusFirstRow();
                break;
            case 1:
                fragment.bindApp((AppInfo3) value);
                break;
            default:
                Context context = fragment.getContext();
                if (context != null) {
                    Coroutines.launch(Coroutines.scopeOf(fragment), null, 0, new FeedUiUpdater(fragment, context.getApplicationContext(), null), 3);
                }
                break;
        }
        return Unit.instance;
    }
}
