/*
 * Mutable record of a view's size and edges; all ints stay zero until callers write them.
 */
package app.core;

import android.view.View;

public final class ViewOffsetState {
  public int height;
  
  public int width;
  
  public int top;
  
  public int bottom;
  
  public int left;
  
  public int right;
  
  public final View view;
  
  public ViewOffsetState(View paramView) {
    this.view = paramView;
  }
}
