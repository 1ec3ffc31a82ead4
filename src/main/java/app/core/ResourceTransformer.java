/*
 * Contract for producing a transformed Holder from a resource, a context and a target width and
 * height.
 */
package app.core;

import android.content.Context;

public interface ResourceTransformer extends Digestible2 {
    Holder transform(Context context, Holder resource, int width, int height);
}
