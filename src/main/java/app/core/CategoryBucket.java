/*
 * One row of the modes screen: its key, the emoji that stands for it, its localized title and the
 * apps sorted into it (possibly none).
 */
package app.core;

import java.util.List;

public final class CategoryBucket {
    public final String key;
    public final String description;
    public final String title;
    public final List apps;

    public CategoryBucket(String key, String description, String title, List apps) {
        this.key = key;
        this.description = description;
        this.title = title;
        this.apps = apps;
    }
}
