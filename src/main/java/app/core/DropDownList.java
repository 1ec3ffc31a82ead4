/*
 * The list of a drop-down popup. hoverTask is the pending refresh of its drawable state after a
 * hover change, cleared when it runs; drawableStateChanged is open to that task.
 */
package app.core;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public Runnable hoverTask;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
