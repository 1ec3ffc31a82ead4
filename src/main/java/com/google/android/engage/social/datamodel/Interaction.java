/*
 * Holds one social-post interaction as values gathered through a chained builder and turned into a
 * Bundle. Builder setters only record fields and return the builder. build() copies the scalars
 * and builds the visuals list. toBundle writes only fields that differ from their unset state, so
 * a reader must treat a missing key as a default.
 */
package com.google.android.engage.social.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.engage.common.datamodel.Image;

import java.util.ArrayList;
import java.util.List;

import app.core.Absent;
import core.ImmutableList;
import app.core.ImmutableListBuilder;
import app.core.Maybe;

/**
 * An interaction of a social post: a count (as text and optionally as a number), an optional
 * label, a label type and a list of visuals.
 */
public final class Interaction {
  /** [Interaction] Builder */
  public static final class Builder {
    private String count;
    private String label;
    private final ImmutableListBuilder visuals;
    /**
     * Boxed so that null means never set; toBundle then omits key "D".
     */
    private Long countValue;
    /**
     * Zero is the default, and toBundle treats it as unset.
     */
    private int labelType;

    public Builder() {
      this.visuals = ImmutableList.builder();
      this.labelType = 0;
    }

    public Builder addVisual(Image image) {
      visuals.add(image);
      return this;
    }

    public Builder addVisuals(List<Image> image) {
      visuals.addAll(image);
      return this;
    }

    public Interaction build() {
      return new Interaction(this);
    }

    public Builder setCount(String str) {
      count = str;
      return this;
    }

    public Builder setCountValue(long value) {
      countValue = value;
      return this;
    }

    /**
     * Writes the same field as setCount, so whichever of the two is called last wins.
     */
    public Builder setCountWithOptionalLabel(String str) {
      count = str;
      return this;
    }

    public Builder setLabel(String str) {
      label = str;
      return this;
    }

    public Builder setLabelType(int value) {
      labelType = value;
      return this;
    }
  }

  private final String count;
  private final String label;
  private final ImmutableList visuals;
  private final Long countValue;
  private final int labelType;

  private Interaction(Builder builder) {
    this.count = builder.count;
    this.label = builder.label;
    this.visuals = builder.visuals.build();
    this.countValue = builder.countValue;
    this.labelType = builder.labelType;
  }

  public String getCount() {
    return count;
  }

  public Long getCountValue() {
    return countValue;
  }

  /**
   * Returns the same value as getCount.
   */
  public String getCountWithOptionalLabel() {
    return count;
  }

  /**
   * A null label and an empty label both read back as Absent, e.g. after setLabel("").
   */
  public Maybe getLabel() {
    return TextUtils.isEmpty(label) ? Absent.INSTANCE : Maybe.of(label);
  }

  public int getLabelType() {
    return labelType;
  }

  public List<Image> getVisuals() {
    return visuals;
  }

  /** Writes the set fields into a bundle under the keys "A" to "E". */
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    // Empty strings are skipped, so "" and null both end up as a missing key.
    if (!TextUtils.isEmpty(count)) {
      bundle.putString("A", count);
    }
    if (!TextUtils.isEmpty(label)) {
      bundle.putString("B", label);
    }
    if (!visuals.isEmpty()) {
      ArrayList arrayList = new ArrayList();
      int size = visuals.size();
      // Each Image becomes its own Bundle, kept in insertion order under "C".
      for (int i = 0; i < size; i++) {
        arrayList.add(((Image) visuals.get(i)).zza());
      }
      bundle.putParcelableArrayList("C", arrayList);
    }
    if (countValue != null) {
      bundle.putLong("D", countValue);
    }
    // A labelType explicitly set to 0 cannot be told apart from one never set.
    if (labelType != 0) {
      bundle.putInt("E", labelType);
    }
    return bundle;
  }
}
