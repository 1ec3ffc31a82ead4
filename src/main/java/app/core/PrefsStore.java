/*
 * A store of preferences that CommonUtils2 can hold as its shared instance.
 */
package app.core;

public final class PrefsStore {
}
