/*
 * Zero-argument task bound to a CachedLoader, whose mode picks one of two jobs: mode 0 produces
 * the storage path and checks it, and any other mode releases the loader's path from the shared
 * set of active keys.
 */
package app.core;

/**
 * Producer lambdas for the file storage: resolves the absolute path, or releases the active path.
 */
public final class FileStorageProvider extends AbstractLambda implements Task3 {

    public final int mode;
    public final CachedLoader owner;

    public FileStorageProvider(CachedLoader padder, int i) {
        super(0);
        this.mode = i;
        this.owner = padder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
            LazyFactory lazyFactory = this.owner.config;
            FilePath absolutePath = (FilePath) lazyFactory.execute();
            // A root length of -1 marks a relative path, which is rejected with the producer and
            // the value in the message.
            if (PathUtils.rootLength(absolutePath) == -1) {
                throw new IllegalStateException(("OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + lazyFactory + ", instead got " + absolutePath).toString());
            }
            String path = absolutePath.path;
            return LockObject.parseUrl(path, true);
            }
            default: {
            CachedLoader padder = this.owner;
            AppModule cacheInstance =
                CachedLoader.cache;
            // Locks the shared cache object, so every change to activeKeys must hold the same
            // lock.
            synchronized (cacheInstance) {
                String path = ((FilePath) padder.loader.get()).path;
                CachedLoader.activeKeys.remove(path);
            }
            return Unit.instance;
            }
        }
    }
}
