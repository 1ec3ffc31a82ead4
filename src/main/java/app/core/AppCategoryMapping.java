/*
 * Runs as a two-argument coroutine body that turns a list of apps into a map from package name to
 * AppCategory, in list order. apply builds a fresh copy through create and runs invokeSuspend on
 * it. invokeSuspend walks the list once and classifies each app in a fixed order: the item's own
 * game flag first, then the system category for the package, then keyword matching on package name
 * and label.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class AppCategoryMapping extends IndexedRecord implements PairMapper {
    public final List items;
    public final ManageFavoritesActivity activity;
    public final PackageManager packageManager;

    public AppCategoryMapping(List list, ManageFavoritesActivity manageFavoritesActivity, PackageManager packageManager, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.activity = manageFavoritesActivity;
        this.packageManager = packageManager;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Each call works on a new instance from create, so runs never share a continuation; Unit
        // is passed in as the resumed value.
        return ((AppCategoryMapping) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ManageFavoritesActivity manageFavoritesActivity = this.activity;
        return new AppCategoryMapping(this.items, manageFavoritesActivity, this.packageManager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LinkedHashMap linkedHashMap;
        // Called before any work, so whatever throwIfError rejects stops the run before a map is
        // built.
        CommonUtils2.throwIfError(obj);
        Iterable<AppInfo3> iterable = this.items;
        // Sized from the list length (10 when the size isn't known) and never below 16, so small
        // lists still get the default table.
        int capacity = MathUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        linkedHashMap = new LinkedHashMap(capacity);
        for (AppInfo3 appInfo3 : iterable) {
            String str = appInfo3.packageName;
            PackageManager packageManager = this.packageManager;
            // Checked per item, so a null manager throws on the first app, while an empty list
            // returns an empty map without checking.
            AppHelpers2.requireNonNull(packageManager);
            AppCategory appCategory;
            // The item's own game flag wins over whatever the system reports.
            if (appInfo3.isGame) {
                appCategory = AppCategory.GAME;
            } else {
                // 0, 1 and 2 are the system's game, audio and video categories
                switch (AppHelper.getAppCategory(packageManager, appInfo3.packageName)) {
                    case 0:
                        appCategory = AppCategory.GAME;
                        break;
                    case 1:
                        appCategory = AppCategory.MUSIC;
                        break;
                    case 2:
                        appCategory = AppCategory.VIDEO;
                        break;
                    default:
                        // Fall back to keyword matching on package name and label
                        String lowerCase = StringFormatter.concat(appInfo3.packageName, " ", appInfo3.label).toLowerCase(Locale.ROOT);
                        boolean isMusic = false;
                        for (Object keyword : ManageFavoritesActivity.musicKeywords) {
                            if (StringUtils.contains(lowerCase, (String) keyword, false)) {
                                isMusic = true;
                                break;
                            }
                        }
                        // Music keywords are tried before video ones, so text matching both lists
                        // ends up MUSIC, and text matching neither gives OTHER.
                        if (isMusic) {
                            appCategory = AppCategory.MUSIC;
                            break;
                        }
                        boolean isVideo = false;
                        for (Object keyword : ManageFavoritesActivity.videoKeywords) {
                            if (StringUtils.contains(lowerCase, (String) keyword, false)) {
                                isVideo = true;
                                break;
                            }
                        }
                        appCategory = isVideo ? AppCategory.VIDEO : AppCategory.OTHER;
                        break;
                }
            }
            // A package listed twice keeps its first position in the map but takes the category of
            // its last entry.
            linkedHashMap.put(str, appCategory);
        }
        return linkedHashMap;
    }
}
