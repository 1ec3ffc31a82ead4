/*
 * A callable script function built from parameter names, body statements and the scope it was
 * created in. A call evaluates the arguments in the caller's scope and binds them in a fresh child
 * of the defining scope. It then evaluates the body until a ReturnSignal appears. getValue hands
 * out a copy with its own lists that shares the defining scope.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScriptFunction extends ScriptObject {
    public final ArrayList argNames;
    public final Scope scope;
    public final ArrayList body;

    public ScriptFunction(ScriptFunction scriptFunction) {
        super(scriptFunction.className);
        this.argNames = new ArrayList(scriptFunction.argNames.size());
        this.argNames.addAll(scriptFunction.argNames);
        this.body = new ArrayList(scriptFunction.body.size());
        this.body.addAll(scriptFunction.body);
        this.scope = scriptFunction.scope;
    }

    public ScriptFunction(String str, ArrayList arrayList, List list, Scope scope) {
        super(str);
        this.argNames = new ArrayList();
        this.scope = scope;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Only each argument's name is kept; the argument objects are not stored.
                this.argNames.add(((ObjectValue) it.next()).asString());
            }
        }
        this.body = new ArrayList(list);
    }


    @Override
    public final ObjectValue call(Scope scope, List list) {
        // Binding into a child of the defining scope, not the caller's, lets the body see the
        // variables around its definition.
        Scope createChild = this.scope.createChild();
        ConfigManager typedHolder = (ConfigManager) createChild.values;
        for (int i = 0; i < this.argNames.size(); i++) {
            // Missing arguments are bound as UNDEFINED and extra ones are ignored, so two names
            // called with one value leave the second UNDEFINED.
            if (i < list.size()) {
                String str = (String) this.argNames.get(i);
                ObjectValue argValue = (ObjectValue) list.get(i);
                ObjectValue resolveOperator = scope.evaluate(argValue);
                createChild.define(str, resolveOperator);
            } else {
                createChild.define((String) this.argNames.get(i), ObjectValue.UNDEFINED);
            }
        }
        Iterator it = this.body.iterator();
        while (true) {
            while (it.hasNext()) {
                ObjectValue objectValue = (ObjectValue) it.next();
                ObjectValue resolveOperator2 = typedHolder.evaluate(createChild, objectValue);
                // A RetrySignal triggers one more evaluation of the same statement. A second
                // RetrySignal is not retried and the loop moves on.
                if (resolveOperator2 instanceof RetrySignal) {
                    resolveOperator2 = typedHolder.evaluate(createChild, objectValue);
                }
                if (resolveOperator2 instanceof ReturnSignal) {
                    return ((ReturnSignal) resolveOperator2).value;
                }
            }
            // A body that finishes without a ReturnSignal yields UNDEFINED.
            return ObjectValue.UNDEFINED;
        }
    }

    @Override
    public final ObjectValue copy() {
        return new ScriptFunction(this);
    }
}
