/*
 * A holder whose kind says what it holds for its user: kind 10 the request headers that a media
 * connection sends (value, a map kept in insertion order); kind 4 the bitmap pool and the bitmap
 * encoder that encode a BitmapDrawable's bitmap; kind 24 a billing client and the callback of the
 * action it runs. The solver's goal row keeps itself in goal and the variable it is looking at in
 * current, and a JSON fetch reads its address from endpoint.
 */
package app.core;

import java.net.URL;
import java.util.LinkedHashMap;

public final class DependencyDao {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public Object value;
    public Object goal;
    public Object current;
    public URL endpoint;

    public DependencyDao(int kind) {
        this(kind, null, null, false);
        if (kind == 10) {
            this.value = new LinkedHashMap<String, String>();
        }
    }

    public DependencyDao(int kind, Object first, Object second) {
        this(kind, first, second, false);
    }

    public DependencyDao(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
