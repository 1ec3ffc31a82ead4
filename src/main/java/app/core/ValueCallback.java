package app.core;

public interface ValueCallback {
    void accept2(Object value);
}
