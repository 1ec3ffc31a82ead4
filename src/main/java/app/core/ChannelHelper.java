/*
 * Gathers launcher-wide helpers into one class whose instances also serve as small callbacks for
 * many interfaces. The static methods cover four areas. The TV recommendation rows: loading
 * channels and Watch Next programs, watching content providers, building long-press menus and
 * launching items. Remote-key mappings: parsing the stored JSON, migrating a legacy trigger preset
 * and running the mapped action. Dock settings kept in the ts_dock_settings preferences. Smaller
 * helpers for subtitle decoders, audio tracks and a generated wallpaper cached on disk. Row
 * refresh state lives in holder objects created by bindRowPresenter and handed to
 * registerChannelObservers, refreshRows and unregisterChannelObservers, which must be used as a
 * pair. Key mappings are loaded once into a static cache by getKeyMappings and looked up by
 * findMapping before handleDockKey or runKeyAction acts on them.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.util.Util;
import kotlinx.coroutines.CoroutineScope;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.MediaSessionManager;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.AbsoluteCornerSize;

import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Qualified;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import kotlin.sequences.Sequence;

import tss.t.tslauncher.assistant.AssistantChooserActivity;
import tss.t.tslauncher.notifications.NotificationPanelActivity;
import tss.t.tslauncher.notifications.TsNotificationListener;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.services.WindowChangeDetectingService;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.all_apps.AllAppsActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import com.google.android.material.shape.ShapeAppearanceModel;
import kotlin.sequences.SequencesKt;

/**
 * The instance methods implement the listed interfaces with stateless or fixed behaviour, so any
 * instance can be handed out as a callback; the static helpers need no instance at all.
 */
public final class ChannelHelper implements ComponentFactory, CompletionListener2, ContextKey, ResponseParser2, MenuCallback, TimeScaler, PayloadCodec, ByteTransform, Function3, SearchSource, ResultHandler, ViewFactory {
    /**
     * Filled lazily by getKeyMappings with double-checked locking. It is volatile so that a list
     * published by one thread is seen complete by readers on other threads that skip the lock.
     */
    public static volatile Object cachedKeyMappings;
    public static volatile String cachedPresetKey;
    public static ChannelHelper instance;
    /**
     * Nine distinct shared instances, each a plain new ChannelHelper, so they differ only in
     * identity and in where they are passed as callbacks.
     */
    public static final ChannelHelper PRIMARY = new ChannelHelper();
    public static final ChannelHelper SECONDARY = new ChannelHelper();
    public static final ChannelHelper TERTIARY = new ChannelHelper();
    public static final ChannelHelper QUATERNARY = new ChannelHelper();
    public static final ChannelHelper QUINARY = new ChannelHelper();
    /**
     * A single tracker shared by every handleDockKey call, so the press-and-hold state for the
     * assistant key is global across all key sources rather than per view.
     */
    public static final KeyPressTracker pressTracker = new KeyPressTracker();
    public static final ChannelHelper SENARY = new ChannelHelper();
    public static final ChannelHelper SEPTENARY = new ChannelHelper();
    public static final ChannelHelper OCTONARY = new ChannelHelper();
    public static final ChannelHelper NONARY = new ChannelHelper();

    @Override
    public void onCloseMenu(MenuBuilder menuModel, boolean z) {
    }

    @Override
    public void handle(ViewHolder2 viewHolder, Object item, ActionContext context, Object row) {
        // No ChannelHelper is handed out as a row click listener; a click reaching one does nothing.
    }

    /**
     * Builds a streaming AudioTrack from the config. On API 23 and above it goes through
     * AudioTrack.Builder, and on API 29 and above it also applies config.offload. Older devices
     * use the constructor with the same attributes, format, buffer size and session id. Attributes
     * come from buildAudioAttributes, which ignores the singleton when tunneling is set.
     */
    public AudioTrack createAudioTrack(AudioTrackConfig audioTrackConfig, Singleton singleton, int i) {
        boolean z = audioTrackConfig.tunneling;
        int i2 = audioTrackConfig.encoding;
        int i3 = audioTrackConfig.channelConfig;
        int i4 = audioTrackConfig.sampleRate;
        if (Util.SDK_INT >= 23) {
            AudioFormat audioFormatBuildAudioFormat = Util.getAudioFormat(i4, i3, i2);
            AudioAttributes audioAttributesBuildAudioAttributes = buildAudioAttributes(singleton, z);
            // Transfer mode 1 is passed here and again as the constructor's mode argument below,
            // so both paths build the same kind of track with the caller's buffer size and session
            // id.
            AudioTrack.Builder sessionId = new AudioTrack.Builder().setAudioAttributes(audioAttributesBuildAudioAttributes).setAudioFormat(audioFormatBuildAudioFormat).setTransferMode(1).setBufferSizeInBytes(audioTrackConfig.bufferSize).setSessionId(i);
            if (Util.SDK_INT >= 29) {
                RoleHelper.applyOffloadMode(sessionId, audioTrackConfig.offload);
            }
            return sessionId.build();
        }
        return new AudioTrack(buildAudioAttributes(singleton, z), Util.getAudioFormat(i4, i3, i2), audioTrackConfig.bufferSize, 1, i);
    }

