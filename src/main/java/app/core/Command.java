/*
 * A command the launcher can be asked to run, such as ParentalLock. byId holds the commands that
 * have a numeric id, for commandFromId.
 */
package app.core;

import android.util.SparseArray;

public interface Command {
    SparseArray<Command> byId = new SparseArray<>();
}
