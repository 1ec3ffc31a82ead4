/*
 * Callback that turns a Preference into its summary text.
 */
package app.core;

import androidx.preference.Preference;

public interface SummaryProvider {

    CharSequence provideSummary(Preference preference);
}
