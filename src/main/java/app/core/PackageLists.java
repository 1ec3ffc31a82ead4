/*
 * Holds two fixed sets of package names, one of web browsers and one of streaming and media apps,
 * built once with ArraySets.setOf for membership lookups.
 */
package app.core;

import java.util.Set;

public abstract class PackageLists {

    public static final Set browserPackages = ArraySets.setOf(new String[]{"com.android.chrome", "org.chromium.webview_shell", "com.opera.browser", "org.mozilla.firefox", "com.tcl.browser"});

    public static final Set streamingPackages = ArraySets.setOf(new String[]{"com.google.android.youtube.tv", "com.netflix.ninja", "com.fptplay.tv", "com.vieon.tv", "com.viettel.tv360", "com.amazon.amazonvideo.livingroom", "com.disney.disneyplus", "com.spotify.tv.android", "org.xbmc.kodi"});
}
