/*
 * One PairMapper holding several fold steps, picked by mode. The steps order app entries by sort
 * key, join context elements into text, add an element to a coroutine context, count elements and
 * find a ThreadContextElement. Each mode casts both arguments to the types its step expects.
 */
package app.core;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import tss.t.tslauncher.ui.manager.AppManagerActivity;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ThreadContextElement;

public final class ReduceOp implements PairMapper {
  public final int mode;

  public ReduceOp(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object apply(Object obj, Object obj2) {
    switch (mode) {
      case 0:
        AppEntry9 first = (AppEntry9) obj;
        AppEntry9 second = (AppEntry9) obj2;
        int i2 = AppManagerActivity.defaultIndex;
        // Returns the compareTo result boxed, so a negative value means first sorts before second.
        return Integer.valueOf(first.sortKey.compareTo(second.sortKey));
      case 1:
        String str = (String) obj;
        ContextElement contextElement = (ContextElement) obj2;
        // An empty accumulator means no element has been joined yet, so the first goes in without
        // a separator: elements a and b give "a, b".
        if (str.length() == 0) {
          return contextElement.toString();
        }
        return str + ", " + contextElement;
      case 2:
        CoroutineContext coroutineContext = (CoroutineContext) obj;
        CoroutineContext.Element contextElement2 = (CoroutineContext.Element) obj2;
        CoroutineContext plus = contextElement2;
        // Any element with the same key is removed first so the new one replaces it; if nothing
        // else remains, the element alone is the result.
        CoroutineContext minusKey = coroutineContext.minusKey(contextElement2.getKey());
        CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        if (minusKey != emptyContext) {
          StudioLayouts key = StudioLayouts.liveRenderer;
          CoroutineDispatcher interceptor = (CoroutineDispatcher) minusKey.get(key);
          // A CoroutineDispatcher, when present, is taken out and added back outermost, so after this
          // step it is the last link, following the new element.
          if (interceptor == null) {
            plus = new CombinedContext(minusKey, (CoroutineContext.Element) contextElement2);
          } else {
            CoroutineContext minusKey2 = minusKey.minusKey(key);
            if (minusKey2 == emptyContext) {
              plus = new CombinedContext(plus, interceptor);
            } else {
              plus = new CombinedContext(new CombinedContext(minusKey2, (CoroutineContext.Element) contextElement2), interceptor);
            }
          }
        }
        return plus;
      case 3:
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        ContextElement contextElement3 = (ContextElement) obj2;
        return bool;
      case 4:
        return ((CoroutineContext) obj).plus((ContextElement) obj2);
      case 5:
        return ((CoroutineContext) obj).plus((ContextElement) obj2);
      case 6:
        int i3 = (Integer) obj;
        ContextElement contextElement4 = (ContextElement) obj2;
        return Integer.valueOf(i3 + 1);
      case 7:
        ContextElement contextElement5 = (ContextElement) obj2;
        if (contextElement5 instanceof ThreadContextElement) {
          Integer count = null;
          if (obj instanceof Integer) {
            count = (Integer) obj;
          }
          // A non-Integer accumulator counts as 1, and an accumulator of 0 is replaced by the
          // first ThreadContextElement met.
          int current = count != null ? count.intValue() : 1;
          if (current == 0) {
            obj = contextElement5;
          } else {
            obj = Integer.valueOf(current + 1);
          }
        }
        return obj;
      case 8:
        ThreadContextElement found = (ThreadContextElement) obj;
        Object contextElement6 = obj2;
        // The first ThreadContextElement found is kept and later elements never replace it; before
        // one appears, other elements give null.
        if (found != null) {
          contextElement6 = found;
        } else if (!(contextElement6 instanceof ThreadContextElement)) {
          contextElement6 = null;
        }
        return contextElement6;
      default:
        ValueElement valueElement = (ValueElement) obj;
        ContextElement contextElement7 = (ContextElement) obj2;
        return valueElement;
    }
  }
}
