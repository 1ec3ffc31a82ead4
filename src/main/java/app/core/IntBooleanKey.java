/*
 * Value key pairing a count with a flag, where EMPTY is (0, false). Equality needs the exact same
 * class and both fields equal.
 */
package app.core;

public final class IntBooleanKey {
  public static final IntBooleanKey EMPTY = new IntBooleanKey(0, false);
  
  public final int count;
  
  public final boolean flag;
  
  public IntBooleanKey(int paramInt, boolean paramBoolean) {
    this.count = paramInt;
    this.flag = paramBoolean;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (paramObject == null)
      return false; 
    if (IntBooleanKey.class != paramObject.getClass())
      return false; 
    IntBooleanKey other = (IntBooleanKey)paramObject;
    if (this.count != other.count || this.flag != other.flag)
      return false; 
    return true;
  }
  
  @Override
  public final int hashCode() {
    // The flag fills the low bit: (3, true) gives 7 and (3, false) gives 6.
    return (this.count << 1) + (this.flag ? 1 : 0);
  }
}
