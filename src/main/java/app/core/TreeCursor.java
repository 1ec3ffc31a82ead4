/*
 * Navigation contract over a tree of task handles: reach the root, test pausing and siblings, and
 * attach or move a handle.
 */
package app.core;

public interface TreeCursor {

   TreeCursor getRoot();

   boolean hasSibling(TaskHandle handle);

   boolean isPaused();

   void attach(TaskHandle handle);

   void moveTo(TaskHandle handle);

   boolean moveToChild(TaskHandle handle);

   boolean moveToSibling(TaskHandle handle);
}
