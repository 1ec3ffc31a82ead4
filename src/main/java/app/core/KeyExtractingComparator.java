/*
 * Orders objects by applying keyExtractor to each and comparing the two keys with the wrapped
 * comparator. Equality and hashing cover both parts, so two instances are equal only when both
 * extractor and comparator are equal. toString prints the comparator followed by
 * .onResultOf(extractor).
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class KeyExtractingComparator extends ReversibleComparator implements Serializable {
  public final AJ keyExtractor;
  
  public final ReversibleComparator comparator;
  
  public KeyExtractingComparator(AJ paramFunction, ReversibleComparator paramReversibleComparator) {
    super(0);
    this.keyExtractor = paramFunction;
    this.comparator = paramReversibleComparator;
  }
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2) {
    AJ function = this.keyExtractor;
    // The extractor runs on both arguments in every compare call, with no caching of keys, so a
    // sort calls it many times per element.
    paramObject1 = function.apply(paramObject1);
    paramObject2 = function.apply(paramObject2);
    return this.comparator.compare(paramObject1, paramObject2);
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    boolean bool = true;
    if (paramObject == this)
      return true; 
    if (paramObject instanceof KeyExtractingComparator) {
      KeyExtractingComparator other = (KeyExtractingComparator)paramObject;
      if (this.keyExtractor.equals(other.keyExtractor) && this.comparator.equals(other.comparator))
        return bool; 
      bool = false;
      return bool;
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so equal instances always hash alike.
    return Arrays.hashCode(new Object[] { this.keyExtractor, this.comparator });
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(this.comparator);
    stringBuilder.append(".onResultOf(");
    stringBuilder.append(this.keyExtractor);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
