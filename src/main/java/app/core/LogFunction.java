/*
 * Script-callable "log" function. It evaluates its arguments in the calling scope and sends one
 * message to the host's LogWriter, passing along the verbose and includeStack flags fixed at
 * construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ScriptObject {
    public final LogHost host;
    public final boolean verbose;
    public final boolean includeStack;

    public LogFunction(LogHost logHost, boolean z, boolean z2) {
        super("log");
        this.host = logHost;
        this.verbose = z;
        this.includeStack = z2;
    }

    @Override
    public final ObjectValue call(Scope scope, List list) {
        AppUtils.requireMinArgs(1, "log", list);
        // With one argument, that argument is the message and is logged at level 3.
        if (list.size() == 1) {
            ((LogWriter) this.host.writer).logMessage(3, scope.evaluate((ObjectValue) list.get(0)).asString(), Collections.emptyList(), this.verbose, this.includeStack);
            return ObjectValue.UNDEFINED;
        }
        int level;
        int i = 2;
        // With two or more arguments, the first is a numeric code turned into a writer level: code
        // 3 gives 1, 2 gives 4, 5 gives 5, 6 gives 2, and any other code gives 3.
        switch (AppUtils.toInt32(scope.evaluate((ObjectValue) list.get(0)).toNumber())) {
            case 3:
                level = 1;
                break;
            case 2:
                level = 4;
                break;
            case 5:
                level = 5;
                break;
            case 6:
                level = 2;
                break;
            default:
                level = 3;
                break;
        }
        String asString = scope.evaluate((ObjectValue) list.get(1)).asString();
        if (list.size() == 2) {
            ((LogWriter) this.host.writer).logMessage(level, asString, Collections.emptyList(), this.verbose, this.includeStack);
            return ObjectValue.UNDEFINED;
        }
        List arrayList = new ArrayList();
        // Only arguments at positions 2 to 4 become extra values. For log(6, "m", a, b, c, d) the
        // level is 2, the values are a, b and c, and d is never evaluated.
        while (i < Math.min(list.size(), 5)) {
            arrayList.add(scope.evaluate((ObjectValue) list.get(i)).asString());
            i++;
        }
        ((LogWriter) this.host.writer).logMessage(level, asString, arrayList, this.verbose, this.includeStack);
        return ObjectValue.UNDEFINED;
    }
}
