/*
 * A parsed manifest that can give a copy of itself holding only the streams that the given stream
 * keys name.
 */
package app.core;

import java.util.List;

public interface FilterableManifest {
    Object copy(List streamKeys);
}
