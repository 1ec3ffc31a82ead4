/*
 * One ad group of an AdSchedule: how many ads it holds (-1 while unknown), each ad's state and
 * duration in microseconds. States 0 and 1 mean the ad has not been played or skipped yet.
 */
package app.core;

public final class AdBreak {
    public final int count;
    public final int[] states;
    public final long[] timesUs;

    public AdBreak(int count, int[] states, long[] timesUs) {
        this.count = count;
        this.states = states;
        this.timesUs = timesUs;
    }

    /**
     * The first ad after index i that is still to be played (state 0 or 1), or count when none is.
     */
    public final int nextIndexAfter(int i) {
        int next = i + 1;
        while (next < this.states.length) {
            int state = this.states[next];
            if (state == 0 || state == 1) {
                break;
            }
            next++;
        }
        return next;
    }
}
