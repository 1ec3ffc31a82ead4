/*
 * Turns a spoken or typed transcript into an offline AssistantResult that holds a reply string and
 * the actions to run, using only string and regex matching. handleCommand first tries the keyword
 * tables that VoiceCommands2 holds for the normalized language, which yields one SearchMatch that
 * a switch turns into a reply. With no language, no table or no match, control falls to a fixed
 * cascade of built-in Vietnamese/English checks on an accent-folded copy of the transcript, where
 * the first category that matches returns. findApp, parseChannel, parseDuration and extractQuery
 * resolve the arguments those checks need. reply, replyWithResource, replyFormatted and sleepReply
 * build the results, each tagged ReplySource.OFFLINE, and the only shared state is the static
 * final lookup tables and patterns.
 */
package app.core;

import android.content.Context;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tss.t.tslauncher.tv.R;

/**
 * Offline voice / text commands. No network, no model — pure string matching.
 *
 * Vietnamese + English phrasings are both accepted. Accent/case insensitive
 * (compares against a normalized form).
 */
public abstract class VoiceCommands {

  /**
   * Spoken-app aliases: alias text → the package to open. Installed apps are
   * looked up by that package first, then by label.
   */
  public static final Object KNOWN_APPS = MathUtils.mapOf(new Pair2[]{new Pair2("youtube", "com.google.android.youtube.tv"), new Pair2("netflix", "com.netflix.ninja"), new Pair2("", ""), new Pair2("vieon", ""), new Pair2("", ""), new Pair2("", ""), new Pair2("zing mp3", ""), new Pair2("spotify", "com.spotify.tv.android"), new Pair2("prime video", "com.amazon.amazonvideo.livingroom"), new Pair2("disney", "com.disney.disneyplus"), new Pair2("kodi", "org.xbmc.kodi"), new Pair2("chrome", "com.android.chrome"), new Pair2("trinh duyet", "com.android.chrome"), new Pair2("browser", "com.android.chrome"), new Pair2("", "com.android.vending"), new Pair2("play store", "com.android.vending")});
  /**
   * Applied one after the other to the folded transcript to form the command text that the sleep,
   * seek and channel-key checks read; if the two replacements leave only blanks, the full folded
   * text is used instead.
   */
  public static final RegexPattern stripPattern = new RegexPattern("");
  public static final RegexPattern normalizePattern = new RegexPattern("");

  /** Number words (Vietnamese + English) → value. */
  public static final Object numberWords = MathUtils.mapOf(new Pair2[]{new Pair2("", 1), new Pair2("", 2), new Pair2("", 3), new Pair2("", 4), new Pair2("", 4), new Pair2("", 5), new Pair2("", 5), new Pair2("", 6), new Pair2("", 7), new Pair2("", 8), new Pair2("chin", 9), new Pair2("", 10), new Pair2("one", 1), new Pair2("two", 2), new Pair2("three", 3), new Pair2("four", 4), new Pair2("five", 5), new Pair2("", 6), new Pair2("seven", 7), new Pair2("eight", 8), new Pair2("nine", 9), new Pair2("", 10), new Pair2("eleven", 11), new Pair2("twelve", 12), new Pair2("fifteen", 15), new Pair2("twenty", 20), new Pair2("thirty", 30), new Pair2("forty", 40), new Pair2("fifty", 50), new Pair2("sixty", 60), new Pair2("ninety", 90), new Pair2("", 1), new Pair2("", 1)});

  /** Duration unit words: hours, minutes, seconds. */
  public static final Set hourUnits = ArrayUtils.setOf(new String[]{"", "", "", "", "", "", ""});
  /**
   * Compared against whole words split from already-folded text in parseDuration, so entries must
   * be lower case and unaccented; a hit sets the multiplier to 60 here, 3600 for hourUnits and 1
   * for secondUnits.
   */
  public static final Set minuteUnits = ArrayUtils.setOf(new String[]{"phut", "", "minute", "minutes", "min", "mins"});
  public static final Set secondUnits = ArrayUtils.setOf(new String[]{"giay", "", "second", "seconds", "sec", "secs"});

  /**
   * Leading verbs users wrap the channel name in ("mo kenh ..."). After such a
   * verb (or "kenh"/"channel") a channel name found in the utterance counts;
   * otherwise the name has to be the whole utterance.
   */
  public static final RegexPattern openPrefixPattern = new RegexPattern("^(mo|xem|bat|vao|chuyen|chuyen sang|chuyen qua|qua|sang|cho xem|open|watch|switch to|go to|play|tune to)( kenh| channel)? ");

