/*
 * One node of a chain of work rebuilt from a parcelled TreeNode: the work manager that runs it, its
 * unique name, the policy code, the work requests and the nodes that run before it.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class WorkSpecNode {
    public final Step2 workManager;
    public final String name;
    public final int policy;
    public final ArrayList work;
    public final List parents;

    public WorkSpecNode(Step2 workManager, String name, int policy, ArrayList work, List parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = work;
        this.parents = parents;
    }
}
