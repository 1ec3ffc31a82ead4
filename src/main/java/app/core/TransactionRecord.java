/*
 * One back-stack transaction of FragmentManager2: its ops (PageState each), whether it goes on the
 * back stack, its name, titles, transition and shared-element names, and the runnables to run once
 * it is committed. commit queues it on the manager; when the manager runs its pending actions, the
 * record goes onto the back stack (when it was added there) and its runnables run in order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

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

    /** Back-stack records committed per manager whose pending action has not run yet. */
    private static final Map<FragmentManager2, Integer> PENDING_BACK_STACK = new WeakHashMap<>();

    public TransactionRecord(FragmentManager2 manager) {
        this.manager = manager;
    }

    /** Queues the record on its manager and returns its back stack index, or -1 off the stack. */
    public int commit(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        if (onBackStack) {
            synchronized (PENDING_BACK_STACK) {
                Integer pending = PENDING_BACK_STACK.get(manager);
                int count = pending == null ? 0 : pending;
                index = manager.backStack.size() + count;
                PENDING_BACK_STACK.put(manager, count + 1);
            }
        } else {
            index = -1;
        }
        manager.pendingActions.add(() -> {
            if (onBackStack) {
                synchronized (PENDING_BACK_STACK) {
                    Integer pending = PENDING_BACK_STACK.get(manager);
                    if (pending != null && pending > 1) {
                        PENDING_BACK_STACK.put(manager, pending - 1);
                    } else {
                        PENDING_BACK_STACK.remove(manager);
                    }
                }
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
