/*
 * Tracks the pivot item of a DpadRecyclerView and tells listeners when focus moves into it.
 * updatePivot clamps and stores the pivot position. Later calls look that position up through the
 * layout holder's manager to find the pivot view and its ViewHolder. setPendingFocus and
 * focusChild notify focusChangeListeners only when the view lies inside this list's pivot or item.
 * updateFocusState remembers the last pivot holder and reposts itself on the next animation frame
 * while children still need layout. The recyclerView field must be set first; methods that look up
 * views do nothing while it is null.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

import java.util.ArrayList;

public final class DpadFocusHelper {
   public int pivotOffset;
   public int scrollOffset;
   public boolean dirty;
   public DpadRecyclerView recyclerView;
   /**
    * While true, focusChild only requests focus and skips listener notification.
    */
   public boolean focusLocked;
   /**
    * Focus target that was not yet inside the pivot item; cleared at the start of every
    * setPendingFocus call.
    */
   public View pendingFocusView;
   /**
    * Holder seen as the pivot in the previous updateFocusState call, compared to detect a pivot
    * change.
    */
   public RecyclerView.ViewHolder lastFocusedHolder;
   public final PivotLayoutManager layoutManager;
   public final DpadPivotHelper layoutHolder;
   /**
    * Adapter position of the pivot item, or -1 when there is none; starts at -1.
    */
   public int pivotPosition;
   public final ArrayList changeListeners;
   public final ArrayList focusChangeListeners;
   /**
    * Task posted from updateFocusState while children await layout; one instance is reused for
    * every post.
    */
   public final RunnableTask postLayoutRunnable;

   public DpadFocusHelper(PivotLayoutManager layoutManager, DpadPivotHelper layoutHolder) {
      this.layoutManager = layoutManager;
      this.layoutHolder = layoutHolder;
      this.pivotPosition = -1;
      this.changeListeners = new ArrayList<>();
      this.focusChangeListeners = new ArrayList<>();
      this.postLayoutRunnable = new RunnableTask(7, this);
   }

   /**
    * Starts from the view's parent, so passing a RecyclerView returns the RecyclerView that
    * encloses it, not the view itself; returns null when none encloses it.
    */
   public static RecyclerView findParentRecyclerView(View view) {
      for(ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
         if (parent instanceof RecyclerView) {
            return (RecyclerView)parent;
         }
      }

      return null;
   }

   public final void dispatchSelectionChanged() {
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView != null) {
         int position = this.pivotPosition;
         RecyclerView.ViewHolder none = null;
         View view;
         if (position == -1) {
            view = null;
         } else {
            // A pivot of -1 maps to no view, and a pivot whose view is not laid out also ends with
            // a null holder.
            view = this.layoutHolder.layoutManager.findViewByPosition(position);
         }

         RecyclerView.ViewHolder holder = view != null ? recyclerView.getChildViewHolder(view) : none;
         ArrayList listeners = this.changeListeners;
         if (holder != null) {
            for(int i = listeners.size() - 1; -1 < i; --i) {
               ((PivotChangeListener)listeners.get(i)).getClass();
            }
         } else {
            for(int i = listeners.size() - 1; -1 < i; --i) {
               ((PivotChangeListener)listeners.get(i)).getClass();
            }
         }
      }
   }

   /**
    * Clamps the position to the adapter range and reports whether the position or the offset
    * changed; for example, with 5 items a request for 9 becomes 4 and -3 becomes 0, and with 0
    * items the pivot becomes -1 whatever was asked.
    */
   public final boolean updatePivot(int position, int offset) {
      int oldPosition = this.pivotPosition;
      int oldOffset = this.scrollOffset;
      int itemCount = this.layoutManager.getItemCount();
      int newPosition;
      if (itemCount == 0) {
         newPosition = -1;
      } else {
         newPosition = Math.max(0, Math.min(itemCount - 1, position));
      }

      this.pivotPosition = newPosition;
      this.scrollOffset = offset;
      return newPosition != oldPosition || offset != oldOffset;
   }

   public final void setPendingFocus(View view) {
      this.pendingFocusView = null;
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView != null) {
         // If no holder exists at the pivot position, the view is dropped and pendingFocusView
         // stays null.
         RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(this.pivotPosition);
         if (holder != null) {
            // Climbs from the view's parent, so the view counts as inside the pivot only if an
            // ancestor is the pivot item view; passing the item view itself does not match.
            for(ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
               if (parent == holder.itemView) {
                  ArrayList listeners = this.focusChangeListeners;
                  // Listeners run from last to first.
                  for(int i = listeners.size() - 1; -1 < i; --i) {
                     ((FocusChangeListener)listeners.get(i)).onGlobalFocusChanged(null, view);
                  }

                  return;
               }
            }

            // The view is not inside the pivot item yet; keep it for later.
            this.pendingFocusView = view;
         }
      }
   }

   public final void updateFocusState() {
      DpadPivotHelper helper = this.layoutHolder;
      PivotLayoutManager manager = helper.layoutManager;
      DpadRecyclerView recyclerView = this.recyclerView;
      if (recyclerView != null) {
         int position = this.pivotPosition;
         RecyclerView.ViewHolder holder = null;
         View view;
         if (position == -1) {
            view = null;
         } else {
            view = manager.findViewByPosition(position);
         }

         if (view != null) {
            holder = recyclerView.getChildViewHolder(view);
         }

         RecyclerView.ViewHolder lastHolder = this.lastFocusedHolder;
         ArrayList listeners = this.changeListeners;
         // A change away from a previous non-null holder is detected here; the new holder,
         // possibly null, is then stored for the next call.
         if (holder != lastHolder && lastHolder != null) {
            for(int i = listeners.size() - 1; -1 < i; --i) {
               ((PivotChangeListener)listeners.get(i)).getClass();
            }
         }

         this.lastFocusedHolder = holder;
         if (holder != null) {
            for(int i = listeners.size() - 1; -1 < i; --i) {
               ((PivotChangeListener)listeners.get(i)).getClass();
            }
         } else {
            for(int i = listeners.size() - 1; -1 < i; --i) {
               ((PivotChangeListener)listeners.get(i)).getClass();
            }
         }

         // Re-run on the next frame while any child still waits for layout.
         if (!helper.needsLayout && !recyclerView.isLayoutRequested()) {
            // Only checked when neither the helper nor the list has a layout pending; the first
            // child still requesting layout causes a single post and ends the scan.
            int childCount = manager.getChildCount();
            for(int i = 0; i < childCount; ++i) {
               View child = manager.getChildAt(i);
               if (child != null && child.isLayoutRequested()) {
                  recyclerView.postOnAnimation(this.postLayoutRunnable);
                  return;
               }
            }
         }
      }
   }

   public final void focusChild(View view) {
      // Focus is requested first, even when focusLocked is set or the view is outside this list.
      view.requestFocus();
      if (!this.focusLocked) {
         RecyclerView recyclerView = this.recyclerView;
         if (recyclerView != null && findParentRecyclerView(view) == recyclerView) {
            // When focus has landed on a descendant that belongs to a nested RecyclerView, nothing
            // is notified here.
            if (view.hasFocus() && !view.isFocused()) {
               View focused = view.findFocus();
               if (focused != null && findParentRecyclerView(focused) != recyclerView) {
                  return;
               }
            }

            View itemView = recyclerView.findContainingItemView(view);
            // Listeners are told only when the view sits inside an item of this list.
            if ((itemView == null ? null : recyclerView.getChildViewHolder(itemView)) != null) {
               ArrayList listeners = this.focusChangeListeners;
               for(int i = listeners.size() - 1; -1 < i; --i) {
                  ((FocusChangeListener)listeners.get(i)).onGlobalFocusChanged(null, view);
               }

               // If this list is nested inside another DpadRecyclerView, the view is also passed
               // to that parent's layout manager.
               RecyclerView parent = findParentRecyclerView(recyclerView);
               if (parent instanceof DpadRecyclerView) {
                  PivotLayoutManager parentManager = ((DpadRecyclerView)parent).V;
                  if (parentManager != null) {
                     parentManager.lll.setPendingFocus(view);
                  }
               }
            }
         }
      }
   }
}
