/*
 * Bundles several unrelated helpers around six untyped fields that each method casts to its own
 * type. As a ServiceLocator it checks a requested key against a declared set and only then
 * forwards the request to the delegate, throwing UnknownStateException otherwise. Other methods
 * keep a map of tab entries to timelines, match the current playback period or ad against queued
 * entries, build rating and tint drawables, route an upstream messaging request through a bundle
 * filled by populateBundle, load app icons once in the background and remove a custom view. Which
 * method is called decides what each field must hold.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.core.graphics.ColorUtils;
import com.google.android.gms.tasks.Tasks;
import core.ImmutableList;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import tss.t.tslauncher.tv.R;
import androidx.media3.common.util.Util;

public final class RailContext implements ServiceLocator {
    public RailContext() {}
    /**
     * Untyped slots shared by every method: for example cache is a ReadOnlyMap in addTabIfPresent,
     * an RpcClient in sendUpstreamMessage, an icon LruCache in loadAppIcon and a declared-key Set in
     * getFactory, so a field of the wrong type shows up as a ClassCastException at the call.
     */
    public Object cache;
    public Object declaredProviders;
    public Object declaredSets;
    public Object declaredSingles;
    public Object delegate;
    public Object executor;

    /**
     * Arguments are stored out of order: the third goes to cache, the fourth to executor and the
     * fifth to declaredSets. In the locator role getService and getInstance check declaredSingles,
     * getProviderOrNull checks declaredProviders, findProvider checks declaredSets,
     * getFactory checks cache and getAll checks executor.
     */
    public RailContext(Object set, Object set2, Object set3, Object set4, Object set5, Object serviceLocator) {
        this.declaredSingles = set;
        this.declaredProviders = set2;
        this.cache = set3;
        this.executor = set4;
        this.declaredSets = set5;
        this.delegate = serviceLocator;
    }

    /**
     * Copies one entry into the builder: it maps to the new timeline when its value is still found
     * there, otherwise to the timeline it had in the current cache, and it is dropped when neither
     * applies. A null entry is ignored.
     */
    public void addTabIfPresent(MapBuilder builder, PositionedValue entry, Clock3 timeline) {
        Clock3 cached;
        if (entry == null) {
            return;
        }
        if (timeline.indexOf(entry.value) != -1) {
            builder.put(entry, timeline);
        } else if ((cached = (Clock3) ((ReadOnlyMap) this.cache).get(entry)) != null) {
            builder.put(entry, cached);
        }
    }

    /**
     * Builds a three-layer rating drawable from the star and half-star images sized to the
     * dimension resource i: layer 0 (background) and layer 2 (progress) show the full star, layer
     * 1 (secondaryProgress) shows the half star.
     */
    public static LayerDrawable createRatingDrawable(ResourceManagerInternal colorFilterCache, Context context, int i) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable starDrawable = colorFilterCache.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = colorFilterCache.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        // A BitmapDrawable already at the target size is reused as the background layer and its
        // bitmap is wrapped again for the progress layer; any other drawable is drawn once into a
        // new square ARGB_8888 bitmap that both layers wrap.
        if ((starDrawable instanceof BitmapDrawable)
                && starDrawable.getIntrinsicWidth() == dimensionPixelSize
                && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable bitmapDrawable3 = (BitmapDrawable) starDrawable;
            bitmapDrawable = new BitmapDrawable(bitmapDrawable3.getBitmap());
            bitmapDrawable2 = bitmapDrawable3;
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            BitmapDrawable bitmapDrawable4 = new BitmapDrawable(createBitmap);
            bitmapDrawable = new BitmapDrawable(createBitmap);
            bitmapDrawable2 = bitmapDrawable4;
        }
        // Only the progress layer repeats horizontally, tiling the star along the bar; because it
        // is a separate BitmapDrawable, the background layer keeps its default tile mode.
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable bitmapDrawable5;
        // The half star follows the same size rule but fills only one layer, so a matching
        // drawable is used directly.
        if ((halfStarDrawable instanceof BitmapDrawable)
                && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize
                && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable5 = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(canvas2);
            bitmapDrawable5 = new BitmapDrawable(createBitmap2);
        }
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[] { bitmapDrawable2, bitmapDrawable5, bitmapDrawable });
        // These ids let a progress bar find its background, secondary and primary layers.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    // Button tint: disabled, two highlighted states blended with the highlight color, then the base color.
    public static ColorStateList createColorStateList(Context context, int i) {
        int highlight = ThemeColors.getColor(context, R.attr.colorControlHighlight);
        return new ColorStateList(
                new int[][] { ThemeColors.DISABLED_STATE_SET, ThemeColors.FOCUSED_STATE_SET,
                        ThemeColors.PRESSED_STATE_SET, ThemeColors.EMPTY_STATE_SET },
                new int[] { ThemeColors.getDisabledColor(context, R.attr.colorButtonNormal),
                        ColorUtils.compositeColors(highlight, i), ColorUtils.compositeColors(highlight, i), i });
    }

    /**
     * Matches an entry to the current position. The entry's value must equal obj first. While an
     * ad plays (z) the entry matches only when index equals i and group equals i2; otherwise only
     * an entry with index -1 whose sequence equals i3 matches. Example: with z false and i3 = 2,
     * an entry with index -1 and sequence 2 matches, while one with index 0 does not.
     */
    public static boolean isMatchingTab(PositionedValue entry, Object obj, boolean z, int i, int i2, int i3) {
        Object obj2 = entry.value;
        if (!obj2.equals(obj)) {
            return false;
        }
        if (z && entry.index == i && entry.subIndex == i2) {
            return true;
        }
        return (z || entry.index != -1 || entry.sequence != i3) ? false : true;
    }

    /**
     * Finds the queued entry for what the player is on now, using the current period uid and,
     * outside ads, the next ad group after the current position. The first matching queue entry
     * wins; fallback is tried only when the queue is empty, and null means no match.
     */
    public static PositionedValue findMatchingTab(
            MarkerInterface2 player,
            ImmutableList queue,
            PositionedValue fallback,
            PlaybackPosition periodInfo) {
        iD mediaItem = (iD) player;
        Clock3 timeline = mediaItem.oil();
        mediaItem.checkThread();
        // The period index comes from the playback info's own timeline and is 0 when that timeline
        // is empty; the uid is then read from oil() at that index and is null for an empty
        // timeline, so no entry's value can equal it.
        int periodIndex = mediaItem.playbackState().timeline.isEmpty()
                ? 0
                : mediaItem.playbackState().timeline.indexOf(mediaItem.playbackState().periodId.value);
        Object periodUid = timeline.isEmpty() ? null : timeline.getPeriodUid(periodIndex);
        // During an ad or on an empty timeline this is -1; otherwise the current position, turned
        // to microseconds by Util.msToUs and made period-relative by subtracting
        // positionInWindowUs, picks the next ad group.
        int adGroupIndex = (mediaItem.isPlayingAd() || timeline.isEmpty())
                ? -1
                : timeline.getPeriod(periodIndex, periodInfo, false)
                        .findAdGroupIndex(Util.msToUs(mediaItem.getCurrentPosition()) - periodInfo.positionInWindowUs);
        for (int i2 = 0; i2 < queue.size(); i2++) {
            PositionedValue candidate = (PositionedValue) queue.get(i2);
            if (isMatchingTab(candidate, periodUid, mediaItem.isPlayingAd(), mediaItem.getCurrentAdGroupIndex(),
                    mediaItem.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
                return candidate;
            }
        }
        if (queue.isEmpty()
                && fallback != null
                && isMatchingTab(fallback, periodUid, mediaItem.isPlayingAd(), mediaItem.getCurrentAdGroupIndex(),
                        mediaItem.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
            return fallback;
        }
        return null;
    }

    /**
     * Each locator method refuses keys missing from its declared set before forwarding, so only
     * declared dependencies reach the delegate; the message names the kind of request, here
     * Provider<Set<key>>.
     */
    @Override
    public Provider findProvider(TypeKey key) {
        if (!((Set) this.declaredSets).contains(key)) {
            throw new UnknownStateException(
                    "Attempting to request an undeclared dependency Provider<Set<" + key + ">>.");
        }
        return ((ServiceLocator) this.delegate).findProvider(key);
    }

    @Override
    public Object getService(TypeKey key) {
        if (!((Set) this.declaredSingles).contains(key)) {
            throw new UnknownStateException(
                    "Attempting to request an undeclared dependency " + key + ".");
        }
        return ((ServiceLocator) this.delegate).getService(key);
    }

    // Play services 12000000 and newer go through the messenger, older ones through the legacy service.
    public CompletionSource sendUpstreamMessage(String str, String str2, Bundle bundle) {
        // The bundle is filled first; if a wait inside fails or is interrupted, the caller gets a
        // failed task instead of an exception.
        try {
            populateBundle(str, str2, bundle);
        } catch (InterruptedException | ExecutionException e) {
            return TaskUtils.forException(e);
        }
        RpcClient rpcClient = (RpcClient) this.cache;
        ListenerType callbackExecutor = ListenerType.INSTANCE;
        GridConfig config = rpcClient.metadata;
        if (config.gmsVersionCode() >= 12000000) {
            MessengerClient3 messenger = MessengerClient3.getInstance(rpcClient.context);
            int requestId;
            // The request id is read and incremented under the messenger's lock, so concurrent
            // senders never share an id.
            synchronized (messenger) {
                requestId = messenger.refCount++;
            }
            IpcRequest message = new IpcRequest(requestId, 1, bundle, 1);
            return messenger.enqueue(message).continueWith(callbackExecutor, Continuations.UNWRAP);
        } else if (config.iidImplementation() != 0) {
            return rpcClient.sendLegacy(bundle).continueWithTask(callbackExecutor,
                    new RpcContinuation(25, rpcClient, bundle));
        } else {
            return TaskUtils.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
        }
    }

    @Override
    public DeferredValue getFactory(TypeKey key) {
        // Deferred requests are checked against the set held in cache, not declaredSingles.
        if (!((Set) this.cache).contains(key)) {
            throw new UnknownStateException(
                    "Attempting to request an undeclared dependency Deferred<" + key + ">.");
        }
        return ((ServiceLocator) this.delegate).getFactory(key);
    }

    /**
     * Detaches the custom view held in declaredSets from the container in declaredSingles,
     * restores descendant focus on declaredProviders and, when z is true, returns focus to the
     * view in delegate. A null declaredSets makes the call do nothing, so a second call after a
     * removal has no effect.
     */
    public void removeCustomView(boolean z) {
        FrameLayout layout = (FrameLayout) this.declaredSets;
        if (layout == null) {
            return;
        }
        this.declaredSets = null;
        ((FrameLayout) this.declaredSingles).removeView(layout);
        // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS.
        ((ViewGroup) this.declaredProviders).setDescendantFocusability(262144);
        if (z && ((View) this.delegate) != null) {
            ((View) this.delegate).requestFocus();
        }
        // delegate is cleared so a later removal cannot refocus a view from an earlier one.
        this.delegate = null;
    }

    @Override
    public Object getInstance(Class cls) {
        if (!((Set) this.declaredSingles).contains(TypeKey.ofType(cls))) {
            throw new UnknownStateException(
                    "Attempting to request an undeclared dependency " + cls + ".");
        }
        Object instance = ((ServiceLocator) this.delegate).getInstance(cls);
        // Only an EventPublisher request is replaced: the caller gets a new RestrictedPublisher
        // instead of the delegate's instance, while every other class is returned as the delegate
        // gave it.
        if (!cls.equals(EventPublisher.class)) {
            return instance;
        }
        EventPublisher publisher = (EventPublisher) instance;
        return new RestrictedPublisher();
    }

    @Override
    public Provider getProviderOrNull(TypeKey key) {
        if (!((Set) this.declaredProviders).contains(key)) {
            throw new UnknownStateException(
                    "Attempting to request an undeclared dependency Provider<" + key + ">.");
        }
        return ((ServiceLocator) this.delegate).getProviderOrNull(key);
    }

    // Returns the cached icon, or queues a background load and returns null until it is cached.
    public Drawable loadAppIcon(AppEntry9 app) {
        // pending holds keys whose load has been queued; add returns false for a key already
        // there, so repeated calls for an uncached icon submit only one load.
        HashSet pending = (HashSet) this.delegate;
        String key = app.artKey();
        Drawable drawable = (Drawable) ((LruCache) this.cache).get(key);
        if (drawable != null) {
            return drawable;
        }
        if (pending.add(key)) {
            ApplicationInfo applicationInfo = app.applicationInfo;
            Object result;
            // If submitting to the executor throws, for example when it rejects the task, the
            // failure result makes the key leave pending so a later call retries.
            try {
                ((ExecutorService) this.executor).execute(
                        new AppIconCacheTask(this, applicationInfo, key, 0));
                result = Unit.instance;
            } catch (Throwable th) {
                result = new FailureResult3(th);
            }
            if (ResultBox.exceptionOrNull(result) != null) {
                pending.remove(key);
            }
        }
        return null;
    }

    @Override
    public Set getAll(TypeKey key) {
        // Set requests are checked against the set held in executor.
        if (!((Set) this.executor).contains(key)) {
            throw new UnknownStateException(
                    "Attempting to request an undeclared dependency Set<" + key + ">.");
        }
        return ((ServiceLocator) this.delegate).getAll(key);
    }

    /**
     * Fills the request bundle: str is written as both sender and subtype and str2 as scope. A
     * failed wait for the installation id propagates to the caller, whereas a failed auth-token
     * wait is only logged.
     */
    public void populateBundle(String str, String str2, Bundle bundle)
            throws ExecutionException, InterruptedException {
        bundle.putString("scope", str2);
        bundle.putString("sender", str);
        bundle.putString("subtype", str);
        AppContainer app = (AppContainer) this.declaredSingles;
        app.checkActive();
        bundle.putString("gmp_app_id", app.options.applicationId);
        PackageMetadata metadata = (PackageMetadata) this.declaredProviders;
        int gmsVersion;
        synchronized (metadata) {
            // The Google Play services version code is looked up once and cached on metadata under
            // its lock; when the package info is missing it stays 0, is sent as gmsv 0 and is
            // looked up again on the next call.
            if (metadata.gmsVersion == 0) {
                PackageInfo info = metadata.getPackageInfo("com.google.android.gms");
                if (info != null) {
                    metadata.gmsVersion = info.versionCode;
                }
            }
            gmsVersion = metadata.gmsVersion;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((PackageMetadata) this.declaredProviders).appVersionCode());
        PackageMetadata metadata2 = (PackageMetadata) this.declaredProviders;
        String versionName;
        synchronized (metadata2) {
            // The version name is likewise loaded lazily under the same lock, so concurrent
            // callers load it once.
            if (((String) metadata2.appVersionName) == null) {
                metadata2.loadAppVersion();
            }
            versionName = (String) metadata2.appVersionName;
        }
        bundle.putString("app_ver_name", versionName);
        AppContainer app2 = (AppContainer) this.declaredSingles;
        app2.checkActive();
        String appName = app2.name;
        String nameHash;
        // The app name is sent only as a Base64 SHA-1 digest; if SHA-1 is unavailable the
        // placeholder [HASH-ERROR] is sent instead.
        try {
            nameHash = Base64.encodeToString(MessageDigest.getInstance(
                    "SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException unused) {
            nameHash = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", nameHash);
        try {
            String token = ((InstallationToken) Tasks.await(
                    ((InstallationsService) (InstallationsApi) this.delegate).getToken())).token;
            // An empty token leaves the auth header out rather than sending an empty value.
            if (TextUtils.isEmpty(token)) {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            } else {
                bundle.putString("Goog-Firebase-Installations-Auth", token);
            }
        } catch (ExecutionException | InterruptedException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        }
        bundle.putString("appid", (String) Tasks.await(
                ((InstallationsService) (InstallationsApi) this.delegate).getId()));
        bundle.putString("cliv", "fcm-24.1.1");
        HeartBeatSource heartBeat = (HeartBeatSource) ((Provider) this.declaredSets).get();
        UserAgentSource userAgent = (UserAgentSource) ((Provider) this.executor).get();
        // Heartbeat headers are added only when both the heartbeat and user-agent providers return
        // a value.
        if (heartBeat != null && userAgent != null) {
            HeartBeatTracker tracker = (HeartBeatTracker) heartBeat;
            int loggingId2;
            synchronized (tracker) {
                long now = System.currentTimeMillis();
                PreferenceStore storage = (PreferenceStore) tracker.storageProvider.get();
                boolean shouldRecord;
                // The tracker lock spans both the check and the write, so two callers cannot both
                // see shouldRecord true for the same stored state.
                synchronized (storage) {
                    shouldRecord = storage.shouldRecord(now);
                }
                if (shouldRecord) {
                    synchronized (storage) {
                        String date = storage.formatDate(System.currentTimeMillis());
                        // commit writes the date synchronously before storeDate runs.
                        storage.preferences.edit().putString("last-used-date", date).commit();
                        storage.storeDate(date);
                    }
                    loggingId2 = 3;
                } else {
                    loggingId2 = 1;
                }
            }
            // Value 1 means nothing was recorded, so the log-type and client headers are sent only
            // on a call that recorded a new heartbeat.
            if (loggingId2 != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(
                        loggingId2 - 1));
                bundle.putString("Firebase-Client", userAgent.userAgent());
            }
        }
    }

    public CompletionSource attachErrorHandler(CompletionSource task) {
        return task.continueWith(
                new TaskListener2(2),
                new ResponseHandler(26, this));
    }

    /**
     * Maps a drawable resource id to its tint list. Fixed ids are checked first, then the id
     * arrays in declaredProviders, declaredSets and delegate in that order, so an id in several
     * arrays gets the first list; unknown ids return null.
     */
    public ColorStateList getTintList(Context context, int i) {
        if (i == R.drawable.abc_edit_text_material) {
            return ByteOutputBase.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return ByteOutputBase.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            // State sets are tried in order and the first match wins, so EMPTY_STATE_SET comes
            // last as the default. A stateful theme thumb list supplies its own disabled and
            // default colors; otherwise the disabled color is derived from the attribute and the
            // default is its plain color.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbList = ThemeColors.getColorStateList(context, R.attr.colorSwitchThumbNormal);
            if (thumbList == null || !thumbList.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = thumbList.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = thumbList.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        }
        if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createColorStateList(context, ThemeColors.getColor(context, R.attr.colorButtonNormal));
        }
        if (i == R.drawable.abc_btn_borderless_material) {
            // The borderless button passes 0 as the base color, so its default state gets color 0.
            return createColorStateList(context, 0);
        }
        if (i == R.drawable.abc_btn_colored_material) {
            return createColorStateList(context, ThemeColors.getColor(context, R.attr.colorAccent));
        }
        if (i == R.drawable.abc_spinner_mtrl_am_alpha
                || i == R.drawable.abc_spinner_textfield_background_material) {
            return ByteOutputBase.getColorStateList(context, R.color.abc_tint_spinner);
        }
        if (contains2((int[]) this.declaredProviders, i)) {
            return ThemeColors.getColorStateList(context, R.attr.colorControlNormal);
        }
        if (contains2((int[]) this.declaredSets, i)) {
            return ByteOutputBase.getColorStateList(context, R.color.abc_tint_default);
        }
        if (contains2((int[]) this.delegate, i)) {
            return ByteOutputBase.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (i == R.drawable.abc_seekbar_thumb_material) {
            return ByteOutputBase.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    /**
     * Rebuilds the tab-to-timeline map against a new timeline. With an empty list in
     * declaredProviders the single entries in declaredSets, delegate and executor are added, each
     * skipped when it equals an earlier one so a shared entry is put once; otherwise every list
     * entry is added, plus executor when the list lacks it.
     */
    public void updateTabs(Clock3 timeline) {
        MapBuilder builder = new MapBuilder(4);
        if (((ImmutableList) this.declaredProviders).isEmpty()) {
            addTabIfPresent(builder, (PositionedValue) this.declaredSets, timeline);
            if (!Objects.equals((PositionedValue) this.delegate,
                    (PositionedValue) this.declaredSets)) {
                addTabIfPresent(builder, (PositionedValue) this.delegate, timeline);
            }
            if (!Objects.equals((PositionedValue) this.executor,
                    (PositionedValue) this.declaredSets)
                    && !Objects.equals((PositionedValue) this.executor,
                            (PositionedValue) this.delegate)) {
                addTabIfPresent(builder, (PositionedValue) this.executor, timeline);
            }
        } else {
            for (int i = 0; i < ((ImmutableList) this.declaredProviders).size(); i++) {
                addTabIfPresent(builder, (PositionedValue) ((ImmutableList) this.declaredProviders).get(i), timeline);
            }
            if (!((ImmutableList) this.declaredProviders).contains((PositionedValue) this.executor)) {
                addTabIfPresent(builder, (PositionedValue) this.executor, timeline);
            }
        }
        // cache is replaced only after all entries are added, because addTabIfPresent reads the
        // old map for entries missing from the new timeline.
        this.cache = builder.build(true);
    }

    /**
     * Class-based lookups turn the class into a TypeKey and so pass the same declared-key check.
     */
    public DeferredValue getDeferredByClass(Class cls) {
        return getFactory(TypeKey.ofType(cls));
    }

    @Override
    public Provider getProviderOf(Class cls) {
        return getProviderOrNull(TypeKey.ofType(cls));
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean contains2(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * mutate() gives the drawable its own state before the filter is set, so other drawables from
     * the same resource keep their look; a null mode falls back to SRC_IN.
     */
    public static void tintDrawable(Drawable drawable, int i, PorterDuff.Mode mode) {
        drawable.mutate()
                .setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(
                        i,
                        mode != null ? mode : PorterDuff.Mode.SRC_IN));
    }
}
