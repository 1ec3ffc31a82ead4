/*
 * Collects static helpers used across the app. Some check arguments, state and threads and throw
 * when a check fails. Others resolve a launch Intent for an app entry, map capacity and overflow
 * codes to a channel implementation, and turn feed JSON into cards, rows, entries and snapshots.
 * Several methods wrap a risky call in FailureResult3 so that a thrown exception becomes a null or
 * empty result instead of propagating, and throwIfError is the counterpart that rethrows a stored
 * exception. buildSuggestions combines the wallpaper catalogs with a layout's packs to produce a
 * bounded list with no repeated ids.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import tss.t.tscore.dtos.AppInfoDTO;

public abstract class CommonUtils2 {
    /**
     * Public mutable statics; nothing in this class assigns them, so whoever sets them elsewhere
     * also owns their lifecycle.
     */
    public static PrefsStore sInstance;
    public static LockoutRepository sSecondaryInstance;
    public static final ChromaticityPoint WHITE_POINT_ONE = new ChromaticityPoint(0.31006f, 0.31616f);
    public static final ChromaticityPoint WHITE_POINT_TWO = new ChromaticityPoint(0.34567f, 0.3585f);
    public static final ChromaticityPoint WHITE_POINT_THREE = new ChromaticityPoint(0.32168f, 0.33767f);
    public static final ChromaticityPoint WHITE_POINT_FOUR = new ChromaticityPoint(0.31271f, 0.32902f);
    public static final Lock2 lock = new Lock2();

    /**
     * The message comes first and the condition second; when the condition is false the message is
     * thrown as an IllegalArgumentException.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * str2 is the message. TextUtils.isEmpty treats both null and a zero-length string as empty,
     * so either one throws.
     */
    public static void requireNotEmpty(String str, String str2) {
        if (TextUtils.isEmpty(str)) throw new IllegalArgumentException(str2);
    }

    /**
     * Tries three sources in turn: the entry's leanback intent, then the package manager's
     * launcher intent for the entry's package name with one extra flag added, then the entry's own
     * getLaunchIntent(), which may itself be null. Any Throwable from the leanback lookup is
     * captured as FailureResult3 and handled like a null intent, so a failure there falls through
     * to the next source instead of propagating.
     */
    public static final Intent getLaunchIntent(AppInfoDTO selectedAppInfoDTO, Context context) {
        Object fromResult;
        Intent intentAddFlags;
        try {
            fromResult = selectedAppInfoDTO.getLeanbackLaunchIntent(context);
        } catch (Throwable th) {
            fromResult = new FailureResult3(th);
        }
        Intent leanbackLaunchIntent = (Intent) (fromResult instanceof FailureResult3 ? null : fromResult);
        if (leanbackLaunchIntent == null) {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(selectedAppInfoDTO.getPackageName());
            if (launchIntentForPackage != null) {
                // addFlags returns the same Intent, so intentAddFlags is the launcher intent with
                // the flag set.
                intentAddFlags = launchIntentForPackage.addFlags(268435456);
            } else {
                intentAddFlags = null;
            }
            if (intentAddFlags != null) {
                return intentAddFlags;
            }
            return selectedAppInfoDTO.getLaunchIntent();
        }
        return leanbackLaunchIntent;
    }

    public static void requireNonEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    /**
     * Always throws, wrapping the reflective failure with the class in the message. It never
     * returns, which is why callers follow it with an unreachable throw null so each of their
     * branches still ends in a throw.
     */
    public static void throwModuleError(Class cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }

    // Grows a single value into a list once a second value is added.
    public static final Object addToList(Object obj, Object obj2) {
        Object result;
        // A null first value means nothing has been stored yet, so the second value is returned
        // unwrapped.
        if (obj == null) {
            return obj2;
        }
        // An existing ArrayList is appended to in place and returned as the same object.
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            result = obj;
        } else {
            // For a second value, both values go into a new list with initial capacity 4. For
            // example, addToList("a","b") gives [a, b], and a later addToList(thatList,"c") gives
            // [a, b, c].
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(obj);
            arrayList.add(obj2);
            result = arrayList;
        }
        return result;
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(str));
        }
    }

    /**
     * A null closeable is ignored and an IOException from close is swallowed; any other exception
     * still propagates.
     */
    public static void closeQuietly(TransferCallbacks closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Null input yields the empty string through toLowerCase2; the text is lowered first and
     * trimmed after.
     */
    public static String toLowerTrimmed(String input) {
        return toLowerCase2(input).trim();
    }

    // Bit 0 of kind selects the default capacity, bit 1 the default overflow policy.
    public static kotlinx.coroutines.channels.Channel createChannel(int channelType, int onBufferOverflow, int kind) {
        // i holds the overflow policy that is actually used, after bit 1 of kind may have forced
        // it to 1.
        int i;
        if ((kind & 1) != 0) {
            channelType = 0;
        }
        if ((kind & 2) != 0) {
            i = 1;
        } else {
            i = onBufferOverflow;
        }
        // Capacity -2 with policy 1 takes its size from ChannelDefaults.DEFAULT_CAPACITY. With any
        // other policy it becomes an OverflowChannelImpl of capacity 1 with that policy.
        if (channelType == -2) {
            if (i == 1) {
                Object obj = ChannelImpl.SENTINEL;
                kotlinx.coroutines.channels.Channel.Factory.getClass();
                int defaultCapacity = ChannelDefaults.DEFAULT_CAPACITY;
                return new ChannelImpl(defaultCapacity);
            }
            return new OverflowChannelImpl(1, i);
        }
        // Among the remaining cases, 0 gives ChannelImpl(0) under policy 1 and Integer.MAX_VALUE
        // always gives ChannelImpl(Integer.MAX_VALUE), whatever the policy. Any other value is
        // used as the capacity directly. For example, createChannel(5, 3, 0) gives
        // OverflowChannelImpl(5, 3), while createChannel(5, 3, 2) forces policy 1 and gives
        // ChannelImpl(5).
        if (channelType != -1) {
            if (channelType != 0) {
                if (channelType != Integer.MAX_VALUE) {
                    if (i == 1) {
                        return new ChannelImpl(channelType);
                    }
                    return new OverflowChannelImpl(channelType, i);
                }
                return new ChannelImpl(Integer.MAX_VALUE);
            }
            if (i == 1) {
                return new ChannelImpl(0);
            }
            return new OverflowChannelImpl(1, i);
        }
        // Capacity -1 accepts only policy 1 and then builds OverflowChannelImpl(1, 2). For
        // example, createChannel(-1, 0, 2) succeeds because bit 1 forces policy 1, while
        // createChannel(-1, 0, 0) throws.
        if (i != 1) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
        return new OverflowChannelImpl(1, 2);
    }

    public static final Pair2 createPair(Object first, Object second) {
        return new Pair2(first, second);
    }

    /**
     * Compares the main looper with the calling thread's looper. A thread without a looper gets
     * null from myLooper and therefore passes.
     */
    public static void checkNotOnMainThread(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Throws unless the current thread's looper is the handler's looper. The message names both
     * threads, or says "null current looper" when the caller has no looper.
     */
    public static void checkRunningOnLooper(Handler handler) {
        String str;
        String str2;
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            if (myLooper != null) {
                str = myLooper.getThread().getName();
            } else {
                str = "null current looper";
            }
            str2 = handler.getLooper().getThread().getName();
            int length = String.valueOf(str2).length();
            // Pre-sizes the builder: 35 covers the two literal pieces around the names and 1
            // covers the trailing period.
            StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 35 + length + 1);
            StringFormat.appendAll(sb, "Must be called on ", str2, " thread, but got ", str);
            sb.append(".");
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Locale.ENGLISH keeps the result independent of the device locale, and null maps to an empty
     * string instead of throwing.
     */
    public static String toLowerCase2(String input) {
        if (input != null) {
            return input.toLowerCase(Locale.ENGLISH);
        }
        return "";
    }

    public static void checkArgumentOnly(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Rethrows the exception stored in a FailureResult3 unchanged, checked ones included, through
     * sneakyThrow; any other value returns normally.
     */
    public static final void throwIfError(Object obj) {
        if (obj instanceof FailureResult3) {
            throw sneakyThrow(((FailureResult3) obj).cause);
        }
    }

    // Always throws: any instance created here is reported as not being a GlideModule.
    public static void instantiateModule(String str) {
        Class<?> cls;
        try {
            // An unknown class name is reported as an IllegalArgumentException with the lookup
            // failure as its cause.
            cls = Class.forName(str);
        } catch (ClassNotFoundException e5) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e5);
        }
        Object objNewInstance;
        try {
            // The null arguments select the no-argument constructor. Each reflective failure is
            // rethrown as a RuntimeException through throwModuleError.
            objNewInstance = cls.getDeclaredConstructor(null).newInstance(null);
        } catch (InstantiationException e) {
            throwModuleError(cls, e);
            throw null;
        } catch (IllegalAccessException e2) {
            throwModuleError(cls, e2);
            throw null;
        } catch (NoSuchMethodException e3) {
            throwModuleError(cls, e3);
            throw null;
        } catch (InvocationTargetException e4) {
            throwModuleError(cls, e4);
            throw null;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + objNewInstance);
    }

    /**
     * Loads the local and remote catalogs together; if either load throws, the whole method
     * returns EmptyListHolder.INSTANCE. It then wraps each item as a PhotoInfo with its pack title and
     * availability and drops unavailable items unless z is true. It takes the best item for each
     * distinct pack of the layout, appends the remaining items sorted, drops repeated ids and caps
     * the count.
     */
    public static List buildSuggestions(Context context, Layout2 layout2, boolean z) {
        Object result;
        int i;
        try {
            WallpaperPicker wallpaperPicker = WallpaperPicker.INSTANCE;
            result = CollectionUtils.concat(WallpaperPicker.toPicks(WallpaperPacks.loadCatalogs(context)), WallpaperPicker.toPickItems(context, CatalogHelper.loadRemoteCatalog(context)));
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        if (result instanceof FailureResult3) {
            result = null;
        }
        List list = (List) result;
        if (list == null) {
            return EmptyListHolder.INSTANCE;
        }
        // Pack titles are cached per pack name.
        HashMap map = new HashMap();
        Iterable iterable = list;
        ArrayList arrayList2 = new ArrayList(CollectionUtils3.sizeOrDefault(iterable, 10));
        for (Object obj : iterable) {
            Counter counter2 = (Counter) obj;
            String strII = counter2.getPackName();
            Object obj2 = map.get(strII);
            if (obj2 == null) {
                WallpaperPicker wallpaperPicker3 = WallpaperPicker.INSTANCE;
                // When no title is found, the pack name itself is cached, so the title lookup runs
                // once per pack even on a miss.
                obj2 = WallpaperPicker.packTitle(context, counter2.getPackName());
                if (obj2 == null) {
                    obj2 = counter2.getPackName();
                }
                map.put(strII, obj2);
            }
            String str3 = (String) obj2;
            String strName = counter2.getName();
            WallpaperPicker wallpaperPicker4 = WallpaperPicker.INSTANCE;
            arrayList2.add(new PhotoInfo(counter2, strName, str3, WallpaperPicker.isAvailable(context, counter2)));
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            Object next2 = it.next();
            // When z is true, items whose availability check failed are kept as well.
            if (z || ((PhotoInfo) next2).available) {
                arrayList3.add(next2);
            }
        }
        Iterable iterableOO = layout2.getPackNames();
        ArrayList arrayList4 = new ArrayList();
        Iterator it2 = iterableOO.iterator();
        while (it2.hasNext()) {
            WallpaperPicker wallpaperPicker5 = WallpaperPicker.INSTANCE;
            // Pack names without a display name are skipped, and distinct below removes repeated
            // display names.
            String strPackDisplayName = WallpaperPicker.packDisplayName((String) it2.next());
            if (strPackDisplayName != null) {
                arrayList4.add(strPackDisplayName);
            }
        }
        // One preferred item per pack of the layout.
        Iterable<String> iterableBow = CollectionUtils.distinct(arrayList4);
        ArrayList arrayList5 = new ArrayList();
        for (String str4 : iterableBow) {
            ArrayList arrayList6 = new ArrayList();
            Iterator it3 = arrayList3.iterator();
            while (it3.hasNext()) {
                Object next = it3.next();
                if (AppHelpers2.equalsNullSafe(((PhotoInfo) next).item.getPackName(), str4)) {
                    arrayList6.add(next);
                }
            }
            // This pack's items are sorted with SortComparator3(7) and the first one becomes its
            // preferred pick. A pack with no matching item contributes nothing.
            PhotoInfo zu2 = (PhotoInfo) CollectionUtils.firstOrNull(CollectionUtils.sortedWith(arrayList6, new SortComparator3(7)));
            if (zu2 != null) {
                arrayList5.add(zu2);
            }
        }
        // The target count is 4 for GALLERY. Otherwise it is the number of pack names, but at
        // least 3: 2 packs give 3 and 5 packs give 5.
        if (layout2 == Layout2.GALLERY) {
            i = 4;
        } else {
            int size = layout2.getPackNames().size();
            if (size < 3) {
                i = 3;
            } else {
                i = size;
            }
        }
        ArrayList arrayList7 = new ArrayList();
        Iterator it4 = arrayList3.iterator();
        while (it4.hasNext()) {
            Object next3 = it4.next();
            // Preferred picks are left out here so they are not repeated in the sorted tail.
            if (!arrayList5.contains((PhotoInfo) next3)) {
                arrayList7.add(next3);
            }
        }
        // Preferred picks come first, followed by the rest ordered by SortComparator3(6). seenIds
        // keeps only the first item seen for each id.
        ArrayList combined = CollectionUtils.concat(arrayList5, CollectionUtils.sortedWith(arrayList7, new SortComparator3(6)));
        HashSet seenIds = new HashSet();
        ArrayList unique = new ArrayList();
        Iterator it5 = combined.iterator();
        while (it5.hasNext()) {
            Object next4 = it5.next();
            if (seenIds.add(((PhotoInfo) next4).item.id())) {
                unique.add(next4);
            }
        }
        // The limit is raised to the number of preferred picks when that is larger. For example, a
        // target of 3 with 5 preferred picks keeps up to 5 items.
        List listH = CollectionUtils.take(unique, Math.max(i, arrayList5.size()));
        if (listH.isEmpty()) {
            // Fall back to preferred pick items when nothing else qualifies.
            Iterable iterable2 = arrayList2;
            ArrayList arrayList8 = new ArrayList();
            // Scans arrayList2, the full list from before the availability filter, and keeps only
            // PickItem entries whose source is marked preferred.
            for (Object obj3 : iterable2) {
                PhotoInfo zu3 = (PhotoInfo) obj3;
                Counter counter4 = zu3.item;
                PickItem pickItem;
                if (counter4 instanceof PickItem) {
                    pickItem = (PickItem) counter4;
                } else {
                    pickItem = null;
                }
                if (pickItem != null && pickItem.source.preferred) {
                    arrayList8.add(obj3);
                }
            }
            listH = CollectionUtils.take(arrayList8, i);
        }
        return listH;
    }

    /**
     * A null array yields EmptyListHolder.INSTANCE. Entries that are not JSON objects are skipped, so
     * the result can be shorter than the array.
     */
    public static List toJsonObjects(JSONArray jSONArray) {
        if (jSONArray == null) {
            return EmptyListHolder.INSTANCE;
        }
        IndexRange indexRange = PlayerUtils.createIntRange(0, jSONArray.length());
        ArrayList arrayList = new ArrayList();
        Iterator it = indexRange.iterator();
        while (it.hasNext()) {
            JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(((IntRangeIterator) it).nextInt());
            if (jSONObjectOptJSONObject != null) {
                arrayList.add(jSONObjectOptJSONObject);
            }
        }
        return arrayList;
    }

    /**
     * The message comes first and the checked object second.
     */
    public static void checkNotNullWithMessage(String str, Object obj) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Builds one ContentItem per object and silently drops any object that fails a requirement. An
     * id, a type matching a FeedItemType name ignoring case, a title, a thumb that passes
     * isValidUrl, and an action with both type and value are all mandatory. Optional URLs that
     * fail validation become null instead of rejecting the card.
     */
    public static ArrayList parseCards(JSONArray jSONArray) {
        Iterable jsonObjects = toJsonObjects(jSONArray);
        ArrayList arrayList = new ArrayList();
        for (Object obj : jsonObjects) {
            JSONObject jSONObject = (JSONObject) obj;
            ContentItem contentItem = null;
            String strO0 = MissionStore.optNonBlankString("id", jSONObject);
            if (strO0 != null) {
                FeedItemTypeCompanion companion = FeedItemType.Companion;
                String strOptString = jSONObject.optString("type");
                companion.getClass();
                Object next;
                // Searches the enum entries in order; an unknown or absent type leaves next null,
                // and the card is dropped.
                Iterator it = ((ConsentIterable) FeedItemType.getEntries()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    } else {
                        next = it.next();
                        if (StringUtil.equalsIgnoreCase(((FeedItemType) next).name(), strOptString)) {
                            break;
                        }
                    }
                }
                FeedItemType feedItemType2 = (FeedItemType) next;
                if (feedItemType2 != null) {
                    String strO02 = MissionStore.optNonBlankString("title", jSONObject);
                    if (strO02 != null) {
                        String strO03 = MissionStore.optNonBlankString("thumb", jSONObject);
                        if (strO03 != null && !AppUtils6.isHttpUrl(strO03)) {
                            strO03 = null;
                        }
                        if (strO03 != null) {
                            Media media = null;
                            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("media");
                            if (jSONObjectOptJSONObject != null) {
                                String strO04 = MissionStore.optNonBlankString("url", jSONObjectOptJSONObject);
                                if (strO04 != null && !AppUtils6.isHttpUrl(strO04)) {
                                    strO04 = null;
                                }
                                if (strO04 != null) {
                                    // Only hls, mp4 and dash are recognised, compared after
                                    // lower-casing. Any other format leaves media null, but the
                                    // card can still be kept unless its action is play.
                                    String lowerCase = jSONObjectOptJSONObject.optString("format").toLowerCase(Locale.ROOT);
                                    MediaFormat2 format;
                                    switch (lowerCase) {
                                        case "hls":
                                            format = MediaFormat2.HLS;
                                            break;
                                        case "mp4":
                                            format = MediaFormat2.MP4;
                                            break;
                                        case "dash":
                                            format = MediaFormat2.DASH;
                                            break;
                                        default:
                                            format = null;
                                            break;
                                    }
                                    if (format != null) {
                                        boolean loop = jSONObjectOptJSONObject.optBoolean("loop", true);
                                        // loop defaults to true and startMs to 0, and a negative
                                        // start is clamped to 0, so -500 becomes 0.
                                        long startMs = jSONObjectOptJSONObject.optLong("startMs", 0L);
                                        media = new Media(strO04, format, loop, startMs < 0L ? 0L : startMs);
                                    }
                                }
                            }
                            JSONObject jSONObjectOptJSONObject2 = jSONObject.optJSONObject("action");
                            if (jSONObjectOptJSONObject2 != null) {
                                String strO05 = MissionStore.optNonBlankString("type", jSONObjectOptJSONObject2);
                                String strO06;
                                ContentAction contentAction;
                                if (strO05 != null && (strO06 = MissionStore.optNonBlankString("value", jSONObjectOptJSONObject2)) != null) {
                                    // The action type is lower-cased, so the play check below also
                                    // catches "PLAY" from the feed.
                                    contentAction = new ContentAction(strO05.toLowerCase(Locale.ROOT), strO06);
                                } else {
                                    contentAction = null;
                                }
                                // A "play" action needs playable media.
                                if (contentAction != null && (!AppHelpers2.equalsNullSafe(contentAction.type, "play") || media != null)) {
                                    JSONObject jSONObjectOptJSONObject3 = jSONObject.optJSONObject("tracking");
                                    String strO07 = MissionStore.optNonBlankString("subtitle", jSONObject);
                                    String strO08 = MissionStore.optNonBlankString("description", jSONObject);
                                    String strO09 = MissionStore.optNonBlankString("backdrop", jSONObject);
                                    if (strO09 != null && !AppUtils6.isHttpUrl(strO09)) {
                                        strO09 = null;
                                    }
                                    String strO010 = MissionStore.optNonBlankString("sponsor", jSONObject);
                                    String impression;
                                    if (jSONObjectOptJSONObject3 == null) {
                                        impression = null;
                                    } else {
                                        impression = MissionStore.optNonBlankString("impression", jSONObjectOptJSONObject3);
                                        if (impression != null && !AppUtils6.isHttpUrl(impression)) {
                                            impression = null;
                                        }
                                    }
                                    String click = null;
                                    if (jSONObjectOptJSONObject3 != null) {
                                        String strO011 = MissionStore.optNonBlankString("click", jSONObjectOptJSONObject3);
                                        if (strO011 == null || AppUtils6.isHttpUrl(strO011)) {
                                            click = strO011;
                                        }
                                    }
                                    contentItem = new ContentItem(strO0, feedItemType2, strO02, strO07, strO08, strO03, strO09, media, contentAction, strO010, impression, click);
                                }
                            }
                        }
                    }
                }
            }
            if (contentItem != null) {
                arrayList.add(contentItem);
            }
        }
        return arrayList;
    }

    /**
     * Returns null instead of throwing when id, title, thumb, url, format, pos, dur or at is
     * missing or mistyped, or when format is not the exact name of a MediaFormat2 constant. An
     * empty desc or backdrop becomes null, and dismissed defaults to false.
     */
    public static Entry parseEntry(JSONObject jSONObject) {
        Object obj;
        try {
            String string = jSONObject.getString("id");
            String string2 = jSONObject.getString("title");
            String string3 = jSONObject.optString("desc");
            AppHelpers2.requireNonNull(string3);
            if (string3.length() > 0) {
                obj = string3;
            } else {
                obj = null;
            }
            String string4 = jSONObject.getString("thumb");
            String string5 = jSONObject.optString("backdrop");
            AppHelpers2.requireNonNull(string5);
            Entry entry = new Entry(string, string2, (String) obj, string4, string5.length() > 0 ? string5 : null, jSONObject.getString("url"), MediaFormat2.valueOf(jSONObject.getString("format")), jSONObject.getLong("pos"), jSONObject.getLong("dur"), jSONObject.getLong("at"), jSONObject.optBoolean("dismissed", false));
            obj = entry;
        } catch (Throwable th) {
            obj = new FailureResult3(th);
        }
        if (obj instanceof FailureResult3) {
            return null;
        }
        return (Entry) obj;
    }

    /**
     * Builds a snapshot from the root's version string, its hero cards and the rows whose kind
     * matches a Section name ignoring case. fetchedAt is passed straight through, and the last two
     * snapshot fields are always fixed empty values.
     */
    public static FeedSnapshot parseSection(JSONObject root, long fetchedAt) {
        FeedRow row;
        Object next;
        Iterable jsonObjects = toJsonObjects(root.optJSONArray("rows"));
        ArrayList arrayList = new ArrayList();
        Iterator it = jsonObjects.iterator();
        while (it.hasNext()) {
            JSONObject jSONObject = (JSONObject) it.next();
            SectionCompanion companion = Section.Companion;
            String strOptString = jSONObject.optString("kind");
            companion.getClass();
            Iterator it2 = ((ConsentIterable) Section.getEntries()).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    next = null;
                    break;
                } else {
                    next = it2.next();
                    if (StringUtil.equalsIgnoreCase(((Section) next).name(), strOptString)) {
                        break;
                    }
                }
            }
            Section section = (Section) next;
            row = null;
            if (section != null) {
                String strOptString2 = jSONObject.optString("id");
                String strOptString3 = jSONObject.optString("title");
                // Cards are parsed before the row is judged, so a row whose items all fail
                // validation has no cards and is dropped.
                ArrayList arrayListParseCards = parseCards(jSONObject.optJSONArray("items"));
                FeedRow candidate = new FeedRow(strOptString2, strOptString3, section, arrayListParseCards);
                // Rows need an id and at least one card.
                if (!StringUtils.isBlank(strOptString2) && !arrayListParseCards.isEmpty()) {
                    row = candidate;
                }
            }
            if (row != null) {
                arrayList.add(row);
            }
        }
        return new FeedSnapshot(
                root.optString("version"),
                parseCards(root.optJSONArray("hero")),
                arrayList,
                fetchedAt, "", EmptyListHolder.INSTANCE);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
