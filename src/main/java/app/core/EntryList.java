/*
 * The views of a transition's captured state keyed by their adapter item ids (a framework
 * LongSparseArray): a scope of kind 6 keeps it beside its views-by-id SparseArray and two maps.
 */
package app.core;

import android.util.LongSparseArray;

public final class EntryList extends LongSparseArray {
}
