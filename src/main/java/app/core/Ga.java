/*
 * Builds ProcessDetails field by field. Il marks the fields set: 1 the pid, 2 the importance, 4
 * the main-process flag; l(), the build, needs the name (l) and all three (I, ll, lI).
 */
package app.core;

public final class Ga {
    public String l;
    public int I;
    public int ll;
    public boolean lI;
    public byte Il;

    public ProcessDetails l() {
        if (Il != 7 || l == null) {
            StringBuilder missing = new StringBuilder();
            if (l == null) missing.append(" processName");
            if ((Il & 1) == 0) missing.append(" pid");
            if ((Il & 2) == 0) missing.append(" importance");
            if ((Il & 4) == 0) missing.append(" defaultProcess");
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ProcessDetails(I, ll, l, lI);
    }
}
