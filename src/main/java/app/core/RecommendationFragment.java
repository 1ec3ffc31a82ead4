/*
 * Side-panel fragment that lists recommendation channels in a five-column grid. onCreate reads the
 * enabled channel ids from the "recommendation_channels" preferences and builds the adapter from
 * the ChannelList held by rowsPresenter. If the list holder already exists it binds the adapter at
 * once; it then starts an asynchronous channel-row loader and installs the row and switch
 * listeners. onCreateView only re-themes the inflater before handing off to the base class.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import tss.t.tscore.TSApplication;
import tss.t.tslauncher.tv.R;

public final class RecommendationFragment extends VerticalGridFragment {

   /**
    * Ids of the enabled channels with the "channel_" prefix stripped, rebuilt from scratch on
    * every onCreate.
    */
   public final ArrayList channelIds = new ArrayList();
   public final LazyValue2 rowsPresenter;
   public ChannelsState panel;

   public RecommendationFragment() {
      TaskRunner runner = new TaskRunner(20, this);
      // Wraps the runner; onCreate reads the presenter's ChannelList through get().
      this.rowsPresenter = new LazyValue2(runner);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      Context themeBase;
      if (container != null) {
         themeBase = container.getContext();
      } else {
         themeBase = null;
      }

      // The cloned inflater inflates under the side-panel theme; with no container the wrapper
      // gets a null base context.
      return super.onCreateView(inflater.cloneInContext(new ContextThemeWrapper(themeBase, R.style.Theme_TVLauncher_SidePanelCompat)), container, savedState);
   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      TSApplication.Companion.getClass();
      SharedPreferences preferences = AppContext2.getInstance().getSharedPreferences("recommendation_channels", 0);
      // Clearing first keeps a repeated onCreate from adding ids twice.
      this.channelIds.clear();
      Iterator entries = preferences.getAll().entrySet().iterator();

      // collect the ids of all channels stored as enabled ("channel_<id>" = true)
      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         AppHelpers2.requireNonNull(key);
         // Only prefixed keys whose value equals Boolean.TRUE count, so false or non-boolean
         // values are skipped; "channel_42" = true adds "42".
         if (StringUtil.startsWith(key, "channel_", false) && AppHelpers2.equalsNullSafe(value, Boolean.TRUE)) {
            this.channelIds.add(StringUtil.replaceFirst(key, "channel_", ""));
         }
      }

      ViewConfig config = new ViewConfig();
      config.numColumns = 5;
      config.animate = false;
      this.viewConfig = config;
      config.delegate = this.serviceAdapter;
      // A callback left from an earlier creation is attached for now; a new one replaces it below.
      SwitchCallback currentCallback = this.switchCallback;
      if (currentCallback != null) {
         this.viewConfig.listener = currentCallback;
      }

      ChannelList channels = (ChannelList)this.rowsPresenter.get();
      ArrayObjectAdapter adapter = new ArrayObjectAdapter(channels);
      this.appList = adapter;
      // When views already exist, bind at once and restore any remembered selection, where -1
      // means none.
      if (this.listHolder != null) {
         this.viewConfig.bind(this.listHolder, adapter);
         int position = this.selectedPosition;
         if (position != -1) {
            this.listHolder.rowHolder.setSelectedPosition(position);
         }
      }

      // Channel rows load asynchronously in a coroutine tied to this fragment, started only after
      // the adapter exists.
      Coroutines.launch(Coroutines.scopeOf(this), null, 0, new ChannelRowLoader(this, null), 3);
      this.flowBuilder = new FlowBuilder(15, this, adapter);
      SwitchCallback switchCallback = new SwitchCallback(8, this);
      this.switchCallback = switchCallback;
      // The new switch callback replaces the one attached above.
      ViewConfig existingConfig = this.viewConfig;
      if (existingConfig != null) {
         existingConfig.listener = switchCallback;
      }
   }
}
