/*
 * Holds the fixed list of plan product ids and filters plan offers for display. filterProducts
 * pairs each element with its index and keeps those accepted by a chain of two TaskDispatcher
 * strategies. It then unwraps the kept entries back into a new list of PlanOffer values.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingProducts {
    public static final List productIds;

    public static ArrayList filterProducts(List list) {
        TaskRunner indexedSource = new TaskRunner(8, list);
        ListSequence source = new ListSequence(0, indexedSource);
        Mapper[] strategies = {new TaskDispatcher(10), new TaskDispatcher(11)};

        Iterable filtered = ListUtils.filter(source, new SelectorChain(1, strategies));
        ArrayList dest = new ArrayList<>(CollectionUtils3.initialCapacity(filtered, 10));

        for (Object element : filtered) {
            PlanOffer offer = (PlanOffer) ((IndexedValue) element).value;
            dest.add(offer);
        }

        return dest;
    }

    static {
        productIds = ArrayUtils.asList(new String[]{"pro_yearly", "pro_monthly", "pro_weekly", "plus_lifetime"});
    }
}