    /**
     * Unwraps a finished task's result as a Bundle. A task that is not complete becomes an
     * IOException with the message SERVICE_NOT_AVAILABLE, carrying the task's exception as its
     * cause, so callers handle a single failure type.
     */
    @Override
    public Object then(PendingTask pendingTask) throws IOException {
        if (pendingTask.isComplete()) {
            return (Bundle) pendingTask.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            "Error making request: ".concat(String.valueOf(pendingTask.getException()));
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", pendingTask.getException());
    }

    /**
     * Ignores the incoming value and returns a task that is already complete and holds TRUE, so
     * chaining through this step always succeeds.
     */
    @Override
    public PendingTask then(Object obj) {
        Void ignored = (Void) obj;
        return AssistantUtils.completedTask(Boolean.TRUE);
    }

    /**
     * Builds the one-line subtitle of a program card by joining up to three parts with " · ": a
     * season/episode or type label, a minutes-left count, and the description. Example: season "2"
     * with episode "5" gives the season-episode string. With no numbers and programType 1, the
     * series label is used. A type outside 0 to 12 adds no label.
     */
    public static String describeChannel(Context context, Program program) {
        String str = program.episodeNumber;
        ArrayList arrayList = new ArrayList(3);
        String str2 = program.seasonNumber;
        String strString = null;
        if (str2 != null && str != null) {
            strString = context.getString(R.string.channels_season_episode, str2, str);
        } else if (str != null) {
            strString = context.getString(R.string.channels_episode_only, str);
        } else if (str2 != null) {
            strString = context.getString(R.string.channels_season_only, str2);
        }
        // The program type chooses a label only when neither season nor episode is present. Types
        // 1 and 2 share one label, and 7 through 11 share another.
        if (strString == null) {
            strString = switch (program.programType) {
                case 0 -> context.getString(R.string.channels_kind_movie);
                case 1, 2 -> context.getString(R.string.channels_kind_series);
                case 3 -> context.getString(R.string.channels_kind_episode);
                case 4 -> context.getString(R.string.channels_kind_clip);
                case 5 -> context.getString(R.string.channels_kind_event);
                case 6 -> context.getString(R.string.channels_kind_channel);
                case 7, 8, 9, 10, 11 -> context.getString(R.string.channels_kind_music);
                case 12 -> context.getString(R.string.channels_kind_game);
                default -> null;
            };
        }
        if (strString != null) {
            arrayList.add(strString);
        }
        // Remaining time is shown only for programs with a source whose end is after now, and
        // which are either not live or in row kind 2. Minutes are rounded up: 90 000 ms left gives
        // ceil(1.5) = 2, and 1 000 ms left gives 1, so the count never reads zero.
        if (program.source != null) {
            long j = program.durationMs;
            long j2 = program.positionMs;
            if (j > j2 && (!program.isLive || program.kind == 2)) {
                int iCeil = (int) Math.ceil((j - j2) / 60000.0d);
                if (iCeil < 1) {
                    iCeil = 1;
                }
                arrayList.add(context.getResources().getQuantityString(R.plurals.channels_minutes_left, iCeil, Integer.valueOf(iCeil)));
            }
        }
        String str3 = program.subtitle;
        if (str3 != null) {
            // A blank description, or one equal to the title, is dropped so the card does not
            // repeat the title. Newlines become spaces to keep the subtitle on one line.
            if (StringUtils.isBlank(str3) || str3.equals(program.title)) {
                str3 = null;
            }
            if (str3 != null) {
                arrayList.add(str3.replace('\n', ' '));
            }
        }
        return ListUtils.joinToString(arrayList, " · ", null, null, null, 62);
    }

    /**
     * Rejects a zero style resource before reading anything. It then reads four pixel offsets into
     * a Rect as left, top, right and bottom from attribute indices 0, 2, 1 and 3, and checks each
     * one for being non-negative.
     */
    public static ChannelHelper fromStyleResource(Context context, int i) {
        AndroidUtils.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(i, AttrIds.attrsMain);
        Rect rect = new Rect(typedArrayObtainStyledAttributes.getDimensionPixelOffset(0, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(2, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(1, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(3, 0));
        MediaUtil.resolveColorStateListFromArray(context, typedArrayObtainStyledAttributes, 4);
        MediaUtil.resolveColorStateListFromArray(context, typedArrayObtainStyledAttributes, 9);
        MediaUtil.resolveColorStateListFromArray(context, typedArrayObtainStyledAttributes, 7);
        typedArrayObtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearanceModel.builder(context, typedArrayObtainStyledAttributes.getResourceId(5, 0), typedArrayObtainStyledAttributes.getResourceId(6, 0)).build();
        // The TypedArray is recycled before the checks run. Only the Rect, whose values were
        // already copied out, is used afterwards.
        typedArrayObtainStyledAttributes.recycle();
        ChannelHelper channelHelper = new ChannelHelper();
        AndroidUtils.checkNonNegative(rect.left);
        AndroidUtils.checkNonNegative(rect.top);
        AndroidUtils.checkNonNegative(rect.right);
        AndroidUtils.checkNonNegative(rect.bottom);
        return channelHelper;
    }

    /**
     * Accepts exactly the nine subtitle MIME types that createSubtitleDecoder and getTrackType
     * handle. Objects.equals makes a null MIME type simply unsupported instead of throwing. Adding
     * a type means changing all three methods together.
     */
    @Override
    public boolean supportsFormat(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
    }

    /**
     * Chooses a decoder by MIME type and passes the format's initialization data to the parsers
     * that take it. A null or unlisted type throws IllegalArgumentException, so callers are
     * expected to ask supportsFormat first.
     */
    @Override
    public SubtitleParser createSubtitleDecoder(TrackFormat format) {
        String str = format.sampleMimeType;
        List list = format.initializationData;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                    return new DvbParser(list);
                case "application/pgs":
                    return new PgsParser();
                case "application/x-mp4-vtt":
                    return new Mp4WebvttParser();
                case "text/vtt":
                    return new WebvttParser();
                case "application/x-quicktime-tx3g":
                    return new Tx3gParser(list);
                case "text/x-ssa":
                    return new SsaParser(list);
                case "application/vobsub":
                    // For VobSub, the index text from the initialization data fills a VobsubIndex.
                    // Only "palette: " and "size: " lines are used, and every other line is
                    // ignored.
                    VobsubParser builderHolder = new VobsubParser();
                    builderHolder.inputBuffer = new WavChunkBuffer();
                    builderHolder.outputBuffer = new WavChunkBuffer();
                    VobsubIndex vobsubIndex = new VobsubIndex();
                    builderHolder.index = vobsubIndex;
                    // Requires initializationData to hold at least one byte array, whose UTF-8
                    // text is trimmed before being split into lines.
                    String strTrim = new String((byte[]) list.get(0), StandardCharsets.UTF_8).trim();
                    // The pattern accepts both CRLF and LF line endings, and the limit of -1 keeps
                    // trailing empty strings, which match neither prefix.
                    for (String str2 : strTrim.split("\\r?\\n", -1)) {
                        if (str2.startsWith("palette: ")) {
                            // substring(9) drops the "palette: " prefix. Each comma-separated
                            // entry is parsed as hex: " 00ff00" trims to "00ff00" and becomes
                            // 65280. An unparsable entry becomes 0, so the palette always keeps
                            // one slot per entry.
                            String[] strArrSplit = str2.substring(9).split(",", -1);
                            vobsubIndex.palette = new int[strArrSplit.length];
                            for (int i2 = 0; i2 < strArrSplit.length; i2++) {
                                int[] iArr = vobsubIndex.palette;
                                String strTrim2 = strArrSplit[i2].trim();
                                int i3 = 0;
                                try {
                                    i3 = Integer.parseInt(strTrim2, 16);
                                } catch (RuntimeException unused) {
                                }
                                iArr[i2] = i3;
                            }
                        } else if (str2.startsWith("size: ")) {
                            // "size: 720x576" splits into "720" and "576". hasSize is set only
                            // after both numbers parse, so a bad number leaves it false and is
                            // only logged. A value without exactly one "x" is skipped silently.
                            String[] strArrSplit2 = str2.substring(6).trim().split("x", -1);
                            if (strArrSplit2.length == 2) {
                                try {
                                    vobsubIndex.width = Integer.parseInt(strArrSplit2[0]);
                                    vobsubIndex.height = Integer.parseInt(strArrSplit2[1]);
                                    vobsubIndex.hasSize = true;
                                } catch (RuntimeException e) {
                                    DelayUtil.logError("VobsubParser", "Parsing IDX failed", e);
                                }
                            }
                        }
                    }
                    return builderHolder;
                case "application/x-subrip":
                    return new SubripParser();
                case "application/ttml+xml":
                    return new TtmlParser();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(StringFormat.format("Unsupported MIME type: ", str));
    }

    /**
     * Sorts the same nine MIME types into two groups, returned as 2 and 1 exactly as the case
     * lists show. A null or unlisted type throws, as in createSubtitleDecoder.
     */
    @Override
    public int getTrackType(TrackFormat format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                case "application/vobsub":
                    return 2;
                case "text/vtt":
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(StringFormat.format("Unsupported MIME type: ", str));
    }

    /**
     * Wraps the bytes in an InputStream, which matches the class that getPayloadClass reports.
     */
    @Override
    public Object decode(byte[] bArr) {
        return new ByteArrayInputStream(bArr);
    }

    /**
     * Maps a stored action type string to its display string. Any type that is not listed,
     * including "notifications", falls through to the notifications label.
     */
    public static String keyMapActionLabel(Context context, String str) {
        return context.getString(switch (str) {
            case "ts_settings" -> R.string.key_map_action_settings;
            case "google_assistant" -> R.string.key_map_action_google;
            case "intent" -> R.string.key_map_action_intent;
            case "app" -> R.string.key_map_action_app;
            case "url" -> R.string.key_map_action_url;
            case "home" -> R.string.key_map_action_home;
            case "ask_assistant" -> R.string.key_map_action_ask;
            case "assistant" -> R.string.key_map_action_chosen;
            case "ts_assistant" -> R.string.key_map_action_ts;
            default -> R.string.key_map_action_notifications;
        });
    }

    /**
     * Registers every change source the rows depend on, at most once until
     * unregisterChannelObservers clears the first holder. It returns early if already registered,
     * if channel rows are turned off, or if the second holder (the disposed flag passed by
     * bindRowPresenter) is set.
     */
    public static final void registerChannelObservers(BooleanHolder booleanHolder, RowOptions rowOptions, BooleanHolder booleanHolder2, Context context, PrefsChangeListener prefsChangeListener, Loader loader, SwitchTask switchTask, SettingsObserver settingsObserver) {
        if (booleanHolder.value || !rowOptions.showChannels || booleanHolder2.value) {
            return;
        }
        // The registered flag is set before any observer is added, so a repeated call during
        // registration returns early instead of adding the same observer twice.
        booleanHolder.value = true;
        ContentResolver contentResolver = context.getContentResolver();
        List arrayBackedListCreateMutableList = Singletons.createMutableList();
        arrayBackedListCreateMutableList.add(TvContract.WatchNextPrograms.CONTENT_URI);
        arrayBackedListCreateMutableList.add(TvContract.PreviewPrograms.CONTENT_URI);
        arrayBackedListCreateMutableList.add(TvContract.Channels.CONTENT_URI);
        // The Programs URI is watched only when live TV rows are enabled. Every URI is registered
        // with descendants, so changes to single rows under it also notify.
        if (rowOptions.showLiveTv) {
            arrayBackedListCreateMutableList.add(TvContract.Programs.CONTENT_URI);
        }
        List uris = Singletons.snapshotOf(arrayBackedListCreateMutableList);
        for (Object item : uris) {
            Uri uri = (Uri) item;
            try {
                // Each URI is registered on its own, so one refused registration only logs a
                // warning and the remaining URIs are still observed.
                contentResolver.registerContentObserver(uri, true, settingsObserver);
            } catch (Throwable th) {
                String message = th.getMessage();
                Log.w("ChannelRows", "observe " + uri + ": " + message);
            }
        }
        // The application context's preferences are used both here and in
        // unregisterChannelObservers, so the same listener is added to and removed from the same
        // instance.
        context.getApplicationContext().getSharedPreferences("recommendation_channels", 0).registerOnSharedPreferenceChangeListener(prefsChangeListener);
        if (rowOptions.showNowPlaying) {
            // appContext is assigned before start() is called. The loader joins a shared observer
            // set, and unregisterChannelObservers shuts the tracker down once that set is empty.
            NowPlayingTracker.appContext = context.getApplicationContext();
            NowPlayingTracker.observers.add(loader);
            NowPlayingTracker.start();
        }
        if (rowOptions.showAppRecs) {
            NotificationHelper.LISTENERS.add(loader);
        }
        PackageChangeNotifier.listeners.add(switchTask);
    }

    /**
     * Draws one star at (f2, f3). Bright stars (z true) get a size factor of about 1.1 to 2.0, an
     * alpha of 200 plus a small random amount, and a glow six times their radius. Ordinary stars
     * get a factor of about 0.35 to 1.2 and an alpha of 60 plus a random amount. The radius is the
     * factor times f.
     */
    public static final void drawSparkle(RandomState randomState, float f, Paint paint, Canvas canvas, float f2, float f3, boolean z) {
        float fNextFloat = randomState.nextFloat();
        float f4 = z ? (fNextFloat * 0.9f) + 1.1f : (fNextFloat * 0.85f) + 0.35f;
        float f5 = f4 * f;
        int iNextInt = z ? randomState.nextInt(0, 55) + 200 : randomState.nextInt(0, 150) + 60;
        // A draw from 0 to 10 picks the tint: 0 or 1 give one colour, 2 gives another, and every
        // other value keeps the default. That makes the default the most common tint.
        int iNextInt2 = randomState.nextInt(0, 10);
        int i = 16777215;
        if (iNextInt2 != 0 && iNextInt2 != 1) {
            if (iNextInt2 == 2) {
                i = 16771012;
            }
        } else {
            i = 12571903;
        }
        if (z) {
            drawRadialGlow(paint, canvas, f2, f3, f5 * 6.0f, i, 48);
        }
        // drawRadialGlow leaves its gradient on the paint. Without clearing it here, the solid
        // colour set below would not be used for the dot.
        paint.setShader(null);
        // The alpha goes into the top byte above the 24-bit colour. For example, alpha 200 is
        // shifted to 200 << 24 and ORed with the RGB bits.
        paint.setColor((iNextInt << 24) | i);
        // The half-pixel minimum is applied after the glow was sized from the unclamped radius, so
        // it only keeps the core dot visible at small scales.
        if (f5 < 0.5f) {
            f5 = 0.5f;
        }
        canvas.drawCircle(f2, f3, f5, paint);
    }

    /**
     * In FIXED mode, items are reordered to follow the saved key list list2, matched through
     * mapper, and at most ten are kept; saved keys with no item are skipped. If that gives
     * nothing, or the mode is not FIXED, the first i items are taken with i clamped to 3..10. For
     * example, i = 15 takes 10 and i = 0 takes 3.
     */
    public static List orderDockItems(List list, Mapper mapper, DockMode dockMode, int i, List list2) {
        if (dockMode == DockMode.FIXED) {
            // The map is pre-sized from the list size with a floor of 16. Sizing affects only
            // rehashing, never the result.
            int iNextPowerOfTwo = MathUtils.nextPowerOfTwo(CollectionUtils3.capacityFor(list, 10));
            if (iNextPowerOfTwo < 16) {
                iNextPowerOfTwo = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(iNextPowerOfTwo);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Items are keyed by mapper, so if two items map to the same key the later one
                // replaces the earlier.
                linkedHashMap.put(mapper.apply(next), next);
            }
            ArrayList arrayList = new ArrayList();
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                Object obj = linkedHashMap.get((String) it2.next());
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
            List listTake = ListUtils.take(arrayList, 10);
            if (!listTake.isEmpty()) {
                return listTake;
            }
        }
        return ListUtils.take(list, PlayerUtils.clampInt(i, 3, 10));
    }

    /**
     * Runs one mapped action from a remote key and shows a toast when it does not start. Each
     * branch's outcome is held as either a Boolean or a FailureResult3, so an exception from any
     * branch is logged here rather than thrown to the key handler.
     */
    public static void runKeyAction(ContextWrapper contextWrapper, CommandTarget commandTarget, KeyEventSource keyEventSource) {
        commandTarget.toLabel();
        keyEventSource.toString();
        boolean zIsOverlayNeeded = AssistantLauncher.isOverlayNeeded(keyEventSource);
        Log.w("KeyMappings", "run " + commandTarget.toLabel() + " from " + keyEventSource + ", overlay=" + zIsOverlayNeeded);
        // Non-assistant actions first dismiss any assistant overlay held by the window service, so
        // a launched screen is not left under it. The assistant actions keep the overlay for their
        // own use.
        if (!(commandTarget instanceof AssistantAction2) && !(commandTarget instanceof TsAssistantAction) && !(commandTarget instanceof GoogleAssistantAction) && !(commandTarget instanceof AskAssistantAction)) {
            WindowChangeDetectingService changeDetectingService = AndroidUtils.getWindowChangeService();
            AssistantOverlayController assistantOverlayController = changeDetectingService != null ? changeDetectingService.overlay : null;
            if (assistantOverlayController != null) {
                assistantOverlayController.dismiss(0L);
            }
        }
        Object result;
        try {
            // started defaults to true, so branches that only call startActivity count as success
            // unless they throw.
            boolean started = true;
            if (commandTarget.equals(AssistantAction2.INSTANCE)) {
                AssistantLauncher.launchAssistant(contextWrapper, keyEventSource);
            } else if (commandTarget.equals(TsAssistantAction.INSTANCE)) {
                AssistantLauncher.launchTsAssistant(contextWrapper, zIsOverlayNeeded);
            } else if (commandTarget.equals(GoogleAssistantAction.INSTANCE)) {
                AssistantLauncher.launchGoogleAssistant(contextWrapper, zIsOverlayNeeded);
            } else if (commandTarget.equals(AskAssistantAction.INSTANCE)) {
                contextWrapper.startActivity(new Intent(contextWrapper, AssistantChooserActivity.class).addFlags(335544320).putExtra("extra_overlay", zIsOverlayNeeded));
            } else if (commandTarget instanceof AppTarget) {
                started = LauncherHelper.launchApp(contextWrapper, ((AppTarget) commandTarget).packageName);
            } else if (commandTarget instanceof OpenUrl) {
                String url = ((OpenUrl) commandTarget).url;
                // A URL that LinkPolicy rejects is skipped without starting anything and still
                // leaves started true. Only an allowed URL whose activity fails to start sets
                // started to false.
                if (LinkPolicy.isAllowed(contextWrapper, url, null) && !tryStartActivity(contextWrapper, new Intent("android.intent.action.VIEW", Uri.parse(url)))) {
                    started = false;
                }
            } else if (commandTarget instanceof CustomIntentSpec) {
                // toIntent returns null for specs it classifies as URLs, and that null is counted
                // as a failure here.
                Intent intent = toIntent((CustomIntentSpec) commandTarget);
                if (intent != null) {
                    if (LinkPolicy.isAllowed(contextWrapper, intent.getDataString(), intent.getPackage()) && !tryStartActivity(contextWrapper, intent)) {
                        started = false;
                    }
                } else {
                    started = false;
                }
            } else if (commandTarget.equals(HomeAction.INSTANCE)) {
                started = tryStartActivity(contextWrapper, new Intent(contextWrapper, MainActivity.class).setAction("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addFlags(67108864));
            } else if (commandTarget.equals(TsSettingsAction.INSTANCE)) {
                started = tryStartActivity(contextWrapper, new Intent(contextWrapper, PersonalizeActivity.class));
            } else {
                if (!commandTarget.equals(OpenNotifications.INSTANCE)) {
                    // Every CommandTarget variant must have a branch above. An unknown one throws,
                    // and the catch below turns that into a failure result.
                    throw new UnknownStateException();
                }
                contextWrapper.startActivity(new Intent(contextWrapper, NotificationPanelActivity.class).addFlags(335544320));
            }
            result = started;
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        // exceptionOrNull pulls the throwable out of a FailureResult3 so it can be logged with the
        // action's label.
        Throwable thExceptionOrNull = ResultBox.exceptionOrNull(result);
        if (thExceptionOrNull != null) {
            Log.w("KeyMappings", "run " + commandTarget.toLabel() + ": " + thExceptionOrNull.getMessage());
        }
        Boolean failed = Boolean.FALSE;
        // A failure result is read as false, so both a thrown exception and a false launch lead to
        // the toast. Errors while showing the toast are swallowed.
        if (!(Boolean) (result instanceof FailureResult3 ? failed : result)) {
            try {
                Toast.makeText(contextWrapper.getApplicationContext(), R.string.key_map_run_failed, 0).show();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Builds and shows the long-press menu for a program, chosen by rowKind. Kind 0 gets play,
     * remove or hide, open app, move, and customize. Kind 4 gets a fixed list of three actions.
     * Kind 5 shows nothing. Every other kind is treated as one of the rows now_playing (1),
     * live_tv (2) or app_recs.
     */
    public static void showChannelMenu(View view, LifecycleOwner lifecycleHost, Program program, boolean z, long j, String str, List list, Task3 task3) {
        Context context = view.getContext();
        String str2 = program.packageName;
        String str3 = program.title;
        int i = program.kind;
        if (i == 0) {
            ArrayList arrayList = new ArrayList(5);
            arrayList.add(new ThemeSettings(context.getString(R.string.channels_menu_play), R.drawable.ic_menu_play, new ChannelAction(context, program, 1)));
            // z adds the remove action and also suppresses the hide-channel action below, so the
            // menu offers one or the other, never both.
            if (z) {
                arrayList.add(new ThemeSettings(context.getString(R.string.channels_menu_remove), R.drawable.ic_menu_delete, new RemoveChannelAction(context, lifecycleHost, task3, program, 0)));
            }
            if (str2.length() > 0) {
                arrayList.add(new ThemeSettings(context.getString(R.string.channels_menu_open_app), R.drawable.ic_menu_apps, new ChannelAction(context, program, 2)));
            }
            // Hiding needs a positive channel id. showChannelMenuDefault passes -1 when bit 16 of
            // its mask is set, which leaves this action out.
            if (!z && j > 0) {
                arrayList.add(new ThemeSettings(context.getString(R.string.channels_menu_hide_channel), R.drawable.ic_menu_hide, new WatchNextRemovalTask(0, j, context)));
            }
            // Move entries are added only when a row key is given. rowMoveActions returns none
            // when the key is not in the list or the list holds fewer than two rows.
            if (str != null) {
                CollectionUtils.addAll(arrayList, rowMoveActions(context, lifecycleHost, str, list, new SwitchSupplier(14)::get));
            }
            arrayList.add(new ThemeSettings(context.getString(R.string.channels_menu_customize), R.drawable.ic_menu_tune, new ShortcutAction2(context, 1)));
            String strLabelOrNull = TvListingsUtil.getAppLabel(context, str2);
            // The popup title prefers the program title and falls back to the app label. The app
            // label is shown as a second line only when a label exists and the title is not blank.
            StudioLayouts.showActionPopup(view, StringUtils.isBlank(str3) ? strLabelOrNull : str3, strLabelOrNull == null || StringUtils.isBlank(str3) ? null : strLabelOrNull, arrayList, null);
            return;
        }
        if (i == 4) {
            String strLabelOrNull2 = TvListingsUtil.getAppLabel(context, str2);
            List listAsList = ArrayUtils.listOf(new ThemeSettings[]{new ThemeSettings(context.getString(R.string.channels_menu_open_app), R.drawable.ic_menu_apps, new ChannelAction(context, program, 0)), new ThemeSettings(context.getString(R.string.channels_menu_remove), R.drawable.ic_menu_delete, new ChannelTaskAction(context, program, task3, 0)), new ThemeSettings(context.getString(R.string.channels_menu_customize), R.drawable.ic_menu_tune, new ShortcutAction2(context, 0))});
            // Kind 4 titles the popup with the app label, falls back to the program title when no
            // label is found, and adds a footer hint.
            if (strLabelOrNull2 == null) {
                strLabelOrNull2 = str3;
            }
            StudioLayouts.showActionPopup(view, strLabelOrNull2, null, listAsList, context.getString(R.string.home_hint_menu_footer));
            return;
        }
        if (i == 5) {
            return;
        }
        Context context2 = view.getContext();
        ArrayList arrayList2 = new ArrayList(4);
        // These are the same keys loadRecommendationRows uses for its row map, which is how the
        // hide and move actions reach the right row.
        String str4 = i == 1 ? "now_playing" : i == 2 ? "live_tv" : "app_recs";
        if (i == 1) {
            arrayList2.add(new ThemeSettings(context2.getString(program.isPlaying ? R.string.rows_menu_pause : R.string.rows_menu_play), 0, new ChannelTaskAction(context2, program, task3, 1)));
            arrayList2.add(new ThemeSettings(context2.getString(R.string.channels_menu_open_app), R.drawable.ic_menu_apps, new ChannelAction(context2, program, 3)));
        } else if (i == 2) {
            arrayList2.add(new ThemeSettings(context2.getString(R.string.rows_menu_watch_channel), R.drawable.ic_menu_play, new ChannelAction(context2, program, 4)));
        } else {
            arrayList2.add(new ThemeSettings(context2.getString(R.string.channels_menu_play), R.drawable.ic_menu_play, new ChannelAction(context2, program, 5)));
            if (str2.length() > 0) {
                arrayList2.add(new ThemeSettings(context2.getString(R.string.channels_menu_open_app), R.drawable.ic_menu_apps, new ChannelAction(context2, program, 6)));
            }
        }
        arrayList2.add(new ThemeSettings(context2.getString(R.string.rows_menu_hide_row), R.drawable.ic_menu_hide, new DeferredAction(9, context2, str4)));
        if (!list.isEmpty()) {
            CollectionUtils.addAll(arrayList2, rowMoveActions(context2, lifecycleHost, str4, list, new SwitchSupplier(14)::get));
        }
        arrayList2.add(new ThemeSettings(context2.getString(R.string.rows_menu_customize), R.drawable.ic_menu_tune, new ShortcutAction2(context2, 2)));
        String strLabelOrNull3 = TvListingsUtil.getAppLabel(context2, str2);
        String str5 = StringUtils.isBlank(str3) ? strLabelOrNull3 : str3;
        // Unlike the kind-0 menu, this one also drops the second line when the app label equals
        // the title, so the same text is not shown twice.
        StudioLayouts.showActionPopup(view, str5, strLabelOrNull3 == null || StringUtils.isBlank(str3) || strLabelOrNull3.equals(str3) ? null : strLabelOrNull3, arrayList2, null);
    }

    /**
     * Delegates with no row key and an empty row list, so no move actions appear. When bit 16 of i
     * is set, the id is replaced by -1 so no hide action is offered.
     */
    public static void showChannelMenuDefault(View view, LifecycleOwner lifecycleHost, Program program, boolean z, long j, Task3 task3, int i) {
        showChannelMenu(view, lifecycleHost, program, z, (i & 16) != 0 ? -1L : j, null, EmptyListHolder.INSTANCE, task3);
    }

    /**
     * Connects a view to the row loading machinery. The shared mutable state (loadJob,
     * lastLoadTime, lastPermission, dirty, stopped, attachedOnce, disposed, rowsState, registered)
     * lives in holder objects handed to every listener, so they all read and write the same flags.
     * Registration happens on attach or through the lifecycle observer, and the returned
     * presenter's detachTask tears it down.
     */
    public static WidgetBinding bindRowPresenter(View view, LifecycleOwner lifecycleHost, RowOptions rowOptions, PairMapper pairMapper) {
        Context applicationContext = view.getContext().getApplicationContext();
        WidgetBinding rowPresenter = new WidgetBinding(view);
        // Every change source posts to a main-looper handler, so reloads are driven from the UI
        // thread and a pending refresh can be cancelled by removing its callback.
        Handler handler = new Handler(Looper.getMainLooper());
        Callback6 loadJob = new Callback6();
        TimestampBox lastLoadTime = new TimestampBox();
        Callback6 lastPermission = new Callback6();
        BooleanHolder dirty = new BooleanHolder();
        BooleanHolder stopped = new BooleanHolder();
        BooleanHolder attachedOnce = new BooleanHolder();
        BooleanHolder disposed = new BooleanHolder();
        Callback6 rowsState = new Callback6();
        ChangeCallback changeCallback = new ChangeCallback(dirty, lifecycleHost, disposed, attachedOnce, view, applicationContext, lastPermission, lastLoadTime, loadJob, rowOptions, rowsState, pairMapper);
        SettingsObserver settingsObserver = new SettingsObserver(handler, changeCallback, disposed);
        PrefsChangeListener prefsChangeListener = new PrefsChangeListener(handler, changeCallback, disposed);
        Loader loader = new Loader(disposed, handler, changeCallback, 0);
        SwitchTask switchTask = new SwitchTask(disposed, handler, changeCallback, 1);
        BooleanHolder registered = new BooleanHolder();
        PresenterAttachListener presenterAttachListener = new PresenterAttachListener(attachedOnce, dirty, stopped, registered, rowOptions, disposed, applicationContext, prefsChangeListener, loader, switchTask, settingsObserver, lifecycleHost, view, lastPermission, lastLoadTime, loadJob, rowsState, pairMapper, handler, changeCallback);
        view.addOnAttachStateChangeListener(presenterAttachListener);
        // A view that is already attached will not get an attach event, so attachedOnce is set and
        // observers are registered immediately instead of waiting.
        if (view.isAttachedToWindow()) {
            attachedOnce.value = true;
            registerChannelObservers(registered, rowOptions, disposed, applicationContext, prefsChangeListener, loader, switchTask, settingsObserver);
        }
        ViewLifecycleObserver viewLifecycleObserver = new ViewLifecycleObserver(disposed, attachedOnce, view, applicationContext, lastPermission, dirty, lastLoadTime, loadJob, lifecycleHost, rowOptions, rowsState, pairMapper, registered, prefsChangeListener, loader, switchTask, handler, changeCallback, settingsObserver);
        lifecycleHost.getLifecycle().addObserver(viewLifecycleObserver);
        // The presenter gets a second Loader, built with 1 instead of 0, separate from the one
        // added to the trackers, so unregistering that one does not touch it.
        rowPresenter.loader = new Loader(disposed, handler, changeCallback, 1);
        rowPresenter.detachTask = new RowRefresher(disposed, loadJob, view, presenterAttachListener, lifecycleHost, viewLifecycleObserver, registered, applicationContext, prefsChangeListener, loader, switchTask, handler, changeCallback, settingsObserver);
        return rowPresenter;
    }

    /**
     * Starts the activity in a new task and returns false instead of throwing on any failure. The
     * flag is added to the caller's intent object itself.
     */
    public static boolean tryStartActivity(ContextWrapper contextWrapper, Intent intent) {
        Object objCreateFailure;
        try {
            contextWrapper.startActivity(intent.addFlags(268435456));
            objCreateFailure = Unit.instance;
        } catch (Throwable th) {
            objCreateFailure = new FailureResult3(th);
        }
        return !(objCreateFailure instanceof FailureResult3);
    }

    /**
     * i4 is a mask of defaulted arguments: bits 64, 128, 256 and 512 replace i3 with 10, z with
     * false, studioList with null, and mapper with a DefaultItemListener. For example, i4 = 192
     * resets the spacing to 10 and z to false but keeps studioList and mapper as passed.
     */
    public static AppGridView createRowView(RailContext railContext, String str, ArrayList arrayList, int i, TileStyle gridStyle, int i2, int i3, boolean z, StudioList studioList, Mapper mapper, int i4) {
        if ((i4 & 64) != 0) {
            i3 = 10;
        }
        if ((i4 & 128) != 0) {
            z = false;
        }
        if ((i4 & 256) != 0) {
            studioList = null;
        }
        if ((i4 & 512) != 0) {
            mapper = new DefaultItemListener(railContext, 0);
        }
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        AppGridView appGridView = new AppGridView(tileFactory.context, z);
        // The span count is raised to at least 1, because GridLayoutManager rejects smaller
        // values.
        appGridView.setLayoutManager(new GridLayoutManager(appGridView.getContext(), i >= 1 ? i : 1));
        appGridView.setClipChildren(false);
        appGridView.setClipToPadding(false);
        appGridView.setItemAnimator(null);
        appGridView.setFocusable(false);
        // Focus order is set on the grid here, and a non-interactive tile factory switches it to
        // another value below and turns overscroll off.
        appGridView.setDescendantFocusability(262144);
        appGridView.setPadding(tileFactory.toPx(4), tileFactory.toPx(5), tileFactory.toPx(4), tileFactory.toPx(10));
        int iPx = tileFactory.toPx(i3);
        appGridView.addItemDecoration(new SpacingDecoration(i, iPx));
        appGridView.setAdapter(new AppGridAdapter(railContext, str, arrayList, gridStyle, i2, studioList, mapper));
        if (!tileFactory.interactive) {
            appGridView.setDescendantFocusability(393216);
            appGridView.setOverScrollMode(2);
        }
        FocusGroupLayout focusGroupLayout = (FocusGroupLayout) railContext.cache;
        MappedListProvider mappedListProvider = new MappedListProvider(1, arrayList);
        // Registering the grid and a provider over its list under the row key str lets the focus
        // layout find this row later.
        focusGroupLayout.recyclerGroups.put(str, new Pair2(appGridView, mappedListProvider));
        return appGridView;
    }

    /**
     * An unknown stored name makes valueOf throw, and so does a missing one, since null becomes
     * "". Both are caught, so any unreadable setting yields AUTO.
     */
    public static DockMode getDockMode(Context context) {
        Object objCreateFailure;
        try {
            String string = context.getApplicationContext().getSharedPreferences("ts_dock_settings", 0).getString("mode", null);
            objCreateFailure = DockMode.valueOf(string == null ? "" : string);
        } catch (Throwable th) {
            objCreateFailure = new FailureResult3(th);
        }
        DockMode dockMode = DockMode.AUTO;
        if (objCreateFailure instanceof FailureResult3) {
            objCreateFailure = dockMode;
        }
        return (DockMode) objCreateFailure;
    }

    public static int scaleDp(Context context, int i) {
        return (int) Bits.toPixels(i, 1, context);
    }

    /**
     * Adds one Watch Next row holding the programs whose category is in iArr, in input order,
     * capped at i. An empty result adds no row. For example, iArr {1, 2} with categories 0, 1, 2,
     * 1 keeps the last three programs.
     */
    public static final void addWatchNextRow(ArrayList arrayList, int i, ArrayList arrayList2, Context context, String str, int i2, int... iArr) {
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : arrayList) {
            int i3 = ((Program) obj).badgeType;
            int length = iArr.length;
            int i4 = 0;
            // Linear search: i4 ends as the index of the matching category, or -1 when none
            // matches.
            while (true) {
                if (i4 >= length) {
                    i4 = -1;
                    break;
                } else if (i3 == iArr[i4]) {
                    break;
                } else {
                    i4++;
                }
            }
            if (i4 >= 0) {
                arrayList3.add(obj);
            }
        }
        List listTake = ListUtils.take(arrayList3, i);
        if (listTake.isEmpty()) {
            return;
        }
        arrayList2.add(new Options(context.getString(i2), null, listTake, true, str, 0L, "watch_next", 160));
    }

    /**
     * Depth-first search for the first view that is focusable and shown. A RecyclerView is never
     * returned itself, but as a ViewGroup its children are still searched.
     */
    public static View findFocusableView(View view) {
        if (view.isFocusable() && view.isShown() && !(view instanceof RecyclerView)) {
            return view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View viewFindFocusableView = findFocusableView(viewGroup.getChildAt(i));
            if (viewFindFocusableView != null) {
                return viewFindFocusableView;
            }
        }
        return null;
    }

    /**
     * Only the TS assistant, or the chosen-assistant action while the choice is TS, gets
     * press-and-hold handling. Every other action runs once on key up unless the press was
     * cancelled. For the assistant, key down asks the shared tracker whether to start or stop, and
     * key up may end an active speech session.
     */
    public static void handleDockKey(ContextWrapper contextWrapper, ActionSpec actionSpec, KeyEvent keyEvent, KeyEventSource keyEventSource) {
        KeyPressTracker keyPressTracker = pressTracker;
        if (!AppHelpers2.equalsNullSafe(actionSpec.target, TsAssistantAction.INSTANCE) && (!AppHelpers2.equalsNullSafe(actionSpec.target, AssistantAction2.INSTANCE) || AssistantLauncher.getAssistantChoice(contextWrapper) != SignInProvider.TS)) {
            // Action 1 is KeyEvent.ACTION_UP, so non-assistant actions fire on release and held
            // keys do not repeat them.
            if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                runKeyAction(contextWrapper, actionSpec.target, keyEventSource);
            }
            return;
        }
        int action = keyEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                long eventTime = keyEvent.getEventTime();
                // Only a FINISH verdict from the tracker stops speech. The controller is reached
                // through a reference that may be cleared, and a released controller is left
                // alone.
                if (keyPressTracker.onKeyUp(keyEvent.isCanceled(), eventTime) == GestureAction.FINISH) {
                    Reference reference = SpeechController.activeInstance;
                    if (reference != null) {
                        SpeechController speechController = (SpeechController) reference.get();
                        if (speechController != null && !speechController.released) {
                            speechController.stopListening();
                        }
                    }
                }
            }
            return;
        }
        // The repeat count and event time let the tracker tell a first press from a held one, and
        // it is also told whether speech is already listening so a second press can stop it.
        int repeatCount = keyEvent.getRepeatCount();
        long eventTime2 = keyEvent.getEventTime();
        Reference reference2 = SpeechController.activeInstance;
        boolean listening = false;
        if (reference2 != null) {
            SpeechController speechController2 = (SpeechController) reference2.get();
            if (speechController2 != null && !speechController2.released && speechController2.listening) {
                listening = true;
            }
        }
        GestureAction gestureActionOnDown = keyPressTracker.onKeyDown(repeatCount, eventTime2, listening);
        switch (gestureActionOnDown) {
            // START runs the mapped action, STOP ends an active speech session, and any other
            // verdict does nothing.
            case START:
                runKeyAction(contextWrapper, actionSpec.target, keyEventSource);
                return;
            case STOP: {
                Reference reference3 = SpeechController.activeInstance;
                if (reference3 != null) {
                    SpeechController speechController3 = (SpeechController) reference3.get();
                    if (speechController3 != null && !speechController3.released) {
                        speechController3.stopListening();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    // Box-Muller sample placed along the line from (f, f4) to (f2, f5), offset along the normal (f3, f6).
    public static final Pair2 sampleGaussian(RandomState randomState, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        float fNextFloat = randomState.nextFloat();
        // Clamping the first uniform away from zero keeps log finite: -2 ln(1e-6) is about 27.6,
        // so the normal sample's magnitude is at most about 5.26.
        if (fNextFloat < 1.0E-6f) {
            fNextFloat = 1.0E-6f;
        }
        float fNextFloat2 = randomState.nextFloat();
        double dSqrt = Math.sqrt(Math.log(fNextFloat) * (-2.0d));
        // f8 scales the standard normal into a distance along the normal, while f7 picks the
        // position along the line through lerp.
        float offset = ((float) (Math.cos(fNextFloat2 * 6.283185307179586d) * dSqrt)) * f8;
        Float x = f3 * offset + StringFormat.lerp(f2, f, f7, f);
        Float y = f6 * offset + StringFormat.lerp(f5, f4, f7, f4);
        return new Pair2(x, y);
    }

    /**
     * Tries the store's leanback launch intent, then a market search URI limited to the store
     * package. The first one that starts ends the method, and a toast is shown when neither can be
     * started.
     */
    public static void openPlayStore(Context context) {
        Intent[] intentArr = new Intent[2];
        Uri uri = Uri.parse("market://search?q=&c=apps");
        intentArr[0] = context.getPackageManager().getLeanbackLaunchIntentForPackage("com.android.vending");
        intentArr[1] = new Intent("android.intent.action.VIEW", uri).setPackage("com.android.vending");
        Iterator it = ArraySets.toArrayList(intentArr).iterator();
        while (it.hasNext()) {
            try {
                context.startActivity(((Intent) it.next()).addFlags(268435456));
                return;
            } catch (ActivityNotFoundException | SecurityException unused) {
            }
        }
        Toast.makeText(context, context.getString(R.string.device_store_not_found), 0).show();
    }

    /**
     * Moves str by i places, clamped to the list bounds, and returns a new list. The input is
     * returned unchanged when str is absent or the clamped target equals its current index. For
     * example, ['a','b','c'] with str 'a' and i = 5 clamps the target to 2 and gives
     * ['b','c','a'].
     */
    public static List moveListItem(int i, String str, ArrayList arrayList) {
        int iIndexOf = arrayList.indexOf(str);
        if (iIndexOf < 0) {
            return arrayList;
        }
        int iClampInt = PlayerUtils.clampInt(i + iIndexOf, 0, arrayList.size() - 1);
        if (iClampInt == iIndexOf) {
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList(arrayList);
        arrayList2.remove(iIndexOf);
        arrayList2.add(iClampInt, str);
        return arrayList2;
    }

    /**
     * Undoes registerChannelObservers only while the registered flag is set, clearing it first so
     * a second call does nothing. The now-playing tracker is shut down only when this loader was
     * its last observer. Removing changeCallback from the handler drops any debounced refresh
     * still pending.
     */
    public static final void unregisterChannelObservers(BooleanHolder booleanHolder, Context context, PrefsChangeListener prefsChangeListener, Loader loader, SwitchTask switchTask, Handler handler, ChangeCallback changeCallback, SettingsObserver settingsObserver) {
        if (booleanHolder.value) {
            booleanHolder.value = false;
            try {
                context.getContentResolver().unregisterContentObserver(settingsObserver);
            } catch (Throwable ignored) {
            }
            context.getApplicationContext().getSharedPreferences("recommendation_channels", 0).unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
            CopyOnWriteArraySet observers = NowPlayingTracker.observers;
            observers.remove(loader);
            // When no observers remain, the session listener is removed if it was active and an
            // empty map is published, so anything still listening sees no now-playing items.
            if (observers.isEmpty()) {
                Context appContext = NowPlayingTracker.appContext;
                if (appContext != null) {
                    if (NowPlayingTracker.listening) {
                        try {
                            MediaSessionManager manager = NowPlayingTracker.getSessionManager(appContext);
                            if (manager != null) {
                                manager.removeOnActiveSessionsChangedListener(NowPlayingTracker.sessionsListener);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    NowPlayingTracker.listening = false;
                    NowPlayingTracker.publish(EmptyMap.INSTANCE);
                }
            }
            NotificationHelper.LISTENERS.remove(loader);
            PackageChangeNotifier.listeners.remove(switchTask);
            handler.removeCallbacks(changeCallback);
        }
    }

    /**
     * Defaults to false when the setting was never written.
     */
    public static boolean downOpensAllApps(Context context) {
        return context.getApplicationContext().getSharedPreferences("ts_dock_settings", 0).getBoolean("down_opens_all_apps", false);
    }

    /**
     * Builds one favourites tile: an icon box, a title row with an optional small icon, and an
     * optional subtitle. Bit 512 of i3 forces z to false, and z2 is true when bit 1024 is clear. z
     * picks the highlighted background and tint, z2 the normal background, and with both false a
     * third background is used.
     */
    public static LinearLayout createFavoriteItem(RailContext railContext, String str, int i, String str2, String str3, int i2, AppItem appItem, Integer num, CoroutineScope coroutineScope2, boolean z, Task3 task3, int i3) {
        if ((i3 & 512) != 0) {
            z = false;
        }
        boolean z2 = (i3 & 1024) == 0;
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        int secondaryColor = tileFactory.secondaryTextColor;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setPadding(tileFactory.toPx(10), 0, tileFactory.toPx(12), 0);
        linearLayout.setBackground(z ? tileFactory.createRoundedDrawable(-617997268, 9.0f, -1275087714, 1.0f) : z2 ? tileFactory.createRoundedDrawable(-1944380103, 9.0f, 1035578317, 1.0f) : tileFactory.createRoundedDrawable(-618980039, 9.0f, 1589226445, 1.0f));
        linearLayout.setContentDescription(ListUtils.joinToString(ArraySets.toArrayList(new CharSequence[]{str2, str3}), ", ", null, null, null, 62));
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackground(tileFactory.createRoundedDrawable(486539263, 8.0f, 0, 1.0f));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon comes from one of three sources: the app's icon loaded asynchronously, the
        // wallpaper when the key is "wallpaper" and it loads, or resource i2 tinted. The image
        // view is tagged with the package name before the async load starts.
        if (appItem != null) {
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(tileFactory.toPx(36), tileFactory.toPx(36), 17));
            imageView.setTag(appItem.info.packageName);
            PackageManager packageManager = context.getPackageManager();
            Coroutines.launch(coroutineScope2, null, 0, new AppIconLoadTask2(imageView, appItem, packageManager, null), 3);
        } else if (!AppHelpers2.equalsNullSafe(str, "wallpaper") || !tileFactory.loadWallpaper(imageView, 36, 36)) {
            imageView.setImageResource(i2);
            imageView.setImageTintList(ColorStateList.valueOf(z ? -15704 : secondaryColor));
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(tileFactory.toPx(20), tileFactory.toPx(20), 17));
        } else {
            // The wallpaper image fills the whole box and is clipped to the rounded background
            // outline.
            frameLayout.setClipToOutline(true);
            frameLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tileFactory.toPx(36), tileFactory.toPx(36));
        layoutParams.setMarginEnd(tileFactory.toPx(10));
        linearLayout.addView(frameLayout, layoutParams);
        ViewGroup linearLayoutCreateDividedColumn = tileFactory.createDividedColumn(0);
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        if (num != null) {
            ImageView imageViewCreateIcon = tileFactory.createIcon(num, tileFactory.accentColor, 12);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(tileFactory.toPx(12), tileFactory.toPx(12));
            layoutParams2.setMarginEnd(tileFactory.toPx(5));
            linearLayout2.addView(imageViewCreateIcon, layoutParams2);
        }
        linearLayout2.addView(TileFactory.createLabel(tileFactory, str2, 14.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayoutCreateDividedColumn.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));
        // The subtitle line is added only for a non-null, non-blank subtitle, and it takes the
        // highlight tint when z is set.
        if (str3 != null && !StringUtils.isBlank(str3)) {
            TextView textViewCreateLabel = TileFactory.createLabel(tileFactory, str3, 11.0f, z ? -15704 : secondaryColor, null, 0, 24);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams3.topMargin = tileFactory.toPx(3);
            linearLayoutCreateDividedColumn.addView(textViewCreateLabel, layoutParams3);
        }
        linearLayout.addView(linearLayoutCreateDividedColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
        StreamCloser.attachItem(linearLayout, appItem, null);
        tileFactory.setupInteraction(linearLayout, "favorites", str, i, 9.0f, 1.0f, task3);
        return linearLayout;
    }

    /**
     * Picks a random item, preferring ones other than the current key str and not in the recent
     * list list2. Candidates must pass the filter, which bit 128 of i replaces with a default.
     * When str2 is set, they are narrowed to that group through mapper2.
     */
    public static Object pickRandomItem(List list, String str, List list2, String str2, Mapper mapper, Mapper mapper2, ContextListener contextListener, int i) {
        Mapper filter = contextListener;
        if ((i & 128) != 0) {
            filter = new ValueMapper(21);
        }
        ArrayList candidates = new ArrayList();
        for (Object obj : list) {
            if ((Boolean) filter.apply(obj)) {
                candidates.add(obj);
            }
        }
        ArrayList scoped;
        if (str2 != null && !StringUtils.isBlank(str2)) {
            scoped = new ArrayList();
            for (Object obj : candidates) {
                if (AppHelpers2.equalsNullSafe(mapper2.apply(obj), str2)) {
                    scoped.add(obj);
                }
            }
        } else {
            scoped = candidates;
        }
        ArrayList others = new ArrayList();
        List pool = others;
        for (Object obj : scoped) {
            if (!AppHelpers2.equalsNullSafe(mapper.apply(obj), str)) {
                others.add(obj);
            }
        }
        // If the group holds only the current item, the pool becomes empty and null is returned.
        // If the group is empty, the pool falls back to every candidate except the current one.
        // Example: group {A} with current A gives null, while an empty group with candidates {A,
        // B} and current A gives a pool of {B}.
        if (others.isEmpty()) {
            if (scoped.isEmpty()) {
                others = new ArrayList();
                pool = others;
                for (Object obj : candidates) {
                    if (!AppHelpers2.equalsNullSafe(mapper.apply(obj), str)) {
                        others.add(obj);
                    }
                }
            } else {
                pool = EmptyListHolder.INSTANCE;
            }
        }
        if (pool.isEmpty()) {
            return null;
        }
        ArrayList fresh = new ArrayList();
        for (Object obj : pool) {
            if (!list2.contains(mapper.apply(obj))) {
                fresh.add(obj);
            }
        }
        // Recent items are avoided only while something else remains. If every item in the pool is
        // recent, the whole pool is used.
        if (!fresh.isEmpty()) {
            pool = fresh;
        }
        int size = pool.size();
        return pool.get(kotlin.random.Random.Default.nextInt(size));
    }

    /**
     * Returns null for specs that UrlUtils classifies as any URL kind. Otherwise it builds an
     * intent from the trimmed action, data, package and component. A blank action leaves the
     * action unset, and a component string that parseComponent rejects is ignored.
     */
    public static Intent toIntent(CustomIntentSpec customIntentSpec) {
        String str = customIntentSpec.action;
        if (UrlUtils.classify(customIntentSpec) != UrlKind.NONE) {
            return null;
        }
        Intent intent = !StringUtils.isBlank(str) ? new Intent(StringUtils.trim(str).toString()) : new Intent();
        String str2 = customIntentSpec.data;
        if (str2 != null) {
            intent.setData(Uri.parse(StringUtils.trim(str2).toString()));
        }
        String str3 = customIntentSpec.packageName;
        if (str3 != null) {
            intent.setPackage(StringUtils.trim(str3).toString());
        }
        String str4 = customIntentSpec.component;
        if (str4 != null) {
            Pair2 componentParts = UrlUtils.parseComponent(str4);
            if (componentParts != null) {
                intent.setComponent(new ComponentName((String) componentParts.first, (String) componentParts.second));
            }
        }
        return intent;
    }

    /**
     * Starts a new load unless the rows are disposed, or are detached after having been attached
     * once. A reload happens when forced by z, marked dirty, after the permission changed, before
     * any load, or at least 15 s after the last one. Example: last load at 100 000 ms and not
     * dirty: a call at 110 000 ms is skipped, and one at 115 000 ms reloads.
     */
    public static final void refreshRows(BooleanHolder disposed, BooleanHolder attachedOnce, View view, Context context, Callback6 lastPermission, BooleanHolder dirty, TimestampBox lastLoadTime, Callback6 loadJob, LifecycleOwner lifecycleHost, RowOptions rowOptions, Callback6 rowsState, PairMapper pairMapper, boolean z) {
        if (disposed.value) {
            return;
        }
        if (attachedOnce.value && !view.isAttachedToWindow()) {
            return;
        }
        AppHelpers2.requireNonNull(context);
        boolean zHasTvListingsPermission = TvListingsUtil.hasTvListingsPermission(context);
        Object obj = lastPermission.value;
        // The first check finds no stored value and does not count as a change. Later, a flip in
        // either direction forces a reload.
        boolean z2 = obj != null && !obj.equals(Boolean.valueOf(zHasTvListingsPermission));
        lastPermission.value = Boolean.valueOf(zHasTvListingsPermission);
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        if (z || dirty.value || z2 || lastLoadTime.value == 0 || jElapsedRealtime - lastLoadTime.value >= 15000) {
            dirty.value = false;
            lastLoadTime.value = jElapsedRealtime;
            kotlinx.coroutines.Job previousJob = (kotlinx.coroutines.Job) loadJob.value;
            // Any previous load job is cancelled before the new one is stored in loadJob.
            if (previousJob != null) {
                previousJob.cancel((java.util.concurrent.CancellationException) null);
            }
            loadJob.value = Coroutines.launch(Coroutines.lifecycleScope(lifecycleHost), null, 0, new ChannelRecommendationCoroutine(rowOptions, zHasTvListingsPermission, context, disposed, rowsState, pairMapper, null), 3);
        }
    }

    /**
     * Fills a circle with a radial gradient that runs from colour i at alpha i2 in the centre to
     * fully transparent at radius f3. The mask keeps only the RGB bits of i. The shader stays set
     * on paint, so callers that draw solid shapes afterwards must clear it.
     */
    public static final void drawRadialGlow(Paint paint, Canvas canvas, float f, float f2, float f3, int i, int i2) {
        paint.setShader(new RadialGradient(f, f2, f3, (i2 << 24) | (16777215 & i), 0, Shader.TileMode.CLAMP));
        canvas.drawCircle(f, f2, f3, paint);
    }

    /**
     * Launches a program by row kind. Kind 1 resumes or starts media, and kind 2 opens the TV
     * channel. Kind 3 sends the notification's content intent and kind 4 records and opens the
     * app; both act only when AppForegroundMonitor.canLaunch returns true for the package. Kind 5
     * opens the all-apps screen, and any other kind uses the program's own intent.
     */
    public static void launchChannel(Context context, Program program) {
        int i = program.kind;
        if (i == 1) {
            if (!NowPlayingTracker.resumePlayback(context, program)) {
                NowPlayingTracker.startPlayback(context, program);
            }
            return;
        }
        if (i == 2) {
            TvListingsUtil.openChannel(context, program);
            return;
        }
        if (i == 3) {
            if (AppForegroundMonitor.canLaunch(context, program.packageName)) {
                String key = program.source;
                AppRecommendation record = null;
                for (Object item : NotificationHelper.CURRENT_ITEMS) {
                    if (((AppRecommendation) item).key.equals(key)) {
                        record = (AppRecommendation) item;
                        break;
                    }
                }
                PendingIntent contentIntent;
                boolean launched;
                // The notification record is found by key. Its content intent is sent, with
                // options from withBackgroundLaunch on API 34 and above, and any exception from
                // the send counts as not launched.
                if (record != null && (contentIntent = record.contentIntent) != null) {
                    boolean sent;
                    try {
                        if (Build.VERSION.SDK_INT >= 34) {
                            Bundle bundle = ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle();
                            contentIntent.send(context, 0, null, null, null, null, bundle);
                        } else {
                            contentIntent.send();
                        }
                        sent = true;
                    } catch (Throwable th) {
                        sent = false;
                    }
                    launched = sent;
                    // After a successful send, an auto-cancel notification is removed from the
                    // local list and cancelled through the listener service when it is available.
                    if (sent && record.autoCancel) {
                        NotificationHelper.removeIf(new KeyPredicate(record.key, 1));
                        Reference reference = TsNotificationListener.sInstance;
                        TsNotificationListener service = reference != null ? (TsNotificationListener) reference.get() : null;
                        if (service != null) {
                            try {
                                service.cancelNotification(record.key);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                } else {
                    launched = false;
                }
                // Falls back to launching the app when there is no record, no content intent, or
                // the send threw.
                if (!launched) {
                    LauncherHelper.launchApp(context, program.packageName);
                }
            }
            return;
        }
        if (i == 4) {
            if (AppForegroundMonitor.canLaunch(context, program.packageName)) {
                AppHelper.addRecentApp(context, program.packageName);
                LauncherHelper.launchApp(context, program.packageName);
            }
            return;
        }
        if (i != 5) {
            TvListingsUtil.launchProgram(context, program);
            return;
        }
        // A failure to open the all-apps screen is ignored and shows nothing.
        try {
            context.startActivity(new Intent(context, AllAppsActivity.class).addFlags(268435456));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Restarts a 1200 ms timer for runnable unless disposed, so a burst of change notifications
     * leads to one run 1200 ms after the last of them.
     */
    public static final void postDebounced(BooleanHolder booleanHolder, Handler handler, Runnable runnable) {
        if (booleanHolder.value) {
            return;
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1200L);
    }

    /**
     * For custom intents, the component string is preferred. Without one, the non-blank action and
     * the data are joined with a space. All other targets use the label of their type.
     */
    public static String describeKeyAction(Context context, CommandTarget commandTarget) {
        if (commandTarget instanceof AppTarget) {
            return context.getString(R.string.key_map_action_app_named, ((AppTarget) commandTarget).label);
        }
        if (commandTarget instanceof OpenUrl) {
            return context.getString(R.string.key_map_action_url_named, ((OpenUrl) commandTarget).url);
        }
        if (commandTarget instanceof CustomIntentSpec) {
            CustomIntentSpec customIntentSpec = (CustomIntentSpec) commandTarget;
            String str2 = customIntentSpec.component;
            if (str2 == null) {
                String str3 = customIntentSpec.action;
                str2 = ListUtils.joinToString(ArraySets.toArrayList(new String[]{StringUtils.isBlank(str3) ? null : str3, customIntentSpec.data}), " ", null, null, null, 62);
            }
            return context.getString(R.string.key_map_action_intent_named, str2);
        }
        return keyMapActionLabel(context, commandTarget.toLabel());
    }

    /**
     * Reads auto_count with a default of 7 and clamps it to 3..10, so a stored 12 gives 10 and a
     * stored 1 gives 3.
     */
    public static int getAutoDockCount(Context context) {
        return PlayerUtils.clampInt(context.getApplicationContext().getSharedPreferences("ts_dock_settings", 0).getInt("auto_count", 7), 3, 10);
    }

    /**
     * Loads key mappings from the ts_assistant preferences. A stored key_mappings string is parsed
     * as JSON: a blank string gives an empty list, unreadable or wrongly shaped JSON gives an
     * empty list, and malformed entries are skipped. With no stored string, the legacy trigger
     * preset is turned into mappings that open the chosen assistant, and those are written back as
     * key_mappings.
     */
    public static List loadKeyMappings(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ts_assistant", 0);
        String string = sharedPreferences.getString("key_mappings", null);
        List result = EmptyListHolder.INSTANCE;
        if (string != null) {
            if (StringUtils.isBlank(string)) {
                return result;
            }
            Object parsed;
            try {
                JsonReader2 jsonReader2 = new JsonReader2(string, 2);
                parsed = jsonReader2.nextValue();
                jsonReader2.skipWhitespace();
                // Text left after the JSON value and trailing whitespace counts as a parse
                // failure, and the catch below turns it into an empty result.
                if (jsonReader2.pos != string.length()) {
                    throw new IllegalArgumentException(("trailing data at " + jsonReader2.pos).toString());
                }
            } catch (Throwable th) {
                parsed = new FailureResult3(th);
            }
            if (parsed instanceof FailureResult3) {
                parsed = null;
            }
            // The top level must be an object with a "mappings" array. Anything else leaves result
            // as the empty list.
            Map map = parsed instanceof Map ? (Map) parsed : null;
            if (map != null) {
                Object obj = map.get("mappings");
                List entries = obj instanceof List ? (List) obj : null;
                if (entries != null) {
                    ArrayList arrayList = new ArrayList();
                    result = arrayList;
                    for (Object entry : entries) {
                        ActionSpec actionSpec = null;
                        Map map3 = entry instanceof Map ? (Map) entry : null;
                        if (map3 != null) {
                            Object obj2 = map3.get("id");
                            String str = obj2 instanceof String ? (String) obj2 : null;
                            if (str != null) {
                                Object obj3 = map3.get("key");
                                Number number = obj3 instanceof Number ? (Number) obj3 : null;
                                // Each entry needs a string id and a numeric key; intValue
                                // truncates a fractional key. enabled defaults to true when
                                // missing or not a boolean.
                                if (number != null) {
                                    int iIntValue = number.intValue();
                                    Object obj4 = map3.get("enabled");
                                    Boolean bool = obj4 instanceof Boolean ? (Boolean) obj4 : null;
                                    boolean zBooleanValue = bool != null ? bool.booleanValue() : true;
                                    Object obj5 = map3.get("action");
                                    Map map4 = obj5 instanceof Map ? (Map) obj5 : null;
                                    if (map4 != null) {
                                        Object type = map4.get("type");
                                        CommandTarget target = null;
                                        if (AppHelpers2.equalsNullSafe(type, "assistant")) {
                                            target = AssistantAction2.INSTANCE;
                                        } else if (AppHelpers2.equalsNullSafe(type, "ts_assistant")) {
                                            target = TsAssistantAction.INSTANCE;
                                        } else if (AppHelpers2.equalsNullSafe(type, "google_assistant")) {
                                            target = GoogleAssistantAction.INSTANCE;
                                        } else if (AppHelpers2.equalsNullSafe(type, "ask_assistant")) {
                                            target = AskAssistantAction.INSTANCE;
                                        } else if (AppHelpers2.equalsNullSafe(type, "app")) {
                                            // App actions need a non-blank package, and the label
                                            // falls back to the package name.
                                            String packageName = AssistantUtils.getNonBlankString("package", map4);
                                            if (packageName != null) {
                                                String label = AssistantUtils.getNonBlankString("label", map4);
                                                if (label == null) {
                                                    label = AssistantUtils.getNonBlankString("package", map4);
                                                    AppHelpers2.requireNonNull(label);
                                                }
                                                target = new AppTarget(packageName, label);
                                            }
                                        } else if (AppHelpers2.equalsNullSafe(type, "url")) {
                                            String url = AssistantUtils.getNonBlankString("url", map4);
                                            if (url != null) {
                                                target = new OpenUrl(url);
                                            }
                                        } else if (AppHelpers2.equalsNullSafe(type, "intent")) {
                                            // Intent actions need a non-blank action, while data,
                                            // package and component are optional.
                                            String intentAction = AssistantUtils.getNonBlankString("action", map4);
                                            if (intentAction != null) {
                                                String data = AssistantUtils.getNonBlankString("data", map4);
                                                String packageName = AssistantUtils.getNonBlankString("package", map4);
                                                String component = AssistantUtils.getNonBlankString("component", map4);
                                                target = new CustomIntentSpec(intentAction, data, packageName, component);
                                            }
                                        } else if (AppHelpers2.equalsNullSafe(type, "home")) {
                                            target = HomeAction.INSTANCE;
                                        } else if (AppHelpers2.equalsNullSafe(type, "ts_settings")) {
                                            target = TsSettingsAction.INSTANCE;
                                        } else if (AppHelpers2.equalsNullSafe(type, "notifications")) {
                                            target = OpenNotifications.INSTANCE;
                                        }
                                        // An entry whose type is unknown, or whose required fields
                                        // are missing, leaves target null and is dropped.
                                        if (target != null) {
                                            actionSpec = new ActionSpec(str, iIntValue, target, zBooleanValue);
                                        }
                                    }
                                }
                            }
                        }
                        if (actionSpec != null) {
                            arrayList.add(actionSpec);
                        }
                    }
                }
            }
            return result;
        }
        Object preset;
        try {
            // A missing preset defaults to MIC, and an unknown stored name also ends as MIC
            // through the caught exception.
            String presetName = context.getSharedPreferences("ts_assistant", 0).getString("trigger_preset", null);
            preset = TriggerPreset.valueOf(presetName == null ? "MIC" : presetName);
        } catch (Throwable th) {
            preset = new FailureResult3(th);
        }
        TriggerPreset triggerPreset = (TriggerPreset) (preset instanceof FailureResult3 ? TriggerPreset.MIC : preset);
        // LONG_OK is moved into a separate long_ok_assistant flag and produces no key mappings
        // itself.
        if (triggerPreset == TriggerPreset.LONG_OK) {
            SharedPreferences.Editor editorEdit = context.getSharedPreferences("ts_assistant", 0).edit();
            editorEdit.putBoolean("long_ok_assistant", true);
            editorEdit.apply();
        }
        int i2 = context.getSharedPreferences("ts_assistant", 0).getInt("trigger_keycode", 0);
        switch (triggerPreset) {
            case MIC:
                result = ArraySets.toList(MicKeyOverride.keyCodes);
                break;
            case SEARCH:
                result = Collections.singletonList(84);
                break;
            case RED:
                result = Collections.singletonList(183);
                break;
            case GREEN:
                result = Collections.singletonList(184);
                break;
            case YELLOW:
                result = Collections.singletonList(185);
                break;
            case BLUE:
                result = Collections.singletonList(186);
                break;
            case CUSTOM: {
                ArrayList arrayList2 = new ArrayList();
                result = arrayList2;
                // CUSTOM keeps the single stored keycode only when MicKeyOverride.shouldHandleKey
                // accepts it, so a rejected code gives an empty list.
                for (Object obj7 : Collections.singletonList(i2)) {
                    if (MicKeyOverride.shouldHandleKey(((Number) obj7).intValue())) {
                        arrayList2.add(obj7);
                    }
                }
                break;
            }
            // LONG_OK and NONE leave result as the empty list.
            case LONG_OK:
            case NONE:
                break;
            default:
                throw new UnknownStateException();
        }
        ArrayList arrayList4 = new ArrayList(CollectionUtils3.capacityFor(result, 10));
        Iterator it2 = result.iterator();
        while (it2.hasNext()) {
            int iIntValue3 = ((Number) it2.next()).intValue();
            // Each legacy key becomes an enabled mapping to the chosen assistant, with an id built
            // from "legacy_" and the key code.
            arrayList4.add(new ActionSpec(StringFormatter.prefixed(iIntValue3, "legacy_"), iIntValue3, AssistantAction2.INSTANCE, true));
        }
        SharedPreferences.Editor editorEdit2 = sharedPreferences.edit();
        // Writing the list back, even an empty one, means later calls take the JSON branch and
        // this migration runs only once.
        editorEdit2.putString("key_mappings", AssistantUtils.mappingsToJson(arrayList4));
        editorEdit2.apply();
        return arrayList4;
    }

    /**
     * Adds a hidden vertical container to the parent and binds a row presenter to it. The binder's
     * reset callback needs the presenter, which is created afterwards, so a holder is passed in
     * and filled once bindRowPresenter returns.
     */
    public static WidgetBinding attachChannelRows(LinearLayout linearLayout, LifecycleOwner lifecycleHost, RowOptions rowOptions) {
        Context context = linearLayout.getContext();
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(1);
        linearLayout2.setClipChildren(false);
        linearLayout2.setClipToPadding(false);
        linearLayout2.setVisibility(8);
        Callback6 callback6 = new Callback6();
        ItemViewBinder itemViewBinder = new ItemViewBinder(linearLayout2, lifecycleHost, rowOptions, new ResetCallback(callback6, 0));
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));
        WidgetBinding rowPresenterBindRowPresenter = bindRowPresenter(linearLayout2, lifecycleHost, rowOptions, new ChannelRowsUpdater(0, itemViewBinder, rowOptions));
        callback6.value = rowPresenterBindRowPresenter;
        Task3 task3 = rowPresenterBindRowPresenter.detachTask;
        // The original detach task is wrapped together with the container, so the presenter's
        // detach goes through DeferredAction with both of them.
        rowPresenterBindRowPresenter.detachTask = new DeferredAction(8, task3, linearLayout2);
        return rowPresenterBindRowPresenter;
    }

    /**
     * Offers move up unless the row is first and move down unless it is last. A row missing from
     * the list, or a list of fewer than two rows, gives no actions. Example: a key at index 0 of 3
     * gets only move down.
     */
    public static List rowMoveActions(Context context, LifecycleOwner lifecycleHost, String str, List list, Task3 task3) {
        List safeList = ListUtils.toSafeList(list);
        int iIndexOf = safeList.indexOf(str);
        if (iIndexOf < 0 || safeList.size() < 2) {
            return EmptyListHolder.INSTANCE;
        }
        Context applicationContext = context.getApplicationContext();
        List arrayBackedListCreateMutableList = Singletons.createMutableList();
        if (iIndexOf > 0) {
            arrayBackedListCreateMutableList.add(new ThemeSettings(context.getString(R.string.ux_row_move_up), R.drawable.ic_menu_up, new RowMoveAction(lifecycleHost, applicationContext, task3, str, safeList, 0)));
        }
        if (iIndexOf < safeList.size() - 1) {
            arrayBackedListCreateMutableList.add(new ThemeSettings(context.getString(R.string.ux_row_move_down), R.drawable.ic_menu_down, new RowMoveAction(lifecycleHost, applicationContext, task3, str, safeList, 1)));
        }
        return Singletons.snapshotOf(arrayBackedListCreateMutableList);
    }

    /**
     * First asks the package manager for an activity that resolves the intent. If none does and
     * the intent names a component, that component counts when it is exported. Any exception, for
     * example from an unknown component, gives false.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        Object objCreateFailure;
        try {
            boolean z = context.getPackageManager().resolveActivity(intent, 65536) != null;
            if (!z && intent.getComponent() != null) {
                PackageManager packageManager = context.getPackageManager();
                ComponentName component = intent.getComponent();
                AppHelpers2.requireNonNull(component);
                if (packageManager.getActivityInfo(component, 0).exported) {
                    z = true;
                }
            }
            objCreateFailure = Boolean.valueOf(z);
        } catch (Throwable th) {
            objCreateFailure = new FailureResult3(th);
        }
        Boolean bool = Boolean.FALSE;
        if (objCreateFailure instanceof FailureResult3) {
            objCreateFailure = bool;
        }
        return ((Boolean) objCreateFailure).booleanValue();
    }

    /**
     * Splits the stored comma-separated list and drops blank pieces, so doubled or trailing commas
     * leave no empty entries.
     */
    public static ArrayList getFixedApps(Context context) {
        String string = context.getApplicationContext().getSharedPreferences("ts_dock_settings", 0).getString("fixed_apps", "");
        AppHelpers2.requireNonNull(string);
        Iterable iterableSplit = StringUtils.split(string, new char[]{','}, 6);
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterableSplit) {
            if (!StringUtils.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Tunneled playback gets a newly built attributes object with a fixed content type, flag and
     * usage. Otherwise the singleton's cached attributes are returned.
     */
    public static AudioAttributes buildAudioAttributes(Singleton singleton, boolean z) {
        if (z) {
            return new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build();
        }
        return (AudioAttributes) singleton.getCachedValue().value;
    }

    /**
     * Tries the intents from playStoreIntents in order and returns true on the first that starts.
     * Missing handlers and security errors just move on to the next intent.
     */
    public static boolean startFirstAvailable(Context context, String str) {
        Iterator it = playStoreIntents(str).iterator();
        while (it.hasNext()) {
            try {
                context.startActivity(((Intent) it.next()).addFlags(268435456));
                return true;
            } catch (ActivityNotFoundException | SecurityException unused) {
            }
        }
        return false;
    }

    public static List playStoreIntents(String str) {
        // The package name is URI-encoded before being put into both query strings, so its
        // characters cannot change the query. The list tries the market URI with the store app,
        // then the web URL with the store app, then the web URL with any handler.
        String strEncode = Uri.encode(str);
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + strEncode);
        return ArrayUtils.listOf(new Intent[]{new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + strEncode)).setPackage("com.android.vending"), new Intent("android.intent.action.VIEW", uri).setPackage("com.android.vending"), new Intent("android.intent.action.VIEW", uri)});
    }

    /**
     * Returns a per-app id. It is "a" followed by hex from a SHA-256 hash of the normalised
     * Android ID joined with the package name. Without a usable Android ID, a random id starting
     * with "u" is generated once and kept in the ts_app_scoped_id preferences. Because the package
     * name is hashed in, different apps on one device get different ids.
     */
    public static String getAppScopedId(Context context) throws NoSuchAlgorithmException {
        Object objCreateFailure;
        try {
            objCreateFailure = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable th) {
            objCreateFailure = new FailureResult3(th);
        }
        String str = (String) (objCreateFailure instanceof FailureResult3 ? null : objCreateFailure);
        String packageName = context.getPackageName();
        String strTrim;
        String strLowerCase;
        if (str != null && (strTrim = StringUtils.trim(str).toString()) != null) {
            strLowerCase = strTrim.toLowerCase(Locale.ROOT);
        } else {
            strLowerCase = null;
        }
        String hashedId = null;
        // The Android ID is trimmed and lower-cased first. An empty ID, one fixed excluded value,
        // or an ID made only of '0' characters is unusable; otherwise the loop hashes at the first
        // non-'0' character and stops.
        if (strLowerCase != null && strLowerCase.length() != 0 && !strLowerCase.equals("9774d56d682e549c")) {
            for (int i = 0; i < strLowerCase.length(); i++) {
                if (strLowerCase.charAt(i) != '0') {
                    byte[] bArrDigest = MessageDigest.getInstance("SHA-256").digest(StringFormatter.join(strLowerCase, ":", packageName).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    hashedId = "a".concat(StringUtils.take(32, ArraySets.toHexString(bArrDigest, "", new ActionDispatcher2(5), 30)));
                    break;
                }
            }
        }
        if (hashedId != null) {
            return hashedId;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ts_app_scoped_id", 0);
        String string = sharedPreferences.getString("id", null);
        // Once stored, the same "u" id is returned on later calls, so the fallback stays stable
        // for as long as these preferences are kept.
        if (string != null) {
            return string;
        }
        String strTrim2 = StringUtil.replaceFirst(UUID.randomUUID().toString(), "-", "");
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putString("id", "u".concat(strTrim2));
        editorEdit.apply();
        return "u".concat(strTrim2);
    }

    /**
     * Collects candidate rows into a map by row key, then orders them by the saved row order,
     * trims them to maxRows and caches app icons. With parental controls on, only Watch Next rows
     * from allowed packages are built, because the other row kinds and the channel rows require
     * packages to be null.
     */
    public static List loadRecommendationRows(Context context, RowOptions rowOptions) {
        List emptyList = EmptyListHolder.INSTANCE;
        boolean zHasTvListingsPermission = TvListingsUtil.hasTvListingsPermission(context);
        HashMap map = new HashMap();
        Object obj;
        try {
            obj = ParentalControls.INSTANCE.get(context).isEnabled();
        } catch (Throwable th2) {
            obj = new FailureResult3(th2);
        }
        Boolean bool = Boolean.FALSE;
        Set packages;
        // A parental-controls check that throws counts as off. A profile lookup that throws gives
        // an empty allow set, which also hides every Watch Next row.
        if ((Boolean) (obj instanceof FailureResult3 ? bool : obj)) {
            Object allowed;
            try {
                allowed = ParentalControls.INSTANCE.forContext(context).settings.getConfig().kidsApps;
            } catch (Throwable th3) {
                allowed = new FailureResult3(th3);
            }
            Set set = java.util.Collections.EMPTY_SET;
            packages = (Set) (allowed instanceof FailureResult3 ? set : allowed);
        } else {
            packages = null;
        }
        int i = rowOptions.maxPerRow;
        if (rowOptions.showWatchNext && RecommendationChannels.getPrefs(context).getBoolean("cr_wn_show", true) && (packages == null || !packages.isEmpty())) {
            int[] watchNextTypes = TvListingsUtil.DEFAULT_INDICES;
            ArrayList enabledTypes = new ArrayList();
            // Only the first four default category indices are checked, each counted as enabled
            // unless its cr_wn_type_ preference is false.
            for (int k = 0; k < 4; k++) {
                int type = watchNextTypes[k];
                if (RecommendationChannels.getPrefs(context).getBoolean("cr_wn_type_" + type, true)) {
                    enabledTypes.add(Integer.valueOf(type));
                }
            }
            Set typesEnabled = ListUtils.toSet(enabledTypes);
            // Fetches three times the per-row limit to leave room for filtering and
            // de-duplication; maxPerRow 8 fetches 24.
            List watchNextPrograms = TvListingsUtil.getWatchNextPrograms(context, i * 3, false);
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : watchNextPrograms) {
                Program program = (Program) obj2;
                if (typesEnabled.contains(Integer.valueOf(program.badgeType)) && (packages == null || packages.contains(program.packageName))) {
                    arrayList.add(obj2);
                }
            }
            HashSet hashSet = new HashSet();
            ArrayList arrayList2 = new ArrayList();
            for (Object obj3 : arrayList) {
                Program program2 = (Program) obj3;
                // Programs with the same package, title and description are kept once, and the
                // first one seen wins.
                if (hashSet.add(new kotlin.Triple(program2.packageName, program2.title, program2.subtitle))) {
                    arrayList2.add(obj3);
                }
            }
            ArrayList arrayList3 = new ArrayList(3);
            Boolean bool2 = rowOptions.splitWatchNext;
            // An explicit splitWatchNext option overrides the cr_wn_split preference. Split mode
            // builds up to three rows, from categories 0, then 1 and 2, then 3. Otherwise one
            // combined row holds the first i programs.
            if (bool2 != null ? bool2.booleanValue() : RecommendationChannels.getPrefs(context).getBoolean("cr_wn_split", false)) {
                addWatchNextRow(arrayList2, i, arrayList3, context, "wn", R.string.channels_continue_watching, 0);
                addWatchNextRow(arrayList2, i, arrayList3, context, "wn_next", R.string.channels_up_next, 1, 2);
                addWatchNextRow(arrayList2, i, arrayList3, context, "wn_watchlist", R.string.channels_watchlist, 3);
            } else if (!arrayList2.isEmpty()) {
                arrayList3.add(new Options(context.getString(R.string.channels_continue_watching), null, ListUtils.take(arrayList2, i), true, "wn", 0L, "watch_next", 160));
            }
            if (!arrayList3.isEmpty()) {
                map.put("watch_next", arrayList3);
            }
        }
        if (packages == null) {
            if (rowOptions.showNowPlaying && RecommendationChannels.isRowShown(context, "now_playing")) {
                Object nowPlaying;
                try {
                    nowPlaying = NowPlayingTracker.loadNowPlaying(context, i);
                } catch (Throwable th4) {
                    nowPlaying = new FailureResult3(th4);
                }
                List list2 = (List) (nowPlaying instanceof FailureResult3 ? emptyList : nowPlaying);
                if (!list2.isEmpty()) {
                    map.put("now_playing", Collections.singletonList(new Options(context.getString(R.string.rows_now_playing), null, list2, false, "now", 0L, "now_playing", 32)));
                }
            }
            if (rowOptions.showLiveTv && RecommendationChannels.isRowShown(context, "live_tv")) {
                Object livePrograms;
                try {
                    livePrograms = TvListingsUtil.buildChannelPreviews(context, i);
                } catch (Throwable th5) {
                    livePrograms = new FailureResult3(th5);
                }
                List list4 = (List) (livePrograms instanceof FailureResult3 ? emptyList : livePrograms);
                if (!list4.isEmpty()) {
                    map.put("live_tv", Collections.singletonList(new Options(context.getString(R.string.rows_live_tv), null, list4, false, "live", 0L, "live_tv", 160)));
                }
            }
            if (rowOptions.showAppRecs && RecommendationChannels.isRowShown(context, "app_recs")) {
                List notifications = NotificationHelper.CURRENT_ITEMS;
                // App recommendations come from the current notifications, filtered by a
                // ContextListener, capped at i, and then mapped into program items.
                Sequence sequence = SequencesKt.take(SequencesKt.filter(new ListSequence(1, notifications), (kotlin.jvm.functions.Function1) new ContextListener(context, 1)), i);
                ActionDispatcher2 toProgram = new ActionDispatcher2(10);
                List list6 = SequencesKt.toList(new MappedSequence(sequence, toProgram));
                if (!list6.isEmpty()) {
                    map.put("app_recs", Collections.singletonList(new Options(context.getString(R.string.rows_app_recs), null, list6, false, "recs", 0L, "app_recs", 32)));
                }
            }
        }
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("recommendation_channels", 0);
        List channelIds;
        if (rowOptions.showChannels && FeatureFlags.isEnabled(context, "row_recommendations") && packages == null) {
            // A non-positive channel-row maximum means no limit, and a positive maxChannels caps
            // it further. Example: a maximum of 0 with maxChannels 5 gives 5, and a maximum of 3
            // with maxChannels 5 gives 3.
            int limit = RecommendationChannels.getMaxRows(context);
            if (limit <= 0) {
                limit = Integer.MAX_VALUE;
            }
            int maxChannels = rowOptions.maxChannels;
            if (maxChannels > 0) {
                limit = Math.min(maxChannels, limit);
            }
            List channels = TvListingsUtil.getChannels(context, rowOptions.browsableOnly, rowOptions.includeOwnChannels);
            // Every listed channel's id goes into channelIds, enabled or not, so the row order is
            // loaded against all listed channels.
            ArrayList ids = new ArrayList(CollectionUtils3.capacityFor(channels, 10));
            channelIds = ids;
            Iterator iterator = channels.iterator();
            while (iterator.hasNext()) {
                ids.add(Long.valueOf(((AccountRecord) iterator.next()).id));
            }
            int shown = 0;
            for (AccountRecord channel : (List<AccountRecord>) channels) {
                // Only channels that produced a non-empty row count toward the limit, so empty or
                // disabled channels do not use up slots.
                if (shown >= limit) {
                    break;
                }
                if (RecommendationChannels.isChannelEnabled(sharedPreferences, channel.id)) {
                    long channelId = channel.id;
                    List programs = TvListingsUtil.getPreviewPrograms(rowOptions.maxPerRow, channelId, context);
                    ArrayList items = new ArrayList(CollectionUtils3.capacityFor(programs, 10));
                    for (Object obj4 : programs) {
                        Program program3 = (Program) obj4;
                        // Programs with an empty package name get the channel's package through
                        // copyWith, so icons and launches can use it.
                        if (program3.packageName.length() == 0) {
                            program3 = Program.copyWith(program3, channel.packageName, 0, 0L, 4194301);
                        }
                        items.add(program3);
                    }
                    if (!items.isEmpty()) {
                        String title = channel.displayName;
                        // The title is the display name, or the app name when the display name is
                        // blank. When the two differ ignoring case, the title becomes "App ·
                        // Name".
                        if (title == null || StringUtils.isBlank(title)) {
                            title = channel.label;
                        } else if (!StringUtil.equalsIgnoreCase(title, channel.label)) {
                            title = StringFormatter.join(channel.label, " · ", title);
                        }
                        String rowKey = RecommendationChannels.channelKey(channel.id);
                        map.put(rowKey, Collections.singletonList(new Options(title, channel.packageName, items, false, Bits.concatLong("ch_", channel.id), channel.id, rowKey, 128)));
                        shown++;
                    }
                }
            }
        } else {
            channelIds = emptyList;
        }
        // Rows appear in the stored order, and keys with no built row contribute nothing.
        List listLoadRowOrder = RecommendationChannels.loadRowOrder(sharedPreferences, channelIds);
        ArrayList arrayList4 = new ArrayList();
        Iterator it = listLoadRowOrder.iterator();
        while (it.hasNext()) {
            List list7 = (List) map.get((String) it.next());
            if (list7 == null) {
                list7 = emptyList;
            }
            CollectionUtils.addAll(arrayList4, list7);
        }
        int i2 = rowOptions.maxRows;
        // A maxRows of zero or less means no row limit.
        List list8 = i2 > 0 ? ListUtils.take(arrayList4, i2) : arrayList4;
        for (Options options : (List<Options>) list8) {
            String str = options.iconPackage;
            if (str != null) {
                TvListingsUtil.cacheAppIcon(context, str);
            }
            // Besides the row's icon package, per-program icons are cached only for browsable rows
            // and live TV rows.
            if (options.browsable || AppHelpers2.equalsNullSafe(options.kind, "live_tv")) {
                for (Program program4 : (List<Program>) options.items) {
                    TvListingsUtil.cacheAppIcon(context, program4.packageName);
                }
            }
        }
        context.getString(zHasTvListingsPermission ? R.string.channels_status_all : R.string.channels_status_own_only);
        context.getResources().getQuantityString(R.plurals.channels_status_rows, list8.size(), Integer.valueOf(list8.size()));
        ListUtils.joinToString(list8, null, null, null, new ActionDispatcher2(11), 31);
        return list8;
    }

    /**
     * Stores at most ten entries joined with commas, the format getFixedApps splits again.
     */
    public static void saveFixedApps(Context context, List list) {
        SharedPreferences.Editor editor = StringFormatter.getEditor(0, context, "ts_dock_settings");
        editor.putString("fixed_apps", ListUtils.joinToString(ListUtils.take(ListUtils.toSafeList(list), 10), ",", null, null, null, 62));
        editor.apply();
    }

    @Override
    public Object get() {
        // Each call returns a new SeenSet, so callers never share one.
        return new SeenSet();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuModel) {
        return false;
    }

    /**
     * Double-checked locking: the first read skips the lock, and the second, under the lock, makes
     * sure only one thread loads. Later calls return the cached list without touching preferences.
     */
    public List getKeyMappings(Context context) {
        Object mappings = cachedKeyMappings;
        if (mappings == null) {
            synchronized (this) {
                mappings = cachedKeyMappings;
                if (mappings == null) {
                    mappings = loadKeyMappings(context);
                    cachedKeyMappings = mappings;
                }
            }
        }
        return (List) mappings;
    }

    /**
     * Returns the registrar's components in order. Each named one is replaced by a copy whose
     * factory is wrapped in a TracingFactory with that name, and unnamed ones pass through
     * unchanged.
     */
    public List processRegistrar(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList();
        for (Object item : registrar.getComponents()) {
            Component spec = (Component) item;
            String name = spec.getName();
            if (name != null) {
                TracingFactory factory = new TracingFactory(0, name, spec);
                spec = spec.withFactory(factory);
            }
            list.add(spec);
        }
        return list;
    }

    @Override
    public Class getPayloadClass() {
        return InputStream.class;
    }

    @Override
    public long scaleTime(long l) {
        // Identity scaling: every time value is returned unchanged.
        return l;
    }

    @Override
    public byte[] transform(byte[] bs, int i, int i2) {
        // i2 is a length, not an end index: (bs, 2, 3) returns the bytes at positions 2, 3 and 4.
        return Arrays.copyOfRange(bs, i, i2 + i);
    }

    @Override
    public Object create(RailContext railContext) {
        // Resolves the Executor qualified with Background from the rail context and wraps
        // it in a sequential executor, so the tasks it is given run one at a time.
        return new SequentialExecutor((Executor) railContext.getService(new TypeKey(Background.class, Executor.class)));
    }

    @Override
    public void onFailure(Exception e) {
    }

    /**
     * Keys that MicKeyOverride rejects never match. Otherwise the first enabled mapping with that
     * key code wins, so the order of the stored list breaks ties between duplicates.
     */
    public ActionSpec findMapping(ContextWrapper contextWrapper, int i) {
        if (MicKeyOverride.shouldHandleKey(i)) {
            for (Object item : getKeyMappings(contextWrapper)) {
                ActionSpec spec = (ActionSpec) item;
                if (spec.enabled && spec.keyCode == i) {
                    return spec;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the cached JPEG for this size when it decodes. Otherwise it generates, saves and
     * returns a new bitmap. Any failure, including a failed write after generation, returns null.
     */
    public Bitmap loadWallpaper(Context context, int i, int i2) {
        try {
            File dir = new File(context.getCacheDir(), "wallpaper");
            dir.mkdirs();
            // The file name includes both dimensions, so each size has its own cache entry.
            File file = new File(dir, "galaxy-v1-" + i + "x" + i2 + ".jpg");
            if (file.exists()) {
                Bitmap cached = BitmapFactory.decodeFile(file.getPath());
                if (cached != null) {
                    return cached;
                }
            }
            // A cache file that exists but fails to decode is regenerated and overwritten here.
            Bitmap bitmap = generateWallpaper(this, i, i2);
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // If compress throws, the stream is closed before the error is rethrown to the
                // outer catch; otherwise it is closed right after writing.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(stream, th);
                throw th;
            }
            stream.close();
            return bitmap;
        } catch (Throwable th) {
            return null;
        }
    }

    // Draws a seeded galaxy: gradient background, glows, a band of stars along a diagonal and per-pixel grain.
    public static Bitmap generateWallpaper(ChannelHelper helper, int i, int i2) {
        Bitmap bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A fixed seed makes every call draw the same image for a given size, so a fresh render
        // matches the cached file.
        RandomState random = AppUtils5.createRandomState(20261102);
        float width = i;
        // Sizes scale against a 1920 px wide reference, so a 960 px wide image uses a scale of
        // 0.5.
        float scale = width / 1920.0F;
        Paint paint = new Paint(1);
        float height = i2;
        paint.setShader(new LinearGradient(0.0F, 0.0F, width, height,
                new int[]{-16645368, -16446948, -16181702, -16446946, -16711162},
                new float[]{0.0F, 0.3F, 0.52F, 0.74F, 1.0F}, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0F, 0.0F, width, height, paint);
        drawRadialGlow(paint, canvas, width * 0.7F, 0.3F * height, 0.55F * width, 1846906, 72);
        drawRadialGlow(paint, canvas, 0.22F * width, 0.78F * height, 0.45F * width, 998246, 52);
        drawRadialGlow(paint, canvas, 0.48F * width, 0.52F * height, 0.38F * width, 2760294, 40);
        // The band runs from just left of the image at 86% of the height to just right of it at
        // 12%. (normalX, normalY) is its unit normal, used to offset points across the band.
        float startX = width * -0.1F;
        float startY = height * 0.86F;
        float endX = width * 1.1F;
        float endY = height * 0.12F;
        float dx = endX - startX;
        float dy = endY - startY;
        float length = (float) Math.sqrt(dy * dy + dx * dx);
        float normalX = -dy / length;
        float normalY = dx / length;
        float spread = height * 0.13F;
        // First 420 faint, wide glows along the band with a spread of 13% of the height, then 90
        // tighter glows at a quarter of that spread.
        for (int n = 0; n < 420; n++) {
            Pair2 point = sampleGaussian(random, startX, endX, normalX, startY, endY, normalY, random.nextFloat(), spread);
            drawRadialGlow(paint, canvas, ((Number) point.first).floatValue(), ((Number) point.second).floatValue(), ScaleMath.scaledOffset(random.nextFloat(), 120, 40, scale),
                    random.nextFloat() < 0.7F ? 9414911 : 13227775, random.nextInt(0, 6) + 5);
        }
        for (int n = 0; n < 90; n++) {
            Pair2 point = sampleGaussian(random, startX, endX, normalX, startY, endY, normalY, random.nextFloat(), 0.25F * spread);
            float x = ((Number) point.first).floatValue();
            float y = ((Number) point.second).floatValue();
            float radius = ScaleMath.scaledOffset(random.nextFloat(), 70, 30, scale);
            paint.setShader(new RadialGradient(x, y, radius, 570491397, 0, Shader.TileMode.CLAMP));
            canvas.drawCircle(x, y, radius, paint);
        }
        paint.setShader(null);
        // The star count scales with area: 1920 x 1080 is 2 073 600 pixels, and dividing by 2600
        // gives 797 stars, of which about 1.2% are bright.
        int starCount = (int) (i * i2 / 2600.0F);
        for (int n = 0; n < starCount; n++) {
            drawSparkle(random, scale, paint, canvas, random.nextFloat() * width, random.nextFloat() * height, random.nextFloat() < 0.012F);
        }
        // Band stars add 60% more, for example 478 when there are 797, placed closer to the line
        // at 70% of the spread.
        int bandStarCount = (int) (starCount * 0.6F);
        for (int n = 0; n < bandStarCount; n++) {
            Pair2 point = sampleGaussian(random, startX, endX, normalX, startY, endY, normalY, random.nextFloat(), spread * 0.7F);
            drawSparkle(random, scale, paint, canvas, ((Number) point.first).floatValue(), ((Number) point.second).floatValue(), random.nextFloat() < 0.01F);
        }
        // Pixels are read and written one row at a time, so only a single row buffer is allocated.
        int[] row = new int[i];
        for (int y = 0; y < i2; y++) {
            bitmap.getPixels(row, 0, i, 0, y, i, 1);
            for (int x = 0; x < i; x++) {
                int pixel = row[x];
                int noise = random.nextInt(0, 5) - 2;
                // Grain shifts all three channels of a pixel by the same small random amount,
                // clamped to 0..255. Color.rgb makes every pixel fully opaque.
                row[x] = Color.rgb(PlayerUtils.clampInt(Color.red(pixel) + noise, 0, 255), PlayerUtils.clampInt(Color.green(pixel) + noise, 0, 255),
                        PlayerUtils.clampInt(Color.blue(pixel) + noise, 0, 255));
            }
            bitmap.setPixels(row, 0, i, 0, y, i, 1);
        }
        return bitmap;
    }
}
