/*
 * The search field of appcompat's SearchView, with IIl marking a soft keyboard request that
 * waits until TaskRunnable2's kind 28 shows the keyboard.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

public class SearchAutoComplete extends SearchView.SearchAutoComplete {
    public boolean IIl;

    public SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
