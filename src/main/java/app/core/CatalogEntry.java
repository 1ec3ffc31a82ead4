/*
 * One server answer kept in the catalog cache: its JSON (screens) and when it was fetched, in epoch
 * milliseconds.
 */
package app.core;

import org.json.JSONObject;

public final class CatalogEntry {
    public final JSONObject screens;
    public final long fetchedAt;

    public CatalogEntry(JSONObject screens, long fetchedAt) {
        this.screens = screens;
        this.fetchedAt = fetchedAt;
    }
}
