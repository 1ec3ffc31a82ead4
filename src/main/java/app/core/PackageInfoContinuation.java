/*
 * Each run gets its own instance through create, rethrows a failed resume result, then returns the
 * AppHelper icon lookup for the query's target.
 */
package app.core;

import kotlin.coroutines.Continuation;

import android.content.pm.PackageManager;

import java.util.Set;

/** Coroutine body that resolves a package query through the PackageManager. */
public final class PackageInfoContinuation extends IndexedRecord implements PairMapper {

    public final PackageManager packageManager;

    public final Object query;

    public PackageInfoContinuation(PackageManager manager, Object query, Continuation completion) {

        super(2, completion);

        packageManager = manager;

        this.query = query;
    }

    @Override
    public final Object apply(Object scope, Object completion) {

        // apply builds that fresh instance for the given completion and resumes it at once with
        // the unit value.
        return ((PackageInfoContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new PackageInfoContinuation(packageManager, query, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        ResultChecks.throwOnFailure(result);

        Set entries = AppHelper.excludedPackages;

        PackageManager manager = packageManager;

        // query is held as Object but must be a PackageQuery, or this cast throws
        // ClassCastException.
        return AppHelper.loadIcon(manager, ((PackageQuery) query).target);
    }
}
