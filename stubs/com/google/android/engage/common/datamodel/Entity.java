/*
 * Stand-in for the Engage library's Entity (the library is not served by Maven Central): the base
 * of every item that a cluster carries. It keeps the entity's type code and writes it into the
 * entity's Bundle, which subclasses extend with their own fields.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public abstract class Entity {
    private final int entityType;

    protected Entity(int entityType) {
        this.entityType = entityType;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("entityType", entityType);
        return bundle;
    }
}
