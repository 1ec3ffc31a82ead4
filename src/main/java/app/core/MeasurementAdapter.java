/*
 * Wraps the platform MeasurementManager in suspend-style methods that take a Continuation
 * continuation and return either a result or the COROUTINE_SUSPENDED marker. Each public instance
 * method forwards to a static Impl method, passing this as the adapter. The Impl methods for
 * sources, triggers and status build a SuspendedCall from the intercepted continuation and prepare
 * it. They then hand the manager an executor and an OutcomeAdapter that completes the call when
 * the manager answers. The caller either suspends on the marker or gets the value at once.
 */
package app.core;

import kotlin.coroutines.Continuation;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class MeasurementAdapter {
   /**
    * Every registration and status request goes to this one manager instance.
    */
   public final MeasurementManager manager;

   public MeasurementAdapter(MeasurementManager manager) {
      this.manager = manager;
   }

   public static Object deleteRegistrationsImpl(MeasurementAdapter adapter, DeletionSpec request, Continuation continuation) {
      new SuspendedCall(1, DelayUtil.intercepted(continuation)).prepare();
      MeasurementManager manager = adapter.manager;
      throw null;
   }

   public static Object registerSourceRequestImpl(MeasurementAdapter adapter, SourceRegistrationSpec request, Continuation continuation) {
      // Runs the request inside a scope through runInScope with a ContinuationLauncher bound to
      // this adapter, instead of calling the manager directly.
      Object result = AssistantUtils2.runInScope(new ContinuationLauncher(adapter, null), continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.instance;
   }

   public static Object registerTriggerImpl(MeasurementAdapter adapter, Uri trigger, Continuation continuation) {
      // Wrapping the intercepted continuation lets the manager's callback resume the caller on its
      // own dispatcher; prepare() runs before the request leaves this method.
      SuspendedCall call = new SuspendedCall(1, DelayUtil.intercepted(continuation));
      call.prepare();
      // The OutcomeAdapter completes the call with the manager's outcome; the executor decides
      // which thread that callback runs on.
      adapter.manager.registerTrigger(trigger, new TaskListener2(2), new OutcomeAdapter(call));
      // getResult() yields COROUTINE_SUSPENDED while the manager has not answered yet; that marker
      // must be returned unchanged so the caller suspends.
      Object result = call.getResult();
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      // Any value the manager delivered is discarded; registration only reports completion.
      return Unit.instance;
   }

   public static Object registerSourceImpl(MeasurementAdapter adapter, Uri source, InputEvent event, Continuation continuation) {
      SuspendedCall call = new SuspendedCall(1, DelayUtil.intercepted(continuation));
      call.prepare();
      adapter.manager.registerSource(source, event, new TaskListener2(2), new OutcomeAdapter(call));
      Object result = call.getResult();
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.instance;
   }

   public static Object getMeasurementApiStatusImpl(MeasurementAdapter adapter, Continuation continuation) {
      SuspendedCall call = new SuspendedCall(1, DelayUtil.intercepted(continuation));
      call.prepare();
      adapter.manager.getMeasurementApiStatus(new TaskListener2(2), new OutcomeAdapter(call));
      // Unlike the registration methods, the call's result is returned as is, so the caller
      // receives the status value itself or the suspension marker.
      return call.getResult();
   }

   public static Object registerWebTriggerImpl(MeasurementAdapter adapter, WebTriggerSpec request, Continuation continuation) {
      new SuspendedCall(1, DelayUtil.intercepted(continuation)).prepare();
      MeasurementManager manager = adapter.manager;
      throw null;
   }

   public static Object registerWebSourceImpl(MeasurementAdapter adapter, WebSourceSpec request, Continuation continuation) {
      new SuspendedCall(1, DelayUtil.intercepted(continuation)).prepare();
      MeasurementManager manager = adapter.manager;
      throw null;
   }

   public Object registerSourceRequest(SourceRegistrationSpec request, Continuation continuation) {
      return registerSourceRequestImpl(this, request, continuation);
   }

   public Object registerSource(Uri source, InputEvent event, Continuation continuation) {
      return registerSourceImpl(this, source, event, continuation);
   }

   public Object registerWebSource(WebSourceSpec request, Continuation continuation) {
      return registerWebSourceImpl(this, request, continuation);
   }

   public Object deleteRegistrations(DeletionSpec request, Continuation continuation) {
      return deleteRegistrationsImpl(this, request, continuation);
   }

   public Object getMeasurementApiStatus(Continuation continuation) {
      return getMeasurementApiStatusImpl(this, continuation);
   }

   public Object registerTrigger(Uri trigger, Continuation continuation) {
      return registerTriggerImpl(this, trigger, continuation);
   }

   public Object registerWebTrigger(WebTriggerSpec request, Continuation continuation) {
      return registerWebTriggerImpl(this, request, continuation);
   }
}
