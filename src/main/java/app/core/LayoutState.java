/*
 * Mutable per-pass state for laying out a list of items: counts, positions, and flags describing
 * the current layout step and the animation choices. Callers write the fields directly; the
 * methods only validate the step, compute the usable item count and format a debug string.
 */
package app.core;

public final class LayoutState {
  public int layoutStep;
  
  public int anchorPosition;
  
  public int targetPosition;
  
  public int lastScrollOffset;
  
  public int extraLayoutSpace;
  
  public int itemCount;
  
  public boolean isMeasuring;
  
  public boolean inPreLayout;
  
  public boolean structureChanged;
  
  public boolean predictiveAnimationsRequested;
  
  public boolean runPredictiveAnimations;
  
  public boolean runSimpleAnimations;
  
  public int previousLayoutItemCount;
  
  public int deletedInvisibleItemCountSincePreviousLayout;
  
  public int previousTargetPosition;
  
  public long lastFrameTimeNs;
  
  /**
   * layoutStep and the argument are bit sets, and the check passes when they share a bit. Example:
   * step 2 with mask 3 passes, while mask 5 throws with 101 and 10 in the message.
   */
  public final void assertLayoutStep(int paramInt) {
    if ((paramInt & this.layoutStep) != 0)
      return; 
    throw new IllegalStateException("Layout state should be one of " + Integer.toBinaryString(paramInt) + " but it is " + Integer.toBinaryString(this.layoutStep));
  }
  
  public final int getRemainingItemCount() {
    // During pre-layout the count is the previous layout's count minus the deleted invisible
    // items, so 10 minus 2 gives 8; otherwise it is itemCount.
    return this.inPreLayout ? (this.previousLayoutItemCount - this.deletedInvisibleItemCountSincePreviousLayout) : this.itemCount;
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("State{mTargetPosition=");
    stringBuilder.append(this.targetPosition);
    stringBuilder.append(", mData=");
    // mData is always printed as null.
    stringBuilder.append((Object)null);
    stringBuilder.append(", mItemCount=");
    stringBuilder.append(this.itemCount);
    stringBuilder.append(", mIsMeasuring=");
    stringBuilder.append(this.isMeasuring);
    stringBuilder.append(", mPreviousLayoutItemCount=");
    stringBuilder.append(this.previousLayoutItemCount);
    stringBuilder.append(", mDeletedInvisibleItemCountSincePreviousLayout=");
    stringBuilder.append(this.deletedInvisibleItemCountSincePreviousLayout);
    stringBuilder.append(", mStructureChanged=");
    stringBuilder.append(this.structureChanged);
    stringBuilder.append(", mInPreLayout=");
    stringBuilder.append(this.inPreLayout);
    stringBuilder.append(", mRunSimpleAnimations=");
    stringBuilder.append(this.runSimpleAnimations);
    stringBuilder.append(", mRunPredictiveAnimations=");
    stringBuilder.append(this.runPredictiveAnimations);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
