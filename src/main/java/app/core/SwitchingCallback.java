/*
 * A single callback type that chooses its behavior by kind. It pairs two captured objects, first
 * and second, with the argument passed to invoke. Each branch casts those three values to the
 * types it expects, so constructing with a kind whose types don't match fails with
 * ClassCastException only when invoked. Most branches run UI, preference or billing side effects
 * and return Unit.instance. Kinds 2, 9, 17 and 20 instead return a computed Boolean or
 * ParentalConfig. The two typed constructors fix kinds 19 and 15 and store their objects in the
 * slots those branches read.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class SwitchingCallback implements Mapper {
   public final int kind;
   public final Object first;
   public final Object second;

   public SwitchingCallback(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   public SwitchingCallback(ArrayList productIdList, Mapper listener) {
      this.kind = 19;
      this.second = productIdList;
      this.first = listener;
   }

   public SwitchingCallback(LifecycleOwner fragment, Mapper callback, Callback6 onLongSelect) {
      this.kind = 15;
      this.second = fragment;
      this.first = callback;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      boolean result = true;
      Unit unit = Unit.instance;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
      case 0: {
         // Forwards the flag and then resets the overlay timeout, so handling a change always
         // restarts the countdown.
         Mapper callback = (Mapper)first;
         AssistantOverlayController controller = (AssistantOverlayController)second;
         Boolean enabled = (Boolean)arg;
         callback.invoke(enabled);
         controller.resetTimeout();
         return unit;
      }
      case 1: {
         Callback11 callback = (Callback11)first;
         AssistantOverlayController controller = (AssistantOverlayController)second;
         callback.accept((String)arg);
         controller.resetTimeout();
         return unit;
      }
      case 2: {
         TtsPlayer player = (TtsPlayer)first;
         String text = (String)second;
         Mapper callback = (Mapper)arg;
         // The invoke argument becomes the callback for the parsed request, and the Boolean from
         // requestParsed is returned to the caller.
         Boolean requested = (Boolean)ApiClient.errorMatcher.forContext(player.appContext).requestParsed(text, null, false, callback);
         return requested;
      }
      case 3: {
         ChannelAdapter adapter = (ChannelAdapter)first;
         ViewHolder holder = (ViewHolder)second;
         View view = (View)arg;
         // A position of -1 means the holder is not bound, so no program is looked up. getOrNull
         // also yields null for an out-of-range index. The listener fires only when both the
         // program and the adapter state are present.
         int position = holder.getBindingAdapterPosition();
         Integer index = position;
         if (position == -1) {
            index = null;
         }

         Program program = null;
         if (index != null) {
            program = (Program)ListUtils.getOrNull(index.intValue(), adapter.getListData());
         }

         Options state = adapter.getCurrentRow();
         if (program != null && state != null) {
            adapter.getParentCallback().invokeTriple(view, state, program);
         }

         return unit;
      }
      case 4: {
         ShelfFragment fragment = (ShelfFragment)first;
         Program program = (Program)second;
         ImageView view = (ImageView)arg;
         // The view's background and padding are cleared and center-crop is set before the chain
         // receives the program's image URL and the view.
         view.setBackground((Drawable)null);
         view.setScaleType(ImageView.ScaleType.CENTER_CROP);
         view.setPadding(0, 0, 0, 0);
         com.bumptech.glide.Glide.with(fragment).load(program.posterUrl).into(view);
         return unit;
      }
      case 5: {
         View row = (LinearLayout)first;
         DockHomeFragment fragment = (DockHomeFragment)second;
         // View.post defers the task to the UI thread's queue instead of running it inside this
         // call.
         row.post(new DeferredUiTask(fragment, 4));
         return unit;
      }
      case 6: {
         ProgramCardView card = (ProgramCardView)first;
         DockHomeFragment fragment = (DockHomeFragment)second;
         View view = (View)arg;
         Program program = card.getProgram();
         if (program != null) {
            // The menu is shown only for a card that currently holds a program.
            ChannelHelper.showChannelMenuDefault(view, fragment.getViewLifecycleOwner(), program, true, 0L, new SimpleCallable(fragment, 1), 112);
         }

         return unit;
      }
      case 7: {
         KidsHomeFragment fragment = (KidsHomeFragment)first;
         View row = (LinearLayout)second;
         // result starts as true. It becomes false when there is no earlier row index above 0,
         // when there is no pending focus action, or when any card view has focus. For example, a
         // previous index of 2, a pending action, no focused card and an argument of 0 lead to
         // resetFocus. The new row index is stored either way.
         int rowIndex = (Integer)arg;
         // reset focus only when no card currently holds it
         if (fragment.focusRowIndex > 0 && fragment.pendingFocusAction != null) {
            ArrayList cards = fragment.cardViews;
            if (cards != null && !cards.isEmpty()) {
               int size = cards.size();
               for (int index = 0; index < size; ++index) {
                  if (((View)cards.get(index)).hasFocus()) {
                     result = false;
                     break;
                  }
               }
            }
         } else {
            result = false;
         }

         fragment.focusRowIndex = rowIndex;
         if (rowIndex == 0 && result) {
            fragment.resetFocus();
         }

         row.post(new TaskRunnable3(10, fragment));
         return unit;
      }
      case 8: {
         ProgramCardView card = (ProgramCardView)first;
         KidsHomeFragment fragment = (KidsHomeFragment)second;
         View view = (View)arg;
         Program program = card.getProgram();
         if (program != null) {
            ChannelHelper.showChannelMenuDefault(view, fragment.getViewLifecycleOwner(), program, true, 0L, new KidsMenuCallback(fragment, 0), 112);
         }

         return unit;
      }
      case 9: {
         Context context = (Context)first;
         HashSet excluded = (HashSet)second;
         String packageName = (String)arg;
         // Package filter: false for this app's own package, for the excluded set and for
         // SYSTEM_PACKAGES, true for everything else.
         return packageName.equals(context.getPackageName()) || excluded.contains(packageName) || PackageClassifier.SYSTEM_PACKAGES.contains(packageName) ? false : result;
      }
      case 10: {
         Executor2 executor = (Executor2)first;
         DeferredTask5 task = (DeferredTask5)second;
         // Cancels the task if it is still queued on the executor's handler.
         executor.handler.removeCallbacks(task);
         return unit;
      }
      case 11: {
         View card = (FocusableView)first;
         View row = (LinearLayout)second;
         // For row 0 or below, the card names itself as its right-hand focus target, so focus
         // cannot leave rightward. Otherwise -1 restores the default search.
         card.setNextFocusRightId(((Integer)arg).intValue() <= 0 ? card.getId() : -1);
         row.post(new WorkerTask(1, row, card));
         return unit;
      }
      case 12: {
         KeyMappingsActivity activity = (KeyMappingsActivity)first;
         ActionSpec spec = (ActionSpec)second;
         int keyCode = (Integer)arg;
         // The mapping is saved with the new key code only when checkConflict returns true for it
         // and the spec's current key.
         if (activity.checkConflict(keyCode, spec.keyCode)) {
            activity.saveMapping(new ActionSpec(spec.id, keyCode, spec.target, spec.enabled));
         }

         return unit;
      }
      case 13: {
         SpotlightFragment fragment = (SpotlightFragment)first;
         ContentItem item = (ContentItem)second;
         Drawable drawable = (Drawable)arg;
         // Results for an item that is no longer current are ignored. hasInitialFocus becomes true
         // only when a drawable arrived.
         if (fragment.currentItem == item) {
            fragment.hasInitialFocus = drawable == null ? false : result;
            BackgroundView backdrop = fragment.backgroundView;
            if (backdrop != null) {
               backdrop.setImage(drawable);
            }
         }

         return unit;
      }
      case 14: {
         NightShortcutsActivity activity = (NightShortcutsActivity)first;
         String label = (String)second;
         AppItem app = (AppItem)arg;
         activity.requestPin(new LauncherAction(label, activity, app, 7));
         return unit;
      }
      case 15: {
         Mapper callback = (Mapper)first;
         PackageEvent event = (PackageEvent)arg;
         // Events arriving while the owner is below RESUMED are dropped, not queued.
         if (((LifecycleOwner)second).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            callback.invoke(event);
         }

         return unit;
      }
      case 16: {
         DockMode currentMode = (DockMode)first;
         PersonalizeActivity activity = (PersonalizeActivity)second;
         // Toggles the mode: AUTO becomes FIXED, and any other mode becomes AUTO. Switching to
         // FIXED with no fixed apps saved first stores the activity's default apps.
         DockMode newMode = DockMode.AUTO;
         if (currentMode == newMode) {
            newMode = DockMode.FIXED;
         }

         if (newMode == DockMode.FIXED && ChannelHelper.getFixedApps(activity).isEmpty()) {
            ChannelHelper.saveFixedApps(activity, activity.getDefaultApps());
         }

         // The mode's name is written under "mode" in the "ts_dock_settings" preferences. apply
         // writes asynchronously, and modeChanged records that a change was made.
         SharedPreferences.Editor editor = activity.getApplicationContext()
               .getSharedPreferences("ts_dock_settings", 0).edit();
         editor.putString("mode", newMode.name());
         editor.apply();
         activity.modeChanged = true;
         return unit;
      }
      case 17: {
         String status = (String)first;
         LinkedHashSet blocked = (LinkedHashSet)second;
         ParentalConfig config = (ParentalConfig)arg;
         int mask;
         LinkedHashSet restricted;
         LinkedHashSet allowed;
         // The one set fills the blocked slot for "blocked", the restricted slot for "restricted"
         // and the allowed slot for any other status, and the other two slots are null. Each
         // status also passes its own mask to copy$default.
         if (status.equals("blocked")) {
            mask = 4031;
            restricted = null;
            allowed = null;
         } else if (!status.equals("restricted")) {
            mask = 3839;
            allowed = blocked;
            blocked = null;
            restricted = null;
         } else {
            mask = 3967;
            restricted = blocked;
            blocked = null;
            allowed = null;
         }

         return ParentalConfig.copy$default(config, false, null, null, null, 0, 0, blocked, restricted, allowed, false, false, 0, mask);
      }
      case 18: {
         Mapper callback = (Mapper)first;
         Context context = (Context)second;
         BillingClient client = (BillingClient)arg;
         // With no client, the callback, if any, gets the unavailable message and no query runs.
         if (client == null) {
            if (callback != null) {
               BillingHelper.postMessage(BillingHelper.getUnavailableMessage(context), callback);
            }
         } else {
            IntBox2 results = new IntBox2();
            IntBox2 remaining = new IntBox2();
            // Starts at 2 for the two product types queried below. Both queries share the results
            // and remaining holders.
            remaining.value = 2;
            ProductQueryCallback queryCallback = new ProductQueryCallback(remaining, results, callback, context, 8);
            for (String productType : (List<String>)ArrayUtils.listOf(new String[]{"inapp", "subs"})) {
               if (productType == null) {
                  throw new IllegalArgumentException("Product type must be set");
               }

               BatchListener listener = new ProductBatchCallback(queryCallback, results, callback, 9);
               // Each query runs with a 30000 ms timeout. The handler comes from the current
               // thread's Looper when there is one, otherwise it is the client's main handler.
               if (BillingClient.runWithTimeout(new BillingQuery(client, listener, productType, 1), 30000L, new BillingRetry(15, client, listener),
                     Looper.myLooper() == null ? client.mainHandler : new Handler(Looper.myLooper()), client.getProcessingThread())
                     == null) {
                  // When runWithTimeout returns null, the failure is logged and the listener is
                  // handed EMPTY_LIST directly, so that product type still delivers a result.
                  BillingOutcome billingResult = client.checkReady();
                  client.logFailure(25, 9, billingResult);
                  listener.onResults(billingResult, ObjectArrayList.EMPTY_LIST);
               }
            }
         }

         return unit;
      }
      case 19: {
         ArrayList offers = (ArrayList)second;
         Mapper callback = (Mapper)first;
         BillingClient client = (BillingClient)arg;
         Handler handler = BillingHelper.mainHandler;
         // A missing client is reported by posting a result to the main handler instead of calling
         // back directly.
         if (client == null) {
            handler.post(new ProductResultPoster(0, callback));
         } else {
            ConcurrentHashMap details = new ConcurrentHashMap<>();
            LinkedHashMap byType = new LinkedHashMap<>();
            int size = offers.size();
            for (int index = 0; index < size; ++index) {
               Object offer = offers.get(index);
               // Offers are grouped by whether their type is "subs". The LinkedHashMap keeps the
               // first-seen order, and there are at most two groups.
               Boolean subscription = AppHelpers2.equalsNullSafe(((PlanOffer)offer).productType, "subs");
               Object group = byType.get(subscription);
               if (group == null) {
                  group = new ArrayList<>();
                  byType.put(subscription, group);
               }
               ((List)group).add(offer);
            }

            IntBox2 remaining = new IntBox2();
            // remaining counts the groups. With no offers there are no queries, so a result is
            // posted at once.
            if ((remaining.value = byType.size()) == 0) {
               handler.post(new ProductResultPoster(1, callback));
            } else {
               for (Map.Entry entry : (Set<Map.Entry>)byType.entrySet()) {
                  boolean isSubscription = (Boolean)entry.getKey();
                  List group = (List)entry.getValue();
                  String productType = isSubscription ? "subs" : "inapp";
                  ArrayList productIds = new ArrayList<>(CollectionUtils3.sizeOrDefault(group, 10));
                  Iterator iterator = group.iterator();
                  while (iterator.hasNext()) {
                     productIds.add(((PlanOffer)iterator.next()).playProductId);
                  }

                  // Duplicate product ids within a group are collapsed. For example, two
                  // subscription offers sharing one id produce a single product in the "subs"
                  // query.
                  Iterable distinctIds = ListUtils.distinct(productIds);
                  ArrayList products = new ArrayList<>(CollectionUtils3.sizeOrDefault(distinctIds, 10));
                  for (String productId : (Iterable<String>)distinctIds) {
                     TabState product = new TabState(0);
                     product.productId = productId;
                     product.productType = productType;
                     products.add(product.build());
                  }

                  QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
                  params.setProductList(products);
                  // build() throws "Product list must be set to a non empty list." when no list is set.
                  // Every group's query shares the same details map and remaining counter with its
                  // callback.
                  client.queryProductDetailsAsync(params.build(), new AppIconLoader(group, isSubscription, details, remaining, callback));
               }
            }
         }

         return unit;
      }
      case 20: {
         View target = (View)first;
         View child = (View)second;
         TouchTarget touch = (TouchTarget)arg;
         // True only when touch.target is this exact view and touch.child equals the child, with
         // null counting as equal to null.
         return touch.target != target || !AppHelpers2.equalsNullSafe(touch.child, child) ? false : result;
      }
      case 21: {
         ProgramCardView card = (ProgramCardView)first;
         CardPresenter presenter = (CardPresenter)second;
         View view = (View)arg;
         Program program = card.getProgram();
         if (program != null) {
            // Unlike the other menu branches, this one takes the context, expandable flag and
            // action handler from the presenter, and passes the program's channel id and 96.
            ChannelHelper.showChannelMenuDefault(view, presenter.presenterContext, program, presenter.expandable, program.channelId, presenter.actionHandler, 96);
         }

         return unit;
      }
      default: {
         // Every kind not matched above lands here. The argument must be a ChannelCardView, and
         // the menu shows only when it holds a program.
         LifecycleOwner owner = (LifecycleOwner)first;
         Callback6 listener = (Callback6)second;
         View view = (View)arg;
         Program program = ((ChannelCardView)view).getProgram();
         if (program != null) {
            ChannelHelper.showChannelMenuDefault(view, owner, program, true, 0L, new ProgramSelectionCallback(listener, 2), 112);
         }

         return unit;
      }
      }
   }
}
