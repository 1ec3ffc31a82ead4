/*
 * A single function object whose behaviour is chosen by a variant number, acting on the receiver
 * held by BoundMethodRef. The variants cover several jobs. One toggles a favourite and persists it
 * in a background task. Another launches an app-opening task. Three read usage figures from a
 * SignalStore under its monitor. The rest forward errors, apply a search query, resolve labels,
 * format a group, or start a suspending load. The caller must pair each variant with the matching
 * receiver and argument types, or the casts fail with ClassCastException.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;
import java.util.LinkedHashMap;

import tss.t.tslauncher.ui.all_apps.AllAppsActivity;

public final class ActionCallback extends BoundMethodRef implements Mapper {
   /**
    * Selects the case in invoke; values 0 to 10 have their own cases and any other value falls to
    * the default suspending load.
    */
   public final int variant;

   public ActionCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int modifiers, int variant) {
      super(arity, receiver, owner, name, signature, flags, modifiers);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object arg) {
      int variant = this.variant;
      int value = 0;
      switch (variant) {
         case 0: {
            AppInfo3 request = (AppInfo3) arg;
            AppListViewModel viewModel = (AppListViewModel) this.receiver;
            FavoritesState favorites = viewModel.favorites;
            // With no favourites state loaded, the click is ignored but still returns the unit
            // result.
            if (favorites != null) {
               String key = request.id;
               // Toggles by membership. An absent key is marked favourite and then added by a task
               // in the view model's scope, while a present key is unmarked and removed by a task
               // on the IO dispatcher. The local state changes before the task is launched.
               if (!favorites.ids.contains(key)) {
                  favorites.setFavorite(request, true);
                  Coroutines.launch(CommonUtils.getViewModelScope(viewModel), null, 0, new AddFavoriteTask(viewModel, key, null), 3);
               } else {
                  favorites.setFavorite(request, false);
                  CoroutineScope scope = CommonUtils.getViewModelScope(viewModel);
                  Coroutines.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), 0, new RemoveFavoriteTask(viewModel, key, null), 2);
               }
            }
            return Unit.instance;
         }
         case 1: {
            AppInfo3 request = (AppInfo3) arg;
            AllAppsActivity activity = (AllAppsActivity) this.receiver;
            int mode = AllAppsActivity.NO_MODE;
            String key = request.id;
            // Opens the tapped app by launching an OpenAppTask in the activity's scope with the
            // request's key.
            Coroutines.launch(Coroutines.scopeOf(activity), null, 0, new OpenAppTask(activity, key, null), 3);
            return Unit.instance;
         }
         case 2: {
            String key = (String) arg;
            SignalStore store = (SignalStore) this.receiver;
            // Reads happen under the store's monitor and after load, so the map is populated
            // first; an unknown key yields 0.
            synchronized (store.monitor) {
               store.load();
               LinkedHashMap stats = store.signals;
               long[] entry = (long[]) stats.get(key);
               if (entry != null) {
                  // The stored long is narrowed to int; for example 4294967297L becomes 1.
                  value = (int) entry[0];
               }
            }
            return value;
         }
         case 3: {
            String key = (String) arg;
            SignalStore store = (SignalStore) this.receiver;
            synchronized (store.monitor) {
               store.load();
               LinkedHashMap stats = store.signals;
               long[] entry = (long[]) stats.get(key);
               if (entry != null) {
                  value = (int) entry[1];
               }
            }
            return value;
         }
         case 4: {
            String key = (String) arg;
            SignalStore store = (SignalStore) this.receiver;
            synchronized (store.monitor) {
               store.load();
               HashMap values = store.counts;
               // Unlike cases 2 and 3, this figure comes from counts; a missing key leaves
               // the result at 0.
               Integer stored = (Integer) values.get(key);
               if (stored != null) {
                  value = stored;
               }
            }
            return value;
         }
         case 5: {
            Throwable error = (Throwable) arg;
            ((AppHelpers2) this.receiver).onError(error);
            return Unit.instance;
         }
         case 6: {
            String query = (String) arg;
            QueryPresenter presenter = (QueryPresenter) this.receiver;
            // The query is stored, the filter applied and the list rebuilt before the listener is
            // told, so the listener sees the filtered list.
            presenter.setQuery(query);
            presenter.applyFilter();
            presenter.refreshList();
            presenter.listener.onChanged();
            return Unit.instance;
         }
         case 7: {
            // Same steps as case 6; the two variants behave identically.
            String query = (String) arg;
            QueryPresenter presenter = (QueryPresenter) this.receiver;
            presenter.setQuery(query);
            presenter.applyFilter();
            presenter.refreshList();
            presenter.listener.onChanged();
            return Unit.instance;
         }
         case 8: {
            String key = (String) arg;
            return LabelResolver.resolve((LabelResolver) this.receiver, key);
         }
         case 9: {
            String key = (String) arg;
            // Same lookup as case 8.
            return LabelResolver.resolve((LabelResolver) this.receiver, key);
         }
         case 10: {
            GroupItem group = (GroupItem) arg;
            return GroupFormatter.format(group);
         }
         default: {
            // Any variant outside 0 to 10 treats the argument as a continuation and starts the
            // receiver's suspending load.
            Continuation continuation = (Continuation) arg;
            return ((Mapper3) this.receiver).apply(continuation);
         }
      }
   }
}
