/*
 * Holds a fixed type tag with mutable left and top integers; these are filled from a view holder's
 * item view and read back as a layout flag or as a debug string.
 */
package app.core;

import android.view.View;

public final class ViewBounds {
	public static final ViewBounds EMPTY = new ViewBounds(0, 0, 0);
	public final int type;
	public int left;
	public int top;

	/**
	 * left and top stay at 0 until setFrom or direct assignment.
	 */
	public ViewBounds(int length) {
		this.type = length;
	}

	public ViewBounds(int a, int b, int c) {
		this.type = c;
		this.left = a;
		this.top = b;
	}

	/**
	 * Only left and top are stored, copied from the holder's item view.
	 */
	public void setFrom(ViewHolder viewHolder) {
		View itemViewLayoutManager = viewHolder.itemView;
		this.left = itemViewLayoutManager.getLeft();
		this.top = itemViewLayoutManager.getTop();
		itemViewLayoutManager.getRight();
		itemViewLayoutManager.getBottom();
	}

	/**
	 * Maps specific top values to constants; e.g. top 22 gives 1073741824, and any unlisted value
	 * gives 0.
	 */
	public int getLayoutFlag() {
        switch (top) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
	}

	@Override
	public final String toString() {
		// Only type 0 prints as "ViewBounds[position = left, length = top]"; every other type
		// falls back to Object.toString.
		switch (this.type) {
			default:
				return super.toString();
			case 0:
				String simpleName = ((Class<?>) ViewBounds.class).getSimpleName();
				int i = this.left;
				int i2 = this.top;
				StringBuilder sb = new StringBuilder();
				sb.append(simpleName);
				sb.append("[position = ");
				sb.append(i);
				sb.append(", length = ");
				return StringFormat.finishWith(sb, i2, "]");
		}
	}
}
