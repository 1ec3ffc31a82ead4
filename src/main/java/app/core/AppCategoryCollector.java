/*
 * Coroutine body that sorts the rule set's app cards into five home rows (movies, sports, games,
 * kids, music) using the package manager's category value, keyword matches on the lower-cased
 * package name and title, and a set of packages always counted as kids apps. An app may land in
 * several rows or in none. create copies the captured fields into a fresh instance for each
 * continuation, and apply runs that copy's invokeSuspend with Unit.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import tss.t.tslauncher.tv.R;

public final class AppCategoryCollector extends IndexedRecord implements PairMapper {
    public final KidsHomeFragment ruleSet;
    public final Context appContext;
    public final Set hiddenPackages;

    public AppCategoryCollector(KidsHomeFragment ruleSet, Context context, Set set, Continuation continuation) {
        super(2, continuation);
        this.ruleSet = ruleSet;
        this.appContext = context;
        this.hiddenPackages = set;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((AppCategoryCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppCategoryCollector(this.ruleSet, this.appContext, this.hiddenPackages, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        Object cards = this.ruleSet.cardsSource;
        Context context = this.appContext;
        PackageManager packageManager = context.getPackageManager();
        ArrayList moviesList = new ArrayList();
        ArrayList sportsList = new ArrayList();
        ArrayList gamesList = new ArrayList();
        ArrayList kidsList = new ArrayList();
        ArrayList musicList = new ArrayList();
        for (Iterator iterator = ((List) cards).iterator(); iterator.hasNext();) {
            AppInfo3 app = (AppInfo3) iterator.next();
            String packageName = app.packageName;
            Locale root = Locale.ROOT;
            // Locale.ROOT keeps lower-casing independent of the device language, so keyword
            // matching gives the same result on every device.
            String lowerPackage = packageName.toLowerCase(root);
            String lowerTitle = app.label.toLowerCase(root);
            Set excluded = AppHelper.excludedPackages;
            AppHelpers2.requireNonNull(packageManager);
            // This one value feeds the games (0), music (1) and movies (2) checks below.
            int appCategory = AppHelper.getAppCategory(packageManager, packageName);
            boolean isKidsMatch = this.hiddenPackages.contains(packageName) || KidsHomeFragment.matchesAnyKeyword(lowerPackage, lowerTitle, KidsHomeFragment.kidsKeywords);
            // Apps marked as games always join the games row, whatever their category or title.
            if (app.isGame || appCategory == 0 || KidsHomeFragment.matchesAnyKeyword(lowerPackage, lowerTitle, KidsHomeFragment.gameKeywords)) {
                gamesList.add(app);
            }
            if (isKidsMatch) {
                kidsList.add(app);
            }
            if (appCategory == 1 || KidsHomeFragment.matchesAnyKeyword(lowerPackage, lowerTitle, KidsHomeFragment.musicKeywords)) {
                musicList.add(app);
            }
            if (KidsHomeFragment.matchesAnyKeyword(lowerPackage, lowerTitle, KidsHomeFragment.sportKeywords)) {
                sportsList.add(app);
            }
            // Kids matches are kept out of movies: an app with category 2 whose package is in the
            // set goes to kids but not to movies.
            if (!isKidsMatch && (appCategory == 2 || KidsHomeFragment.matchesAnyKeyword(lowerPackage, lowerTitle, KidsHomeFragment.netflixKeywords))) {
                moviesList.add(app);
            }
        }
        // Array order fixes the row order of the returned list; every row keeps its key, emoji and
        // localized title even when its list is empty.
        CategoryBucket[] rows = new CategoryBucket[5];
        rows[0] = new CategoryBucket("movies", "🎬", context.getString(R.string.home_mode_movies), moviesList);
        rows[1] = new CategoryBucket("sports", "⚽", context.getString(R.string.home_mode_sports), sportsList);
        rows[2] = new CategoryBucket("games", "🎮", context.getString(R.string.home_tab_games), gamesList);
        rows[3] = new CategoryBucket("kids", "🧸", context.getString(R.string.home_mode_kids), kidsList);
        rows[4] = new CategoryBucket("music", "🎤", context.getString(R.string.home_mode_music), musicList);
        return ArrayUtils.asList(rows);
    }
}
