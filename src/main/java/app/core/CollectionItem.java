/*
 * One element of an ItemCollection2 read from a JSON array: the object as it was given.
 */
package app.core;

import org.json.JSONObject;

public final class CollectionItem {
    public final JSONObject json;

    public CollectionItem(JSONObject json) {
        this.json = json;
    }
}
