/*
 * Lazily created, process-wide singleton of NK whose `ol` and `il` overrides return fixed strings.
 */
package app.core;

public final class ExperimentTtid extends NK {
    public static ExperimentTtid instance;

    /**
     * The method and the inner block both lock on the class, so concurrent callers share one
     * instance.
     */
    public static synchronized ExperimentTtid getInstance() {
        ExperimentTtid experimentTtid;
        synchronized (ExperimentTtid.class) {
            if (instance == null) {
                instance = new ExperimentTtid();
            }
            experimentTtid = instance;
        }
        return experimentTtid;
    }

    @Override
    public final String ol() {
        return "experiment_app_start_ttid";
    }

    @Override
    public final String il() {
        return "com.google.firebase.perf.ExperimentTTID";
    }
}
