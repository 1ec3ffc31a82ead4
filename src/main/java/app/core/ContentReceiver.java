/*
 * Pastes the items of a ClipData payload into a TextView's editable text. The first item with text
 * replaces the current selection, and each later item is inserted after a newline at the selection
 * end. A null return means the request was consumed, and a returned request means it was left
 * unhandled.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class ContentReceiver {
    public static ValueHolder receive(View view, final ValueHolder request) {
        ClipData clip;
        boolean inserted;
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(request);
        }
        ContentInfo payload = (ContentInfo) request.value;
        // Source 2 is returned unhandled, so no text is inserted.
        if (payload.getSource() == 2) {
            return request;
        }
        clip = payload.getClip();
        int flags = payload.getFlags();
        TextView tv = (TextView) view;
        Editable editable = (Editable) tv.getText();
        Context ctx = tv.getContext();
        inserted = false;
        for (int i = 0; i < clip.getItemCount(); ++i) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            // Flag bit 1 asks for plain text, so any spans are dropped through toString.
            if ((flags & 1) != 0) {
                text = item.coerceToText(ctx);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(ctx);
            }
            // Items that yield no text are skipped and do not count as the first insertion.
            if (text == null) {
                continue;
            }
            if (!inserted) {
                int a = Selection.getSelectionStart(editable);
                int b = Selection.getSelectionEnd(editable);
                // The selection ends are ordered and clamped at 0 because Selection returns -1
                // when there is no selection; anchor 7 and end 3 give the range 3 to 7.
                int start = Math.max(0, Math.min(a, b));
                int end = Math.max(0, Math.max(a, b));
                // Collapsing the selection to its end leaves a single cursor, which the later
                // items are inserted at.
                Selection.setSelection(editable, end);
                editable.replace(start, end, text);
                inserted = true;
            } else {
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), text);
            }
        }
        // Null is returned even when no item had text.
        return null;
    }
}
