/*
 * Runs when a grid item view is detached, keyed by the item's adapter position. The owner's
 * childStates value picks the action: with 1, any stored state for that position is removed
 * from a non-empty store; with 2 or 3, the view's hierarchy state is saved under that position.
 * Any other value does nothing.
 */
package app.core;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

public final class GridItemListener implements ViewAttachListener {
  public final Owner holder;

  public GridItemListener(Owner holder) {
    this.holder = holder;
  }

  @Override
  public void onViewDetached(ViewHolder viewHolder) {
    int position = viewHolder.getAdapterPosition();
    // -1 is RecyclerView's NO_POSITION; holders with no adapter position are skipped, since they
    // have no key.
    if (position != -1) {
      MediaBox box = holder.childStates;
      View view = viewHolder.itemView;
      int index = box.value;
      if (index == 1) {
        ViewStateStore store = (ViewStateStore) box.payload;
        if (store != null) {
          int count;
          // The count is read under the store's lock; removal is attempted only when the store
          // holds something.
          synchronized ((LockObject) store.lock) {
            count = store.count;
          }
          if (count != 0) {
            ((ViewStateStore) box.payload)
                .remove(Integer.toString(position));
            return;
          }
        }
      } else if (index == 2 || index == 3) {
        if ((ViewStateStore) box.payload != null) {
          // The key is the position in decimal, for example position 7 becomes "7", which matches
          // the key the removal branch uses.
          String key = Integer.toString(position);
          SparseArray<Parcelable> sparse = new SparseArray<>();
          view.saveHierarchyState(sparse);
          ((ViewStateStore) box.payload)
              .saveState(key, sparse);
          return;
        }
      }
    }
  }
}
