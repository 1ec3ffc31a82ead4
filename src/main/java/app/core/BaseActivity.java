/*
 * The base of the launcher's screens, MainActivity among them: a FragmentActivity, so that screens
 * host fragments and register for activity results.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
}
