/*
 * Wraps a component's factory so that building the component shows in a system trace as a
 * section under the component's name.
 */
package app.core;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracingFactory implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Component component;

    public TracingFactory(int kind, String name, Component component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        Trace.beginSection(name);
        try {
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
