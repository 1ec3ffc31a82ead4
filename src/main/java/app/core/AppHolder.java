/*
 * One app tile of the add-apps grid; a click finds its app by the holder's adapter position.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AppHolder extends RecyclerView.ViewHolder {
    public AppHolder(View itemView) {
        super(itemView);
    }
}
