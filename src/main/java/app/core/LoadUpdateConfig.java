/*
 * Coroutine body that reads the raw config text for loader.channelName from the cache owner, trims
 * it and parses it into a CacheEntry with the shared Gson. When parsing succeeds it stores the
 * text and the load time in SharedPreferences under channel-specific keys and returns the entry;
 * otherwise it returns null. create builds a fresh instance that shares loader and captures the
 * scope, and invoke runs that instance at once with Unit.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import android.content.SharedPreferences;

public final class LoadUpdateConfig extends IndexedRecord implements PairMapper {

	@Override
	public final Object apply(Object coroutineScope, Object continuation) {
		return ((LoadUpdateConfig)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.instance);
	}
	
	public Object scope;
	public final UpdateManager2 loader;
	
	public LoadUpdateConfig(UpdateManager2 receiverFactory, Continuation continuation) {
		super(2, continuation);
		this.loader = receiverFactory;
	}
	
	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		LoadUpdateConfig task = new LoadUpdateConfig(this.loader, continuation);
		task.scope = obj;
		return task;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		// Checks the resumed result before doing any work.
		CommonUtils2.throwIfError(result);
		CoroutineScope scope = (CoroutineScope) this.scope;
		String text = StringUtils.trim(((ConfigOwner)this.loader.cache.get()).getConfig(this.loader.channelName)).toString();
		Object cacheEntry = null;
		// Trimmed empty text skips parsing and yields null.
		if (text.length() > 0) {
			UpdateManager2 config = this.loader;
			Object parsed;
			try {
				// A parse exception is wrapped in ResultFailure, which becomes a null result
				// instead of propagating.
				parsed = WallpaperPrefs.gson.fromJson(text, CacheEntry.class);
			} catch (Throwable e) {
				parsed = new FailureResult3(e);
			}
			if (!(parsed instanceof FailureResult3)) {
				cacheEntry = parsed;
			}
			cacheEntry = (CacheEntry) cacheEntry;

			if (cacheEntry != null) {
				SharedPreferences preferences = this.loader.store.getPreferences();
				UpdateManager2 owner = this.loader;
				SharedPreferences.Editor editor = preferences.edit();
				String key;
				// The "rindo_update" channel uses the bare keys; any other channel appends ":" and
				// its name, so channel "beta" gives "extra:key_last_update_config:beta".
				if (Checks.equalsNullSafe(owner.channelName, "rindo_update")) {
					key = "extra:key_last_update_config";
				} else {
					StringBuilder builder = new StringBuilder();
					builder.append("extra:key_last_update_config");
					builder.append(":");
					builder.append(owner.channelName);
					key = builder.toString();
				}

				SharedPreferences.Editor chained = editor.putString(key, text);

				if (Checks.equalsNullSafe(owner.channelName, "rindo_update")) {
					key = "extra:key_last_load_update_config";
				} else {
					StringBuilder builder = new StringBuilder();
					builder.append("extra:key_last_load_update_config");
					builder.append(":");
					builder.append(owner.channelName);
					key = builder.toString();
				}

				chained.putLong(key, System.currentTimeMillis());
				// Both values were put through the same editor, so one synchronous commit writes
				// them together.
				editor.commit();
			}
		}

		return cacheEntry;
	}
}
