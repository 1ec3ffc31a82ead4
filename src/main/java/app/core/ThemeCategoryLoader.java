/*
 * Runs as a two-argument coroutine step: apply creates a fresh instance bound to the given
 * continuation and runs invokeSuspend on it, which fetches category JSON for the activity's
 * language and turns valid entries into Category objects. It drops repeated ids and returns the list headed by an
 * entry with a null id and empty name.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.QA;
import app.core.Unit;
import kotlin.coroutines.Continuation;
import tss.t.tslauncher.personalize.ThemeStoreActivity;

// Loads the theme store categories (falling back to the built-in ids) and prepends an entry
// holding the total count.
public final class ThemeCategoryLoader extends IndexedRecord implements PairMapper {

    public final ThemeStoreActivity activity;

    public ThemeCategoryLoader(
            ThemeStoreActivity themeStoreActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = themeStoreActivity;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Each call runs on a new instance made by create, never on this one.
        return ((ThemeCategoryLoader) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThemeCategoryLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        List placeholderIds = ThemeCatalog.placeholders;
        ThemeStoreActivity activity2 = this.activity;
        Object result;
        try {
            // The locale is vi-VN only when the resolved language equals "vi", otherwise en-US. It
            // is URL-encoded as UTF-8. Any exception from the fetch becomes a FailureResult3,
            // which is treated below as no payload.
            result = CatalogHelper.fetchWithCache(
                    activity2, "themes",
                    "/v1/themes/categories?locale="
                            + URLEncoder.encode(
                                    AppHelpers2.equalsNullSafe(
                                                    AppLocaleManager.resolveLocale(activity2).getLanguage(),
                                                    "vi")
                                            ? "vi-VN"
                                            : "en-US",
                                    "UTF-8"),
                    86400000L);
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        // A missing payload, blank or unparsable JSON, a non-map root, or ok set to false all
        // leave list as QA.lo for the emptiness check below.
        ConfigPayload payload = (ConfigPayload) (result instanceof FailureResult3 ? null : result);
        Collection list = QA.lo;
        Collection loaded;
        if (payload != null) {
            RegexPattern idPattern = ValidationPatterns.ID_PATTERN;
            String json = payload.json.toString();
            if (json != null && !StringUtils.isBlank(json)) {
                Object parsed;
                try {
                    JsonReader2 reader = new JsonReader2(json, 2);
                    parsed = reader.nextValue();
                    reader.skipWhitespace();
                    // The text must hold exactly one JSON value; anything after it other than
                    // whitespace counts as a parse failure.
                    if (!(reader.pos == json.length())) {
                        throw new IllegalArgumentException("trailing data at " + reader.pos);
                    }
                } catch (Throwable th2) {
                    parsed = new FailureResult3(th2);
                }
                if (parsed instanceof FailureResult3) {
                    parsed = null;
                }
                Map map = parsed instanceof Map ? (Map) parsed : null;
                // Only an explicit false for ok rejects the response; a missing ok key is
                // accepted.
                if (map != null && !AppHelpers2.equalsNullSafe(map.get("ok"), Boolean.FALSE)) {
                    Object rawCategories = map.get("categories");
                    // A missing or non-list categories value is iterated as QA.lo instead.
                    Iterable entries = rawCategories instanceof List ? (List) rawCategories : null;
                    if (entries == null) {
                        entries = list;
                    }
                    ArrayList parsedCategories = new ArrayList();
                    for (Object entry : entries) {
                        Map map2 = entry instanceof Map ? (Map) entry : null;
                        Category category = null;
                        if (map2 != null) {
                            Object rawId = map2.get("id");
                            String id = rawId instanceof String ? (String) rawId : null;
                            if (id != null) {
                                RegexPattern pattern = ValidationPatterns.ID_PATTERN;
                                // An id that fails ID_PATTERN drops the whole entry.
                                if (!pattern.matches(id)) {
                                    id = null;
                                }
                                if (id != null) {
                                    Object rawCount = map2.get("count");
                                    Number number = rawCount instanceof Number ? (Number) rawCount : null;
                                    // A missing or non-numeric count becomes 0, and fractions are
                                    // truncated, so 2.7 gives 2. {"count":"3"} is therefore
                                    // dropped, because the key exists but holds no Number.
                                    int intValue = number != null ? number.intValue() : 0;
                                    // Skip empty categories, but keep entries that carry no count at all.
                                    if (intValue > 0 || !map2.containsKey("count")) {
                                        Object rawName = map2.get("name");
                                        String name = rawName instanceof String ? (String) rawName : null;
                                        if (name != null) {
                                            String nonBlank = StringUtils.isBlank(name) ? null : name;
                                            // A blank or missing name falls back to the id, so
                                            // every category gets a display name.
                                            name = nonBlank != null ? nonBlank : id;
                                        } else {
                                            name = id;
                                        }
                                        category = new Category(intValue, id, name);
                                    }
                                }
                            }
                        }
                        if (category != null) {
                            parsedCategories.add(category);
                        }
                    }
                    // Keep the first category for each id.
                    HashSet seenIds = new HashSet();
                    ArrayList unique = new ArrayList();
                    loaded = unique;
                    int size = parsedCategories.size();
                    int index = 0;
                    while (true) {
                        if (index >= size) {
                            break;
                        }
                        Object item = parsedCategories.get(index);
                        index++;
                        Category candidate = (Category) item;
                        // HashSet.add returns false for an id already seen, so later duplicates
                        // are skipped and the original order is kept.
                        if (seenIds.add(candidate.id)) {
                            unique.add(candidate);
                        }
                    }
                } else {
                    loaded = list;
                }
            } else {
                loaded = list;
            }
        } else {
            loaded = null;
        }
        if (loaded != null) {
            list = loaded;
        }
        if (list.isEmpty()) {
            // No categories loaded: use the built-in ids with zero counts.
            Iterable ids = ThemeCatalog.placeholders;
            ArrayList fallback = new ArrayList(CollectionUtils3.sizeOrDefault(ids, 10));
            list = fallback;
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                String id = (String) it.next();
                fallback.add(new Category(0, id, id));
            }
        }
        // Counts 3 and 5 give a header entry with count 8; placeholder entries add nothing.
        int total = 0;
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            total += ((Category) it2.next()).count;
        }
        // The total entry comes first, followed by the categories in their kept order.
        return ListUtils.concat(Collections.singletonList(new Category(total, null, "")), list);
    }
}