  /**
   * Interpret [transcript]: the keyword tables of [language] first, then the
   * built-in Vietnamese / English phrasings. An unknown command gets the
   * "not understood" reply.
   */
  public static AssistantResult handleCommand(String transcript, List<AppInfo2> apps, TypedHolder tx, String language) {
    // A null result skips the table pass entirely and goes straight to the built-in phrase cascade
    // below.
    language = VoiceCommands2.normalizeLanguage(language);
    // Serves as the minutes for a TIMER intent that carries no number and as the seconds of a
    // forward seek with no spoken duration.
    int defaultAmount = 30;
    // Attached to the "not understood" and "app not found" replies so those results still carry
    // one action.
    ReplyAction fallback = SilentAction.INSTANCE;
    if (language != null) {
      // Per-language map from Action to its list of phrases; a missing language yields null, and
      // the parse block is then skipped.
      Map tree = (Map) ((Map) VoiceCommands2.languageCommands).get(language);
      SearchMatch searchIntent = null;
      // Each rule below that recognizes an intent sets searchIntent and leaves this block with
      // break parse, so rule order is priority: the first rule that fires wins. Leaving the block
      // with no intent falls through to the built-in cascade.
      parse:
      if (tree != null) {
        // Replace each listed phrase with its tag, padded by spaces.
        String tagged = transcript;
        // Each appNames pair replaces every occurrence of its first string with its second string
        // padded by single spaces.
        for (Object o : VoiceCommands2.appNames) {
          Pair2 magic = (Pair2) o;
          String prefix = (String) magic.first;
          String magicTag = (String) magic.second;
          // The next search starts just past the inserted text: a tag of length 1 put in at index
          // 3 occupies " X " at 3..5, so the search resumes at 1 + 3 + 2 = 6 and the tag itself is
          // never matched again.
          for (int idx = StringUtils.indexOf(tagged, prefix, 0, true); idx >= 0;
               idx = StringUtils.indexOf(tagged, prefix, magicTag.length() + idx + 2, true)) {
            tagged = tagged.substring(0, idx) + " " + magicTag + " " + tagged.substring(prefix.length() + idx);
          }
        }
        // Runs of whitespace, including the padding added above, collapse to one space before the
        // segmenter sees the text.
        String wsNorm = StringUtils.trim(VoiceCommands2.whitespacePattern.replace(tagged, " ")).toString();

        // When isCjk is set, keyword phrases below are passed through StringUtil.replaceFirst to
        // drop a space before they are compared with the segmented words.
        WordSegmenter ws = new WordSegmenter(language, wsNorm);
        boolean concat = ws.isCjk;
        String words = (String) ws.segmentedText;
        if (!StringUtils.isBlank(words)) {
          // Filler phrases are handed to buildOutput so they are dropped from any query or app
          // name built from the remaining words.
          ArrayList langFillerParts = VoiceCommands2.mergeCommands(tree, Action.FILLER);
          // Cancelling is checked before everything else, so an utterance holding both a cancel
          // phrase and timer words cancels rather than sets.
          if (ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, Action.SLEEP_CANCEL))) {
            searchIntent = new SearchMatch(Action.SLEEP_CANCEL, null, null, null, 14);
            break parse;
          }
          // Sums a duration from the MINUTE table (x1) and then the HOUR table (x60); each match's
          // group 1 is the amount. Example: a minute keyword capturing "15" plus an hour keyword
          // capturing "2" gives 15 + 120 = 135 minutes.
          boolean hasMinutes = false;
          int totalMinutes = 0;
          for (Pair2 mv : new Pair2[]{new Pair2(Action.MINUTE, 1), new Pair2(Action.HOUR, 60)}) {
            Action magicAction = (Action) mv.first;
            int multiple = ((Number) mv.second).intValue();
            List parts = (List) tree.get(magicAction);
            if (parts == null) parts = EmptyListHolder.INSTANCE;
            for (Object part : parts) {
              String valueAction = (String) part;
              int cv = multiple;
              // A keyword ending in '*' builds the suffix form of the pattern; only the text
              // before '*' is normalized, has a space dropped and is regex-quoted, so the keyword
              // is matched literally.
              boolean isSuffix = StringUtil.endsWith(valueAction, "*", false);
              String keyword = Pattern.quote(StringUtil.replaceFirst(VoiceCommands2.normalizeText(StringUtils.substringBefore('*', valueAction), (String) ws.locale), " ", ""));
              RegexPattern rx = concat
                      ? new RegexPattern("".concat(keyword))
                      : new RegexPattern(StringFormat.format("", keyword, isSuffix ? "" : ""));
              Matcher regexPattern = rx.pattern.matcher(words);
              Match match = regexPattern.find(0) ? new Match(10, regexPattern) : null;
              if (match != null) {
                // Group 1 must hold digits; any other text makes Integer.parseInt throw
                // NumberFormatException out of handleCommand.
                totalMinutes = Integer.parseInt((String) match.groups().get(1)) * cv + totalMinutes;
                hasMinutes = true;
              }
              // In the MINUTE table only the first matching keyword counts, while every HOUR
              // keyword that matches adds its amount.
              if (hasMinutes && magicAction == Action.MINUTE) break;
            }
          }
          // A timer needs a positive total and a timer or power phrase; minutes are clamped to
          // 1..720, so 800 becomes 720.
          if (hasMinutes && totalMinutes > 0 &&
                  (ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, Action.TIMER)) || ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, Action.POWER)))) {
            searchIntent = new SearchMatch(Action.TIMER, null, PlayerUtils.clampInt(totalMinutes, 1, 720), null, 10);
            break parse;
          }
          // bestMatch gives the positions of the best search phrase; those positions, plus any
          // ON_YOUTUBE phrase and a "google" match, are excluded from buildOutput so only the
          // query words remain.
          List magicExtracted = VoiceCommands2.bestMatch(ws, VoiceCommands2.mergeCommands(tree, Action.SEARCH));
          if (magicExtracted != null) {
            Set busPair = ListUtils.toSet(ws.mapToIndices(magicExtracted));

            for (Object e : VoiceCommands2.mergeCommands(tree, Action.ON_YOUTUBE)) {
              ArrayList busPair2 = ws.findMatches((String) e);
              if (busPair2 != null) {
                CollectionUtils.addAllTo(busPair, ws.mapToIndices(busPair2));
              }
            }
            String busStorePair = "youtube";
            ArrayList busStatePair = ws.findMatches("google");
            if (busStatePair != null) {
              CollectionUtils.addAllTo(busPair, ws.mapToIndices(busStatePair));
              // Finding "google" also switches the store from the default "youtube" to "global".
              busStorePair = "global";
            }
            String busQuery = ws.buildOutput(busPair, langFillerParts);
            // A blank query, or one that is just the store word in any case, is rejected, and
            // parsing moves on to the settings rule.
            if (!StringUtils.isBlank(busQuery) && !busQuery.equalsIgnoreCase("youtube")) {
              searchIntent = new SearchMatch(Action.SEARCH, busQuery, null, busStorePair, 4);
              break parse;
            }
          }
          // Picks the settings pane from the utterance: any Wi-Fi keyword first, then any
          // Bluetooth keyword, otherwise "main".
          if (ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, Action.SETTINGS))) {
            String sub = null;

            for (Object e : VoiceCommands2.wifiKeywords) {
              String w = VoiceCommands2.normalizeText((String) e, language);
              if (concat) {
                w = StringUtil.replaceFirst(w, " ", "");
              }
              if (StringUtils.contains(words, w, false)) {
                sub = "wifi";
                break;
              }
            }
            if (sub == null) {
              for (Object e : VoiceCommands2.bluetoothKeywords) {
                if (StringUtils.contains(words, VoiceCommands2.normalizeText((String) e, language), false)) {
                  sub = "bluetooth";
                  break;
                }
              }
            }
            if (sub == null) {
              sub = "main";
            }
            searchIntent = new SearchMatch(Action.SETTINGS, null, null, sub, 6);
            break parse;
          }
          // The first number found is clamped to 1..15 (for example 20 becomes 15) and is used
          // only as the step for VOLUME_UP and VOLUME_DOWN.
          Matcher numberMatcher = Pattern.compile("").matcher(words);
          Match numberMatch = numberMatcher.find(0) ? new Match(10, numberMatcher) : null;
          Integer amount = numberMatch != null ? StringUtil.parseInt(((Matcher) numberMatch.matcher).group()) : null;
          Integer magicNumber = amount != null ? Integer.valueOf(PlayerUtils.clampInt(amount.intValue(), 1, 15)) : null;
          // Tried in this array order, so MUTE wins over a volume change, and volume wins over
          // channel and navigation keys when several phrases appear.
          for (Action simpleAction : new Action[]{Action.MUTE, Action.VOLUME_UP, Action.VOLUME_DOWN, Action.CHANNEL_UP, Action.CHANNEL_DOWN, Action.HOME, Action.BACK}) {
            if (ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, simpleAction))) {
              Integer simpleNumber = (simpleAction == Action.VOLUME_UP || simpleAction == Action.VOLUME_DOWN) ? magicNumber : null;
              searchIntent = new SearchMatch(simpleAction, null, simpleNumber, null, 10);
              break parse;
            }
          }
          // Reached only when the timer rule did not fire, so a power phrase without a usable
          // duration means turning off now.
          if (ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, Action.POWER))) {
            searchIntent = new SearchMatch(Action.POWER, null, null, null, 14);
            break parse;
          }
          for (Action navAction : new Action[]{Action.ALL_APPS, Action.CLEAR_RAM, Action.WALLPAPER, Action.THEME}) {
            if (ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, navAction))) {
              searchIntent = new SearchMatch(navAction, null, null, null, 14);
              break parse;
            }
          }
          // PAUSE and RESUME need the whole utterance, minus filler, to equal a command phrase
          // rather than just contain it; buildOutput with an empty index set excludes nothing.
          String cmdBase = VoiceCommands2.normalizeText(ws.buildOutput(java.util.Collections.EMPTY_SET, langFillerParts), language);
          if (concat) {
            cmdBase = StringUtil.replaceFirst(cmdBase, " ", "");
          }
          for (Action keyAction : new Action[]{Action.PAUSE, Action.RESUME}) {
            ArrayList parts = VoiceCommands2.mergeCommands(tree, keyAction);
            if (!parts.isEmpty()) {
              for (Object command : parts) {
                String normCommand = VoiceCommands2.normalizeText((String) command, language);
                if (concat) {
                  normCommand = StringUtil.replaceFirst(normCommand, " ", "");
                }
                if (Checks.equalsNullSafe(normCommand, cmdBase)) {
                  searchIntent = new SearchMatch(keyAction, null, null, null, 14);
                  break parse;
                }
              }
            }
          }
          for (Action seekAction : new Action[]{Action.NEXT, Action.PREVIOUS}) {
            if (ws.hasAnyMatch(VoiceCommands2.mergeCommands(tree, seekAction))) {
              searchIntent = new SearchMatch(seekAction, null, null, null, 14);
              break parse;
            }
          }
          // OPEN removes the matched open phrase and the filler, and the remaining words become
          // the app name that findApp resolves in the switch.
          List launchIndices1 = VoiceCommands2.bestMatch(ws, VoiceCommands2.mergeCommands(tree, Action.OPEN));
          if (launchIndices1 != null) {
            String launchQuery = ws.buildOutput(ws.mapToIndices(launchIndices1), langFillerParts);
            if (!StringUtils.isBlank(launchQuery)) {
              searchIntent = new SearchMatch(Action.OPEN, launchQuery, null, null, 12);
              break parse;
            }
          }
        }
      }
      // Turns the recognized intent into a reply; count falls back to 1 when the intent carries no
      // number.
      if (searchIntent != null) {
        Integer number = searchIntent.number;
        String extra = searchIntent.sub;
        String query = searchIntent.query;
        int count = number != null ? number : 1;
        switch (searchIntent.cmd) {
          case SLEEP_CANCEL:
            return sleepReply(transcript, "cancel", null, tx);
          case TIMER:
            // defaultAmount is used only when the TIMER intent has no number.
            return sleepReply(transcript, "set", number != null ? number.intValue() : defaultAmount, tx);
          case POWER:
            return sleepReply(transcript, "now", null, tx);
          case SEARCH: {
            // The store comes from the sub field set by the search rule, "youtube" when absent.
            String store = extra != null ? extra : "youtube";
            return replyFormatted(transcript, tx, R.string.assistant_reply_searching, new SearchQuery(query, store), query);
          }
          case SETTINGS: {
            String pane = extra == null ? "main" : extra;
            return replyFormatted(transcript, tx, R.string.assistant_reply_opening_settings, new SettingsAction(pane));
          }
          case MUTE:
            return replyFormatted(transcript, tx, R.string.assistant_reply_muted, new VolumeStep("mute", 1));
          case VOLUME_UP:
            return replyFormatted(transcript, tx, R.string.assistant_reply_volume_up, new VolumeStep("", count));
          case VOLUME_DOWN:
            return replyFormatted(transcript, tx, R.string.assistant_reply_volume_down, new VolumeStep("down", count));
          case HOME:
            return replyFormatted(transcript, tx, R.string.assistant_reply_going_home, new KeyAction("HOME"));
          case BACK:
            return replyFormatted(transcript, tx, R.string.assistant_reply_back, new KeyAction("BACK"));
          case CHANNEL_UP:
            return replyFormatted(transcript, tx, R.string.assistant_reply_channel_up, new KeyAction("CHANNEL_UP"));
          case CHANNEL_DOWN:
            return replyFormatted(transcript, tx, R.string.assistant_reply_channel_down, new KeyAction("CHANNEL_DOWN"));
          case NEXT:
            return replyFormatted(transcript, tx, R.string.assistant_reply_next, new KeyAction("NEXT"));
          case PREVIOUS:
            return replyFormatted(transcript, tx, R.string.assistant_reply_previous, new KeyAction("PREVIOUS"));
          case PAUSE:
            return replyFormatted(transcript, tx, R.string.assistant_reply_paused, new KeyAction("PLAY_PAUSE"));
          case RESUME:
            return replyFormatted(transcript, tx, R.string.assistant_reply_playing, new KeyAction("PLAY_PAUSE"));
          case THEME:
            return replyFormatted(transcript, tx, R.string.assistant_reply_opening_themes, new LauncherCommandAction("change_theme", null));
          case WALLPAPER:
            return replyFormatted(transcript, tx, R.string.assistant_reply_opening_wallpapers, new LauncherCommandAction("open_wallpaper", null));
          case CLEAR_RAM:
            return replyFormatted(transcript, tx, R.string.assistant_reply_clearing_ram, new LauncherCommandAction("clear_ram", null));
          case ALL_APPS:
            return replyFormatted(transcript, tx, R.string.assistant_reply_opening_all_apps, new LauncherCommandAction("open_all_apps", null));
          case OPEN: {
            // Finding no installed app gives the not-found reply, which echoes the spoken query.
            AppInfo2 app = findApp(query, apps);
            if (app != null) {
              return replyFormatted(transcript, tx, R.string.assistant_reply_opening_app, new LaunchAppAction(app.packageName, app.label), app.label);
            }
            return replyFormatted(transcript, tx, R.string.assistant_reply_app_not_found, fallback, query);
          }
          // Any Action without its own case above gets the not-understood reply.
          default:
            return replyFormatted(transcript, tx, R.string.assistant_reply_not_understood, fallback);
        }
      }
    }

    // Built-in cascade on the folded text; the order of the blocks below decides which category
    // wins when several could match.
    String t = normalizeText(transcript);

    // --- volume ---
    Matcher numMatch = Pattern.compile("").matcher(t);
    // Group 1 of the first match is the volume step, clamped to 1..15 and 1 when absent: 5 stays
    // 5, 40 becomes 15.
    Match nm = numMatch.find(0) ? new Match(10, numMatch) : null;
    String nmValue = nm != null ? (String) nm.groups().get(1) : null;
    Integer nmValueInt = nmValue != null ? StringUtil.parseInt(nmValue) : null;
    int step = nmValueInt != null ? PlayerUtils.clampInt(nmValueInt, 1, 15) : 1;

    // Mute is checked before volume up and down; containsAny is a substring test, so the phrase
    // may appear anywhere in the text.
    if (containsAny(t, "tat tieng", "", "mute", "im lang")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_muted, new VolumeStep("mute", 1));
    }
    if (containsAny(t, "tang am", "to len", "tang tieng", "volume up", "louder", "am luong len")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_volume_up, new VolumeStep("", step));
    }
    if (containsAny(t, "giam am", "", "giam tieng", "nho xuong", "volume down", "quieter", "am luong xuong")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_volume_down, new VolumeStep("down", step));
    }

    // Cleaned-up command text for the matches below; the full text if nothing is left.
    String command = stripPattern.replace(t, "");
    // If nothing is left after both replacements, the full folded text is used so the later checks
    // still have input.
    command = normalizePattern.replace(command, "");
    if (StringUtils.isBlank(command)) command = t;

    // --- sleep timer / "when will the TV turn off" ---
    String sleepMode = null;
    Integer sleepMin = null;
    {
      String cs = command;
      // Checked in this order: cancel phrases, then "how long until off" questions (status), then
      // setting a timer, then turning off at once.
      if (Pattern.compile("\\b(huy|bo|tat|xoa|ngung|dung) (che do )?(hen gio|sleep timer|timer)\\b|\\bcancel (the |my )?(sleep )?timer\\b|\\b(dung|khong|dung co|khoan) tat (tv|tivi|ti vi|may)\\b|\\bdon t turn off\\b").matcher(cs).find()) {
        sleepMode = "cancel";
      } else if (Pattern.compile("\\b(con )?(bao lau|may phut|may tieng)( nua)?( thi| la| se)? (tv |tivi |may )?(tat|ngu)\\b|\\bhen gio (tat |ngu )?(con )?(bao lau|may phut|the nao)\\b|\\bkhi nao (tv |tivi )?(se )?tat\\b|\\bhow long (until|before|till)\\b.*\\b(off|sleep)\\b|\\b(sleep )?timer (status|left)\\b|\\bwhen will the tv (turn|switch) off\\b").matcher(cs).find()) {
        sleepMode = "status";
      } else {
        // A set needs a parsed duration together with either keySet or the second pattern; with no
        // duration, keySet together with the third pattern sets 30 minutes.
        boolean keySet = Pattern.compile("").matcher(cs).find();
        boolean offWord = Pattern.compile("\\b(tat|turn off|switch off|shut down|power off|sleep|ngu)( (?:tv|tivi|ti vi|may|man hinh|the tv|television|may di))?\\b").matcher(cs).find() || StringUtils.contains(cs, "", false);
        if (keySet || offWord) {
          Integer sec = parseDuration(cs);
          if (sec != null && (keySet || Pattern.compile("").matcher(cs).find())) {
            sleepMode = "set";
            // Seconds are rounded up to whole minutes and clamped to 1..720: 90 s gives (90 + 59)
            // / 60 = 2 minutes, and 30 s gives 1.
            sleepMin = PlayerUtils.clampInt((sec + 59) / 60, 1, 720);
          } else if (keySet && Pattern.compile("").matcher(cs).find()) {
            sleepMode = "set";
            sleepMin = 30;
          }
        }
        // Only a whole-command off phrase means "now": "turn off the tv" and a bare "turn off"
        // both match, while any extra word at the end of the text does not.
        if (sleepMode == null && Pattern.compile("^(tat|tat nguon|turn off|switch off|shut down|power off)( (?:tv|tivi|ti vi|may|man hinh|the tv|television|may di))( di| nhe| nha| luon| ngay)?$|^(tat nguon|turn off|power off)$").matcher(cs).matches()) {
          sleepMode = "now";
        }
      }
    }
    if (sleepMode != null) {
      // Mode "status" lands in sleepReply's default branch for its text, but the SleepTimerCommand
      // still carries "status" to the consumer.
      return sleepReply(transcript, sleepMode, sleepMin, tx);
    }

    // --- seek: "skip ahead two minutes", "jump back", "forward" ---
    Number moveAmount = null;
    {
      // A seek needs seekPhrase, or a seek verb together with a duration; a duration over 7200 s
      // (two hours) rejects the seek so the text falls through to the channel checks.
      boolean seekPhrase = Pattern.compile("").matcher(command).find();
      boolean seekVerb = Pattern.compile("^(quay lai|lui|lui lai|tien|tien toi|tien len|nhay|nhay toi|nhay lai|bo qua|skip|skip ahead|skip forward|skip back|go back|go forward|jump|jump ahead|jump back|forward|back)\\b").matcher(command).find();
      if (seekPhrase || seekVerb) {
        Integer duration = parseDuration(command);
        if ((seekPhrase || duration != null) && (duration == null || duration <= 7200)) {
          boolean signBackward = Pattern.compile("").matcher(command).find();
          // The amount is the spoken duration, else 10 s back, else defaultAmount (30 s) forward;
          // backward makes it negative, so a backward 120 s becomes -120.
          int moveAmountSeconds = defaultAmount;
          if (duration != null) {
            moveAmountSeconds = duration;
          } else if (signBackward) {
            moveAmountSeconds = 10;
          }
          moveAmount = moveAmountSeconds * (signBackward ? -1 : 1);
        }
      }
    }
    if (moveAmount != null) {
      int delta = moveAmount.intValue();
      int r = (delta >= 0) ? R.string.assistant_reply_seek_forward : R.string.assistant_reply_seek_back;
      // The reply is formatted with the absolute seconds, while SeekAction keeps the signed delta.
      return reply(transcript, ((Context) tx.primary).getString(r, Arrays.copyOf(new Object[]{tx.formatDuration(Math.abs(delta))}, 1)), new SeekAction(delta));
    }

    // --- channel up / down / last channel, only when no channel name or number was said ---
    String channelVol = null;
    {
      // The channel-key phrases count only when parseChannel found neither a channel nor a number,
      // which includes the (null, null) live-TV result; last channel is tried before up and down.
      Pair2 channelKeyPair = parseChannel(command);
      if (channelKeyPair == null || (channelKeyPair.first == null && channelKeyPair.second == null)) {
        if (Pattern.compile("").matcher(command).find()) {
          channelVol = "LAST_CHANNEL";
        } else if (Pattern.compile("\\bkenh (tiep|tiep theo|sau|ke tiep|ke|khac)\\b|^(len|tang|chuyen|qua|sang|doi) kenh( (tiep|tiep theo|sau|khac))?$|\\bnext channel\\b|\\bchannel up\\b|^(change|switch) (the )?channel$").matcher(command).find()) {
          channelVol = "CHANNEL_UP";
        } else if (Pattern.compile("\\bkenh (truoc|duoi|lui)\\b|^(xuong|giam|lui|ve) kenh( truoc)?$|\\bprevious channel\\b|\\bchannel down\\b").matcher(command).find()) {
          channelVol = "CHANNEL_DOWN";
        }
      }
    }
    if (channelVol != null) {
      return replyWithResource(transcript, tx,
              (channelVol.equals("CHANNEL_UP")) ? R.string.assistant_reply_channel_up : channelVol.equals("CHANNEL_DOWN") ? R.string.assistant_reply_channel_down : R.string.assistant_reply_last_channel,
              new KeyAction(channelVol));
    }

    // --- system navigation ---
    if (containsAny(t, "man hinh chinh", "trang chu", "go home", "home screen")) {
      // Home, back, next and previous are substring matches on the folded text, while pause and
      // play below must match the whole text.
      return replyWithResource(transcript, tx, R.string.assistant_reply_going_home, new KeyAction("HOME"));
    }
    if (containsAny(t, "", "", "go back")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_back, new KeyAction("BACK"));
    }
    // Anchored at both ends, so "pause video" matches but "pause the video" does not.
    if (Pattern.compile("^(tam dung|dung lai|pause)( video| phim| nhac)?$").matcher(t).matches()) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_paused, new KeyAction("PLAY_PAUSE"));
    }
    if (Pattern.compile("^(tiep tuc( phat| xem)?|phat tiep|resume|play|phat)$").matcher(t).matches()) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_playing, new KeyAction("PLAY_PAUSE"));
    }
    if (containsAny(t, "", "", "next")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_next, new KeyAction("NEXT"));
    }
    if (containsAny(t, "", "", "previous")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_previous, new KeyAction("PREVIOUS"));
    }

    // Theme is checked before layout, so a text naming both opens themes.
    if (containsAny(t, "", "doi theme", "", "change theme")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_opening_themes, new LauncherCommandAction("change_theme", null));
    }
    // The layout is the first substring hit in the order below, so an earlier keyword wins when
    // several appear; with no hit the command is sent with a null layout.
    if (containsAny(t, "", "change layout")) {
      String newLayout = null;
      if (StringUtils.contains(t, "", false) || StringUtils.contains(t, "grid", false)) {
        newLayout = "GRID";
      } else if (StringUtils.contains(t, "tieu diem", false) || StringUtils.contains(t, "spotlight", false)) {
        newLayout = "SPOTLIGHT";
      } else if (StringUtils.contains(t, "thanh ben", false) || StringUtils.contains(t, "sidebar", false)) {
        newLayout = "SIDEBAR";
      } else if (StringUtils.contains(t, "thieu nhi", false) || StringUtils.contains(t, "", false) || StringUtils.contains(t, "", false) || StringUtils.contains(t, "kids", false)) {
        newLayout = "KIDS";
      } else if ((StringUtils.contains(t, "", false) && StringUtils.contains(t, "the", false)) || StringUtils.contains(t, "mode card", false)) {
        newLayout = "MODES";
      } else if (StringUtils.contains(t, "poster", false)) {
        newLayout = "POSTERS";
      } else if (StringUtils.contains(t, "rap chieu", false) || StringUtils.contains(t, "cinema", false)) {
        newLayout = "CINEMA";
      } else if (StringUtils.contains(t, "desktop", false) || StringUtils.contains(t, "man hinh may tinh", false) || StringUtils.contains(t, "may tinh", false)) {
        newLayout = "DESKTOP";
      } else if (StringUtils.contains(t, "top shelf", false) || StringUtils.contains(t, "", false) || StringUtils.contains(t, "apple", false)) {
        newLayout = "SHELF";
      } else if (StringUtils.contains(t, "dong ho", false) || StringUtils.contains(t, "dock", false)) {
        newLayout = "DOCK";
      } else if (StringUtils.contains(t, "bento", false)) {
        newLayout = "BENTO";
      } else if (StringUtils.contains(t, "tab", false)) {
        newLayout = "TABS";
      } else if (StringUtils.contains(t, "", false) || StringUtils.contains(t, "lite", false)) {
        newLayout = "LITE";
      } else if (StringUtils.contains(t, "day du", false) || StringUtils.contains(t, "full", false) || StringUtils.contains(t, "hang", false)) {
        newLayout = "FULL";
      }
      return replyWithResource(transcript, tx, R.string.assistant_reply_changing_layout, new LauncherCommandAction("change_layout", newLayout));
    }
    // RAM, all-apps and wallpaper are plain substring checks on the folded text, each tried once
    // in this order.
    if (containsAny(t, "", "giai phong bo nho", "clear ram", "")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_clearing_ram, new LauncherCommandAction("clear_ram", null));
    }
    if (containsAny(t, "", "danh sach ung dung", "all apps")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_opening_all_apps, new LauncherCommandAction("open_all_apps", null));
    }
    if (containsAny(t, "", "wallpaper")) {
      return replyWithResource(transcript, tx, R.string.assistant_reply_opening_wallpapers, new LauncherCommandAction("open_wallpaper", null));
    }

    // Wi-Fi, Bluetooth and display are substring checks, while sound, apps, accessibility and date
    // use containsWord, which tests for the word; the first hit chooses the pane, otherwise
    // "main".
    if (containsAny(t, "", "thiet lap", "settings", "setting")) {
      // Open the most specific screen the utterance names, else the general
      // Settings page.
      String pane;
      if (StringUtils.contains(t, "wifi", false) || StringUtils.contains(t, "mang", false)) {
        pane = "wifi";
      } else if (StringUtils.contains(t, "bluetooth", false)) {
        pane = "bluetooth";
      } else if (StringUtils.contains(t, "", false) || StringUtils.contains(t, "", false) || StringUtils.contains(t, "display", false)) {
        pane = "display";
      } else if (StringUtils.containsWord(t, "am thanh") || StringUtils.containsWord(t, "sound")) {
        pane = "sound";
      } else if (StringUtils.containsWord(t, "") || StringUtils.containsWord(t, "apps")) {
        pane = "apps";
      } else if (StringUtils.containsWord(t, "") || StringUtils.containsWord(t, "accessibility")) {
        pane = "accessibility";
      } else if (StringUtils.containsWord(t, "ngay") || StringUtils.containsWord(t, "") || StringUtils.containsWord(t, "date") || StringUtils.containsWord(t, "time")) {
        pane = "date";
      } else {
        pane = "main";
      }
      return replyWithResource(transcript, tx, R.string.assistant_reply_opening_settings, new SettingsAction(pane));
    }

    // --- YouTube search ---
    Matcher openSearchMatcher = Pattern.compile("")
            .matcher(t);
    // Group 1 is the name to search for; a blank name or one in the small stop set is skipped, and
    // extractQuery recovers it as spoken from the raw transcript.
    Match openSearch = openSearchMatcher.find(0) ? new Match(10, openSearchMatcher) : null;
    if (openSearch != null) {
      String searchName = StringUtils.trim((String) openSearch.groups().get(1)).toString();
      if (!StringUtils.isBlank(searchName) &&
              !ArrayUtils.setOf(new String[]{"", "kids", "music", "app", ""}).contains(searchName)) {
        String searchQuery = extractQuery(transcript, searchName);
        return reply(transcript, tx.getStringFormatted(R.string.assistant_reply_searching, searchQuery), new SearchQuery(searchQuery, "youtube"));
      }
    }

    // --- search: a trailing "tren/on google|youtube|play store" picks where to
    // search; YouTube otherwise. ---
    String search_store = "youtube";
    // Group 2 is the lazily matched query and group 5 the optional store after "tren", "on" or
    // "trong"; for "tim kiem nhac tren google", group 2 is "nhac" and group 5 is "google".
    Matcher searchQueryMatch = Pattern.compile("^(tim kiem|tim|search for|search|find)\\s+(.+?)(\\s+(tren|on|trong)\\s+(youtube|google|play store|cua hang))?$")
            .matcher(t);
    Match sm = searchQueryMatch.find(0) ? new Match(10, searchQueryMatch) : null;
    if (sm != null) {
      String extractedQuery = extractQuery(transcript, StringUtils.trim((String) sm.groups().get(2)).toString());
      String storeLabel = (String) sm.groups().get(5);
      // The hash checks only pre-filter: the store becomes "global" when the label equals
      // "google", "play_store" when it equals "play store" or the other compared label, and
      // otherwise stays "youtube".
      int hash = storeLabel.hashCode();
      if (hash != -1240244679) {
        if (hash != 13054915 ? hash == 122314997 && storeLabel.equals("play store") :
            storeLabel.equals("")) {
          search_store = "play_store";
        }
      } else if (storeLabel.equals("google")) {
        search_store = "global";
      }
      // A blank extracted query falls through to the channel and app checks below.
      if (!StringUtils.isBlank(extractedQuery)) {
        return reply(transcript, tx.getStringFormatted(R.string.assistant_reply_searching, extractedQuery), new SearchQuery(extractedQuery, search_store));
      }
    }

    // --- open a channel by name or number ---
    Pair2 openKeyPair = parseChannel(t);
    // The channel's display name is preferred for the reply, then the formatted channel number;
    // both being null means the live-TV request, sent with an empty key and no number.
    if (openKeyPair != null) {
      Channel2 chPair = (Channel2) openKeyPair.first;
      String numPair = (String) openKeyPair.second;
      String chName;
      if (chPair == null || (chName = chPair.display) == null) {
        chName = (numPair != null) ? tx.getStringFormatted(R.string.assistant_channel_number, numPair) : null;
      }
      if (chName == null) {
        return reply(transcript, tx.getStringFormatted(R.string.assistant_reply_opening_app, ""), new ChannelCommand("", null));
      }
      String chMsg = tx.getStringFormatted(R.string.assistant_reply_opening_channel, chName);
      String chDisplay = (chPair != null) ? chPair.display : null;
      String channelKey = (chDisplay != null) ? chDisplay : "";
      return reply(transcript, chMsg, new ChannelCommand(channelKey, numPair));
    }

    // --- open an app: "mo spotify", "open netflix" ---
    Matcher openAppMatcher = Pattern.compile("^(mo|bat|vao|xem|chay|open|launch|start)\\s+(ung dung\\s+|app\\s+)?(.+)$").matcher(t);
    Match openApp = openAppMatcher.find(0) ? new Match(10, openAppMatcher) : null;
    AppInfo2 found;
    if (openApp != null) {
      String name = StringUtils.trim((String) openApp.groups().get(3)).toString();
      found = findApp(name, apps);
      if (found != null) {
        return reply(transcript, tx.getStringFormatted(R.string.assistant_reply_opening_app, found.label), new LaunchAppAction(found.packageName, found.label));
      }
      return reply(transcript, tx.getStringFormatted(R.string.assistant_reply_app_not_found, name), fallback);
    }

    // Last resort: the whole folded text is tried as an app name, so a bare app name with no verb
    // can still launch when it scores at least 0.6.
    found = findApp(t, apps);
    if (found != null) {
      return reply(transcript, tx.getStringFormatted(R.string.assistant_reply_opening_app, found.label), new LaunchAppAction(found.packageName, found.label));
    }

    return replyWithResource(transcript, tx, R.string.assistant_reply_not_understood, fallback);
  }

  /**
   * Match a spoken name to an installed app: known aliases first, then exact
   * label → prefix → contains (both ways) → word overlap or edit-distance
   * similarity, picking the best score of at least 0.6. Operates on the
   * normalized (accent-folded) label.
   */
  public static AppInfo2 findApp(String name, List<AppInfo2> apps) {
    // A blank name after folding can match nothing, so null is returned before any scoring.
    String q = normalizeText(name);
    if (StringUtils.isBlank(q)) return null;

    // Aliases first: a known brand name means one package. Resolve installed
    // apps by package, label as fallback.
    {
      // Index by package for the alias lookup; when two apps share a package name, the later one
      // in the list overwrites the earlier.
      int capacity = MathUtils.capacityFor(CollectionUtils3.withCapacity(apps, 10));
      Map byPackage = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      for (AppInfo2 a2 : apps) {
        byPackage.put(a2.packageName, a2);
      }
      Map.Entry aliasHit = null;
      // The first alias the map yields whose key occurs in q decides the package; later aliases
      // are not tried.
      for (Object o : ((Map) KNOWN_APPS).entrySet()) {
        Map.Entry e = (Map.Entry) o;
        if (StringUtils.contains(q, (CharSequence) e.getKey(), false)) {
          aliasHit = e;
          break;
        }
      }
      if (aliasHit != null) {
        // The package lookup is tried first, then the first app whose folded label contains the
        // alias key; if neither hits, fuzzy scoring below still runs.
        AppInfo2 byPkg = (AppInfo2) byPackage.get(aliasHit.getValue());
        if (byPkg != null) return byPkg;
        for (AppInfo2 a2 : apps) {
          if (StringUtils.contains(normalizeText(a2.label), (CharSequence) aliasHit.getKey(), false)) {
            return a2;
          }
        }
      }
    }

    // Scores are 1.0 for an equal label, 0.9 when one starts with the other, 0.8 when one contains
    // the other, otherwise the larger of word overlap and edit similarity; strict > keeps the
    // earliest app on a tie.
    AppInfo2 best = null;
    double bestScore = 0.0;
    for (AppInfo2 a : apps) {
      String label = normalizeText(a.label);
      double score;
      boolean equal = Checks.equalsNullSafe(label, q);
      if (equal) {
        score = 1.0;
      } else if (StringUtil.startsWith(label, q, false) || StringUtil.startsWith(q, label, false)) {
        score = 0.9;
      } else if (StringUtils.contains(label, q, false) || StringUtils.contains(q, label, false)) {
        score = 0.8;
      } else {
        Set wordsA = ListUtils.toSet(StringUtils.split(q, new char[]{}, 6));
        Set wordsB = ListUtils.toSet(StringUtils.split(label, new char[]{}, 6));
        Set shared = ListUtils.copyOf(wordsA);
        shared.retainAll(wordsB);
        // Shared words divided by the larger word count: "tv app" against "app tv store" shares 2
        // words, and 2 / 3 ≈ 0.67.
        double jaccard = (double) shared.size() / Math.max(wordsA.size(), wordsB.size());

        // Levenshtein similarity for misheard names.
        double edit = 0.0;
        if (q.length() > 0 && label.length() > 0) {
          // Single-row Levenshtein distance: dp[j] holds the distance for the current prefix of q,
          // and prev carries the diagonal cell from the row above.
          int[] dp = new int[label.length() + 1];
          for (int i = 0; i < dp.length; i++) dp[i] = i;
          for (int i = 1; i <= q.length(); i++) {
            int prev = dp[0];
            dp[0] = i;
            for (int j = 1; j <= label.length(); j++) {
              int tmp = dp[j];
              dp[j] = Math.min(
                      Math.min(dp[j] + 1, dp[j - 1] + 1),
                      prev + (q.charAt(i - 1) == label.charAt(j - 1) ? 0 : 1));
              prev = tmp;
            }
          }
          // Distance scaled by the longer length: "music" against "musik" is distance 1, so 1 -
          // 1/5 = 0.8.
          edit = 1.0 - (double) dp[label.length()] / Math.max(q.length(), label.length());
        }
        score = Math.max(jaccard, edit);
      }
      if (score > bestScore) {
        bestScore = score;
        best = a;
      }
    }
    // Below 0.6 nothing counts as a match, and the caller gives its not-found or next-step
    // handling.
    return (best != null && bestScore >= 0.6) ? best : null;
  }

  // --- helpers ---

  /** True if [text] contains any of [keywords]. */
  public static boolean containsAny(String text, String... keywords) {
    // Returns on the first keyword found anywhere in the text; with no keywords the result is
    // false.
    for (String keyword : keywords) {
      if (StringUtils.contains(text, keyword, false)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Finds the run of words in [transcript] whose normalized form equals
   * [query] (longest run first) and returns it as spoken, without leading or
   * trailing punctuation; returns [query] if there is none.
   */
  public static String extractQuery(String transcript, String query) {
    // Splits the trimmed transcript on the separator pattern and drops empty pieces, keeping words
    // as spoken, with case and accents.
    String trimmed = StringUtils.trim(transcript).toString();
    Pattern separator = Pattern.compile("");
    StringUtils.checkLimit(0);
    Matcher matcher = separator.matcher(trimmed);
    Iterable pieces;
    if (!matcher.find()) {
      pieces = Collections.singletonList(trimmed.toString());
    } else {
      ArrayList split = new ArrayList<>(10);
      int last = 0;
      do {
        split.add(trimmed.subSequence(last, matcher.start()).toString());
        last = matcher.end();
      } while (matcher.find());
      split.add(trimmed.subSequence(last, trimmed.length()).toString());
      pieces = split;
    }
    ArrayList words = new ArrayList<>();
    for (Object piece : pieces) {
      if (((String) piece).length() > 0) {
        words.add(piece);
      }
    }
    String target = normalizeText(query);
    int size = words.size();
    int next;
    // For each start, tries runs from the longest down to one word, so with 3 words the order is
    // [0,3), [0,2), [0,1), [1,3), [1,2), [2,3); the first run whose folded form equals the folded
    // query wins.
    for (int start = 0; start < size; start = next) {
      int end = words.size();
      next = start + 1;
      if (next <= end) {
        while (true) {
          String candidate = ListUtils.joinToString(words.subList(start, end), " ", null, null, null, 62);
          if (Checks.equalsNullSafe(normalizeText(candidate), target)) {
            int first = 0;
            int lastIndex = candidate.length() - 1;
            boolean startFound = false;
            // Strips non-letter, non-digit characters other than '+' from the left, then from the
            // right: "(abc)!" ends with first 1 and lastIndex 3, giving "abc", and a run of only
            // such characters gives "".
            while (first <= lastIndex) {
              char c = candidate.charAt(startFound ? lastIndex : first);
              boolean strip = !Character.isLetterOrDigit(c) && c != '+';
              if (!startFound) {
                if (!strip) {
                  startFound = true;
                  continue;
                }
                first++;
                continue;
              }
              if (!strip) {
                break;
              }
              lastIndex--;
            }
            return candidate.subSequence(first, lastIndex + 1).toString();
          }
          // The one-word run has been tried, so move to the next start word.
          if (end == next) {
            break;
          }
          end--;
        }
      }
    }
    // No run matches, so the query is returned as given.
    return query;
  }

  /** Lower-case, accent-folded form ("\u0111" → "d") used for matching. */
  public static String normalizeText(String text) {
    // The text must be non-null; 'đ' is replaced by hand because it has no NFD decomposition, then
    // the text goes through the three pattern passes and a trim.
    String decomposed = Normalizer.normalize(text.toLowerCase(Locale.ROOT).replace('\u0111', 'd'), Normalizer.Form.NFD);
    String stripped = Pattern.compile("").matcher(decomposed).replaceAll("");
    String spaced = Pattern.compile("").matcher(stripped).replaceAll(" ");
    return StringUtils.trim(Pattern.compile("").matcher(spaced).replaceAll(" ")).toString();
  }

  /** Reply with the string [resId] and the given actions. */
  public static final AssistantResult replyWithResource(String transcript, TypedHolder tx, int resId, ReplyAction... actions) {
    // The resource is formatted with no arguments.
    return reply(transcript, ((Context) tx.primary).getString(resId, Arrays.copyOf(new Object[]{}, 0)), actions);
  }

  /** Parse a spoken duration ("two minutes", "half an hour") into seconds. Null if no duration. */
  public static Integer parseDuration(String text) {
    List<String> words = StringUtils.split(text, new char[]{}, 6);
    int total = 0;
    boolean any = false;
    // A half-hour phrase adds 1800 s before any unit words are counted.
    if (Pattern.compile("\\b(nua tieng|nua gio|half an hour|half hour)\\b").matcher(text).find()) {
      total = 1800;
      any = true;
    }
    for (int i = 0; i < words.size(); i++) {
      String w = words.get(i);
      int mult = 0;
      if (hourUnits.contains(w)) mult = 3600;
      else if (minuteUnits.contains(w)) mult = 60;
      else if (secondUnits.contains(w)) mult = 1;
      // Only words in a unit set start a number scan; every other word is skipped.
      if (mult == 0 || (i > 0 && Checks.equalsNullSafe(words.get(i - 1), ""))) continue;
      int start = i;
      // Either the single word before the unit matches the number pattern, or up to three number
      // words are taken walking back from the unit.
      if (i > 0 && Pattern.compile("").matcher(words.get(i - 1)).matches()) {
        start = i - 1;
      } else {
        while (start > 0 && i - start < 3) {
          String prev = words.get(start - 1);
          if (!((Map) numberWords).containsKey(prev)) break;
          if (Pattern.compile("").matcher(prev).matches() && start != i) break;
          start -= 1;
        }
        // Leading words equal to either of the two listed strings are dropped, but at least one
        // word is always kept.
        while (i - start > 1 && (Checks.equalsNullSafe(words.get(start), "") || Checks.equalsNullSafe(words.get(start), ""))) {
          start += 1;
        }
      }
      // The number words run from start up to, but not including, the unit word.
      List<String> numWords = words.subList(start, i);
      Integer magic = null;
      if (!numWords.isEmpty()) {
        if (numWords.size() == 1 && Pattern.compile("").matcher(numWords.get(0)).matches()) {
          magic = Integer.parseInt(numWords.get(0));
        } else {
          // With the marker word present, the value is tens x 10 + ones, where tens is the word
          // before it (1 if it comes first) and ones the word after; an unknown word leaves no
          // value.
          int tiIdx = numWords.indexOf("");
          if (tiIdx >= 0) {
            Integer tens = tiIdx == 0 ? Integer.valueOf(1) : (Integer) ((Map) numberWords).get(numWords.get(tiIdx - 1));
            if (tens != null) {
              if (tiIdx + 1 < numWords.size()) {
                Integer ones = (Integer) ((Map) numberWords).get(numWords.get(tiIdx + 1));
                if (ones != null) {
                  magic = tens * 10 + ones;
                }
              } else {
                magic = tens * 10;
              }
            }
          } else {
            // With no marker, each word is read as an integer or looked up in numberWords and the
            // values are summed, so [twenty, five] gives 25, which is 1500 s for a minute unit;
            // any unknown word drops the amount.
            int sum = 0;
            boolean allNumbers = true;
            for (String nw : numWords) {
              Integer v = StringUtil.parseInt(nw);
              if (v == null) v = (Integer) ((Map) numberWords).get(nw);
              if (v == null) {
                allNumbers = false;
                break;
              }
              sum += v;
            }
            if (allNumbers) magic = sum;
          }
        }
      }
      if (magic == null) continue;
      total = magic * mult + total;
      if (Checks.equalsNullSafe(ListUtils.subListFrom(i + 1, words), "")) total += mult / 2;
      any = true;
    }
    // Null when nothing parsed or the total is 0, which callers treat as "no duration".
    return (any && total > 0) ? total : null;
  }

  /**
   * Sleep-timer replies. mode: "set" (minutes, 30 if none), "cancel", "now";
   * anything else gets the "no timer" reply.
   */
  public static AssistantResult sleepReply(String transcript, String mode, Integer minutes, TypedHolder tx) {
    // Only "set" formats the reply with a duration, minutes x 60 in seconds and 30 minutes when
    // null; the SleepTimerCommand still carries the minutes as given, null included.
    int r;
    Object[] a = new Object[0];
    switch (mode) {
      case "set":
        int mins = (minutes != null) ? minutes : 30;
        r = R.string.assistant_reply_sleep_set;
        a = new Object[]{tx.formatDuration(mins * 60)};
        break;
      case "cancel":
        r = R.string.assistant_reply_sleep_cancelled;
        break;
      case "now":
        r = R.string.assistant_reply_sleep_now;
        break;
      default:
        r = R.string.assistant_reply_sleep_none;
        break;
    }
    String s = ((Context) tx.primary).getString(r, Arrays.copyOf(a, a.length));
    return new AssistantResult(transcript, s,
            Collections.singletonList(new SleepTimerCommand(mode, minutes)),
            ReplySource.OFFLINE, null, null, null, false, null, null, null, false, 32752);
  }

  /**
   * Resolve [text] against channel names or "channel N"/"kenh N".
   * Returns (channel, null), (null, number), (null, null) for "open live TV",
   * or null.
   */
  public static Pair2 parseChannel(String text) {
    String nf = text;
    // A request for live TV with no channel named returns (null, null), which callers treat as
    // opening the TV app.
    if (Pattern.compile("^(mo|xem|bat|vao)( kenh)? (truyen hinh|tivi|ti vi|tv)( truc tiep)?$|^(open|watch) live tv$").matcher(nf).matches()) {
      return new Pair2(null, null);
    }
    Channel2 hit = ChannelLookup.findChannel(nf);
    // A channel name counts only after an open verb or a leading "kenh "/"channel ", or when the
    // text with a space dropped by replaceFirst equals the channel's key.
    boolean referential = openPrefixPattern.pattern.matcher(nf).find() || StringUtil.startsWith(nf, "kenh ", false) || StringUtil.startsWith(nf, "channel ", false);
    if (hit != null && (referential || StringUtil.replaceFirst(nf, " ", "").equals(hit.key))) {
      return new Pair2(hit, null);
    }
    // A number is looked for only when no channel name was found; it takes 1..4 digits after
    // "kenh"/"channel" and an optional "so", so "xem kenh so 7" gives "7", while a five-digit
    // number does not match.
    if (hit == null && (StringUtils.contains(nf, "kenh", false) || StringUtils.contains(nf, "channel", false))) {
      Pattern numRe = Pattern.compile("(?:^| )(?:kenh|channel)(?: so)? (\\d{1,4})(?: |$)");
      Matcher numMatch = numRe.matcher(nf);
      Match nm = numMatch.find(0) ? new Match(10, numMatch) : null;
      String channel_number = nm != null ? (String) nm.groups().get(1) : null;
      if (channel_number != null) return new Pair2(null, channel_number);
    }
    return null;
  }

  /** Offline reply with [s] and the given actions. */
  public static final AssistantResult reply(String text, String s, ReplyAction... actions) {
    // Actions are copied into a mutable list, so a reply may carry any number of them, including
    // none.
    return new AssistantResult(text, s, ArrayUtils.mutableListOf(actions), ReplySource.OFFLINE, null, null, null, false, null, null, null, false, 32752);
  }

  /** Offline reply with the string [resId] formatted with [args], and one action. */
  public static final AssistantResult replyFormatted(String transcript, TypedHolder tx, int resId, ReplyAction action, Object... args) {
    // The arguments are used as format arguments for the resource, and the result carries just the
    // one action.
    return new AssistantResult(transcript, tx.getStringFormatted(resId, Arrays.copyOf(args, args.length)), Collections.singletonList(action), ReplySource.OFFLINE, null, null, null, false, null, null, null, false, 32752);
  }
}
