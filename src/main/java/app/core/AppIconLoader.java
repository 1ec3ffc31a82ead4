/*
 * Plays one of two roles over the same five fields, and the constructor used decides which. Built
 * with a dispatcher, request, MediaLoadData, exception and flag, it forwards one load error to each listener
 * passed to accept. Built with a plan list, price map, IntBox2 and Mapper, it handles a billing
 * response. Each plan is matched to a product by id, and a PriceInfo comes either from a
 * subscription offer's phases or from the product's plain offer price. The result is stored under
 * the plan id, and then the finish task is posted to the main handler.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import app.core.Je0;
import app.core.ud;

public final class AppIconLoader implements ValueConsumer, ResponseReceiver {
   /**
    * Holds the plan list in the billing role and the LoadEventDispatcher in the error role; the
    * other Object fields are reused the same way, so each method casts them to the types its own
    * constructor stored.
    */
   public final Object items;
   /**
    * In the billing role, true selects the offer-phase path in processResponse; in the error role
    * it is the flag passed through to onLoadError.
    */
   public final boolean useLocalLabels;
   public final Object resultMap;
   public final Object callback;
   public final Object extra;

   public AppIconLoader(List items, boolean useLocalLabels, ConcurrentHashMap resultMap, IntBox2 callback, Mapper onFinish) {
      this.items = items;
      this.useLocalLabels = useLocalLabels;
      this.resultMap = resultMap;
      this.callback = callback;
      this.extra = onFinish;
   }

   public AppIconLoader(LoadEventDispatcher listenerCaller, Request loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean flag) {
      this.items = listenerCaller;
      this.resultMap = loadEventInfo;
      this.callback = mediaLoadData;
      this.extra = exception;
      this.useLocalLabels = flag;
   }

   @Override
   public void accept(Object listener) {
      // These casts only hold for an instance built by the five-argument error constructor.
      LoadEventDispatcher dispatcher = (LoadEventDispatcher)this.items;
      Request loadEventInfo = (Request)this.resultMap;
      MediaLoadData mediaLoadData = (MediaLoadData)this.callback;
      IOException exception = (IOException)this.extra;
      ((LoadErrorListener)listener).onLoadError(dispatcher.windowIndex, dispatcher.eventListener, loadEventInfo, mediaLoadData, exception, this.useLocalLabels);
   }

   @Override
   public void processResponse(ud billingResult, DetailsCallback details) {
      Iterable plans = (List)this.items;
      ConcurrentHashMap prices = (ConcurrentHashMap)this.resultMap;
      IntBox2 box = (IntBox2)this.callback;
      Mapper onFinish = (Mapper)this.extra;
      // Only a result code of zero fills the map; on any other code the map is left as it was, but
      // the finish task is still posted below.
      if (billingResult.l == 0) {
         Iterable products = details.products;
         for (PlanOffer plan : (Iterable<PlanOffer>)plans) {
            Iterator productIterator = products.iterator();
            Object price;
            Object candidate;
            BillingPeriod period;
            // Linear search for the first product whose ll equals the plan's product id; period
            // and price are reset on every pass, so a plan never inherits the previous plan's
            // values, and candidate ends null when nothing matches.
            do {
               boolean hasNext = productIterator.hasNext();
               period = null;
               price = null;
               if (!hasNext) {
                  candidate = null;
                  break;
               }
               candidate = productIterator.next();
            } while (!AppHelpers2.equalsNullSafe(((Je0)candidate).ll, plan.playProductId));
            Je0 product = (Je0)candidate;
            if (product != null) {
               if (this.useLocalLabels) {
                  String basePlanId = plan.playBasePlanId;
                  // Plans without a base plan id get no price on this path, so they stay absent
                  // from the map.
                  if (basePlanId != null) {
                     ExecutorService executor = BillingHelper.executor;
                     ArrayList offers = BillingHelper.toProductList(product);
                     ArrayList matching = new ArrayList<>();
                     int size = offers.size();
                     int i = 0;
                     // Keeps only the offers attached to this plan's base plan, in their original
                     // order.
                     while (i < size) {
                        Object entry = offers.get(i);
                        i++;
                        if (((SubscriptionOffer)entry).basePlanId.equals(basePlanId)) {
                           matching.add(entry);
                        }
                     }
                     int matchingSize = matching.size();
                     int j = 0;
                     Object tokenOffer;
                     // Prefers the first matching offer that carries an offer token; if none does,
                     // falls back to the first matching offer, and the plan is skipped when no
                     // offer matched.
                     do {
                        if (j >= matchingSize) {
                           tokenOffer = null;
                           break;
                        }
                        tokenOffer = matching.get(j);
                        j++;
                     } while (((SubscriptionOffer)tokenOffer).offerToken == null);
                     SubscriptionOffer offer = (SubscriptionOffer)tokenOffer;
                     if (offer == null) {
                        offer = (SubscriptionOffer)ListUtils.firstOrNull(matching);
                     }
                     if (offer != null) {
                        ArrayList phases = offer.phases;
                        ListIterator phaseIterator = phases.listIterator(phases.size());
                        Object lastPaid;
                        do {
                           if (!phaseIterator.hasPrevious()) {
                              lastPaid = null;
                              break;
                           }
                           lastPaid = phaseIterator.previous();
                        } while (((PricingPhase)lastPaid).priceMicros <= 0L);
                        PricingPhase paidPhase = (PricingPhase)lastPaid;
                        if (paidPhase != null) {
                           int phaseCount = phases.size();
                           int k = 0;
                           Object firstFree;
                           // Finds the first phase whose price is exactly zero; its period is read as the
                           // trial period text, and without it the price is kept with a null
                           // period.
                           do {
                              if (k >= phaseCount) {
                                 firstFree = null;
                                 break;
                              }
                              firstFree = phases.get(k);
                              k++;
                           } while (((PricingPhase)firstFree).priceMicros != 0L);
                           PricingPhase freePhase = (PricingPhase)firstFree;
                           if (freePhase != null) {
                              RegexPattern periodPattern = BillingPeriod.PERIOD_PATTERN;
                              // Trimmed and upper-cased with the root locale, so letter case and
                              // surrounding spaces do not stop a full match.
                              String trimmed = StringUtils.trim(freePhase.billingPeriod).toString();
                              String upper = trimmed.toUpperCase(Locale.ROOT);
                              Matcher matcher = periodPattern.pattern.matcher(upper);
                              Match match;
                              if (!matcher.matches()) {
                                 match = null;
                              } else {
                                 match = new Match(10, matcher);
                              }
                              if (match != null) {
                                 List groups = match.groups();
                                 int groupCount = match.groups().size();
                                 List groupValues = groups;
                                 // Group 0 is the whole match, so the slice keeps groups 1 onward;
                                 // a missing or non-numeric group becomes 0.
                                 List slice = groupValues.subList(1, groupCount);
                                 ArrayList numbers = new ArrayList<>(CollectionUtils.sizeOrDefault(slice, 10));
                                 Iterator sliceIterator = slice.iterator();
                                 while (sliceIterator.hasNext()) {
                                    Integer number = StringUtil.parseInt((String)sliceIterator.next());
                                    numbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                                 }
                                 // Reads the first four groups as years, months, weeks and days;
                                 // fewer than four groups would throw IndexOutOfBoundsException.
                                 int years = ((Number)numbers.get(0)).intValue();
                                 int months = ((Number)numbers.get(1)).intValue();
                                 int weeks = ((Number)numbers.get(2)).intValue();
                                 int days = ((Number)numbers.get(3)).intValue();
                                 // The trial length is kept only when it is expressed purely in months or purely in days.
                                 int totalMonths = years * 12 + months;
                                 int totalDays = weeks * 7 + days;
                                 // For example, groups 1,2,0,0 give 14 months, 0,0,2,3 give 17
                                 // days, and 0,1,0,3 give both totals, which leaves period null.
                                 if (totalMonths <= 0 || totalDays <= 0) {
                                    if (totalMonths > 0) {
                                       period = new BillingPeriod(totalMonths, Granularity.MONTH);
                                    } else if (totalDays > 0) {
                                       period = new BillingPeriod(totalDays, Granularity.DAY);
                                    }
                                 }
                              }
                           }
                           // The price is stored even when no trial period was derived.
                           price = new PriceInfo(paidPhase.formattedPrice, period);
                        }
                     }
                  }
               } else {
                  // Without local labels only the product's plain offer price is used, with no
                  // period.
                  OfferDetails offerDetails = product.l();
                  if (offerDetails != null) {
                     String amount = offerDetails.price;
                     if (amount != null) {
                        price = new PriceInfo(amount, null);
                     }
                  }
               }
               if (price != null) {
                  // A later plan with the same id overwrites the earlier entry.
                  prices.put(plan.id, price);
               }
            }
         }
      }

      // Posted on every call, including failed responses, so the finish callback always runs with
      // the current map.
      BillingHelper.mainHandler.post(new BackgroundTask(box, onFinish, prices, 15));
   }
}
