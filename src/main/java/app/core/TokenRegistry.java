/*
 * Keeps one start-stop token per run of a work request, keyed by the run's id, so that a start
 * and a later stop of the same run name the same token.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TokenRegistry {
    public final Map<ListenerPayload, WorkSpec> tokens = new LinkedHashMap<>();

    /** The id's token, made and kept on first use. */
    public WorkSpec tokenFor(ListenerPayload id) {
        WorkSpec token = tokens.get(id);
        if (token == null) {
            token = new WorkSpec(id.workSpecId);
            tokens.put(id, token);
        }
        return token;
    }

    public WorkSpec remove(ListenerPayload id) {
        return tokens.remove(id);
    }

    /** Removes and returns the tokens of every run of the work spec id. */
    public List<WorkSpec> removeAllFor(String workSpecId) {
        List<WorkSpec> removed = new ArrayList<>();
        Iterator<Map.Entry<ListenerPayload, WorkSpec>> it = tokens.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ListenerPayload, WorkSpec> entry = it.next();
            if (entry.getKey().workSpecId.equals(workSpecId)) {
                removed.add(entry.getValue());
                it.remove();
            }
        }
        return removed;
    }
}
