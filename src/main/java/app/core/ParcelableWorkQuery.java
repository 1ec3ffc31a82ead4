/*
 * Parcels a WorkQuery made of four lists: work UUIDs, unique names, tags and states.
 * writeToParcel writes the UUID count and strings, then the names, then the tags, then the state
 * count and ints. The constructor reads them back in that same order, so both sides must change
 * together. Reading fails with IllegalArgumentException when all four lists are empty.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class ParcelableWorkQuery implements Parcelable {
    public static final Parcelable.Creator<ParcelableWorkQuery> CREATOR = new ParcelCreator(6);
    public final WorkQuery query;

    public ParcelableWorkQuery(Parcel parcel) {
        List list = Collections.EMPTY_LIST;
        int readInt = parcel.readInt();
        // A count of zero or less leaves the list empty and reads no entries.
        if (readInt > 0) {
            list = new ArrayList(readInt);
            for (int i = 0; i < readInt; i++) {
                list.add(UUID.fromString(parcel.readString()));
            }
        }
        ArrayList createStringArrayList = parcel.createStringArrayList();
        ArrayList createStringArrayList2 = parcel.createStringArrayList();
        List list2 = Collections.EMPTY_LIST;
        int readInt2 = parcel.readInt();
        if (readInt2 > 0) {
            list2 = new ArrayList(readInt2);
            for (int i2 = 0; i2 < readInt2; i2++) {
                // toWorkState turns back each int that stateToInt wrote.
                list2.add(WorkInfo.State.values()[AppUtils4.toWorkState(parcel.readInt()).ordinal()]);
            }
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        CollectionUtils.addAll(arrayList, list);
        CollectionUtils.addAll(arrayList2, createStringArrayList);
        CollectionUtils.addAll(arrayList3, createStringArrayList2);
        CollectionUtils.addAll(arrayList4, list2);
        if (!arrayList.isEmpty() || !arrayList2.isEmpty() || !arrayList3.isEmpty() || !arrayList4.isEmpty()) {
            this.query = WorkQuery.Builder.fromIds(arrayList).addUniqueWorkNames(arrayList2).addTags(arrayList3).addStates(arrayList4).build();
            return;
        }
        throw new IllegalArgumentException("Must specify ids, uniqueNames, tags or states when building a WorkQuery");
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        WorkQuery workCoordinator = this.query;
        // Each count is written even when it is 0, so the reader knows how many entries follow.
        parcel.writeInt(workCoordinator.getIds().size());
        if (!workCoordinator.getIds().isEmpty()) {
            Iterator it = workCoordinator.getIds().iterator();
            while (it.hasNext()) {
                parcel.writeString(((UUID) it.next()).toString());
            }
        }
        parcel.writeStringList(workCoordinator.getUniqueWorkNames());
        parcel.writeStringList(workCoordinator.getTags());
        parcel.writeInt(workCoordinator.getStates().size());
        if (!workCoordinator.getStates().isEmpty()) {
            Iterator it2 = workCoordinator.getStates().iterator();
            while (it2.hasNext()) {
                parcel.writeInt(AppUtils4.stateToInt(WorkInfoState.values()[((WorkInfo.State) it2.next()).ordinal()]));
            }
        }
    }
}
