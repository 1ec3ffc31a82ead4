/*
 * Reads where a laid-out child view starts, margins included.
 */
package app.core;

import android.view.View;

public interface Snapshotable {
    int getChildTop(View view);
}
