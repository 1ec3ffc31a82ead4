package app.core;

import java.io.IOException;

public interface ResourceHandle
{
    void release() throws IOException;
    
    void prepare();
}
