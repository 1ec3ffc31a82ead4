/*
 * Builds a readable label for a cancellation target, with the type code choosing how the untyped
 * target is cast and named. The type must match the object passed in, or toString fails with a
 * ClassCastException.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;

public final class CancelWrapper implements CancelHandler2 {
   public final Object target;
   // 0: scheduled future, 1: user supplied handler, otherwise a disposable handle
   public final int type;

   public CancelWrapper(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   /** Releases the target: cancels the future, calls the handler with the cause, or disposes. */
   @Override
   public final Object invoke(Object cause) {
      switch(this.type) {
      case 0:
         ((ScheduledFuture)this.target).cancel(false);
         break;
      case 1:
         ((Mapper)this.target).invoke(cause);
         break;
      default:
         ((DisposableHandle)this.target).dispose();
      }
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final String toString() {
      String result;
      switch(this.type) {
      case 0:
         StringBuilder futureText = new StringBuilder();
         futureText.append("CancelFutureOnCancel[");
         futureText.append((ScheduledFuture)this.target);
         futureText.append("]");
         result = futureText.toString();
         break;
      case 1:
         StringBuilder handlerText = new StringBuilder();
         handlerText.append("CancelHandler.UserSupplied[");
         // Type 1 prints the handler's simple class name, but the hex address is the identity
         // hash of the wrapper rather than of the handler.
         handlerText.append(((Mapper)this.target).getClass().getSimpleName());
         handlerText.append('@');
         handlerText.append(Integer.toHexString(System.identityHashCode(this)));
         handlerText.append(']');
         result = handlerText.toString();
         break;
      default:
         StringBuilder disposeText = new StringBuilder();
         disposeText.append("DisposeOnCancel[");
         disposeText.append((DisposableHandle)this.target);
         disposeText.append("]");
         result = disposeText.toString();
      }

      return result;
   }
}
