/*
 * Pairs a FileSystem and LazyFactory with a ConfigHolder built around a FileStorageProvider that
 * refers back to this loader. activeKeys and cache are static, so every instance shares them.
 */
package app.core;

import java.util.LinkedHashSet;

public final class CachedLoader {
  public static final LinkedHashSet activeKeys = new LinkedHashSet<>();
  
  public static final AppModule cache = new AppModule(20);
  
  public final LazyFactory config;
  
  public final FileSystem source;
  
  public final ConfigHolder loader;
  
  public CachedLoader(FileSystem paramFileSystem, LazyFactory paramLazyFactory) {
    this.source = paramFileSystem;
    this.config = paramLazyFactory;
    FileStorageProvider prov = new FileStorageProvider(this, 0);
    loader = new ConfigHolder(prov);
  }
}
