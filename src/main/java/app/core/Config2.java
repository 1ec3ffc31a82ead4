/*
 * The bound views of a preview programs row: the row itself, its banner image and its title.
 */
package app.core;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Config2 {
    public final LinearLayout view;
    public final ImageView banner;
    public final TextView title;

    public Config2(LinearLayout view, ImageView banner, TextView title) {
        this.view = view;
        this.banner = banner;
        this.title = title;
    }
}
