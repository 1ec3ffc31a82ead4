/*
 * Resource engine that serves a load from resources already in use, then from the memory cache,
 * and otherwise starts a decode job or joins a running one, keyed by a cache key. Resources in use
 * sit in an active map of references; on release, cacheable ones move to the memory cache and
 * others go to a recycling pool. A finished job makes its resource active and leaves the job map.
 * During construction the engine registers itself as listener on both the active set and the
 * memory cache.
 */
package app.core;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.CachedHashCodeArrayMap;
import com.bumptech.glide.util.pool.FactoryPools;

import androidx.core.util.Pools;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ResourceEngine implements ResourceListener, EngineListener {
   public final BlurHolder activeResources;
   public final MemoryCache memoryCache;
   public final DecodeJobFactory decodeJobFactory;
   public final JobPool decodeJobPool;
   public final AccountManager2 jobFactory;
   public final ResultHolder resourcePool;
   public final JobTracker jobs;
   /**
    * Read once at class load; when true, the load paths read the clock and turn the key into text
    * at each hit and job start.
    */
   public static final boolean loggingEnabled = Log.isLoggable("Engine", 2);

   public ResourceEngine(MemoryCache memoryCache, DiskCacheFactory diskCacheFactory, GlideExecutor firstPool, GlideExecutor secondPool, GlideExecutor thirdPool, GlideExecutor fourthPool) {
      this.memoryCache = memoryCache;
      DiskCacheProvider diskCacheProvider = new DiskCacheProvider(diskCacheFactory);
      // Active resources are tracked by weak references cleaned up on a dedicated thread.
      Executor cleanupExecutor = Executors.newSingleThreadExecutor(new EngineThreadFactory(0));
      BlurHolder active = new BlurHolder();
      active.activeMap = new HashMap<>();
      active.referenceQueue = new ReferenceQueue<>();
      cleanupExecutor.execute(new TaskRunnable2(0, active));
      this.activeResources = active;
      // Locks the engine, then the active set, the same order load follows when it reaches the
      // active set, before installing the engine as listener.
      synchronized(this) {
         synchronized(this.activeResources) {
            this.activeResources.listener = this;
         }
      }

      this.jobFactory = new AccountManager2(0);
      this.jobs = new JobTracker(2);
      this.decodeJobFactory = new DecodeJobFactory(firstPool, secondPool, thirdPool, fourthPool, this, this);
      JobPool jobPool = new JobPool();
      // Decode jobs are reused from a pool created with a capacity argument of 150 and filled on
      // demand by a supplier bound to this job pool.
      jobPool.objectPool = FactoryPools.threadSafe(150, new DecodeJobSupplier(jobPool));
      jobPool.diskCacheProvider = diskCacheProvider;
      this.decodeJobPool = jobPool;
      this.resourcePool = new ResultHolder(5);
      memoryCache.resourceListener = this;
   }

   public static void release(Holder resource) {
      if(resource instanceof EngineResource) {
         ((EngineResource)resource).release();
      } else {
         throw new IllegalArgumentException("Cannot release anything but an EngineResource");
      }
   }

   /**
    * Returns null when the request is not memory cacheable. Otherwise the active map comes first:
    * a reference whose resource has been collected is removed under the lock and counts as a miss.
    * A hit is acquired before it is returned, so the caller holds one reference.
    */
   public final EngineResource loadFromActiveOrCache(CacheKey key, boolean isMemoryCacheable, long startTime) {
      if(isMemoryCacheable) {
         BlurHolder active = this.activeResources;
         EngineResource activeResource;
         synchronized(active) {
            ResourceRef ref = (ResourceRef)((HashMap)active.activeMap).get(key);
            if(ref == null) {
               activeResource = null;
            } else {
               activeResource = (EngineResource)ref.get();
               if(activeResource == null) {
                  active.removeRef(ref);
               }
            }
         }

         if(activeResource != null) {
            activeResource.acquire();
         }

         if(activeResource != null) {
            if(loggingEnabled) {
               int version = Build.VERSION.SDK_INT;
               SystemClock.elapsedRealtimeNanos();
               Objects.toString(key);
            }

            return activeResource;
         }

         // On an active miss the entry is removed from the memory cache, not only read, and the
         // cache size drops by the entry's size. The resource is then acquired and made active, so
         // it lives in only one of the two places. Example: an entry of size 4096 in a cache at
         // 10000 leaves 5904.
         BoundedCache cache = this.memoryCache;
         Object cached;
         synchronized(cache) {
            CacheEntry entry = (CacheEntry)((LinkedHashMap)cache.entries).remove(key);
            if(entry == null) {
               cached = null;
            } else {
               cache.currentSize -= (long)entry.size;
               cached = entry.value;
            }
         }

         Holder holder = (Holder)cached;
         EngineResource cachedResource;
         if(holder == null) {
            cachedResource = null;
         } else if(holder instanceof EngineResource) {
            cachedResource = (EngineResource)holder;
         } else {
            cachedResource = new EngineResource(holder, true, true, key, this);
         }

         if(cachedResource != null) {
            cachedResource.acquire();
            this.activeResources.putActive(key, cachedResource);
         }

         if(cachedResource != null) {
            if(loggingEnabled) {
               int version = Build.VERSION.SDK_INT;
               SystemClock.elapsedRealtimeNanos();
               Objects.toString(key);
            }

            return cachedResource;
         }
      }

      return null;
   }

   /**
    * Runs under the engine lock taken by load. If a job for the key is already running, the new
    * callback joins it and no decode starts, so duplicate requests share one decode.
    */
   public final BlurHolder startJob(GlideContext context, Object model, Digestible2 signature, int width, int height, Class resourceClass, Class transcodeClass, Priority priority, DiskCacheStrategy diskCacheStrategy, Map transformations, boolean transformationRequired, boolean isTransformationRequired, DecodeOptions options, boolean isMemoryCacheable, boolean useUnlimitedExecutor, ConnectionHolder callback, Executor callbackExecutor, CacheKey key, long startTime) {
      ListenerSession current = (ListenerSession)this.jobs.jobMap.get(key);
      if(current != null) {
         current.addCallback(callback, callbackExecutor);
         if(loggingEnabled) {
            int version = Build.VERSION.SDK_INT;
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(key);
         }

         return new BlurHolder(this, callback, current);
      }

      ListenerSession job = (ListenerSession)((Pools.Pool)this.decodeJobFactory.jobPool).acquire();
      synchronized(job) {
         job.key = key;
         job.isMemoryCacheable = isMemoryCacheable;
         job.useUnlimitedExecutor = useUnlimitedExecutor;
      }

      JobPool pool = this.decodeJobPool;
      DecodeJob decodeJob = (DecodeJob)((Pools.Pool)pool.objectPool).acquire();
      // Each decode job takes the next sequence id from the pool, incremented under the engine
      // lock held by load.
      int id = pool.nextId++;
      DecodeParams params = decodeJob.params;
      DiskCacheProvider diskCacheProvider = decodeJob.diskCacheProvider;
      params.context = context;
      params.model = model;
      params.signature = signature;
      params.width = width;
      params.height = height;
      params.diskCacheStrategy = diskCacheStrategy;
      params.resourceClass = resourceClass;
      params.diskCacheProvider = diskCacheProvider;
      params.transcodeClass = transcodeClass;
      params.priority = priority;
      params.options = options;
      params.transformations = transformations;
      params.transformationRequired = transformationRequired;
      params.isTransformationRequired = isTransformationRequired;
      decodeJob.context = context;
      decodeJob.signature = signature;
      decodeJob.priority = priority;
      decodeJob.cacheKey = key;
      decodeJob.width = width;
      decodeJob.height = height;
      decodeJob.diskCacheStrategy = diskCacheStrategy;
      decodeJob.options = options;
      decodeJob.callback = job;
      decodeJob.id = id;
      decodeJob.runReason = 1;
      decodeJob.model = model;
      // The job is registered before it is submitted, so its completion, which removes the entry,
      // always comes after registration.
      this.jobs.jobMap.put(key, job);
      job.addCallback(callback, callbackExecutor);
      // Attaching and submitting happen under the job's lock; outside the disk cache stages, the
      // unlimited flag set earlier chooses between the two source executors.
      synchronized(job) {
         job.decodeJob = decodeJob;
         int stage = decodeJob.nextStage(1);
         // Stages 2 and 3 go to the disk cache executor, all others to a source executor.
         (stage != 2 && stage != 3 ? job.useUnlimitedExecutor ? job.unlimitedExecutor : job.sourceExecutor : job.diskCacheExecutor).execute(decodeJob);
      }

      if(loggingEnabled) {
         int version = Build.VERSION.SDK_INT;
         SystemClock.elapsedRealtimeNanos();
         Objects.toString(key);
      }

      return new BlurHolder(this, callback, job);
   }

   /**
    * The key is built from the model, signature, size, transformations, classes and options, so
    * any difference among them gives a separate cache entry and job. Lookup and a possible job
    * start share one engine lock, so two requests cannot both miss and start two jobs for one key.
    */
   public final BlurHolder load(GlideContext context, Object model, Digestible2 signature, int width, int height, Class resourceClass, Class transcodeClass, Priority priority, DiskCacheStrategy diskCacheStrategy, CachedHashCodeArrayMap transformations, boolean transformationRequired, boolean isTransformationRequired, DecodeOptions options, boolean isMemoryCacheable, boolean useUnlimitedExecutor, ConnectionHolder callback, Executor callbackExecutor) {
      long startTime;
      if(loggingEnabled) {
         int version = Build.VERSION.SDK_INT;
         startTime = SystemClock.elapsedRealtimeNanos();
      } else {
         startTime = 0L;
      }

      CacheKey key = new CacheKey(model, signature, width, height, transformations, resourceClass, transcodeClass, options);
      EngineResource cached;
      synchronized(this) {
         cached = this.loadFromActiveOrCache(key, isMemoryCacheable, startTime);
         if(cached == null) {
            return this.startJob(context, model, signature, width, height, resourceClass, transcodeClass, priority, diskCacheStrategy, transformations, transformationRequired, isTransformationRequired, options, isMemoryCacheable, useUnlimitedExecutor, callback, callbackExecutor, key, startTime);
         }
      }

      // A memory hit is delivered on the calling thread, outside the lock, and null is returned
      // because there is no job to track.
      callback.onResourceReady(cached, 5, false);
      return null;
   }

   /**
    * Removes the key's active entry, nulls its resource and clears the reference, then hands the
    * resource to the memory cache if it is cacheable or to the recycling pool if not.
    */
   public final void onResourceReleased(Digestible2 key, EngineResource resource) {
      BlurHolder active = this.activeResources;
      synchronized(active) {
         ResourceRef ref = (ResourceRef)((HashMap)active.activeMap).remove(key);
         if(ref != null) {
            ref.resource = null;
            ref.clear();
         }
      }

      if(resource.cacheable) {
         Holder evicted = (Holder)this.memoryCache.put(key, resource);
         return;
      }

      this.resourcePool.recycle(resource, false);
   }

   /**
    * Synchronized with load. A finished cacheable resource becomes active for later requests; a
    * null or non-cacheable one does not. The map entry is removed only while it still maps to this
    * job, so a newer job for the same key stays in place.
    */
   public final synchronized void onEngineJobComplete(ListenerSession job, Digestible2 key, EngineResource resource) {
      if(resource != null && resource.cacheable) {
         this.activeResources.putActive(key, resource);
      }

      HashMap jobMap = this.jobs.jobMap;
      if(job.equals(jobMap.get(key))) {
         jobMap.remove(key);
      }

   }
}
