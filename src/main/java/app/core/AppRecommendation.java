/*
 * An immutable value describing one recommendation entry: its key, owning package, title and text,
 * image URI and aspect, tap intent, post time, sort key and auto-cancel flag. equals, hashCode and
 * toString cover all ten fields, so two entries are equal only when every field matches.
 */
package app.core;

import android.app.PendingIntent;

public final class AppRecommendation {
  public final String key;
  public final String packageName;
  public final String title;
  public final String text;
  public final String imageUri;

  public final float aspect;

  public final PendingIntent contentIntent;

  public final long postTime;

  public final String sortKey;
  public final boolean autoCancel;

  public AppRecommendation(
    String key,
    String packageName,
    String title,
    String text,
    String imageUri,
    float aspect,
    PendingIntent contentIntent,
    long postTime,
    String sortKey,
    boolean autoCancel
  ) {
    this.key = key;
    this.packageName = packageName;
    this.title = title;
    this.text = text;
    this.imageUri = imageUri;
    this.aspect = aspect;
    this.contentIntent = contentIntent;
    this.postTime = postTime;
    this.sortKey = sortKey;
    this.autoCancel = autoCancel;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AppRecommendation)) return false;

    AppRecommendation j = (AppRecommendation) other;
    if (!Checks.equalsNullSafe(this.key, j.key)) return false;
    if (!Checks.equalsNullSafe(this.packageName, j.packageName)) return false;
    if (!Checks.equalsNullSafe(this.title, j.title)) return false;
    if (!Checks.equalsNullSafe(this.text, j.text)) return false;
    if (!Checks.equalsNullSafe(this.imageUri, j.imageUri)) return false;
    // Float.compare is used, so NaN equals NaN and 0.0 differs from -0.0; this matches the
    // Float.hashCode used below.
    if (Float.compare(this.aspect, j.aspect) != 0) return false;
    if (!Checks.equalsNullSafe(this.contentIntent, j.contentIntent)) return false;
    if (this.postTime != j.postTime) return false;
    if (!Checks.equalsNullSafe(this.sortKey, j.sortKey)) return false;

    return this.autoCancel == j.autoCancel;
  }

  @Override
  public int hashCode() {
    // key, packageName and title enter the hash directly, while the other reference fields
    // contribute 0 when null.
    int result = this.key.hashCode();
    result = 31 * result + this.packageName.hashCode();
    result = 31 * result + this.title.hashCode();
    result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
    result = 31 * result + (this.imageUri != null ? this.imageUri.hashCode() : 0);
    result = 31 * result + ((Float) this.aspect).hashCode();
    result = 31 * result + (this.contentIntent != null ? this.contentIntent.hashCode() : 0);
    result = 31 * result + ((Long) this.postTime).hashCode();
    result = 31 * result + (this.sortKey != null ? this.sortKey.hashCode() : 0);
    result = 31 * result + ((Boolean) this.autoCancel).hashCode();

    return result;
  }

  @Override
  public String toString() {
    return "AppRecommendation(key="
        + this.key
        + ", packageName="
        + this.packageName
        + ", title="
        + this.title
        + ", text="
        + this.text
        + ", imageUri="
        + this.imageUri
        + ", aspect="
        + this.aspect
        + ", contentIntent="
        + this.contentIntent
        + ", postTime="
        + this.postTime
        + ", sortKey="
        + this.sortKey
        + ", autoCancel="
        + this.autoCancel
        + ")";
  }
}
