/*
 * The commands that the voice assistant recognises. VoiceCommands2 maps each to its phrases in
 * every language, and a SearchMatch names the one that a transcript matched.
 */
package app.core;

public enum Action {
    MUTE, CLEAR_RAM, ON_YOUTUBE, SLEEP_CANCEL, TIMER, POWER, SEARCH, SETTINGS, VOLUME_UP, VOLUME_DOWN, HOME, BACK, CHANNEL_UP, CHANNEL_DOWN, NEXT, PREVIOUS, THEME, WALLPAPER, ALL_APPS, PAUSE, RESUME, OPEN, FILLER, MINUTE, HOUR;
}
