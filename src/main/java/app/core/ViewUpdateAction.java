/*
 * Three-argument callback that opens a channel menu. It casts its arguments to a View, the chosen
 * Options and a Program, and collects the title of every item in the ItemViewBinder held in ol. It
 * passes those titles to showChannelMenu together with the chosen item's checked flag, id and
 * title and the binder's callbacks and styleSpec.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.CJ;
import app.core.Unit;

public final class ViewUpdateAction extends CJ implements TripleInvoker {
    public ViewUpdateAction(final int n, final Object o, final Class clazz, final String s, final String s2, final int n2, final int n3) {
        super(n, o, clazz, s, s2, n2, n3);
    }
    
    @Override
    public final Object invokeTriple(final Object o, final Object o2, final Object o3) {
        final View view = (View)o;
        final Options options = (Options)o2;
        final Program program = (Program)o3;
        final ItemViewBinder itemViewBinder = (ItemViewBinder)this.ol;
        final LifecycleOwner callbacks = itemViewBinder.callbacks;
        final boolean checked = options.browsable;
        final long id = options.id;
        final String title = options.title;
        final Iterable<Options> items = itemViewBinder.items;
        // Titles are gathered in the iteration order of items.
        final ArrayList list = new ArrayList(CollectionUtils3.sizeOrDefault(items, 10));
        final Iterator<Options> iterator = (Iterator<Options>)items.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().title);
        }
        ChannelHelper.showChannelMenu(view, callbacks, program, checked, id, title, list, itemViewBinder.styleSpec);
        // Always returns Unit.instance, whatever the menu does.
        return Unit.instance;
    }
}
