/*
 * Packs seven unrelated callbacks into one Mapper. The constructor stores up to three captured
 * values and a case number, and run later casts them, together with its single argument, to the
 * types that case needs. Cases 0, 2 and 6 return a computed value; the others act only for their
 * side effects and return Unit.instance. The fields are final, so one instance always runs the
 * same case with the same inputs.
 */
package app.core;

import android.os.Handler;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchTask implements Mapper {
  public final int caseId;
  public final Object arg1;
  public final Object arg2;
  public final Object arg0;

  /**
   * General constructor; the caller must pair caseId with arguments of the types that case casts
   * to, or run throws ClassCastException.
   */
  public SwitchTask(Object obj, Object obj2, Object obj3, int i) {
    this.caseId = i;
    this.arg0 = obj;
    this.arg1 = obj2;
    this.arg2 = obj3;
  }

  /**
   * Builds the task for the default branch; entrySource is not stored, and query goes into arg1,
   * where that branch reads it.
   */
  public SwitchTask(Entry entry, ContentItem contentItem, EntrySource entrySource, String query) {
    this.caseId = 6;
    this.arg0 = entry;
    this.arg2 = contentItem;
    this.arg1 = query;
  }

  @Override
  public final Object invoke(Object obj) {
    Object obj3 = Unit.instance;
    Object arg1 = this.arg1;
    Object obj4 = this.arg2;
    Object obj5 = this.arg0;
    int i = this.caseId;
    switch (i) {
      case 0:
        TtsPlayer ttsPlayer = (TtsPlayer) obj5;
        String str = (String) arg1;
        String str2 = (String) obj4;
        Mapper mapper = (Mapper) obj;
        try {
          // Sends text and locale as a JSON body to the assistant TTS endpoint, passes run's
          // argument through as the response mapper, and returns its Boolean result.
          return (Boolean) ApiClient.errorMatcher.forContext(ttsPlayer.appContext).requestParsed("/v1/assistant/tts", new JSONObject().put("text", str).put("locale", str2), false, mapper);
        } catch (JSONException e) {
          // JSONException is checked; sneakyThrow rethrows the same object unchecked, so run keeps
          // its signature.
          throw SwitchTask.<RuntimeException>sneakyThrow(e);
        }
      case 1:
        ChannelHelper.postDebounced((BooleanHolder) obj5, (Handler) arg1, (ChangeCallback) obj4);
        break;
      case 2:
        ArrayList arrayList = (ArrayList) obj5;
        Collection collection = (Set) arg1;
        CoachMarkState coachMarkState = (CoachMarkState) obj4;
        CoachMarkState coachMarkState2 = (CoachMarkState) obj;
        // The merge applies only when the incoming state has the same epoch as the captured one
        // and no reset is pending; otherwise the incoming state comes back untouched and these ids
        // are dropped.
        int i2 = coachMarkState.epoch;
        if (coachMarkState2.epoch == i2) {
          if (!coachMarkState2.resetPending) {
            Set toMutableSet = new LinkedHashSet(coachMarkState2.seen);
            for (Object item : arrayList) {
              String str3 = (String) item;
              // The seen set is capped at 64, and once it is full the loop stops, so later ids are
              // skipped even if valid. Ids failing ID_PATTERN are skipped silently, and duplicates
              // add nothing. Example: with 63 seen and ids [a, b], a is added and b ends the loop.
              if (toMutableSet.size() < 64) {
                if (CoachMarkState.ID_PATTERN.matches(str3)) {
                    toMutableSet.add(str3);
                }
              } else {
                break;
              }
            }
            // Ids in the synced collection are taken out of unsynced; an empty collection leaves
            // unsynced as it is, wrapped read-only.
            Set unsynced = coachMarkState2.unsynced;
            Set remaining;
            if (collection.isEmpty()) {
              remaining = ListUtils.unmodifiable(unsynced);
            } else if (collection instanceof Set) {
              remaining = new LinkedHashSet();
              for (Object obj6 : unsynced) {
                if (!((Set) collection).contains(obj6)) {
                    remaining.add(obj6);
                }
              }
            } else {
              remaining = new LinkedHashSet(unsynced);
              remaining.removeAll(collection);
            }
            return CoachMarkState.copy(coachMarkState2, (LinkedHashSet) toMutableSet, remaining, 20);
          }
        }
        return coachMarkState2;
      case 3:
        DockHomeFragment pagerHelper = (DockHomeFragment) obj5;
        TextClock clockView = (TextClock) arg1;
        TextView textView = (TextView) obj4;
        // Views move up by 64 dp when the count is positive and return to 0 otherwise.
        float f = ((Integer) obj).intValue() > 0 ? -(float) pagerHelper.dp(64) : 0.0f;
        for (Object item : ArrayUtils.asList(new TextView[]{clockView, textView})) {
            TextView textView2 = (TextView) item;
            // Only views not already at the target start a 250 ms animation, so repeated calls
            // with the same count do not restart it.
            if (textView2.getTranslationY() != f) {
              textView2.animate().translationY(f).setInterpolator(pagerHelper.getInterpolator()).setDuration(250).start();
            }
        }
        break;
      case 4:
        BooleanHolder booleanHolder = (BooleanHolder) obj5;
        IntBox2 intBox2 = (IntBox2) arg1;
        KidsHomeFragment kidsHomeFragment = (KidsHomeFragment) obj4;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        List list = KidsHomeFragment.netflixKeywords;
        // The flag is written before layoutTiles runs, and layoutTiles receives the same holder.
        booleanHolder.value = booleanValue;
        KidsHomeFragment.layoutTiles(intBox2, booleanHolder, kidsHomeFragment);
        break;
      case 5:
        Mapper mapper2 = (Mapper) obj5;
        BaseActivity activity = (BaseActivity) arg1;
        PlanOffer planItem = (PlanOffer) obj4;
        BillingClient billingClient = (BillingClient) obj;
        // A null client is treated as billing being unavailable; the message goes out through
        // mapper2 and no purchase is launched.
        if (billingClient == null) {
          ExecutorService executorService = BillingHelper.executor;
          String unavailableMessage = BillingHelper.getUnavailableMessage(activity);
          BillingHelper.postMessage(unavailableMessage, mapper2);
        } else {
          String str5 = planItem.playProductId;
          // Any product type other than "subs", including null, is queried as "inapp".
          String str6 = AppHelpers2.equalsNullSafe(planItem.productType, "subs") ? "subs" : "inapp";
          Callback3 callback3 = new Callback3();
          TabState tabState = new TabState(0);
          tabState.productId = str5;
          tabState.productType = str6;
          callback3.setProductList(Collections.singletonList(tabState.build()));
          if (((BillingConstants) callback3.productList) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
          }
          // The query holds exactly one product; ProductCallback receives the type, plan, activity
          // and client so it can act on the result.
          billingClient.launch(callback3, new ProductCallback(mapper2, activity, str6, planItem, billingClient));
          break;
        }
        break;
      default:
        Entry entry = (Entry) obj5;
        String str7 = (String) arg1;
        ContentItem contentItem = (ContentItem) obj4;
        Iterable<Entry> iterable = (List) obj;
        // Builds a list with entry first, then the other entries, dropping any whose id equals
        // contentItem's id or whose normalized title, lowercased with Locale.ROOT, equals query
        // exactly. The query itself is not lowercased, so an uppercase query never matches.
        // Example: the query "news" drops an entry titled "News" but keeps "News 24".
        List singletonList = Collections.singletonList(entry);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj7 : iterable) {
          Entry entry2 = (Entry) obj7;
          if (!AppHelpers2.equalsNullSafe(entry2.id, contentItem.id)) {
            String obj8 = StringUtils.trim(entry2.title).toString();
            Locale locale = Locale.ROOT;
            if (!obj8.toLowerCase(locale).equals(str7)) {
              arrayList2.add(obj7);
            }
          }
        }
        return ListUtils.concat(singletonList, arrayList2);
    }
    return obj3;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
