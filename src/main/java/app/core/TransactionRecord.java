/*
 * One back-stack transaction of FragmentManager2: its ops (PageState each), whether it goes on the
 * back stack, its name, titles, transition and shared-element names, and the runnables to run once
 * it is committed. commit queues it on the manager; when the manager runs its pending actions, the
 * record goes onto the back stack (when it was added there) and its runnables run in order.
 */
package app.core;

import java.util.ArrayList;

public final class TransactionRecord {
    public final FragmentManager2 manager;
    public final ArrayList ops = new ArrayList();
    public boolean onBackStack;
    public int transition;
    public String name;
    public int titleRes;
    public int shortTitleRes;
    public CharSequence title;
    public int transitionStyle;
    public CharSequence shortTitle;
    public ArrayList sharedElementSourceNames;
    public ArrayList sharedElementTargetNames;
    public boolean reorderingAllowed;
    public boolean optimized = true;
    public ArrayList pendingActions;
    public boolean committed;
    public int index = -1;

    public TransactionRecord(FragmentManager2 manager) {
        this.manager = manager;
    }

    /** Queues the record on its manager and returns its back stack index, or -1 off the stack. */
    public int commit(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        index = onBackStack ? manager.backStack.size() : -1;
        manager.pendingActions.add(() -> {
            if (onBackStack) {
                manager.backStack.add(this);
            }
            if (pendingActions != null) {
                for (Object action : pendingActions) {
                    ((Runnable) action).run();
                }
                pendingActions = null;
            }
        });
        return index;
    }
}
