package app.core;

public interface BufferSink {
    void seek(long timeUs);
    void setOutput(OutputTarget target);
    void start();
    Object getBuffer();
    Object readBuffer();
    void flush();
}
