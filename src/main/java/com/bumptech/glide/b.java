/*
 * The app's short entry point to Glide: I gives the Glide singleton, lI and Il the request manager
 * for a context or a view, and ll the retriever that hands out request managers per activity or
 * fragment. Each hands on to Glide itself.
 */
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import com.bumptech.glide.manager.RequestManagerRetriever;

public final class b {
    private b() {
    }

    public static Glide I(Context context) {
        return Glide.get(context);
    }

    public static RequestManager lI(Context context) {
        return Glide.with(context);
    }

    public static RequestManager Il(View view) {
        return Glide.with(view);
    }

    public static RequestManagerRetriever ll(Context context) {
        return Glide.get(context).getRequestManagerRetriever();
    }
}
