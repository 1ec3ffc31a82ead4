/*
 * Turns a list of package names into an ordered map from each name to a Pair2 of its application
 * label and icon, read from a PackageManager. apply builds a fresh instance bound to the given
 * scope and continuation, then runs invokeSuspend with Unit.instance. A name whose lookup fails still gets
 * an entry, with the name as its label and no icon.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class AppLabelLoader extends IndexedRecord implements PairMapper {
    public Object scope;
    public final ArrayList packageNames;
    public final PackageManager packageManager;

    public AppLabelLoader(ArrayList arrayList, PackageManager packageManager, Continuation continuation) {
        super(2, continuation);
        this.packageNames = arrayList;
        this.packageManager = packageManager;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope2 and the second an op; create stores the
        // scope, and the body then runs at once.
        return ((AppLabelLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AppLabelLoader appLabelLoader = new AppLabelLoader(this.packageNames, this.packageManager, continuation);
        appLabelLoader.scope = obj;
        return appLabelLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        PackageManager packageManager = this.packageManager;
        ArrayList arrayList = this.packageNames;
        // The map is sized from the list through MathUtils.mapCapacity and never goes below 16;
        // because it is a LinkedHashMap, the result keeps the list's order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(Math.max(16, MathUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(arrayList, 10))));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String str = (String) next;
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 0);
                obj = new Pair2(packageManager.getApplicationLabel(applicationInfo).toString(), packageManager.getApplicationIcon(applicationInfo));
            } catch (Throwable th) {
                // Catching Throwable turns any lookup error, such as a package that is not
                // installed, into a FailureResult3 so that the loop keeps going.
                obj = new FailureResult3(th);
            }
            // Fall back to the package name without an icon when lookup fails.
            if (ResultBox.exceptionOrNull(obj) != null) {
                obj = new Pair2(str, null);
            }
            // A duplicate package name overwrites its earlier entry, so it keeps only one slot, at
            // its first position.
            linkedHashMap.put(next, (Pair2) obj);
        }
        return linkedHashMap;
    }
}
