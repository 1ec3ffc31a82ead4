/*
 * Keeps one MenuPresenter as a piece of BaseState.
 */
package app.core;

import androidx.appcompat.view.menu.MenuPresenter;

public final class SourceHolder extends BaseState {
   public final MenuPresenter source;

   public SourceHolder(MenuPresenter source) {
      this.source = source;
   }
}
