/*
 * Hands out the start-stop token of a work id, the same token for as long as the id runs.
 */
package app.core;

public interface TokenProvider {
    WorkSpec tokenFor(ListenerPayload id);
}
