/*
 * A callback object whose users each read the part they need: the target or owner it reports to,
 * the loader cache of a model loader, the product list of a billing query, the schema version of a
 * database helper, the encoder config it was built from, or the row view holder whose child
 * selection it records, and the surface sync group of a pending draw. release hands a playback session's sample handle back.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import androidx.leanback.widget.OnChildSelectedListener;
import java.util.List;

public final class Callback3 implements OnChildSelectedListener {
    public Object target;
    public Object owner;
    public Object loader;
    public Object config;
    public Object viewHolder;
    public List productList;
    public int version;
    public View selectedView;
    public int selectedPosition = -1;
    public int openHandles;
    public Object syncGroup;

    public Callback3() {
    }

    public Callback3(int version) {
        this.version = version;
    }

    public Callback3(Object value) {
        this.target = value;
        this.owner = value;
        this.loader = value;
        this.config = value;
    }

    public Callback3 setProductList(List productList) {
        this.productList = productList;
        return this;
    }

    /** Gives back one sample handle taken from this session. */
    public void release(Object handle) {
        if (this.openHandles > 0) {
            this.openHandles--;
        }
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        this.selectedView = view;
        this.selectedPosition = position;
    }
}
