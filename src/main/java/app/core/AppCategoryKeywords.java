/*
 * Keyword lists used to guess an app's categories from text, plus a set of exact package names.
 * matchesAnyKeyword tests two strings against one list, and hasMediaCategory decides whether a set
 * of guessed categories contains any media kind. Several keywords appear in more than one list, so
 * one app can match several categories. Some lists hold both an accented and an unaccented
 * spelling of a phrase, so either spelling matches.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class AppCategoryKeywords {
  public static final List VIDEO_KEYWORDS =
      ArrayUtils.asList(
          "netflix",
          "fptplay",
          "fpt.play",
          "vieon",
          "tv360",
          "mytv",
          "vtvgo",
          "galaxyplay",
          "galaxy.play",
          "kplus",
          "clipt",
          "iqiyi",
          "wetv",
          "disney",
          "primevideo",
          "amazon.avod",
          "hbo",
          "youtube",
          "plex",
          "kodi",
          "vlc",
          "mxtech",
          "smarttube",
          "video",
          "movie",
          "phim",
          "film",
          "cinema");

  public static final List TV_KEYWORDS =
      ArrayUtils.asList(
          "tv360",
          "mytv",
          "vtvgo",
          "vtvcab",
          "fptplay",
          "fpt.play",
          "kplus",
          "iptv",
          "livetv",
          "live.tv",
          "tv.tuner",
          "android.tv.dtv",
          "livechannel",
          "truyền hình",
          "truyen hinh",
          "sctv",
          "htvc",
          "onme",
          "viettel.tv");

  /**
   * These are whole package names, unlike the keyword lists, which are matched as substrings.
   */
  public static final Set TV_PACKAGES =
      ArraySets.toSet(
          "com.android.tv",
          "com.google.android.tv",
          "com.google.android.tv.dtvinput",
          "com.mediatek.wwtv.tvcenter");

  public static final List MUSIC_KEYWORDS =
      ArrayUtils.asList(
          "music",
          "zing",
          "mp3",
          "nhaccuatui",
          "spotify",
          "karaoke",
          "smule",
          "soundcloud",
          "tidal",
          "deezer",
          "radio",
          "podcast",
          "nhạc",
          "tunein",
          "audio");

  public static final List SPORTS_KEYWORDS =
      ArrayUtils.asList(
          "sport",
          "bongda",
          "football",
          "soccer",
          "espn",
          "onsports",
          "fifa",
          "dazn",
          "thethao",
          "thể thao",
          "bóng đá",
          "nba",
          "f1tv",
          "tennis");

  public static final List PHOTO_KEYWORDS =
      ArrayUtils.asList("photo", "gallery", "album", "picture", "ảnh", "camera", "screensaver");

  public static final List GAME_KEYWORDS =
      ArrayUtils.asList("game", "trò chơi", "arcade", "stadia", "geforcenow", "xcloud");

  public static final List KIDS_KEYWORDS =
      ArrayUtils.asList(
          "kids", "tvkids", "cartoon", "baby", "nickelodeon", "pbskids", "thieunhi", "thiếu nhi", "babybus", "cocomelon");

  public static final List FILE_KEYWORDS =
      ArrayUtils.asList(
          "file", "explorer", "documents", "storage", "download", "tệp", "x-plore", "xplore", "solidexplorer");

  public static final List SETTINGS_KEYWORDS =
      ArrayUtils.asList(
          "settings",
          "browser",
          "chrome",
          "firefox",
          "store",
          "vending",
          "cleaner",
          "speedtest",
          "remote",
          "weather",
          "clock",
          "calculator",
          "vpn",
          "cài đặt",
          "cast",
          "airscreen",
          "bluetooth",
          "manager");

  /**
   * An empty set gives false. Only the seven listed categories count; any other category in the
   * set does not.
   */
  public static boolean hasMediaCategory(LinkedHashSet linkedHashSet) {
    return !linkedHashSet.isEmpty()
        && (linkedHashSet.contains(AppCategory.VIDEO)
            || linkedHashSet.contains(AppCategory.TV)
            || linkedHashSet.contains(AppCategory.MUSIC)
            || linkedHashSet.contains(AppCategory.SPORTS)
            || linkedHashSet.contains(AppCategory.GAMES)
            || linkedHashSet.contains(AppCategory.KIDS)
            || linkedHashSet.contains(AppCategory.PHOTOS));
  }

  /**
   * Keywords are tried in list order, checking the first string and then the second for each one,
   * and the first match returns true. An empty list gives false. For example, "com.x.movieapp"
   * matched against VIDEO_KEYWORDS succeeds on "movie".
   */
  public static final boolean matchesAnyKeyword(String str, String str2, List list) {
    boolean z;
    if (list != null && list.isEmpty()) return false;
    Iterator it =list.iterator();
    while(true) {
		if(!it.hasNext()) return false;
		String str3 = (String) it.next();
		if(StringUtils.contains(str, str3, false)) z= true;
		else z= StringUtils.contains(str2, str3, false);
		if(z) return true;
	}
  }

  /** An app counts as media when it is filed under video, TV, music or sports. */
  public static boolean isMediaCategory(Set categories) {
    return categories.contains(AppCategory.VIDEO) || categories.contains(AppCategory.TV)
        || categories.contains(AppCategory.MUSIC) || categories.contains(AppCategory.SPORTS);
  }
}
