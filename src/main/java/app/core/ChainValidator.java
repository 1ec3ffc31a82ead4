/*
 * Implements a diff callback that delegates the list comparison to the owning manager's
 * performUpdate and returns its result unchanged. First it takes the last back stack record as the
 * current transaction, stores it on the owner and marks the owning fragment of each of its
 * operations as removing. After the update, when the owner has pending items and at least one
 * record exists, it gathers the fragments of every record into one insertion-ordered set before
 * walking the pending items.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import app.core.YH;

public final class ChainValidator implements DiffCallback {
    public final FragmentManager2 owner;

    public ChainValidator(FragmentManager2 fragmentManager2) {
        this.owner = fragmentManager2;
    }

    @Override
    public final boolean areItemsMatching(ArrayList records, ArrayList isRecord) {
        int n = 0;
        // The same transaction object is stored on the owner, so later code reading
        // owner.transaction sees the one whose operations are flagged here.
        TransactionRecord transactionView2 = (TransactionRecord) ListUtils.last(this.owner.backStack);
        this.owner.transaction = transactionView2;
        ArrayList operations = transactionView2.ops;
        int operationCount = operations.size();
        int index = 0;
        while (index < operationCount) {
            Object operation = operations.get(index);
            index++;
            YH fragment = ((PageState) operation).owner instanceof YH ? (YH) ((PageState) operation).owner : null;
            if (fragment != null) {
                // Operations without an owner that keeps the flag are skipped; the flag is set
                // before performUpdate runs, so it is already in place during that call.
                fragment.removing = true;
            }
        }
        boolean bl = this.owner.performUpdate(records, isRecord, -1, 0);
        if (!this.owner.pendingItems.isEmpty() && records.size() > 0) {
            ((Boolean) isRecord.get(records.size() - 1)).booleanValue();
            // A LinkedHashSet drops fragments shared by several records while keeping the order in
            // which they were first seen.
            Set fragments = new LinkedHashSet<>();
            int recordCount = records.size();
            int recordIndex = 0;
            while (recordIndex < recordCount) {
                Object record = records.get(recordIndex);
                recordIndex++;
                fragments.addAll(FragmentManager2.collectFragments((TransactionRecord) record));
            }
            ArrayList pendingItems = this.owner.pendingItems;
            int pendingCount = pendingItems.size();
            // n is the counter declared at the top of the method and starts at 0.
            while (n < pendingCount) {
                Object pending = pendingItems.get(n);
                n++;
                if (pending != null) {
                    throw new ClassCastException();
                }
                Iterator iterator = fragments.iterator();
                if (iterator.hasNext()) {
                    YH fragment = (YH) iterator.next();
                    throw null;
                }
            }
        }
        return bl;
    }
}
