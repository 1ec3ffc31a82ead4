/*
 * Collects elements, in order and never null, for an ImmutableList; build hands back the list of
 * everything added so far and the builder can go on being used.
 */
package app.core;

import java.util.Arrays;

import core.ImmutableList;

public final class ImmutableListBuilder extends ArrayBuilder {
    public ImmutableListBuilder() {
        super(4);
    }

    @Override
    public final ImmutableListBuilder appendElement(Object obj) {
        add(obj);
        return this;
    }

    public final void addAll(Iterable items) {
        addAllIterable(items);
    }

    public final ImmutableList build() {
        return ImmutableList.copyOf(Arrays.asList(this.contents).subList(0, this.size));
    }
}
