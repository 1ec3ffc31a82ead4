/*
 * Turns JSON text into wallpaper catalog models. parsePackRefs reads an index's packs array into
 * PackRef entries, and parseCatalog takes one PackRef, that pack's catalog JSON and a base URL,
 * and builds a WallpaperCollection together with a list of problem messages. Both start from
 * parseJsonObject, which returns null instead of throwing on bad input. Catalogs with schema
 * version 1 (a flat wallpaper list grouped by category, with optional theme presets) and version 2
 * (theme groups, each holding wallpapers with source credits) are built through parseSizes,
 * parseFileSet and parseImageFile, which reject any path that fails isSafeRelativePath. Invalid
 * entries are skipped and reported, and the parse carries on.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CatalogParser {
   /**
    * Pattern that wallpaper ids, preset ids, theme ids, collection ids and revisions must match
    * through isValidId.
    */
   public static final RegexPattern emptyId = new RegexPattern("");
   /**
    * Pattern an accentHex value must match; a value that does not match becomes null and is not
    * reported as a problem.
    */
   public static final RegexPattern emptyText = new RegexPattern("");
   // Fallback dimensions used when the catalog does not describe a format
   public static final Object defaultSizes = MathUtils.mapOf(new Pair2[]{new Pair2(ScreenSize.THUMB, new ImageDimensions(640, 360, "")), new Pair2(ScreenSize.QHD, new ImageDimensions(2560, 1440, "")), new Pair2(ScreenSize.UHD, new ImageDimensions(3840, 2160, ""))});

   /**
    * Null always fails, so callers can pass the result of an instanceof String check straight in;
    * otherwise the result is whatever emptyId.matches returns.
    */
   public static boolean isValidId(String s) {
      return s != null && emptyId.matches(s);
   }

   /**
    * Returns a map only when the whole text is a single JSON object. Null text, blank text, parse
    * errors, trailing characters and a top-level array or primitive all give null, so callers only
    * test for null.
    */
   public static Map parseJsonObject(String text) {
      Map map = null;
      if (text != null && !StringUtils.isBlank(text)) {
         Serializable value;
         try {
            // Reads one value and then skips whitespace. If the reader's position is short of the
            // text length, something follows the value: "{} x" stops at position 3 of 4 and is
            // rejected.
            JsonReader2 json = new JsonReader2(text, 2);
            value = json.nextValue();
            json.skipWhitespace();
            if (json.pos != text.length()) {
               String message = "trailing data at " + json.pos;
               throw new IllegalArgumentException(message);
            }
         } catch (Throwable e) {
            // Any Throwable, including the trailing-data error thrown just above, is wrapped here
            // instead of propagating, and is then turned into null below.
            value = new FailureResult3(e);
         }

         if (value instanceof FailureResult3) {
            value = null;
         }

         // A well-formed array or primitive also reaches this point and is dropped, because only a
         // Map is returned.
         if (value instanceof Map) {
            map = (Map) value;
         }
      }

      return map;
   }

   /**
    * Builds a ScreenSize to ImageDimensions map from the catalog's formats object, looking up the
    * thumbnail under thumbKey ("thumbnail" for schema 1, "thumb" for schema 2). A size is included
    * only when its entry is an object with numeric width and height; a missing or non-string
    * mimeType becomes empty.
    */
   public static Map parseSizes(String thumbKey, Object formats) {
      Map formatsMap = formats instanceof Map ? (Map) formats : null;
      if (formatsMap == null) {
         // A missing or non-object formats value gives an empty map, so parseImageFile takes every
         // size from defaultSizes.
         return EmptyMap.INSTANCE;
      }

      Iterable keys = ListBuilder.listOf(new Pair2[]{new Pair2(ScreenSize.THUMB, thumbKey), new Pair2(ScreenSize.QHD, ""), new Pair2(ScreenSize.UHD, "")});
      ArrayList destination = new ArrayList();
      for (Pair2 entry : (Iterable<Pair2>) keys) {
         ScreenSize size = (ScreenSize) entry.first;
         Object rawFormat = formatsMap.get((String) entry.second);
         Map format = rawFormat instanceof Map ? (Map) rawFormat : null;
         Pair2 sized = null;
         if (format != null) {
            Object rawWidth = format.get("width");
            Number widthNumber = rawWidth instanceof Number ? (Number) rawWidth : null;
            if (widthNumber != null) {
               // intValue truncates, so a width of 640.9 becomes 640.
               int width = widthNumber.intValue();
               Object rawHeight = format.get("height");
               Number heightNumber = rawHeight instanceof Number ? (Number) rawHeight : null;
               if (heightNumber != null) {
                  int height = heightNumber.intValue();
                  Object rawMime = format.get("mimeType");
                  String mime = rawMime instanceof String ? (String) rawMime : null;
                  if (mime == null) {
                     mime = "";
                  }

                  sized = new Pair2(size, new ImageDimensions(width, height, mime));
               }
            }
         }

         if (sized != null) {
            destination.add(sized);
         }
      }

      // A size whose format was absent or incomplete is simply missing from the map, and
      // parseImageFile fills it in from defaultSizes.
      return MathUtils.toMap(destination);
   }

   /**
    * Needs both a thumbnail and a QHD path; if either is missing or unsafe, the whole set is null,
    * and callers report that as bad files. The QHD lookup is skipped once the thumbnail fails. The
    * UHD file is optional and may be null inside the returned WallpaperFiles.
    */
   public static WallpaperFiles parseFileSet(Object raw, Map sizes, String thumbKey) {
      Map files = raw instanceof Map ? (Map) raw : null;
      if (files == null) {
         return null;
      } else {
         WallpaperFile t = parseImageFile(files, sizes, ScreenSize.THUMB, thumbKey);
         WallpaperFile p = t == null ? null : parseImageFile(files, sizes, ScreenSize.QHD, "");
         return p == null ? null : new WallpaperFiles(t, p, parseImageFile(files, sizes, ScreenSize.UHD, ""));
      }
   }

   /**
    * Trims the path stored under key and returns null unless it is a string that passes
    * isSafeRelativePath. Dimensions come from the catalog sizes for this ScreenSize, else from
    * defaultSizes: a QHD file with no QHD format gets 2560 by 1440 and an empty mime type.
    */
   public static final WallpaperFile parseImageFile(Map files, Map sizes, ScreenSize size, String key) {
      Object raw = files.get(key);
      String value = raw instanceof String ? (String) raw : null;
      if (value != null) {
         String path = StringUtils.trim(value).toString();
         if (!isSafeRelativePath(path)) {
            path = null;
         }

         if (path != null) {
            ImageDimensions dimensions = (ImageDimensions) sizes.get(size);
            if (dimensions == null) {
               dimensions = (ImageDimensions) MathUtils.lookup((Map) defaultSizes, size);
            }

            return new WallpaperFile(dimensions.width, dimensions.height, path, dimensions.mimeType);
         }
      }

      return null;
   }

   /**
    * Each rejected entry adds one message to the problems list, and parsing continues. The
    * result's collection is null when the text is not a JSON object, when the schema version is
    * unknown, or when no item survives. The base URL is the catalog's directory appended to
    * catalogBaseUrl after its trailing slashes are removed.
    */
   public static PackParseResult parseCatalog(String text, PackRef pack, String catalogBaseUrl) {
      String sourceKind = pack.defaultSourceKind;
      String packRevision = pack.revision;
      String collectionId = pack.collectionId;
      ArrayList problems = new ArrayList();
      Map root = parseJsonObject(text);
      if (root == null) {
         List messages = Collections.singletonList("not a JSON object");
         // Unparseable text is the only case that returns without the problems list built below.
         return new PackParseResult(null, messages);
      }

      String catalog = pack.catalog;
      // Directory part of the catalog path: "packs/nature/catalog.json" gives "packs/nature", and
      // a bare "catalog.json" gives an empty directory.
      int slash = catalog.lastIndexOf('/');
      String catalogDir;
      if (slash == -1) {
         catalogDir = "";
      } else {
         catalogDir = catalog.substring(0, slash);
      }

      String baseUrl = StringUtils.trimTrailing(catalogBaseUrl, '/');
      // With a directory, the base becomes baseUrl, then "/", then the directory's segments
      // rejoined with "/" after each passes through SegmentMapper. With no directory, it is just
      // catalogBaseUrl without its trailing slashes.
      String packBaseUrl = catalogDir.length() != 0
            ? StringFormat.concat(baseUrl, "/", CollectionUtils.joinToString(StringUtils.split(catalogDir, new char[]{}, 6), "/", null, null, new SegmentMapper(0), 30))
            : baseUrl;
      Object rawVersion = root.get("schemaVersion");
      Number versionNumber = rawVersion instanceof Number ? (Number) rawVersion : null;
      // An absent or non-numeric schemaVersion stays null and falls into the unknown-version
      // branch. intValue truncates, so 1.5 is treated as version 1.
      Integer schemaVersion = versionNumber != null ? Integer.valueOf(versionNumber.intValue()) : null;
      EmptyItemList empty = EmptyItemList.INSTANCE;
      WallpaperCollection collection;
      // Schema 1: a flat wallpapers array in which each item names its category in categoryVi;
      // groups are built afterwards from those categories.
      if (schemaVersion != null && schemaVersion.intValue() == 1) {
         Map sizes = parseSizes("thumbnail", root.get("formats"));
         HashSet seen = new HashSet();
         ArrayList items = new ArrayList();
         Object rawWallpapers = root.get("wallpapers");
         Iterable wallpapers = rawWallpapers instanceof List ? (List) rawWallpapers : null;
         // A missing or non-array wallpapers value iterates the empty list, and a collection with
         // no items becomes null at the end.
         for (Object element : wallpapers == null ? empty : wallpapers) {
            Map wp = element instanceof Map ? (Map) element : null;
            if (wp == null) {
               continue;
            }

            Object rawId = wp.get("");
            String id = rawId instanceof String ? (String) rawId : null;
            // An invalid or already seen id falls through to the duplicate-id problem at the
            // bottom of the loop. The id is marked seen before its files are checked, so a later
            // entry with the same id is rejected even when this one fails on its files.
            if (isValidId(id)) {
               if (seen.add(id)) {
                  WallpaperFiles paths = parseFileSet(wp.get("files"), sizes, "thumbnail");
                  if (paths == null) {
                     problems.add(id + ": bad files");
                     continue;
                  }

                  ArrayList presets = new ArrayList();
                  String defaultThemeId;
                  // Presets are read only when supportsElementTheme is exactly Boolean true. Any
                  // other value, such as the string "true", leaves the wallpaper with no presets
                  // and a null default theme.
                  if (Boolean.TRUE.equals(wp.get("supportsElementTheme"))) {
                     HashSet presetSeen = new HashSet();
                     Object rawThemes = wp.get("themes");
                     Iterable themes = rawThemes instanceof List ? (List) rawThemes : null;
                     if (themes == null) {
                        themes = empty;
                     }

                     for (Object themeElement : themes) {
                        Map theme = themeElement instanceof Map ? (Map) themeElement : null;
                        if (theme == null) {
                           continue;
                        }

                        Object rawPresetId = theme.get("");
                        String wpid = rawPresetId instanceof String ? (String) rawPresetId : null;
                        // An invalid or repeated preset id skips to the bad preset problem below,
                        // just as wallpaper ids do.
                        if (isValidId(wpid)) {
                           if (presetSeen.add(wpid)) {
                              WallpaperFiles presetPaths = parseFileSet(theme.get("files"), sizes, "thumbnail");
                              if (presetPaths == null) {
                                 problems.add(id + "/" + wpid + ": bad files");
                                 continue;
                              }

                              Object rawName = theme.get("nameVi");
                              String trimmedName = rawName instanceof String ? StringUtils.trim((String) rawName).toString() : null;
                              if (trimmedName == null) {
                                 trimmedName = "";
                              }

                              // An absent or blank preset name falls back to the preset id.
                              String nameVi = trimmedName.length() == 0 ? wpid : trimmedName;
                              Object rawElement = theme.get("elementVi");
                              String elementVi = rawElement instanceof String ? StringUtils.trim((String) rawElement).toString() : null;
                              // A blank element label becomes null rather than an empty string.
                              if (elementVi != null && elementVi.length() <= 0) {
                                 elementVi = null;
                              }

                              Object rawAccent = theme.get("accentHex");
                              String accent = rawAccent instanceof String ? (String) rawAccent : null;
                              // An accent that fails emptyText is dropped without a problem
                              // message.
                              String accentHex = accent != null && emptyText.matches(accent) ? accent : null;
                              presets.add(new ThemePreset(wpid, nameVi, elementVi, accentHex, presetPaths));
                              continue;
                           }
                        }

                        problems.add(id + ": bad preset " + wpid);
                     }

                     Object rawDefaultTheme = wp.get("defaultThemeId");
                     // A declared default is kept only if it names a preset that survived parsing;
                     // a non-string value counts as absent.
                     defaultThemeId = rawDefaultTheme instanceof String ? (String) rawDefaultTheme : null;
                     if (defaultThemeId != null) {
                        boolean found = false;
                        for (Object preset : presets) {
                           if (((ThemePreset) preset).id.equals(defaultThemeId)) {
                              found = true;
                              break;
                           }
                        }

                        if (!found) {
                           defaultThemeId = null;
                        }
                     }

                     // Fall back to the first preset when the declared default is missing or unknown
                     if (defaultThemeId == null) {
                        ThemePreset firstPreset = (ThemePreset) CollectionUtils.firstOrNull(presets);
                        // With no valid presets, the default theme stays null.
                        defaultThemeId = firstPreset != null ? firstPreset.id : null;
                     }
                  } else {
                     defaultThemeId = null;
                  }

                  WallpaperId wallpaperId = new WallpaperId(collectionId, id);
                  Object rawCategory = wp.get("categoryVi");
                  // The category is trimmed but may be empty. It is the grouping key, so items
                  // without a category share the empty-string group.
                  String category = rawCategory instanceof String ? StringUtils.trim((String) rawCategory).toString() : null;
                  if (category == null) {
                     category = "";
                  }

                  Object rawName = wp.get("nameVi");
                  String trimmedName = rawName instanceof String ? StringUtils.trim((String) rawName).toString() : null;
                  if (trimmedName == null) {
                     trimmedName = "";
                  }

                  String nameVi = trimmedName.length() == 0 ? id : trimmedName;
                  SourceInfo source;
                  // In schema 1, only the pack's defaultSourceKind reaches the item, and every
                  // credit field stays null.
                  if (sourceKind != null) {
                     source = new SourceInfo(sourceKind, null, null, null, null, null, null, null);
                  } else {
                     source = null;
                  }

                  items.add(new AppWrapper(wallpaperId, category, nameVi, paths, presets, defaultThemeId, source));
                  continue;
               }
            }

            problems.add("bad or duplicate id " + id);
         }

         Object rawDefaultId = root.get("defaultWallpaperId");
         String defaultId = rawDefaultId instanceof String ? (String) rawDefaultId : null;
         // As with presets, a declared default wallpaper is kept only if an item with that id was
         // actually parsed.
         if (defaultId != null) {
            boolean found = false;
            for (Object item : items) {
               if (((AppWrapper) item).wallpaperId.id.equals(defaultId)) {
                  found = true;
                  break;
               }
            }

            if (!found) {
               defaultId = null;
            }
         }

         // Items are ordered by a SelectorComparator built with the checked default id. This order
         // decides each category's cover and the fallback default below.
         List sorted = CollectionUtils.sortedWith(items, new SelectorComparator(11, defaultId));
         // LinkedHashMap keeps categories in the order they first appear in the sorted list, and
         // each bucket keeps the sorted order of its members.
         LinkedHashMap byCategory = new LinkedHashMap();
         for (Object item : sorted) {
            String category = ((AppWrapper) item).category;
            Object bucket = byCategory.get(category);
            if (bucket == null) {
               bucket = new ArrayList();
               byCategory.put(category, bucket);
            }

            ((List) bucket).add(item);
         }

         ArrayList groups = new ArrayList(byCategory.size());
         for (Map.Entry entry : (Set<Map.Entry>) byCategory.entrySet()) {
            String category = (String) entry.getKey();
            List members = (List) entry.getValue();
            // The cover is the bucket's first member. A bucket is created only when an item is
            // added to it, so first never sees an empty list.
            String coverId = ((AppWrapper) CollectionUtils.first(members)).wallpaperId.id;
            ArrayList memberIds = new ArrayList(CollectionUtils.collectionSizeOrDefault(members, 10));
            for (Object member : members) {
               memberIds.add(((AppWrapper) member).wallpaperId.id);
            }

            // The category string serves as both the group id and its display name.
            groups.add(new WallpaperGroup(category, category, coverId, memberIds));
         }

         // Without a valid declared default, the first sorted item becomes the default; with no
         // items the default stays null.
         if (defaultId == null) {
            AppWrapper firstItem = (AppWrapper) CollectionUtils.firstOrNull(sorted);
            defaultId = firstItem != null ? firstItem.wallpaperId.id : null;
         }

         collection = new WallpaperCollection(collectionId, 1, packRevision, packBaseUrl, groups, sorted, defaultId);
      } else if (schemaVersion == null || schemaVersion.intValue() != 2) {
         problems.add("unknown schemaVersion " + root.get("schemaVersion"));
         collection = null;
      } else {
         // Schema 2: a themes array of groups, each holding its own wallpapers; group order and
         // membership come straight from the catalog, with no sorting.
         Map sizes = parseSizes("thumb", root.get("formats"));
         Object rawCollectionId = root.get("collectionId");
         String declaredCollectionId = rawCollectionId instanceof String ? (String) rawCollectionId : null;
         // A different collectionId is only reported; items still use the id from the pack index.
         if (declaredCollectionId != null && !declaredCollectionId.equals(collectionId)) {
            problems.add("collectionId " + declaredCollectionId + " differs from index " + collectionId);
         }

         // Wallpaper ids are unique across all groups: an id taken by an earlier theme is reported
         // as a duplicate and left out of later ones.
         HashSet itemSeen = new HashSet();
         HashSet groupSeen = new HashSet();
         ArrayList items = new ArrayList();
         ArrayList groups = new ArrayList();
         Object rawThemes = root.get("themes");
         Iterable themes = rawThemes instanceof List ? (List) rawThemes : null;
         for (Object group0 : themes == null ? empty : themes) {
            Map gr = group0 instanceof Map ? (Map) group0 : null;
            if (gr == null) {
               continue;
            }

            Object rawId = gr.get("");
            String id = rawId instanceof String ? (String) rawId : null;
            if (isValidId(id)) {
               if (groupSeen.add(id)) {
                  ArrayList groupItemIds = new ArrayList();
                  Object rawWallpapers = gr.get("wallpapers");
                  Iterable wallpapers = rawWallpapers instanceof List ? (List) rawWallpapers : null;
                  if (wallpapers == null) {
                     wallpapers = empty;
                  }

                  for (Object wallpaperElement : wallpapers) {
                     Map w = wallpaperElement instanceof Map ? (Map) wallpaperElement : null;
                     if (w == null) {
                        continue;
                     }

                     Object rawWid = w.get("");
                     String wid = rawWid instanceof String ? (String) rawWid : null;
                     if (isValidId(wid)) {
                        if (itemSeen.add(wid)) {
                           WallpaperFiles files = parseFileSet(w.get("files"), sizes, "thumb");
                           if (files == null) {
                              problems.add(wid + ": bad files");
                              continue;
                           }

                           // Only wallpapers with usable files join the group's member list, so
                           // the coverId check and the emptiness check below see only these.
                           groupItemIds.add(wid);
                           WallpaperId wallpaperId = new WallpaperId(collectionId, wid);
                           Object rawName = w.get("nameVi");
                           String trimmedName = rawName instanceof String ? StringUtils.trim((String) rawName).toString() : null;
                           if (trimmedName == null) {
                              trimmedName = "";
                           }

                           String name = trimmedName.length() == 0 ? wid : trimmedName;
                           Object rawSourceKind = w.get("sourceKind");
                           String wSourceKind = rawSourceKind instanceof String ? (String) rawSourceKind : null;
                           if (wSourceKind == null) {
                              // A wallpaper's own sourceKind overrides the pack default.
                              wSourceKind = sourceKind;
                           }

                           Object rawSource = w.get("source");
                           Map wSource = rawSource instanceof Map ? (Map) rawSource : null;
                           SourceInfo source;
                           // Source info is created when there is a kind, a source object or both.
                           // With a kind but no source object, readTrimmedString returns null for
                           // every credit field.
                           if (wSourceKind == null && wSource == null) {
                              source = null;
                           } else {
                              String credit = readTrimmedString("credit", wSource);
                              String originalTitle = readTrimmedString("originalTitle", wSource);
                              String url = readTrimmedString("url", wSource);
                              // Only web links are kept
                              if (url != null && !StringUtil.startsWith(url, "https://", false) && !StringUtil.startsWith(url, "http://", false)) {
                                 url = null;
                              }

                              String license = readTrimmedString("license", wSource);
                              String licenseUrl = readTrimmedString("licenseUrl", wSource);
                              // licenseUrl gets the same scheme check as url.
                              if (licenseUrl != null && !StringUtil.startsWith(licenseUrl, "https://", false) && !StringUtil.startsWith(licenseUrl, "http://", false)) {
                                 licenseUrl = null;
                              }

                              String changes = readTrimmedString("changes", wSource);
                              String description = readTrimmedString("description", wSource);
                              source = new SourceInfo(wSourceKind, credit, originalTitle, url, license, licenseUrl, changes, description);
                           }

                           // Schema 2 items carry the theme id as their category, and have an
                           // empty preset list and no default theme.
                           items.add(new AppWrapper(wallpaperId, id, name, files, empty, null, source));
                           continue;
                        }
                     }

                     problems.add("bad or duplicate id " + wid);
                  }

                  // A theme whose wallpapers all failed is reported and dropped, but its id and
                  // its wallpapers' ids stay marked as seen.
                  if (groupItemIds.isEmpty()) {
                     problems.add("theme " + id + " has no valid wallpapers");
                     continue;
                  }

                  Object rawCover = gr.get("coverId");
                  String coverId = rawCover instanceof String ? (String) rawCover : null;
                  // A coverId outside this theme's valid wallpapers is cleared. That, or a missing
                  // coverId, is reported and replaced by the first valid wallpaper.
                  if (coverId != null && !groupItemIds.contains(coverId)) {
                     coverId = null;
                  }

                  if (coverId == null) {
                     problems.add("theme " + id + ": coverId not in theme");
                     coverId = (String) CollectionUtils.first(groupItemIds);
                  }

                  Object rawGroupName = gr.get("nameVi");
                  String groupName = rawGroupName instanceof String ? StringUtils.trim((String) rawGroupName).toString() : null;
                  if (groupName == null) {
                     groupName = "";
                  }

                  // A blank or missing theme name falls back to the theme id.
                  if (groupName.length() == 0) {
                     groupName = id;
                  }

                  groups.add(new WallpaperGroup(id, groupName, coverId, groupItemIds));
                  continue;
               }
            }

            problems.add("bad or duplicate theme " + id);
         }

         // The collection default is the cover of the first surviving group; with no groups it is
         // null.
         WallpaperGroup firstGroup = (WallpaperGroup) CollectionUtils.firstOrNull(groups);
         String defaultId = firstGroup != null ? firstGroup.coverId : null;
         collection = new WallpaperCollection(collectionId, 2, packRevision, packBaseUrl, groups, items, defaultId);
      }

      // A collection with no items is replaced by null, but the problems gathered so far are still
      // returned.
      WallpaperCollection result = collection != null && !collection.items.isEmpty() ? collection : null;
      return new PackParseResult(result, problems);
   }

   /**
    * Reads the index's packs array into PackRef entries. Returns null when the text is not an
    * object or packs is not an array, and an empty list when no entry qualifies. An entry needs a
    * valid collectionId, a catalog path that passes isSafeRelativePath and a numeric schemaVersion
    * of 1 or 2; other entries are skipped without a message.
    */
   public static ArrayList parsePackRefs(String text) {
      Map root = parseJsonObject(text);
      if (root != null) {
         Object rawPacks = root.get("packs");
         Iterable packs = rawPacks instanceof List ? (List) rawPacks : null;
         if (packs != null) {
            HashSet seen = new HashSet();
            ArrayList refs = new ArrayList();
            for (Object element : packs) {
               Map it = element instanceof Map ? (Map) element : null;
               PackRef ref = null;
               if (it != null) {
                  Object rawCid = it.get("collectionId");
                  String cid = rawCid instanceof String ? (String) rawCid : null;
                  Object rawCatalog = it.get("catalog");
                  String catalog = rawCatalog instanceof String ? (String) rawCatalog : null;
                  Object rawSchema = it.get("schemaVersion");
                  Number schemaNumber = rawSchema instanceof Number ? (Number) rawSchema : null;
                  if (schemaNumber != null) {
                     int schema = schemaNumber.intValue();
                     if (isValidId(cid) && isSafeRelativePath(catalog)) {
                        // seen.add runs before the schema range check, so an entry with schema 3
                        // still takes its collectionId, and a later entry with the same id is
                        // dropped. A schema of 2.5 truncates to 2 and passes.
                        if (seen.add(cid) && 1 <= schema && schema < 3) {
                           Object rawRevision = it.get("revision");
                           String revision = rawRevision instanceof String ? (String) rawRevision : null;
                           // A missing, non-string or invalid revision becomes "0".
                           if (revision == null || !isValidId(revision)) {
                              revision = "0";
                           }

                           Object rawKind = it.get("defaultSourceKind");
                           String kind = rawKind instanceof String ? (String) rawKind : null;
                           // A blank defaultSourceKind is stored as null, which leaves schema 1
                           // items without source info.
                           String defaultSourceKind = kind != null && !StringUtils.isBlank(kind) ? kind : null;
                           ref = new PackRef(cid, schema, catalog, revision, defaultSourceKind);
                        }
                     }
                  }
               }

               if (ref != null) {
                  refs.add(ref);
               }
            }

            return refs;
         }
      }

      return null;
   }

   /**
    * Accepts only a non-blank path of at most 256 characters, so a 257-character path fails. The
    * path must not start with "/" or contain a backslash, "://", "?" or "#". Each segment from the
    * split must be non-empty and must be neither "." nor "..".
    */
   public static boolean isSafeRelativePath(String s) {
      if (s != null && !StringUtils.isBlank(s) && s.length() <= 256 && !StringUtil.startsWith(s, "/", false) && !StringUtils.contains(s, '\\') && !StringUtils.contains(s, "://", false) && !StringUtils.contains(s, '?') && !StringUtils.contains(s, '#')) {
         List segments = StringUtils.split(s, new char[]{}, 6);
         Iterator iterator = segments.iterator();
         while (iterator.hasNext()) {
            String segment = (String) iterator.next();
            if (segment.length() == 0 || segment.equals(".") || segment.equals("..")) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   /**
    * Returns the trimmed string under key, or null when the map is null, the value is not a
    * string, or the value trims to empty. This lets schema 2 read source fields even when a
    * wallpaper has no source object.
    */
   public static final String readTrimmedString(String key, Map map) {
      Object raw = map != null ? map.get(key) : null;
      String value = raw instanceof String ? (String) raw : null;
      if (value != null) {
         String trimmed = StringUtils.trim(value).toString();
         if (trimmed.length() > 0) {
            return trimmed;
         }
      }

      return null;
   }
}
