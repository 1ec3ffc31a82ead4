/*
 * One TextWatcher serving two screens, chosen by kind: 0 drives a ManageFavoritesActivity and any
 * other value drives an AccountSearchController. Only afterTextChanged does work, while the before
 * and on callbacks route to empty helpers. Both branches store the new text as the target's query,
 * with a null editable or null text becoming an empty string.
 */
package app.core;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class TextWatcherAdapter implements TextWatcher {
    /**
     * 0 selects the favorites screen and any other value selects account search; target must be of
     * the matching type or the casts throw.
     */
    public final int kind;
    public final Object target;

    public TextWatcherAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void beforeTextChanged$noopOne(int start, int count, int after, CharSequence s) {
    }

    private final void beforeTextChanged$noopTwo(int start, int count, int after, CharSequence s) {
    }

    private final void onTextChanged$noopThree(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChanged$noopFour(int start, int before, int count, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                beforeTextChanged$noopOne(i, i2, i3, charSequence);
                return;
            default:
                beforeTextChanged$noopTwo(i, i2, i3, charSequence);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                Job2 job = ((ManageFavoritesActivity) this.target).job;
                Handler handler = ((ManageFavoritesActivity) this.target).mainHandler;
                String str = "";
                // A null editable and a null toString result both fall back to an empty query.
                if (editable == null || (str = editable.toString()) == null) {
                    str = "";
                }
                ((ManageFavoritesActivity) this.target).query = str;
                // Removing the pending job before reposting it debounces typing: the job runs only
                // after 150 ms pass with no further edit.
                handler.removeCallbacks(job);
                handler.postDelayed(job, 150);
                return;
            default:
                String str2 = "";
                if (editable == null || (str2 = editable.toString()) == null) {
                    str2 = "";
                }
                ((AccountSearchController) this.target).query = str2;
                // The account branch filters immediately on every change, with no delay.
                AccountSearchController.applyFilter((AccountSearchController) this.target);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                onTextChanged$noopThree(i, i2, i3, charSequence);
                return;
            default:
                onTextChanged$noopFour(i, i2, i3, charSequence);
                return;
        }
    }
}
