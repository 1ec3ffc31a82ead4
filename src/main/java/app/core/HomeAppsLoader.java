/*
 * Suspend-style block that resolves the launcher's default home apps from a DefaultAppRepository.
 * apply builds a fresh instance through create, which carries over the repository and stores the
 * first argument in scope, then runs invokeSuspend once with Unit. invokeSuspend reads the
 * repository's weakly held cache, its settings and the TSApplication assets without ever
 * suspending, so the whole lookup runs on the caller's thread. Parse failures become null, while
 * I/O failures escape unchecked through sneakyThrow.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

import tss.t.tscore.TSApplication;

/**
 * Carga las apps por defecto de la pantalla de inicio.
 * 1. Devuelve el valor en caché (weak reference) si existe
 * 2. Si {@link TSApplication#getRemoteDefaultHomeApps()}, lee la clave remota de configuración
 * 3. Si está vacía, usa assets/default_home_apps.json
 * 4. Parsea el JSON a [DefaultApps]; null si falla
 */
public final class HomeAppsLoader extends IndexedRecord implements PairMapper {

    public final DefaultAppRepository deps;

    public HomeAppsLoader(DefaultAppRepository deps, Continuation continuation) {
        super(2, continuation);
        this.deps = deps;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Each call works on a new instance, so concurrent calls never share scope or other state.
        return ((HomeAppsLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeAppsLoader homeAppsLoader = new HomeAppsLoader(deps, continuation);
        homeAppsLoader.scope = obj;
        return homeAppsLoader;
    }

    public Object scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object obj2;
            CommonUtils2.throwIfError(obj);
            CoroutineScope coroutineScope2 = (CoroutineScope) scope;
            DefaultAppRepository appRepository = deps;
            TSApplication app = appRepository.app;
            // A cleared or never-filled weak reference yields null and falls through to loading;
            // this method only reads the cache and never stores what it builds.
            DefaultApps defaultApps = (DefaultApps) ((WeakReference) appRepository.defaultAppsRef).get();
            if (defaultApps != null) {
                return defaultApps;
            }
            String key = (String) "";
            if (app.getRemoteDefaultHomeApps()) {
                key = appRepository.settings.getString(app.getDefaultHomeAppsConfigKey());
            }
            // An empty string selects the bundled asset, whether the remote flag is off or the
            // remote value is empty.
            if (key.length() == 0) {
                InputStream assetStream = app.getAssets().open("default_home_apps.json");
                Charset charset = java.nio.charset.StandardCharsets.UTF_8;

                InputStreamReader inputStreamReader = new InputStreamReader(assetStream, charset);
                // The asset is decoded as UTF-8 and read whole into key, replacing the remote
                // value.
                BufferedReader buffReader = new BufferedReader(inputStreamReader, 8192);
                key = AppUtils6.readFully(buffReader);
            }
            try {
                obj2 = (DefaultApps) new com.google.gson.Gson().fromJson(key, DefaultApps.class);
            } catch (Throwable th) {
                // A parse error is wrapped rather than thrown, so malformed JSON from either
                // source makes the method return null.
                obj2 = new FailureResult3(th);
            }
            if (!(obj2 instanceof FailureResult3)) {
                return (DefaultApps) obj2;
            }
            return null;
        } catch (Throwable thrown) {
            // Covers failures outside parsing, such as a missing asset, which reach the caller
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Relanza excepciones comprobadas (p.ej. IOException de assets) sin declararlas.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
