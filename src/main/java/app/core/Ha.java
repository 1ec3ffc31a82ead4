/*
 * Process details: the process name (l), its pid (I), its importance (ll) and whether it is the
 * app's main process (lI).
 */
package app.core;

public final class Ha extends Dq {
    public final String l;
    public final int I;
    public final int ll;
    public final boolean lI;

    public Ha(String name, int pid, int importance, boolean defaultProcess) {
        this.l = name;
        this.I = pid;
        this.ll = importance;
        this.lI = defaultProcess;
    }

    @Override
    public String toString() {
        return "ProcessDetails{processName=" + l + ", pid=" + I + ", importance=" + ll
                + ", defaultProcess=" + lI + "}";
    }
}
