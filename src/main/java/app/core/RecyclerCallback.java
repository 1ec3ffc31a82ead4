/*
 * Base callback for RecyclerView holders: subclasses must handle drawing and may override the
 * bound hook, which does nothing by default.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCallback {
	
	public abstract void onHolderDraw(RecyclerView viewGroup, ViewHolder v, int i);
	
	public void onHolderBound(ViewHolder v, int i) { }
}
