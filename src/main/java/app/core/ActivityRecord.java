/*
 * Parcelable snapshot of an Activity that stores the activity's identity hash as taskId, along
 * with its canonical class name and launch intent. It is written as a headered parcel with
 * numbered fields 1 to 3, and CREATOR reads it back.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityRecord extends BaseParcelable {
  public static final Parcelable.Creator<ActivityRecord> CREATOR = new BundleCreator(5);
  public final String className;
  public final Intent intent;
  public final int taskId;

  public ActivityRecord(int taskId, String className, Intent intent) {
    this.taskId = taskId;
    this.className = className;
    this.intent = intent;
  }

  public static ActivityRecord fromActivity(Activity activity) {
    // taskId here is the activity object's hashCode, not a system task id.
    return new ActivityRecord(activity.hashCode(), activity.getClass().getCanonicalName(),
        activity.getIntent());
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof ActivityRecord)) {
        return false;
      }
      ActivityRecord other = (ActivityRecord) obj;
      // Equal only when taskId, class name and intent all match. hashCode uses taskId alone, which
      // stays consistent with this check.
      if (taskId == other.taskId && Objects.equals(className, other.className)
          && Objects.equals(intent, other.intent)) {
      }
      else {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return taskId;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // beginHeader returns the header position that endHeader needs to close the block, so these
    // calls must stay paired and in this order.
    int k = ColorFactory.beginObjectHeader(20293, parcel);
    // Writes the tag for field 1 as a 4-byte value just before the raw int.
    ColorFactory.writeHeader(parcel, 1, 4);
    parcel.writeInt(taskId);
    ColorFactory.writeString(parcel, 2, className);
    ColorFactory.writeParcelable(parcel, 3, intent, i);
    ColorFactory.finishObjectHeader(k, parcel);
  }
}
