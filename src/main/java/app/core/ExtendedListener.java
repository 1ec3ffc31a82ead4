/*
 * Declares no members beyond those it inherits from AsyncTask.
 */
package app.core;

public interface ExtendedListener extends AsyncTask {
}
