/*
 * Tracks one item view's state inside a RecyclerView. That state covers positions before and after
 * layout, a stable id, flag bits for bound, updated, invalid, removed, ignored and temporarily
 * detached holders, a recyclable counter and pending payloads. Position fields use -1 to mean
 * unset. offsetPosition, clearState and setIsRecyclable change the state, while the predicates and
 * position getters read it, some by asking the owning RecyclerView and adapter.
 */
package app.core;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ViewHolder {
	public static final List EMPTY_PAYLOADS = Collections.EMPTY_LIST;
	public final View itemView;
	public WeakReference ownerRef;
	/**
	 * Bit 1 means bound, 2 updated, 4 invalid, 8 removed, 16 set while recyclableCount is above 0,
	 * 32 pending, 128 ignored and 256 temporarily detached; 512 marks an undefined adapter
	 * position, and 1024 hides payloads.
	 */
	public int flags;
	public int position=-1;
	public int oldPosition=-1;
	public long itemId=-1;
	public int itemViewType=-1;
	public int preLayoutPosition=-1;
	public ViewHolder shadowedHolder=null;
	public ViewHolder shadowingHolder=null;
	public ArrayList payloads=null;
	public List unmodifiedPayloads=null;
	/**
	 * Nesting depth of setIsRecyclable(false) calls; it is clamped so it never goes below 0.
	 */
	public int recyclableCount=0;
	public RecyclerPool scrapContainer=null;
	public boolean inChangeScrap=false;
	public int dirtyFlags=0;
	public int pendingPosition=-1;
	public RecyclerView owner;
	public RecyclerBaseAdapter ownerAdapter;

	/**
	 * Throws IllegalArgumentException for a null view, so itemView is always non-null.
	 */
	public ViewHolder(View view) {
		if (view!=null) {
			this.itemView=view;
		} else {
			throw new IllegalArgumentException("itemView may not be null");
		}
	}

	public final void addFlags(int i) {
		flags=i|flags;
	}

	/**
	 * The first offset after a reset copies position into oldPosition and preLayoutPosition; e.g.
	 * position 3, offset 2, applyToPreLayout false gives oldPosition 3, preLayoutPosition 3 and
	 * position 5. Non-null layout params must be ChildLayoutParams, or the cast fails.
	 */
	public final void offsetPosition(int offset, boolean applyToPreLayout) {
		if (oldPosition==-1) {
			oldPosition=position;
		}
		if (preLayoutPosition==-1) {
			preLayoutPosition=position;
		}
		if (applyToPreLayout) {
			preLayoutPosition+=offset;
		}
		position+=offset;
		if (itemView.getLayoutParams()!=null) {
			((ChildLayoutParams)itemView.getLayoutParams()).isVisible=true;
		}
	}

	public final void clearState() {
		// When RecyclerView.E is set, resetting a temporarily detached holder throws instead of
		// clearing it.
		if (RecyclerView.E&&this.isTmpDetached()) {
			throw new IllegalStateException("Attempting to reset temp-detached ViewHolder: ".concat(this.toString()).concat(". ViewHolders should be fully detached before resetting."));
		}
		this.flags=0;
		this.position=-1;
		this.oldPosition=-1;
		this.itemId=-1;
		this.preLayoutPosition=-1;
		this.recyclableCount=0;
		this.shadowedHolder=null;
		this.shadowingHolder=null;
		if (this.payloads!=null) {
			this.payloads.clear();
		}
		this.flags&=-1025;
		this.dirtyFlags=0;
		this.pendingPosition=-1;
		RecyclerView.Oo(this);
	}

	public final void setIsRecyclable(boolean bl) {
		// false increments and true decrements; bit 16 is set when the count first reaches 1 and
		// cleared when it returns to 0. E.g. false, false, true leaves count 1 with the bit set,
		// and one more true clears it.
		int i =bl?recyclableCount-1:recyclableCount+1;
		recyclableCount=i;
		// An unmatched true clamps the count to 0 and logs, or throws first when RecyclerView.E is
		// set.
		if (i<0) {
			recyclableCount=0;
			if (RecyclerView.E) {
				throw new RuntimeException("isRecyclable decremented below 0: unmatched pair of setIsRecyable() calls for ".concat(this.toString()));
			}
			Log.e("View","isRecyclable decremented below 0: unmatched pair of setIsRecyable() calls for ".concat(this.toString()));
		} else if (!bl&&i==1) {
			flags|=16;
		} else if (bl&&i==0) {
			flags&=-17;
		}
		if (RecyclerView.F) {this.toString();}
	}

	public final boolean isBound() {
		return (flags&1)!=0;
	}

	/**
	 * Recyclable only when bit 16 is clear and the item view reports no transient state.
	 */
	public final boolean isRecyclable() {
		if ((flags&16)==0) {
			Field field=FieldHolder.transientStateField;
			if (!itemView.hasTransientState()) {
				return true;
			}
		}
		return false;
	}

	public final boolean isRemoved() {
		return (flags&8)!=0;
	}

	public final boolean isInvalid() {
		return (flags&4)!=0;
	}

	public final boolean isUpdated() {
		return (flags&2)!=0;
	}

	public final boolean isScrapped() {
		return scrapContainer!=null;
	}

	public final boolean hasPendingFlag() {
		return (flags&32)!=0;
	}

	public final boolean isTmpDetached() {
		return (flags&256)!=0;
	}

	public final boolean isAttachedElsewhere() {
		// True only when the view has a parent other than owner; a view with no parent does not
		// count as attached elsewhere.
		return itemView.getParent()!= null&& itemView.getParent()!=owner;
	}

	public final int getAdapterPosition() {
		if (owner==null) {
			return -1;
		}
		return owner.oil(this);
	}

	public final int getBindingAdapterPosition() {
		// Needs owner, ownerAdapter and owner's current adapter; it returns -1 when any is missing
		// or when owner reports -1, and otherwise the adapter maps the position relative to
		// ownerAdapter.
		if (ownerAdapter!=null&&owner!=null) {
			RecyclerBaseAdapter adapter=owner.getAdapter();
			if (adapter!=null) {
				int i=owner.oil(this);
				return i==-1?-1:adapter.findPositionOf(ownerAdapter,this, i);
			}
		}
		return -1;
	}

	public final int getPreLayoutPosition() {
		// Falls back to position when no pre-layout position has been recorded.
		return preLayoutPosition==-1?position:preLayoutPosition;
	}

	public final boolean isIgnored() {
		return (flags&128)!=0;
	}

	public final List getUnmodifiedPayloads() {
		// Payloads are returned only when bit 1024 is clear and payloads is non-empty; otherwise
		// the shared immutable empty list comes back.
		if ((flags&1024)==0&&payloads!=null&&payloads.size()!=0) {
			return unmodifiedPayloads;
		}
		return EMPTY_PAYLOADS;
	}

	/**
	 * Debug text listing the position fields and each state that is set; anonymous subclasses
	 * print as "ViewHolder".
	 */
	public final String toString() {
		String className;
		if (getClass().isAnonymousClass()) {
			className="ViewHolder";
		} else {
			className=getClass().getSimpleName();
		}
		String hexHash=Integer.toHexString(hashCode());
		StringBuilder sb=new StringBuilder(className+"{"+hexHash+" position="+position+" id="+itemId+", oldPos="+oldPosition+", pLpos:"+preLayoutPosition);
		if (isScrapped()) {
			sb.append(" scrap ");
			sb.append(inChangeScrap ?"[changeScrap]":"[attachedScrap]");
		}
		if (isInvalid()) {
			sb.append(" invalid");
		}
		if (!isBound()) {
			sb.append(" unbound");
		}
		if ((flags&2)!=0) {
			sb.append(" update");
		}
		if (isRemoved()) {
			sb.append(" removed");
		}
		if (isIgnored()) {
			sb.append(" ignored");
		}
		if (isTmpDetached()) {
			sb.append(" tmpDetached");
		}
		if (!isRecyclable()) {
			sb.append(" not recyclable(" + recyclableCount + ")");
		}
		if ((flags&512)!=0||isInvalid()) {
			sb.append(" undefined adapter position");
		}
		if (itemView.getParent()==null) {
			sb.append(" no parent");
		}
		sb.append("}");
		return sb.toString();
	}
}
