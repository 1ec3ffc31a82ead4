/*
 * One item view of the launcher's lists: a RecyclerView.ViewHolder, whose positions, recyclable
 * count and binding adapter the library keeps. Beside them it carries the launcher's own record:
 * positions before and after layout, a stable id, flag bits for bound, updated, invalid, removed,
 * ignored and temporarily detached holders and pending payloads. Position fields use -1 to mean
 * unset; offsetPosition and clearState change that record, and the predicates read it.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ViewHolder extends RecyclerView.ViewHolder {
	public static final List EMPTY_PAYLOADS = Collections.EMPTY_LIST;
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
	public int recyclableCount=0;
	public RecyclerPool scrapContainer=null;
	public boolean inChangeScrap=false;
	public int dirtyFlags=0;
	public int pendingPosition=-1;
	public RecyclerView owner;
	public RecyclerBaseAdapter ownerAdapter;

	/**
	 * The library throws IllegalArgumentException for a null view, so itemView is always non-null.
	 */
	public ViewHolder(View view) {
		super(view);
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
	}

	public final boolean isBound() {
		return (flags&1)!=0;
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

	public final int getPreLayoutPosition() {
		return getLayoutPosition();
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
