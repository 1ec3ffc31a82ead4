/*
 * Dialog cancel listener base that makes subclasses supply the related Activity.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

public abstract class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public abstract Activity getActivity();
}
