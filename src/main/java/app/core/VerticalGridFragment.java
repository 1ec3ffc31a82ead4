/*
 * Shows a vertical grid with an optional title and drives its entrance animation through a small
 * state machine. The constructor builds the states and events, onCreate wires the machine and
 * starts it, and onCreateView inflates the frame, title and grid and restores the selection.
 * onViewCreated then fires the event that moves the machine on. updateTransition switches between
 * two scenes as the selection moves, and onDestroyView resets the grid and drops view references
 * so the views can be built again.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import tss.t.tslauncher.tv.R;

public class VerticalGridFragment extends LeanbackBaseFragment {
  public FlowBuilder flowBuilder;
  public Scene scene;
  public ArrayObjectAdapter appList;
  public final Section2 startState;
  public final Section2 entranceInitState;
  public final StateAction prepareEntranceState;
  public final StateAction startEntranceState;
  public final StateAction entranceStartedState;
  public final StateAction entranceEndedState;
  public final Section2 entranceCompleteState;
  public final PlayCoreLogger onCreateEvent;
  public final PlayCoreLogger onCreateViewEvent;
  public final PlayCoreLogger prepareEntranceEvent;
  public final PlayCoreLogger startEntranceEvent;
  public final PlayCoreLogger entranceEndEvent;
  public final AppGridLoader gridLoader;
  public final StateMachine stateMachine;
  public final RootHolder rootHolder;
  public final StateAction updateState;
  public final ServiceAdapter serviceAdapter;
  public Transition transition;
  public final ChildLaidOutListener childLaidOutListener;
  /**
   * The adapter position to select once the grid exists; -1 means none.
   */
  public int selectedPosition;
  public SwitchCallback switchCallback;
  public ViewConfig viewConfig;
  public ListHolder listHolder;

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      // Fired only after the view exists. Depending on the current state it completes the entrance
      // directly, or leads from the prepare state to the start and update states.
      stateMachine.fire(onCreateViewEvent);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      View view;
      View view2;
      TypedValue typedValue = new TypedValue();
      ViewGroup viewGroup2;
      int i;
      RootHolder rootHolder;
      ListHolder listHolder;
      view = (ViewGroup) layoutInflater.inflate(R.layout.lb_vertical_grid_fragment, viewGroup, false);
      viewGroup2 = (ViewGroup) view.findViewById(R.id.grid_frame);
      // The title layout comes from the theme's browseTitleViewLayout attribute and falls back to
      // lb_browse_title when the frame is missing or the attribute is not set.
      if (viewGroup2 != null && viewGroup2.getContext().getTheme().resolveAttribute(R.attr.browseTitleViewLayout, typedValue, true)) {
          i = typedValue.resourceId;
      } else {
          i = R.layout.lb_browse_title;
      }
      view2 = layoutInflater.inflate(i, viewGroup2, false);
      // bindTitle always runs, receiving null when no title view was inflated.
      if (view2 != null) {
          viewGroup2.addView(view2);
          bindTitle(view2.findViewById(R.id.browse_title_group));
      } else {
          bindTitle(null);
      }
      rootHolder = this.rootHolder;
      rootHolder.view = view;
      final ViewGroup viewGroup3 = (ViewGroup) view.findViewById(R.id.browse_grid_dock);
      // viewConfig must be set before the view is created; the grid it creates is added to the
      // dock and also kept in listHolder.
      viewGroup3.addView((this.listHolder = this.viewConfig.createGrid(viewGroup3)).view);
      this.listHolder.rowHolder.setOnChildLaidOutListener(this.childLaidOutListener);
      NotifyRunnable notifyRunnable = new NotifyRunnable(4, this);
      // The scene wraps the dock, and its enter action runs a NotifyRunnable built with this
      // fragment.
      this.scene = new Scene(viewGroup3);
      this.scene.setEnterAction(notifyRunnable);
      listHolder = this.listHolder;
      if (listHolder != null) {
          this.viewConfig.bind(listHolder, this.appList);
          final int selectedPosition2 = this.selectedPosition;
          // A selection requested before the view existed is applied now.
          if (selectedPosition2 != -1) {
              this.listHolder.rowHolder.setSelectedPosition(selectedPosition2);
          }
      }
      return view;
  }

  @Override
  public final void onDestroyView() {
      RootHolder rootHolder;
      RecyclerView rowHolder;
      rootHolder = this.rootHolder;
      rootHolder.view = null;
      rootHolder.indicatorView = null;
      super.onDestroyView();
      // onDestroyView needs listHolder to be non-null, which is true once onCreateView has run.
      // The grid is unfrozen and a layout requested before listHolder and scene are dropped.
      rowHolder = this.listHolder.rowHolder;
      rowHolder.setLayoutFrozen(false);
      rowHolder.swapAdapter(null, true);
      rowHolder.requestLayout();
      this.listHolder = null;
      this.scene = null;
  }

  @Override
  public void onCreate(Bundle bundle) {
      final StateMachine stateMachine;
      StateLink c0308;
      StateLink c03082;
      StateLink c03083;
      StateMachine stateMachine3;
      stateMachine = this.stateMachine;
      // All states are registered before the transitions and before build, and build runs before
      // super.onCreate. onCreateEvent is fired last, so the machine is complete when it moves from
      // START to ENTRANCE_INIT.
      stateMachine.addState(this.startState);
      stateMachine.addState(this.entranceInitState);
      stateMachine.addState(this.prepareEntranceState);
      stateMachine.addState(this.startEntranceState);
      stateMachine.addState(this.entranceStartedState);
      stateMachine.addState(this.entranceEndedState);
      stateMachine.addState(this.entranceCompleteState);
      stateMachine.addState(this.updateState);
      StateMachine.addTransition(this.startState, this.entranceInitState, this.onCreateEvent);
      // Each StateLink is added as an end listener of its target and a start listener of its
      // source, tying the pair together; the first one also carries gridLoader.
      c0308 = new StateLink(this.entranceInitState, this.entranceCompleteState, this.gridLoader);
      this.entranceCompleteState.addEndListener(c0308);
      this.entranceInitState.addStartListener(c0308);
      // From ENTRANCE_INIT, onCreateView goes straight to ENTRANCE_COMPLETE unless
      // prepareEntranceTransition has already moved the machine to the prepare state.
      StateMachine.addTransition(this.entranceInitState, this.entranceCompleteState, this.onCreateViewEvent);
      StateMachine.addTransition(this.entranceInitState, this.prepareEntranceState, this.prepareEntranceEvent);
      StateMachine.addTransition(this.prepareEntranceState, this.startEntranceState, this.onCreateViewEvent);
      // From the prepare state, startEntranceTransition leads to the started state, and the
      // entrance end event then moves on to the ended state, which is linked to ENTRANCE_COMPLETE.
      StateMachine.addTransition(this.prepareEntranceState, this.entranceStartedState, this.startEntranceEvent);
      c03082 = new StateLink(this.startEntranceState, this.entranceStartedState);
      this.entranceStartedState.addEndListener(c03082);
      this.startEntranceState.addStartListener(c03082);
      StateMachine.addTransition(this.entranceStartedState, this.entranceEndedState, this.entranceEndEvent);
      c03083 = new StateLink(this.entranceEndedState, this.entranceCompleteState);
      this.entranceCompleteState.addEndListener(c03083);
      this.entranceEndedState.addStartListener(c03083);
      StateMachine.addTransition(this.prepareEntranceState, this.updateState, this.onCreateViewEvent);
      // Pending states are merged into the state list just before build.
      stateMachine.states.addAll(stateMachine.pending);
      stateMachine.build();
      super.onCreate(bundle);
      stateMachine3 = this.stateMachine;
      stateMachine3.fire(this.onCreateEvent);
  }

  public VerticalGridFragment() {
      this.startState = new Section2("START", true, false);
      this.entranceInitState = new Section2("ENTRANCE_INIT");
      // Each StateAction gets this fragment and a distinct code from 0 to 4, with 4 used for the
      // update state.
      StateAction action5 = new StateAction(this, 0);
      this.prepareEntranceState = action5;
      StateAction action8 = new StateAction(this, 1);
      this.startEntranceState = action8;
      StateAction action6 = new StateAction(this, 2);
      this.entranceStartedState = action6;
      StateAction anchorState = new StateAction(this, 3);
      this.entranceEndedState = anchorState;
      Section2 stepViewResId = new Section2("ENTRANCE_COMPLETE", true, false);
      this.entranceCompleteState = stepViewResId;
      PlayCoreLogger onCreateView = new PlayCoreLogger(5, "onCreate", false);
      this.onCreateEvent = onCreateView;
      PlayCoreLogger monitor = new PlayCoreLogger(5, "onCreateView", false);
      this.onCreateViewEvent = monitor;
      PlayCoreLogger topLeft = new PlayCoreLogger(5, "prepareEntranceTransition", false);
      this.prepareEntranceEvent = topLeft;
      PlayCoreLogger startEntranceEvent = new PlayCoreLogger(5, "startEntranceTransition", false);
      this.startEntranceEvent = startEntranceEvent;
      PlayCoreLogger cont = new PlayCoreLogger(5, "onEntranceTransitionEnd", false);
      this.entranceEndEvent = cont;
      AppGridLoader appGridLoader2 = new AppGridLoader(18, false);
      this.gridLoader = appGridLoader2;
      StateMachine appGridLoader = new StateMachine();
      this.stateMachine = appGridLoader;
      RootHolder rootHolder2 = new RootHolder();
      // The no-argument Handler binds to the looper of the constructing thread, so the fragment
      // must be created on a thread that has a looper.
      rootHolder2.handler = new Handler();
      rootHolder2.enabled = true;
      TaskRunnable2 taskRunnable = new TaskRunnable2(23, rootHolder2);
      rootHolder2.task = taskRunnable;
      this.rootHolder = rootHolder2;
      this.selectedPosition = -1;
      StateAction action = new StateAction(this, 4);
      this.updateState = action;
      ServiceAdapter serviceAdapter = new ServiceAdapter(2, this);
      this.serviceAdapter = serviceAdapter;
      ChildLaidOutListener childLaidOutListener2 = new ChildLaidOutListener(this);
      this.childLaidOutListener = childLaidOutListener2;
  }

  /**
   * Chooses the forward or the reverse scene from the selected item's place in the grid and uses
   * transitionRunning so that each scene runs only on a change. Nothing happens unless the
   * selected position has a view holder.
   */
  public final void updateTransition() {
      if (this.listHolder.rowHolder.findViewHolderForPosition(this.selectedPosition) != null) {
          GridRowView rowHolder = this.listHolder.rowHolder;
          int position = this.selectedPosition;
          RecyclerView.LayoutManager manager = rowHolder.getLayoutManager();
          ItemGrid grid = rowHolder.itemGrid();
          // Leaving this block goes on to show the title.
          showTitle:
          {
              // With no grid, no selection, or a negative firstIndex, control falls through to the
              // reverse scene.
              if (grid != null && position != -1) {
                  int firstIndex = grid.firstIndex;
                  if (firstIndex >= 0) {
                      // When firstIndex is 0, the children are scanned from last to first for one
                      // in the selected item's row at an earlier position: finding one leads to
                      // the forward scene, finding none to the reverse scene. A positive
                      // firstIndex goes to the forward scene directly.
                      if (firstIndex <= 0) {
                          int row = grid.locationAt(position).row;
                          int childIndex = manager.getChildCount() - 1;
                          while (true) {
                              if (childIndex < 0) {
                                  break showTitle;
                              }
                              int adapterPosition = rowHolder.getChildAdapterPosition(manager.getChildAt(childIndex));
                              ItemLocation location = grid.locationAt(adapterPosition);
                              if (location != null && location.row == row && adapterPosition < position) {
                                  break;
                              }
                              childIndex--;
                          }
                      }
                      // The forward scene runs only when transitionRunning was true, and it clears
                      // the flag.
                      if (!this.transitionRunning) {
                          return;
                      }
                      this.transitionRunning = false;
                      PreferenceEditor pair = this.transitionPair;
                      if (pair != null) {
                          TransitionManager.go((Scene) pair.forwardScene, (Transition) pair.forwardTransition);
                      }
                      return;
                  }
              }
          }
          // The reverse scene runs only when transitionRunning was false, and it sets the flag;
          // both scenes are skipped when transitionPair is null.
          if (!this.transitionRunning) {
              this.transitionRunning = true;
              PreferenceEditor pair = this.transitionPair;
              if (pair != null) {
                  TransitionManager.go((Scene) pair.reverseScene, (Transition) pair.reverseTransition);
              }
          }
      }
  }

  @Override
  public final void onStart() {
      super.onStart();
      BrowseFrameLayout browseFrameLayout = (BrowseFrameLayout) rootView.findViewById(R.id.grid_frame);
      // transitionPair must be set by now, because its focus search listener is read with no null
      // check.
      browseFrameLayout.setOnFocusSearchListener((ServiceAdapter) this.transitionPair.focusSearchListener);
  }
}
