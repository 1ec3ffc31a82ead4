/*
 * Runnable that moves focus to a row in the activity's FocusGroupLayout. Mode 0 turns a row key into a
 * "rows:" path and falls back to the movies row. Any other mode passes the key unchanged as both
 * target and fallback. The activity's root must be assigned before run() executes.
 */
package app.core;

import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class NightShortcutsTask implements Runnable {
   public final int mode;
   public final NightShortcutsActivity activity;
   public final String rowKey;

   public NightShortcutsTask(NightShortcutsActivity activity, String rowKey, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.rowKey = rowKey;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            FocusGroupLayout root = this.activity.root;
            if (root == null) {
               // An unassigned root is reported through throwUninitialized, which throws, so no
               // focus change happens.
               Checks.throwUninitialized("root");
               throw null;
            }
            // For example, a key "x" becomes "rows:x"; a null key passes null as the target.
            String rowKey = this.rowKey;
            // Falls back to the movies row when no key is given.
            root.restoreFocus(rowKey != null ? "rows:".concat(rowKey) : null, "rows:movies");
            return;
         }
         default: {
            FocusGroupLayout root = this.activity.root;
            if (root == null) {
               Checks.throwUninitialized("root");
               throw null;
            }
            String rowKey = this.rowKey;
            // The raw key serves as target and fallback alike, with no prefix added.
            root.restoreFocus(rowKey, rowKey);
            return;
         }
      }
   }
}
