/*
 * Adapts five injected reflective field updaters to the ProfileInstallUtils hooks. Three methods
 * compare-and-set an ApiLogTag's waiters, listeners or value field. Two methods make ordered stores
 * into a WaiterNode's next link and bound thread. Which updater serves which hook depends only on
 * constructor argument order, and that order differs from the order of the fields.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterSet extends ProfileInstallUtils {
  public final AtomicReferenceFieldUpdater headUpdater;
  public final AtomicReferenceFieldUpdater nextUpdater;
  public final AtomicReferenceFieldUpdater threadUpdater;
  public final AtomicReferenceFieldUpdater stateUpdater;
  public final AtomicReferenceFieldUpdater resultUpdater;

  /**
   * Callers must pass the updaters as thread, next, head, state, result; swapping two of them
   * silently binds a hook to the wrong field.
   */
  public FieldUpdaterSet(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater resultUpdater) {
    this.headUpdater = headUpdater;
    this.nextUpdater = nextUpdater;
    this.threadUpdater = threadUpdater;
    this.stateUpdater = stateUpdater;
    this.resultUpdater = resultUpdater;
  }

  @Override
  public final boolean casWaiters(ApiLogTag node, WaiterNode current, WaiterNode updatedNext) {
    // Retry the CAS for as long as the field still holds the expected value.
    while (true) {
      if (headUpdater.compareAndSet(node, current, updatedNext)) return true;
      // The check is by reference, so a different object in the field ends the loop with false
      // even if it is equal to the expected one.
      if (headUpdater.get(node) != current) {
        return false;
      }
    }
  }

  @Override
  public final void putNext(WaiterNode node, WaiterNode next) {
    // lazySet is an ordered store that other threads may see later than a volatile write, with no
    // atomic check of the old value.
    nextUpdater.lazySet(node, next);
  }

  @Override
  public final void putThread(WaiterNode node, Thread newValue) {
    threadUpdater.lazySet(node, newValue);
  }

  @Override
  public final boolean casListeners(ApiLogTag node, CallbackNode expect, CallbackNode update) {
    while (true) {
      // Same retry shape as casWaiters, applied to the state field; true means this call installed
      // the update.
      if (stateUpdater.compareAndSet(node, expect, update)) return true;
      if (stateUpdater.get(node) != expect) {
        return false;
      }
    }
  }

  @Override
  public final boolean casValue(ApiLogTag node, Object expect, Object update) {
    while (true) {
      if (resultUpdater.compareAndSet(node, expect, update)) return true;
      if (resultUpdater.get(node) != expect) {
        return false;
      }
    }
  }
}
