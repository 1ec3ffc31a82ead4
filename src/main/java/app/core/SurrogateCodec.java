/*
 * The schema registry of the generated messages: schemaFor gives the schema that decodes a
 * message class. Like MessageSchema, which acts only on unknown fields, it holds no codec for
 * declared fields, so schemaFor refuses every class with StringFormatter.unsupported.
 */
package app.core;

public final class SurrogateCodec {
    public static final SurrogateCodec instance = new SurrogateCodec();

    private SurrogateCodec() {
    }

    public TableAccessor schemaFor(Class messageClass) {
        throw StringFormatter.unsupported(messageClass);
    }
}
