/*
 * The bounds and change flags saved for an item view before or after a layout pass:
 * RecyclerView's ItemHolderInfo.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public class HolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
}
