/*
 * A holder whose users each read their part. Built from a UiFactory and a title it is a dialog:
 * a titled panel whose container the caller fills before show. Built from two values, a payload
 * and a kind it is a small tuple whose get gives the payload. It also carries the loudness
 * controller and the codecs registered with it (removeMediaCodec unregisters one), and the
 * network, uri list and string list of a network request.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashSet;

public final class TypedArrayHolder {
    public final Object first;
    public final Object second;
    public final Object value;
    public final int kind;
    public Dialog dialog;
    public LinearLayout container;
    public Object loudnessController;
    public final HashSet codecSet = new HashSet();
    public Object network;
    public Object uriList;
    public Object stringList;

    public TypedArrayHolder(Object first, Object second, Object value, int kind) {
        this.first = first;
        this.second = second;
        this.value = value;
        this.kind = kind;
    }

    /** A dialog with the title on top of an empty vertical container. */
    public TypedArrayHolder(UiFactory factory, String title) {
        this(factory, title, null, 0);
        TextView titleView = factory.createStyledText(title, 22f, 0xFFFFFFFF, factory.getTitleTypeface());
        Context context = titleView.getContext();
        int padding = factory.dpToPx(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        root.addView(this.container);
        this.dialog = new Dialog(context);
        this.dialog.setTitle(title);
        this.dialog.setContentView(root);
    }

    public Object get() {
        return this.value;
    }

    public void show() {
        this.dialog.show();
    }

    /** Takes a codec out of the registered set and, when it was there, out of the controller. */
    public void removeMediaCodec(MediaCodec codec) {
        if (this.codecSet.remove(codec) && this.loudnessController != null) {
            ((LoudnessCodecController) this.loudnessController).removeMediaCodec(codec);
        }
    }
}
