/*
 * Parses a JSON wallpaper catalog into categories and items, picks localized text by a fallback
 * chain, and overlays a remote catalog on a base one. parseCatalog reads the text with
 * JsonReader2, turns names and titles into locale maps through toLocalizedMap, and checks URLs
 * with AssetUrls. It drops duplicate ids and adds any category that items use but never declare.
 * mergeCatalogs then puts the remote entries first and keeps bundled asset images from the base.
 * localize and matchSupportedLocale read those locale maps against supportedLocales, which is set
 * once in the static initializer and never changed.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class CatalogUtils {

    /**
     * Order matters: matchSupportedLocale returns the first entry whose part before '-' matches,
     * so any "pt" input maps to "pt-BR" and any "zh" input to "zh-CN".
     */
    public static final List supportedLocales;
    public static final RegexPattern hexColorRegex;

    static {
        supportedLocales = ArrayUtils.listOf(new String[]{
                "vi", "en", "es", "pt-BR", "fr", "de", "ru", "tr", "ar", "hi",
                "id", "th", "ja", "ko", "zh-CN"
        });
        // Accepts '#' and six hex digits, with two more allowed: "#1A2B3C" and "#1A2B3CFF" pass,
        // while "#FFF" and "1A2B3C" fail.
        hexColorRegex = new RegexPattern("^#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$");
    }

    // Falls back from the exact locale to the supported locale, "*", "en", "vi" and then any value.
    public static String localize(String str, String str2, Map map) {
        // The exact key wins first. Example: str "pt_PT" with map {"pt-BR":"X","en":"Y"} misses
        // the exact lookup, matchSupportedLocale gives "pt-BR", and "X" is returned. str2 comes
        // back only when every step misses, for example when the map is empty.
        String str3 = (String) map.get(str);
        if (str3 == null) {
            String supported = matchSupportedLocale(str);
            String str4;
            if (supported != null) {
                str4 = (String) map.get(supported);
            } else {
                str4 = null;
            }
            if (str4 == null) {
                str4 = (String) map.get("*");
                if (str4 == null) {
                    str4 = (String) map.get("en");
                    if (str4 == null) {
                        str4 = (String) map.get("vi");
                        if (str4 == null) {
                            str4 = (String) ListUtils.firstOrNull(map.values());
                            if (str4 == null) {
                                return str2;
                            }
                        }
                    }
                }
            }
            return str4;
        }
        return str3;
    }

    public static Map toLocalizedMap(Object obj) {
        Map readImei;
        // A plain string becomes {"*": text}, which localize checks after the supported locale. A
        // map keeps only entries with a String key and a non-blank String value, so
        // {"en":"Sea","fr":"  ","de":5} gives {"en":"Sea"}. Any other type, or a blank string,
        // gives the empty map.
        if (!(obj instanceof String)) {
            if (obj instanceof Map) {
                ArrayList arrayList = new ArrayList();
                Iterator it = ((Map) obj).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object iMEI = entry.getKey();
                    Object value = entry.getValue();
                    Pair2 pair = null;
                    String str = value instanceof String ? (String) value : null;
                    if ((iMEI instanceof String) && str != null && !StringUtils.isBlank(str)) {
                        pair = new Pair2(iMEI, str);
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                return MathUtils.toMap(arrayList);
            }
            return EmptyMap.INSTANCE;
        }
        String str2 = (String) obj;
        if (StringUtils.isBlank(str2)) {
            readImei = EmptyMap.INSTANCE;
        } else {
            readImei = Collections.singletonMap("*", str2);
        }
        return readImei;
    }

    public static String matchSupportedLocale(String str) {
        // Trims the tag, cuts it at the first '-' and then at the first '_', and lowercases it:
        // "en_US" gives "en", and "zh-TW" gives "zh", which the loop matches to "zh-CN".
        String lowerCase = StringUtils.substringBefore('_', StringUtils.substringBefore('-', StringUtils.trim(str).toString())).toLowerCase(Locale.ROOT);
        // "in" is not in supportedLocales, so it is turned into "id" before the scan.
        if (lowerCase.equals("in")) {
            return "id";
        }
        Iterator it = supportedLocales.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String iMEI = (String) it.next();
            // Only the language part of each entry is compared, ignoring case, but the whole entry
            // is returned. null means there is no supported match.
            if (StringUtils.substringBefore('-', iMEI).equalsIgnoreCase(lowerCase)) {
                return iMEI;
            }
        }
        return null;
    }

    public static WallpaperCatalog parseCatalog(String str, String str2, boolean z) {
        // A null or blank text gives WallpaperCatalog.EMPTY. str2 is passed to
        // AssetUrls.resolveUrl for every item URL, and z allows the bundled asset paths.
        if (str == null || StringUtils.isBlank(str)) {
            return WallpaperCatalog.EMPTY;
        }
        Serializable parsed;
        try {
            JsonReader2 jsonReader2 = new JsonReader2(str, 2);
            parsed = jsonReader2.nextValue();
            // One JSON value must fill the whole text apart from whitespace, so "{} x" is rejected
            // as trailing data. Any Throwable, whether from parsing or from this check, becomes a
            // FailureResult3 and ends as an EMPTY catalog.
            jsonReader2.skipWhitespace();
            if (jsonReader2.pos != str.length()) {
                String str3 = "trailing data at " + jsonReader2.pos;
                throw new IllegalArgumentException(str3.toString());
            }
        } catch (Throwable th) {
            parsed = new FailureResult3(th);
        }
        if (parsed instanceof FailureResult3) {
            parsed = null;
        }
        // The top level must be a JSON object. Arrays and scalars give EMPTY.
        Map map2 = parsed instanceof Map ? (Map) parsed : null;
        if (map2 == null) {
            return WallpaperCatalog.EMPTY;
        }
        // Only an explicit false for "ok" rejects the catalog. A missing "ok" or any other value
        // goes on.
        if (AppHelpers2.equalsNullSafe(map2.get("ok"), Boolean.FALSE)) {
            return WallpaperCatalog.EMPTY;
        }
        Object categoriesValue = map2.get("categories");
        Iterable iterable2 = categoriesValue instanceof List ? (List) categoriesValue : null;
        Iterable emptyList = EmptyListHolder.INSTANCE;
        Iterable iterable3 = iterable2 == null ? emptyList : iterable2;
        ArrayList arrayList3 = new ArrayList();
        // A category is kept only when it is a map with a String id that is not empty after
        // trimming. Its "name" may be a string or a locale map, because toLocalizedMap takes both.
        for (Object obj : iterable3) {
            Map map3 = obj instanceof Map ? (Map) obj : null;
            WallpaperCatalog2 wallpaperCatalog2 = null;
            if (map3 != null) {
                Object idValue = map3.get("id");
                String rawId = idValue instanceof String ? (String) idValue : null;
                if (rawId != null) {
                    String id = StringUtils.trim(rawId).toString();
                    if (id != null) {
                        if (id.length() <= 0) {
                            id = null;
                        }
                        if (id != null) {
                            wallpaperCatalog2 = new WallpaperCatalog2(id, toLocalizedMap(map3.get("name")));
                        }
                    }
                }
            }
            if (wallpaperCatalog2 != null) {
                arrayList3.add(wallpaperCatalog2);
            }
        }
        // The first category with a given id wins, and the original order is kept.
        HashSet hashSet = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        Iterator it = arrayList3.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (hashSet.add(((WallpaperCatalog2) next).id)) {
                arrayList4.add(next);
            }
        }
        HashSet hashSet2 = new HashSet();
        Object itemsValue = map2.get("items");
        Iterable iterable4 = itemsValue instanceof List ? (List) itemsValue : null;
        Iterable iterable5 = iterable4 == null ? emptyList : iterable4;
        ArrayList arrayList5 = new ArrayList();
        // Non-map entries and entries whose trimmed id fails AssetUrls.isValidId are skipped
        // before the id is recorded.
        for (Object obj3 : iterable5) {
            Map map4 = obj3 instanceof Map ? (Map) obj3 : null;
            if (map4 == null) {
                continue;
            }
            Object idValue = map4.get("id");
            String rawId = idValue instanceof String ? (String) idValue : null;
            String id = rawId != null ? StringUtils.trim(rawId).toString() : null;
            if (!AssetUrls.isValidId(id)) {
                continue;
            }
            AppHelpers2.requireNonNull(id);
            // Only the first item with a given id is kept.
            if (!hashSet2.add(id)) {
                continue;
            }
            // Every rejection from here on comes after the id is already in hashSet2. So if the
            // first "a" has no category, a later valid "a" is still skipped.
            Object categoryValue = map4.get("category");
            String rawCategory = categoryValue instanceof String ? (String) categoryValue : null;
            if (rawCategory == null) {
                continue;
            }
            String category = StringUtils.trim(rawCategory).toString();
            if (category.length() <= 0) {
                continue;
            }
            // Only an exact Boolean true counts as bundled. Strings such as "true" do not.
            boolean bundled = AppHelpers2.equalsNullSafe(map4.get("bundled"), Boolean.TRUE);
            String image;
            String thumb;
            if (z && bundled) {
                image = StringFormat.concat("asset://wallpapers/", id, ".webp");
                thumb = StringFormat.concat("asset://wallpapers/thumbs/", id, ".webp");
            } else {
                Object imageValue = map4.get("image");
                image = AssetUrls.resolveUrl(imageValue instanceof String ? (String) imageValue : null, str2);
                // Outside the asset case an item needs a resolvable image or it is dropped. A
                // missing or unresolvable thumb falls back to the image.
                if (image == null) {
                    continue;
                }
                Object thumbValue = map4.get("thumb");
                thumb = AssetUrls.resolveUrl(thumbValue instanceof String ? (String) thumbValue : null, str2);
                if (thumb == null) {
                    thumb = image;
                }
            }
            Map localizedMap = toLocalizedMap(map4.get("title"));
            Object widthValue = map4.get("width");
            Number widthNumber = widthValue instanceof Number ? (Number) widthValue : null;
            // Any JSON number is accepted and truncated by intValue or longValue, so 1920.7
            // becomes 1920. A missing or non-numeric value becomes 0.
            int width = widthNumber != null ? widthNumber.intValue() : 0;
            Object heightValue = map4.get("height");
            Number heightNumber = heightValue instanceof Number ? (Number) heightValue : null;
            int height = heightNumber != null ? heightNumber.intValue() : 0;
            Object bytesValue = map4.get("bytes");
            Number bytesNumber = bytesValue instanceof Number ? (Number) bytesValue : null;
            long bytes = bytesNumber != null ? bytesNumber.longValue() : 0L;
            Object dominantValue = map4.get("dominant");
            String dominantRaw = dominantValue instanceof String ? (String) dominantValue : null;
            // A dominant color that fails hexColorRegex is stored as null and does not reject the
            // item.
            String dominant = dominantRaw != null && hexColorRegex.matches(dominantRaw) ? dominantRaw : null;
            Object tagsValue = map4.get("tags");
            Iterable tagsSource = tagsValue instanceof List ? (List) tagsValue : null;
            if (tagsSource == null) {
                tagsSource = emptyList;
            }
            ArrayList tags = new ArrayList();
            // Non-string tags are left out without error, and the remaining tags keep their order.
            for (Object tag : tagsSource) {
                if (tag instanceof String) {
                    tags.add(tag);
                }
            }
            Object authorValue = map4.get("author");
            String author = authorValue instanceof String ? (String) authorValue : null;
            Object licenseValue = map4.get("license");
            String license = licenseValue instanceof String ? (String) licenseValue : null;
            arrayList5.add(new WallpaperCatalog3(id, category, localizedMap, image, thumb, width, height, bytes, dominant, tags, bundled, author, license));
        }
        // hashSet3 holds the ids of the declared categories after duplicates are removed, so they
        // are not added again below.
        HashSet hashSet3 = new HashSet();
        Iterator it2 = arrayList4.iterator();
        while (it2.hasNext()) {
            hashSet3.add(((WallpaperCatalog2) it2.next()).id);
        }
        ArrayList arrayList7 = new ArrayList(CollectionUtils3.sizeOrDefault(arrayList5, 10));
        Iterator it3 = arrayList5.iterator();
        while (it3.hasNext()) {
            arrayList7.add(((WallpaperCatalog3) it3.next()).category);
        }
        // Categories used by items but not declared get an entry without names.
        Iterable arrayList8 = ListUtils.distinct(arrayList7);
        ArrayList arrayList9 = new ArrayList();
        // Example: declared ["nature"] and item categories "nature", "city", "city" give distinct
        // ["nature","city"]. Only "city" is added, with empty names, after the declared
        // categories.
        for (Object obj9 : arrayList8) {
            if (!hashSet3.contains((String) obj9)) {
                arrayList9.add(obj9);
            }
        }
        ArrayList arrayList10 = new ArrayList(CollectionUtils3.sizeOrDefault(arrayList9, 10));
        Iterator it4 = arrayList9.iterator();
        while (it4.hasNext()) {
            arrayList10.add(new WallpaperCatalog2((String) it4.next(), EmptyMap.INSTANCE));
        }
        Object versionValue = map2.get("version");
        // A non-string or missing version becomes null.
        return new WallpaperCatalog(versionValue instanceof String ? (String) versionValue : null, ListUtils.plus(arrayList4, arrayList10), arrayList5);
    }

    public static WallpaperCatalog mergeCatalogs(WallpaperCatalog wallpaperCatalog, WallpaperCatalog wallpaperCatalog2) {
        // wallpaperCatalog is the base and wallpaperCatalog2 is the overlay. A null overlay, or
        // one with no items, returns the base instance unchanged, even if the overlay has
        // categories.
        Iterable baseCategories = wallpaperCatalog.categories;
        Iterable baseItems = wallpaperCatalog.items;
        if (wallpaperCatalog2 != null) {
            List remoteCategories = wallpaperCatalog2.categories;
            List remoteItems = wallpaperCatalog2.items;
            if (!remoteItems.isEmpty()) {
                // The id lookup table starts at a capacity of at least 16. If two base items share
                // an id, the later one replaces the earlier in the table.
                int bol = MathUtils.mapCapacity(CollectionUtils3.sizeOrDefault(baseItems, 10));
                if (bol < 16) {
                    bol = 16;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(bol);
                for (Object obj : baseItems) {
                    linkedHashMap2.put(((WallpaperCatalog3) obj).id, obj);
                }
                ArrayList arrayList2 = new ArrayList(CollectionUtils3.sizeOrDefault(remoteItems, 10));
                for (WallpaperCatalog3 wallpaperCatalog32 : (List<WallpaperCatalog3>) remoteItems) {
                    Map remoteTitle = wallpaperCatalog32.title;
                    WallpaperCatalog3 wallpaperCatalog33 = (WallpaperCatalog3) linkedHashMap2.get(wallpaperCatalog32.id);
                    if (wallpaperCatalog33 != null) {
                        Map title = wallpaperCatalog33.title;
                        // A locally bundled item keeps its asset images and takes the remote metadata.
                        if (StringUtil.startsWith(wallpaperCatalog33.image, "asset://", false)) {
                            String image = wallpaperCatalog33.image;
                            String thumb = wallpaperCatalog33.thumb;
                            // Remote title keys replace base ones: base {"en":"Sea","fr":"Mer"}
                            // with remote {"en":"Ocean"} gives {"en":"Ocean","fr":"Mer"}. An empty
                            // remote title keeps the base title as it is.
                            if (!remoteTitle.isEmpty()) {
                                LinkedHashMap mergedTitle = new LinkedHashMap(title);
                                mergedTitle.putAll(remoteTitle);
                                title = mergedTitle;
                            }
                            // The rebuilt item takes category, size, color, tags, author and
                            // license from the remote item, and bundled is forced to true.
                            wallpaperCatalog32 = new WallpaperCatalog3(wallpaperCatalog32.id, wallpaperCatalog32.category, title, image, thumb, wallpaperCatalog32.width, wallpaperCatalog32.height, wallpaperCatalog32.bytes, wallpaperCatalog32.dominant, wallpaperCatalog32.tags, true, wallpaperCatalog32.author, wallpaperCatalog32.license);
                        }
                    }
                    arrayList2.add(wallpaperCatalog32);
                }
                ArrayList arrayList4 = new ArrayList();
                baseItemLoop:
                for (Object obj : baseItems) {
                    WallpaperCatalog3 wallpaperCatalog34 = (WallpaperCatalog3) obj;
                    if (!remoteItems.isEmpty()) {
                        Iterator it = remoteItems.iterator();
                        while (it.hasNext()) {
                            if (AppHelpers2.equalsNullSafe(((WallpaperCatalog3) it.next()).id, wallpaperCatalog34.id)) {
                                continue baseItemLoop;
                            }
                        }
                    }
                    arrayList4.add(obj);
                }
                ArrayList d = ListUtils.plus(arrayList2, arrayList4);
                int bol2 = MathUtils.mapCapacity(CollectionUtils3.sizeOrDefault(baseCategories, 10));
                if (bol2 < 16) {
                    bol2 = 16;
                }
                LinkedHashMap linkedHashMap3 = new LinkedHashMap(bol2);
                for (Object obj : baseCategories) {
                    linkedHashMap3.put(((WallpaperCatalog2) obj).id, obj);
                }
                ArrayList arrayList5 = new ArrayList(CollectionUtils3.sizeOrDefault(remoteCategories, 10));
                // Categories follow the same order rule as items, remote first. Names are always
                // merged here, even when the remote names are empty, and remote keys win.
                for (WallpaperCatalog2 wallpaperCatalog24 : (List<WallpaperCatalog2>) remoteCategories) {
                    WallpaperCatalog2 baseCategory = (WallpaperCatalog2) linkedHashMap3.get(wallpaperCatalog24.id);
                    if (baseCategory != null) {
                        Map map = baseCategory.names;
                        Map main = wallpaperCatalog24.names;
                        LinkedHashMap linkedHashMap4 = new LinkedHashMap(map);
                        linkedHashMap4.putAll(main);
                        String row = wallpaperCatalog24.id;
                        wallpaperCatalog24 = new WallpaperCatalog2(row, linkedHashMap4);
                    }
                    arrayList5.add(wallpaperCatalog24);
                }
                ArrayList arrayList6 = new ArrayList();
                baseCategoryLoop:
                for (Object obj : baseCategories) {
                    WallpaperCatalog2 wallpaperCatalog25 = (WallpaperCatalog2) obj;
                    if (!remoteCategories.isEmpty()) {
                        Iterator it = remoteCategories.iterator();
                        while (it.hasNext()) {
                            if (AppHelpers2.equalsNullSafe(((WallpaperCatalog2) it.next()).id, wallpaperCatalog25.id)) {
                                continue baseCategoryLoop;
                            }
                        }
                    }
                    arrayList6.add(obj);
                }
                ArrayList d2 = ListUtils.plus(arrayList5, arrayList6);
                // Only categories that still have at least one item are kept.
                ArrayList arrayList7 = new ArrayList();
                // A category survives when some merged item has a category equal to its id.
                // Example: base category "city" whose only item was dropped or moved to another
                // category disappears, and so does a remote category with no items.
                for (Object obj2 : d2) {
                    WallpaperCatalog2 wallpaperCatalog2Title = (WallpaperCatalog2) obj2;
                    if (!d.isEmpty()) {
                        Iterator it2 = d.iterator();
                        while (it2.hasNext()) {
                            if (AppHelpers2.equalsNullSafe(((WallpaperCatalog3) it2.next()).category, wallpaperCatalog2Title.id)) {
                                arrayList7.add(obj2);
                                break;
                            }
                        }
                    }
                }
                String str = wallpaperCatalog2.version;
                // The overlay's version is used. The base version is used only when the overlay
                // has none.
                if (str == null) {
                    str = wallpaperCatalog.version;
                }
                return new WallpaperCatalog(str, arrayList7, d);
            }
        }
        return wallpaperCatalog;
    }
}
