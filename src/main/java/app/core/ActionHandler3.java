/*
 * Checks a work spec against two conditions and builds a request flow from defaults.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

public interface ActionHandler3 {
    boolean isEnabled(WorkSpec2 spec);

    boolean isAllowed(WorkSpec2 spec);

    Flow createRequest(Defaults defaults);
}
