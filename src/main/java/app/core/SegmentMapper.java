/*
 * Applies one of many unrelated single-value transformations to the object passed to apply, picked
 * by the mode fixed at construction. The modes cover URL encoding, byte-to-hex formatting and
 * toggling ParentalConfig fields through its copy method. They also cover sort keys and filters
 * over billing offers, content items and app lists, starting billing queries, and building adb
 * command lines. Each case casts its input to the type it expects, so the wrong type for a mode
 * fails with ClassCastException. Modes outside 0 to 28 fall to the default.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;

public final class SegmentMapper implements Mapper {
    public final int mode;

    public SegmentMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                String replace;
                try {
                    // URLEncoder writes a space as '+', so 'a b' is first encoded as 'a+b', and
                    // the result then goes through StringUtil.replaceFirst with '+' and '%20'. A
                    // literal '+' in the input has already become '%2B', so it cannot be taken for
                    // a space.
                    replace = URLEncoder.encode(str, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
                return StringUtil.replaceFirst(replace, "+", "%20");
            case 1:
                AppForegroundMonitor appForegroundMonitor = AppForegroundMonitor.INSTANCE;
                AppForegroundMonitor.refreshBlockState();
                return Unit.instance;
            case 2:
                ParentalConfig parentalConfig = (ParentalConfig) obj;
                return parentalConfig;
            case 3:
                byte byteValue = ((Byte) obj).byteValue();
                Object[] copyOf = Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1);
                // Produces two lowercase hex digits, and a negative byte appears as its unsigned
                // value: 10 gives '0a' and -1 gives 'ff'. Modes 17, 18 and 22 do the same.
                return String.format("%02x", copyOf);
            case 4:
                ParentalConfig parentalConfig2 = (ParentalConfig) obj;
                boolean z = !parentalConfig2.remoteUnlock;
                int defaultFlag = PersonalizeActivity.defaultFlag;
                // Returns a copy built by ParentalConfig.copy with the negated remoteUnlock flag.
                return ParentalConfig.copy$default(parentalConfig2, false, null, null, null, 0, 0, null, null, null, false, z, 0, 3071);
            case 5:
                ParentalConfig parentalConfig3 = (ParentalConfig) obj;
                TvScope tvScope = TvScope.WHOLE_TV;
                TvScope tvScope2 = TvScope.LISTED_APPS;
                // Flips the scope: WHOLE_TV becomes LISTED_APPS, and any other scope becomes
                // WHOLE_TV. The copy also receives the string 'custom'.
                if (parentalConfig3.scope == TvScope.WHOLE_TV) {
                    tvScope = tvScope2;
                }
                int defaultFlag2 = PersonalizeActivity.defaultFlag;
                return ParentalConfig.copy$default(parentalConfig3, false, "custom", null, tvScope, 0, 0, null, null, null, false, false, 0, 4085);
            case 6:
                ParentalConfig parentalConfig4 = (ParentalConfig) obj;
                boolean z2 = !parentalConfig4.enabled;
                int defaultFlag3 = PersonalizeActivity.defaultFlag;
                // Toggles enabled. Mode 9 instead always passes true in the same argument
                // position.
                return ParentalConfig.copy$default(parentalConfig4, z2, null, null, null, 0, 0, null, null, null, false, false, 0, 4094);
            case 7:
                AppInfo3 appInfo3 = (AppInfo3) obj;
                int defaultFlag7 = PersonalizeActivity.defaultFlag;
                return appInfo3.label;
            case 8:
                ParentalConfig parentalConfig5 = (ParentalConfig) obj;
                boolean z4 = !parentalConfig5.restrictGames;
                int defaultFlag4 = PersonalizeActivity.defaultFlag;
                return ParentalConfig.copy$default(parentalConfig5, false, null, null, null, 0, 0, null, null, null, z4, false, 0, 3583);
            case 9:
                ParentalConfig parentalConfig6 = (ParentalConfig) obj;
                int defaultFlag5 = PersonalizeActivity.defaultFlag;
                return ParentalConfig.copy$default(parentalConfig6, true, null, null, null, 0, 0, null, null, null, false, false, 0, 4094);
            case 10:
                IndexedValue indexedValue = (IndexedValue) obj;
                List list = BillingProducts.productIds;
                int indexOf = list.indexOf(((PlanOffer) indexedValue.value).id);
                // Ranks an offer by the position of its id in BillingProducts.productIds. Unknown
                // ids get the list size so they sort after every known one; for example, with two
                // listed ids an unlisted offer gets 2.
                return indexOf < 0 ? Integer.valueOf(list.size()) : Integer.valueOf(indexOf);
            case 11:
                return Integer.valueOf(((IndexedValue) obj).index);
            case 12:
                ContentItem contentItem = (ContentItem) obj;
                // Builds a change key from the id and the hash codes of title and meta, so an edit
                // to either yields a different key. Title and meta must not be null here.
                return contentItem.id + ":" + contentItem.title.hashCode() + ":" + contentItem.meta.hashCode();
            case 13:
                ContentItem contentItem2 = (ContentItem) obj;
                // True only for items that are neither pinned nor under a parent.
                if (contentItem2.isPinned()) {
                    return false;
                }
                return contentItem2.parent == null;
            case 14:
                return ((ContentItem) obj).id;
            case 15:
                BillingClient billingClient = (BillingClient) obj;
                if (billingClient != null) {
                    List list2 = (List) ArrayUtils.asList(new String[]{"inapp", "subs"});
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        if (str2 == null) {
                            throw new IllegalArgumentException("Product type must be set");
                        }
                        BroadcastListener broadcastListener = new BroadcastListener(14);
                        BillingQuery billingRunnable = new BillingQuery(billingClient, broadcastListener, str2, 1);
                        long j = 30000L;
                        BillingRetry billingRetry = new BillingRetry(15, billingClient, broadcastListener);
                        // The handler handed to runWithRetry is built on the calling thread's
                        // looper when it has one; otherwise the client's main handler is used.
                        Handler mainThreadHandler = Looper.myLooper() == null ? billingClient.mainHandler : new Handler(Looper.myLooper());
                        // Each product type, 'inapp' then 'subs', gets its own query with a 30000
                        // ms limit and a retry callback. When runWithRetry returns null, the error
                        // is reported with codes 25 and 9, and the listener receives an empty
                        // result list at once.
                        if (BillingClient.runWithRetry(billingRunnable, j, billingRetry, mainThreadHandler, billingClient.getExecutor()) == null) {
                            BillingOutcome resultAndData = billingClient.createResult();
                            billingClient.reportError(25, 9, resultAndData);
                            broadcastListener.onResults(resultAndData, EmptyListHolder.INSTANCE);
                        }
                    }
                }
                return Unit.instance;
            case 16:
                // Splits the pinned items into rows of five; mode 19 uses rows of four.
                return ListUtils.partition(((StudioSnapshot) obj).pinned, 5);
            case 17:
                byte byteValue2 = ((Byte) obj).byteValue();
                Object[] copyOf2 = Arrays.copyOf(new Object[]{Byte.valueOf(byteValue2)}, 1);
                return String.format("%02x", copyOf2);
            case 18:
                byte byteValue3 = ((Byte) obj).byteValue();
                Object[] copyOf3 = Arrays.copyOf(new Object[]{Byte.valueOf(byteValue3)}, 1);
                return String.format("%02x", copyOf3);
            case 19:
                return ListUtils.partition(((StudioSnapshot) obj).pinned, 4);
            case 20:
                Iterable iterable = ((StudioSnapshot) obj).apps;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    AppItem appItem = (AppItem) obj2;
                    // Keeps apps tagged TV or VIDEO, in their original order.
                    if (appItem.categories.contains(AppCategory.TV) || appItem.categories.contains(AppCategory.VIDEO)) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            case 21:
                return ((StudioSnapshot) obj).appsInCategory(AppCategory.MUSIC);
            case 22:
                byte byteValue4 = ((Byte) obj).byteValue();
                Object[] copyOf4 = Arrays.copyOf(new Object[]{Byte.valueOf(byteValue4)}, 1);
                return String.format("%02x", copyOf4);
            case 23:
                return Integer.valueOf(kotlin.random.Random.Default.nextInt(2147418112) + 65536);
            case 24:
                return ((IterableSource) obj).iterator();
            case 25:
                return obj;
            case 26:
                return Boolean.valueOf(obj == null);
            case 27:
                String str3 = (String) obj;
                // Formats one command line for the given package, indented three spaces and ending
                // in a newline. Mode 28 builds the matching enable line.
                String str4 = "   adb shell pm disable-user --user 0 " + str3 + "\n";
                return str4;
            case 28:
                String str5 = (String) obj;
                String str6 = "   adb shell pm enable " + str5 + "\n";
                return str6;
            default:
                Context context4 = (Context) obj;
                int defaultFlag6 = PersonalizeActivity.defaultFlag;
                // Default branch for every unmatched mode: opens the Personalize screen at its
                // account section from the given Context.
                AccountManager2.openSection(context4, "account");
                return Unit.instance;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
