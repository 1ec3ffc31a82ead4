/*
 * Snapshot of a back-stack transaction that can cross a Parcel. The first constructor flattens
 * each op into parallel arrays and copies the transaction's scalar and text fields. writeToParcel
 * writes every field in a fixed order, and the Parcel constructor reads them back in that same
 * order. Any new field must be written and read at the same position in both, or every later field
 * shifts.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class TransactionSavedState implements Parcelable {
    public static final Parcelable.Creator<TransactionSavedState> CREATOR = new ParcelableCreator(2);
    /**
     * Six ints per op, in this order: recordId, flagged as 1 or 0, savedLimit, savedOffset,
     * savedIndex, savedCount; op i occupies slots 6i to 6i + 5, so op 1 uses 6 through 11.
     */
    public final int[] commandCodes;
    public final ArrayList fragmentTags;
    public final int[] cmdTypes;
    public final int[] stateCodes;
    public final int transition;
    public final String name;
    public final int titleRes;
    public final int shortTitleRes;
    public final CharSequence title;
    public final int transitionStyle;
    public final CharSequence shortTitle;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final boolean reorderingAllowed;

    public TransactionSavedState(TransactionRecord transaction) {
        int size = transaction.ops.size();
        this.commandCodes = new int[size * 6];
        // Only transactions already on the back stack can be saved; any other throws
        // IllegalStateException.
        if (!transaction.onBackStack) {
            throw new IllegalStateException("Not on back stack");
        }
        this.fragmentTags = new ArrayList(size);
        this.cmdTypes = new int[size];
        this.stateCodes = new int[size];
        int codeIndex = 0;
        for (int index = 0; index < size; index++) {
            PageState command = (PageState) transaction.ops.get(index);
            int commandOffset = codeIndex + 1;
            this.commandCodes[codeIndex] = command.recordId;
            Fragment fragment = command.owner;
            // Fragments are recorded by tag; an op without an owner stores null, so the list stays
            // aligned with the op index.
            this.fragmentTags.add(fragment != null ? fragment.getTag() : null);
            int[] codes = this.commandCodes;
            codes[commandOffset] = command.flagged ? 1 : 0;
            codes[codeIndex + 2] = command.savedLimit;
            codes[codeIndex + 3] = command.savedOffset;
            int lastCountIndex = codeIndex + 5;
            codes[codeIndex + 4] = command.savedIndex;
            codeIndex += 6;
            codes[lastCountIndex] = command.savedCount;
            // Enum states are stored by ordinal, so reordering those enum constants would change
            // how saved states map back.
            this.cmdTypes[index] = command.state.ordinal();
            this.stateCodes[index] = command.savedState.ordinal();
        }
        this.transition = transaction.transition;
        this.name = transaction.name;
        this.titleRes = transaction.titleRes;
        this.shortTitleRes = transaction.shortTitleRes;
        this.title = transaction.title;
        this.transitionStyle = transaction.transitionStyle;
        this.shortTitle = transaction.shortTitle;
        // The shared-element name lists are kept as the same list objects, not copied.
        this.sharedElementSourceNames = transaction.sharedElementSourceNames;
        this.sharedElementTargetNames = transaction.sharedElementTargetNames;
        this.reorderingAllowed = transaction.reorderingAllowed;
    }

    public TransactionSavedState(Parcel in) {
        this.commandCodes = in.createIntArray();
        this.fragmentTags = in.createStringArrayList();
        this.cmdTypes = in.createIntArray();
        this.stateCodes = in.createIntArray();
        this.transition = in.readInt();
        this.name = in.readString();
        this.titleRes = in.readInt();
        this.shortTitleRes = in.readInt();
        // Titles go through the TextUtils CharSequence creator, which carries spans along with the
        // text, matching TextUtils.writeToParcel on the writing side.
        this.title = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.transitionStyle = in.readInt();
        this.shortTitle = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.sharedElementSourceNames = in.createStringArrayList();
        this.sharedElementTargetNames = in.createStringArrayList();
        // The boolean travels as an int, nonzero meaning true, matching the 1 or 0 written by
        // writeToParcel.
        this.reorderingAllowed = in.readInt() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.commandCodes);
        dest.writeStringList(this.fragmentTags);
        dest.writeIntArray(this.cmdTypes);
        dest.writeIntArray(this.stateCodes);
        dest.writeInt(this.transition);
        dest.writeString(this.name);
        dest.writeInt(this.titleRes);
        dest.writeInt(this.shortTitleRes);
        TextUtils.writeToParcel(this.title, dest, 0);
        dest.writeInt(this.transitionStyle);
        TextUtils.writeToParcel(this.shortTitle, dest, 0);
        dest.writeStringList(this.sharedElementSourceNames);
        dest.writeStringList(this.sharedElementTargetNames);
        dest.writeInt(this.reorderingAllowed ? 1 : 0);
    }
}
