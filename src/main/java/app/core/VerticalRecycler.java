/*
 * A vertical grid's RecyclerView that keeps the listeners waiting for one of its items to be
 * detached; a listener leaves detachListeners once its item's event has come.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VerticalRecycler extends RecyclerView {
    public ArrayList detachListeners;

    public VerticalRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
