package app.core;

import java.io.IOException;

public interface ValueWriter {
    void encode(Object value, Object target) throws IOException;
}
