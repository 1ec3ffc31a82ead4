/*
 * A one-argument callback whose mode picks one of two actions on the owning NavigationState. Mode
 * 0 finds the last active entry, releases any current entry, makes the found entry current, and
 * for a state-2 entry begins a transaction on its FragmentManager2 and runs a ChainValidator
 * operation. Every other mode takes the current entry, or else the last active one, and for a
 * state-2 entry tells each distinct animator of the collected batches that the transition ended.
 * It then throws if the stack's queue is not empty. Both modes return Unit.instance.
 */
package app.core;

import androidx.activity.BackEventCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class ItemPickerFunction extends AbstractLambda implements Mapper {
      public final NavigationState owner;
        public final int mode;
      public ItemPickerFunction(NavigationState lli, int mode) {
          super(1);this.mode=mode;
              this.owner = lli;
      }

      @Override
      public final Object invoke(Object p1) {
        switch(mode) {
        	case 0:
              BackEventCompat jb = (BackEventCompat) p1;
              NavigationState lli = this.owner;
              // The search runs backward from the end, so the most recently added active entry
              // wins; the result is null when none is active.
              ListIterator<NavigationEntry> listIterator = lli.states.listIterator(lli.states.size());
              NavigationEntry ll = null;
              while(true) {
                  if(!listIterator.hasPrevious()) break;
                  NavigationEntry previous = listIterator.previous();
                  if(((NavigationEntry) previous).active) {
                      ll = previous;
                      break;
                  } 
              }
              NavigationEntry lli22 = ll;
              // The previous current entry is released before it is replaced; if no entry is
              // active, current becomes null.
              if (lli.current != null) {
                  lli.release();
              }
              lli.current = lli22;
              if (lli22 != null) {
                  int i = lli22.state;
                  // Only state 2 carries a FragmentManager2 payload that is acted on; other states
                  // fall through with no action.
                  switch(i) {
                  	case 2:
                      FragmentManager2 i2 = (FragmentManager2) lli22.payload;
                      if(FragmentManager2.isLoggable(3)) Objects.toString(i2);
                      i2.beginTransaction();
                      i2.executeOperation(new ChainValidator(i2), false);
                    default:
                  }
              }
              return Unit.instance;
        	case 1:
        	default: {
              BackEventCompat jb2 = (BackEventCompat) p1;
              lli = this.owner;
              NavigationEntry ll2 = lli.current;
              // The backward search for an active entry runs only when no entry is current.
              if (ll2 == null) {
                  ListIterator<NavigationEntry> listIterator2 = lli.states.listIterator(lli.states.size());
                  while (true) {
                  	NavigationEntry previous;
                      if(listIterator2.hasPrevious()) {
                        previous = listIterator2.previous();
                        if(!((NavigationEntry) previous).active) continue;
                      } else {
                          previous = null;
                      }
                      ll2 = (NavigationEntry) previous;
                      break;
                  }
              }
              if (ll2 != null) {
                  switch(ll2.state) {
                      case 2:
                          FragmentManager2 i2 = (FragmentManager2) ll2.payload;
                          if(FragmentManager2.isLoggable(2)) Objects.toString(i2);
                          Object rootGroup = i2.rootGroup;
                          // With no root group, nothing is notified and the queue is not checked.
                          if (rootGroup != null) {
                              Iterator<Batch> it =i2.collect(new ArrayList(Collections.singletonList(rootGroup)), 0, 1).iterator();
                              while(it.hasNext()) {
                                  Batch hv = it.next();
                                  ArrayList items = hv.items;
                                  Collection<GroupAnimator> collection = (Collection) new ArrayList();
                                  int i10 = 0;
                                  int size = items.size();
                                  while(i10<size) {
                                      TransitionState engine = (TransitionState) items.get(i10);
                                      i10++;
                                      CollectionUtils.appendAll(collection, ((TransitionState) engine).animators);
                                  }
                                  // Converting to a set removes duplicates, so an animator shared
                                  // by several transition states is told only once.
                                  Set<GroupAnimator> set = ListUtils.toSet(collection);
                                  List<GroupAnimator> list = ListUtils.toList(set);
                                  for(int i11 = 0, size3 = list.size(); i11 < size3; i11++) {
                                      list.get(i11).onTransitionEnd(jb2);
                                  }
                              }
                              // Any record still queued after the end notifications becomes a
                              // thrown failure built from the iterator.
                              Iterator<OperationRecord> it4 = i2.queue.iterator();
                              if(it4.hasNext()) {
                                  throw SharedHelpers.nextFailure(it4);
                              }
                          }

                          break;
                      default:
                  }
              }
              return Unit.instance;
        	}
        }
      }
  }
