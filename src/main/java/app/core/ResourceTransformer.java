/*
 * Contract for producing a transformed Ak0 from a resource, a context and a target width and
 * height.
 */
package app.core;

import android.content.Context;

public interface ResourceTransformer extends jU {
    Ak0 transform(Context context, Ak0 resource, int width, int height);
}
