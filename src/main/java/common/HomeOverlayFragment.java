/*
 * A dialog shown over the home screen, found by its class name as tag so a HOME press can close it.
 */
package common;

import androidx.fragment.app.DialogFragment;

public class HomeOverlayFragment extends DialogFragment {
}
