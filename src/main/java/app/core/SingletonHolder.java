/*
 * Lazily builds one data store per holder using double-checked locking: the volatile instance is
 * read without the lock, and only a null read takes the lock and checks again. The store combines
 * a cached loader fed by a WorkTask, a single TrackList from the serializer factory, a handler and
 * the scope, wrapped twice in ViewWrapper.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class SingletonHolder {
  public final String name;
  
  public final Object lock;
  
  public final CoroutineScope scope;
  
  public final Mapper serializerFactory;
  
  public final ViewWrapper store;
  
  public volatile ViewWrapper instance;
  
  public SingletonHolder(String paramString, ViewWrapper paramViewWrapper, Mapper paramMapper, CoroutineScope paramCoroutineScope2) {
    this.name = paramString;
    this.store = paramViewWrapper;
    this.serializerFactory = paramMapper;
    this.scope = paramCoroutineScope2;
    this.lock = new Object();
  }
  
  public final ViewWrapper getOrCreate(Object paramObject) {
    Context context = (Context)paramObject;
    ViewWrapper viewWrapper1 = this.instance;
    if (viewWrapper1 == null) {
      ViewWrapper viewWrapper;
      synchronized (this.lock) {
        // Rechecked under the lock, since another thread may have built it after the unlocked
        // read.
        if (this.instance == null) {
          // The application context is used, not the passed context itself.
          Context context1 = context.getApplicationContext();
          StoreHandler storeHandler = this.store;
          List list = (List)this.serializerFactory.map(context1);
          CoroutineScope coroutineScope2 = this.scope;
          WorkTask workTask = new WorkTask(3, context1, this);
          CachedLoader cachedLoader = new CachedLoader(FileSystem.defaultFileSystem, new LazyFactory(2, workTask));
          // A null store falls back to a new AppServices.
          StoreHandler handler = (storeHandler == null) ? new AppServices() : storeHandler;
          List trackLists = Collections.singletonList(new TrackList(list, null));
          ht dataStore = new ht(cachedLoader, trackLists, handler, coroutineScope2);
          ViewWrapper wrapper = new ViewWrapper(1, dataStore);
          this.instance = new ViewWrapper(1, wrapper);
        } 
        viewWrapper = this.instance;
        AppHelpers2.requireNonNull(viewWrapper);
      } 
      return viewWrapper;
    } 
    return viewWrapper1;
  }
}
