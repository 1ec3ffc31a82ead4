/*
 * Map key pairing a class with a qualifier class, where Marker5 means no qualifier. Two keys are
 * equal only when both classes match exactly, and toString prints just the type name when there is
 * no qualifier.
 */
package app.core;

public final class TypeKey {
  public final Class type;
  
  public final Class annotation;
  
  /**
   * The qualifier comes first and the type second; swapping them yields a different key.
   */
  public TypeKey(Class paramClass1, Class<?> paramClass2) {
    this.annotation = paramClass1;
    this.type = paramClass2;
  }
  
  public static TypeKey ofType(Class<?> paramClass) {
    return new TypeKey(Marker5.class, paramClass);
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    boolean bool2 = false;
    if (paramObject != null) {
      if (TypeKey.class != paramObject.getClass())
        return false; 
      TypeKey other = (TypeKey)paramObject;
      if (!this.type.equals(other.type)) {
        bool2 = false;
      } else {
        bool2 = this.annotation.equals(other.annotation);
      } 
    } 
    return bool2;
  }
  
  @Override
  public final int hashCode() {
    return this.type.hashCode() * 31 + this.annotation.hashCode();
  }
  
  @Override
  public final String toString() {
    Class type = this.type;
    if (this.annotation == Marker5.class)
      return type.getName(); 
    return "@" + this.annotation.getName() + " " + type.getName();
  }
}
