/*
 * Abstract base that implements Spannable and declares no members itself.
 */
package app.core;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
