/*
 * The legacy assistant trigger stored by name under "trigger_preset" in ts_assistant: the remote
 * key that opened the assistant before key mappings existed. CUSTOM uses the stored
 * trigger_keycode; LONG_OK and NONE map no key.
 */
package app.core;

public enum TriggerPreset {
    MIC,
    SEARCH,
    RED,
    GREEN,
    YELLOW,
    BLUE,
    CUSTOM,
    LONG_OK,
    NONE
}
