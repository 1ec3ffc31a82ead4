/*
 * Maps a value to the text stored for it; kind 29 writes a missing field of a stored night
 * shortcut as "" and keeps tabs and line breaks out of the field.
 */
package core;

import kotlin.jvm.functions.Function1;

public final class StringMapper implements Function1<Object, CharSequence> {
    public final int kind;

    public StringMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object value) {
        if (value == null) return "";
        return value.toString().replace('\t', ' ').replace('\n', ' ');
    }
}
