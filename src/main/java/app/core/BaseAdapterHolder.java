/*
 * An ItemHolder tied to an AppListItemView, with a mutable AppEntry9 listener slot.
 */
package app.core;

public final class BaseAdapterHolder extends ItemHolder {
   public final AppListItemView adapter;
   public AppEntry9 listener;

   public BaseAdapterHolder(AppListItemView adapter) {
      super(adapter);
      this.adapter = adapter;
   }
}
