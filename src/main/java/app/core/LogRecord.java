/*
 * Marks a field of an encoded log message with its protobuf tag; ProtobufTagAnnotation is the
 * instance that carries the tag, kept in each field's properties under this type.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LogRecord {
}
