/*
 * Invocation handler for a dynamic proxy. Only calls named onImageAvailable act: the second
 * argument is taken as a Bitmap and a WorkerTask carrying it is posted to the bitmap handler's
 * Handler. Every call returns null.
 */
package app.core;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ImageAvailableHandler implements InvocationHandler {

public final BitmapHandler bitmapHandler;

public ImageAvailableHandler(BitmapHandler bitmapHandler) {
    this.bitmapHandler = bitmapHandler;
}

@Override // java.lang.reflect.InvocationHandler
public final Object invoke(Object obj, Method method, Object[] objArr) {
    if (method.getName().equals("onImageAvailable")) {
        // Argument index 1 must be a Bitmap, or the cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) objArr[1];
        BitmapHandler bitmapHandler = this.bitmapHandler;
        bitmapHandler.handler.post(new WorkerTask(24, bitmapHandler, bitmap));
    }
    // Because null is always returned, the proxy may only stand for methods that return void or a
    // reference type.
    return null;
}
}
