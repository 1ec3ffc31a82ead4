/*
 * The remote side that is handed a list of parcelable items in one call.
 */
package app.core;

import java.util.List;

public interface IListWriter {
    void writeList(List list);
}
