package app.core;

import java.util.List;

public interface BatchListener {
    void onResults(final BillingOutcome result, final List list);
}
