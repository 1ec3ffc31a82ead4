/*
 * The running processes of one package added up: their total time, the lowest importance code
 * among them and how many there are.
 */
package app.core;

public final class ProcessAggregate {
    public long totalTime;
    public int minImportance;
    public int processCount;
}
