package app.core;

import java.util.List;

public interface BatchListener {
    void onResults(final ResultInfo result, final List list);
}
