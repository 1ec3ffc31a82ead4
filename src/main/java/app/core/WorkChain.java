/*
 * One-time work enqueued as a unique chain under a name: the work manager, the name, the policy
 * for an existing chain of that name (1 keeps the existing one, any other replaces it), the
 * requests and the chains it follows. enqueue hands it to the work manager once, and WorkManager
 * runs each request after its delay once its constraints are met.
 */
package app.core;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WorkChain {
    public final Step2 workManager;
    public final String name;
    public final int policy;
    public final List work;
    public final List parents;
    public boolean enqueued;

    public WorkChain(Step2 workManager, String name, int policy, List work, List parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = work;
        this.parents = parents;
    }

    public final void enqueue() {
        if (this.enqueued) {
            return;
        }
        synchronized (this.workManager.uniqueChains) {
            if (this.policy != 1 || !this.workManager.uniqueChains.containsKey(this.name)) {
                this.workManager.uniqueChains.put(this.name, this);
            }
        }
        List<OneTimeWorkRequest> requests = new ArrayList<>();
        for (Object request : this.work) {
            WorkSpec2 spec = ((WorkRequestBase) request).state;
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(Step2.workerClass(spec))
                    .setInitialDelay(spec.initialDelay, TimeUnit.MILLISECONDS).setConstraints(spec.toWorkSpec().constraints);
            if (spec.input != null) {
                builder.setInputData(spec.input);
            }
            requests.add(builder.build());
        }
        WorkManager.getInstance(this.workManager.context).enqueueUniqueWork(this.name,
                this.policy == 1 ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE, requests);
        this.enqueued = true;
    }
}
