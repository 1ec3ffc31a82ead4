/*
 * Names a field for JSON: value is the name written and read, alternate the further names also
 * accepted on read. EnumTypeAdapter reads it from enum constants.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonKey {
    String value();

    String[] alternate() default {};
}
