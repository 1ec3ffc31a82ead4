/*
 * Binds JSON values straight onto the fields of an object supplied by the creator.
 * createAccumulator asks the creator for a new instance, readField decodes each bound field with
 * its adapter and writes it reflectively, and finishInstance returns that same object.
 */
package app.core;

import com.google.gson.internal.reflect.ReflectionHelper;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class ReflectiveFieldBinder extends ReflectiveObjectAdapter {

    public final ResultProvider creator;

    public ReflectiveFieldBinder(ResultProvider creator, Contents contents) {
        super(contents);
        this.creator = creator;
    }

    @Override
    public final void readField(Object target, JsonReader3 reader, BoundField bound) throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonTypeException {
        final Field field = bound.field;
        Object value = (Object) bound.typeAdapter.read(reader);
        // A null value for an optional field leaves the field's current value untouched.
        if (value == null && bound.optional) {
            return;
        }
        // The value has already been read by this point, so the reader has advanced past it when
        // the exception is thrown.
        if (bound.isFinal) {
            String msg = ReflectionHelper.getAccessibleObjectDescription(field, false);
            throw new JsonTypeException(StringFormat.format("Cannot set value of 'static final' ", msg));
        }
        field.set(target, value);
    }

    @Override
    public final Object finishInstance(Object accumulator) {
        return accumulator;
    }

    @Override
    public final Object createAccumulator() {
        return creator.provide();
    }
}
