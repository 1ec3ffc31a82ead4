/*
 * The views of layout item_ram_usage that the RAM usage row binds.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores the four views exactly as given; the constructor looks nothing up, so the caller passes
 * the row's root and its children already found.
 */
public final class LayoutItemRamUsageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imgClearRam;
    public final TextView ramAvailable;
    public final TextView totalRam;

    public LayoutItemRamUsageBinding(LinearLayout rootView, ImageView imgClearRam, TextView ramAvailable, TextView totalRam) {
        this.rootView = rootView;
        this.imgClearRam = imgClearRam;
        this.ramAvailable = ramAvailable;
        this.totalRam = totalRam;
    }

    @Override
    public View getRoot() {
        // The root is the LinearLayout, the view a host adds to its parent when it shows the RAM
        // usage row.
        return rootView;
    }
}
