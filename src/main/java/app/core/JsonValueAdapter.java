package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.C60;
import app.core.OC0;
import app.core.aU;
import app.core.eZ;
import app.core.vD0;

public final class JsonValueAdapter extends OC0 {
    public static final C60 NUMBER_FACTORY = new C60(1, JsonReaderContext.DOUBLE);
    public final Gson gson;
    public final JsonReaderContext numberPolicy;

    public JsonValueAdapter(Gson gson, JsonReaderContext numberPolicy) {
        this.gson = gson;
        this.numberPolicy = numberPolicy;
    }

    @Override
    public final Object I(JsonReader3 jsonReader) throws eZ {
        Object jsonStructure;
        // The peeked token is kept and passed to readValue, so a top-level scalar is read without
        // peeking again. tokenKind 0 opens an array and 2 opens an object.
        int peek = jsonReader.peek();
        switch (StringFormatter.tokenKind(peek)) {
            case 0:
                jsonReader.beginArray();
                jsonStructure = new ArrayList();
                break;
            case 2:
                jsonReader.beginObject();
                jsonStructure = new JsonStructure(true);
                break;
            default:
                jsonStructure = null;
                break;
        }
        if (jsonStructure == null) {
            // A scalar at the top level returns at once, and no deque is created.
            return readValue(jsonReader, peek);
        }
        // Nested containers are walked with an explicit stack instead of recursion
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            if (jsonReader.hasNext()) {
                // Names are read only inside a Map, because array elements have none.
                String nextName = jsonStructure instanceof Map ? jsonReader.nextName() : null;
                int peek2 = jsonReader.peek();
                int tokenKind = StringFormatter.tokenKind(peek2);
                Object jsonStructure2 = null;
                switch (tokenKind) {
                    case 0:
                        jsonReader.beginArray();
                        jsonStructure2 = new ArrayList();
                        break;
                    case 2:
                        jsonReader.beginObject();
                        jsonStructure2 = new JsonStructure(true);
                        break;
                }
                // z records whether a container was opened, since the next step may overwrite
                // jsonStructure2 with a scalar.
                boolean z = jsonStructure2 != null;
                if (jsonStructure2 == null) {
                    jsonStructure2 = readValue(jsonReader, peek2);
                }
                // The child is stored in its parent before it is filled, so the parent already
                // holds it when reading descends and later values land in the same instance.
                if (jsonStructure instanceof List) {
                    ((List) jsonStructure).add(jsonStructure2);
                } else {
                    ((Map) jsonStructure).put(nextName, jsonStructure2);
                }
                if (z) {
                    // For [1,[2]], the outer list gets 1, then gets the new inner list and is
                    // pushed. The inner list gets 2 and ends, the outer list is popped and ends,
                    // and the deque is empty, so the outer list is returned.
                    arrayDeque.addLast(jsonStructure);
                    jsonStructure = jsonStructure2;
                }
            } else {
                if (jsonStructure instanceof List) {
                    // The closing call must match the kind of container, endArray for a List and
                    // endObject for a Map.
                    jsonReader.endArray();
                } else {
                    jsonReader.endObject();
                }
                if (arrayDeque.isEmpty()) {
                    return jsonStructure;
                }
                jsonStructure = arrayDeque.removeLast();
            }
        }
    }

    public final Serializable readValue(JsonReader3 jsonReader, int i) throws eZ {
        switch (StringFormatter.tokenKind(i)) {
            case 5:
                return jsonReader.nextString();
            case 6:
                // numberPolicy decides which Number type a JSON number becomes.
                return this.numberPolicy.readNumber(jsonReader);
            case 7:
                return jsonReader.nextBoolean();
            case 8:
                jsonReader.nextNull();
                return null;
            default:
                // Any token kind other than string, number, boolean or null throws
                // IllegalStateException naming the token.
                throw new IllegalStateException("Unexpected token: ".concat(StringFormat.tokenName(i)));
        }
    }

    @Override
    public final void ll(aU jsonWriter, Object obj) throws IOException {
        // A null value goes to the writer's own call, and no adapter lookup happens.
        if (obj == null) {
            jsonWriter.lll();
            return;
        }
        Class<?> cls = obj.getClass();
        Gson gson = this.gson;
        gson.getClass();
        OC0 adapter = gson.lI(new vD0<>(cls));
        // Handing the value to another JsonValueAdapter would re-enter this same method for the
        // same object without end, so that case is written directly.
        if (adapter instanceof JsonValueAdapter) {
            // A plain Object is written as an empty object
            jsonWriter.Il();
            jsonWriter.O0();
        } else {
            adapter.ll(jsonWriter, obj);
        }
    }
}
