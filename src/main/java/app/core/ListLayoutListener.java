/*
 * Callback that receives a computed list with its CaptionStyle and an x and y value.
 */
package app.core;

import java.util.List;

public interface ListLayoutListener {
    void onPositionsComputed(List list, CaptionStyle captionStyle, float x, float y);
}
