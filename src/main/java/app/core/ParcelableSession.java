/*
 * Flattens a TreeNode tree into a Parcel in this order: a presence flag and the name, the ordinal
 * of code, and the item count with each item wrapped in ParcelableItem. A children flag follows,
 * then the count and each child wrapped in a new ParcelableSession, recursing down the tree. data
 * must be set before writeToParcel, and a reader behind CREATOR has to consume fields in this
 * order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableSession implements Parcelable {
  public static final Parcelable.Creator<ParcelableSession> CREATOR = new ParcelCreator(3);
  
  public static final int[] SLOT_SIZES = PathKt.createSequence(4);

  public TreeNode data;
  
  @Override
  public final int describeContents() {
    return 0;
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    TreeNode treeNode = data;
    String name = treeNode.name;
    int empty = TextUtils.isEmpty(name) ? 1 : 0;
    // Writes 1 when the name is non-empty and 0 otherwise; a null or empty name writes 0 and no
    // string.
    paramParcel.writeInt(empty ^ 1);
    if (empty == 0)
      paramParcel.writeString(name); 
    paramParcel.writeInt(PathKt.resolveMode(treeNode.code));
    ArrayList arrayList = treeNode.items;
    paramParcel.writeInt(arrayList.size());
    boolean bool = arrayList.isEmpty();
    int k = 0;
    if (!bool)
      for (int i = 0; i < arrayList.size(); i++) {
        WorkRequestBase item = (WorkRequestBase) arrayList.get(i);
        ParcelableItem parcelableItem = new ParcelableItem(item);
        paramParcel.writeParcelable(parcelableItem, paramInt);
      }  
    List children = treeNode.children;
    int hasChildren;
    if (children != null && !children.isEmpty()) {
      hasChildren = 1;
    } else {
      hasChildren = 0;
    } 
    // Null and empty children both write 0 with no count after it.
    paramParcel.writeInt(hasChildren);
    if (hasChildren != 0) {
      paramParcel.writeInt(children.size());
      for (; k < children.size(); k++) {
        TreeNode nodeData = (TreeNode) children.get(k);
        ParcelableSession child = new ParcelableSession();
        child.data = nodeData;
        paramParcel.writeParcelable(child, paramInt);
      } 
    } 
  }
}
