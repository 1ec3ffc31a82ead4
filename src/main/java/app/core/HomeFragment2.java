/*
 * Builds the home screen and keeps it updated. onCreateView inflates the layout and looks up every
 * required child into binding, and fails with the resource name of the first view it cannot find.
 * onViewCreated then runs setupViews and setupRecycler, each guarded so one failing does not stop
 * the other, and launches a lifecycle-scoped job. Network updates can arrive through accept on any
 * thread and are posted to a main-looper handler. onResume restarts the app-list refresh, onAttach
 * registers with the app list manager and gets the activity's MainViewModel, and onDestroy removes
 * the registrations. Nearly every member reads views through getBinding, so it must run after
 * onCreateView.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

import kotlin.reflect.KClass;

import tss.t.tscore.TSApplication;
import tss.t.tscore.utils.ContextUtilsKt;
import tss.t.tslauncher.receivers.DateTimeReceiver;
import tss.t.tslauncher.tv.R;

public final class HomeFragment2 extends Fragment implements AppListListener, Callback5 {
    // Hands the left focus exit to every carousel inside the given view tree.
    public static void setLeftExitRecursive(FocusableView fv, View view) {
        // Recursion stops at the first carousel on each branch, so carousels nested inside a
        // carousel are not visited; leaf views that are not carousels are ignored.
        if (view instanceof CarouselRecyclerView) {
            ((CarouselRecyclerView) view).setLeftExit(fv);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) setLeftExitRecursive(fv, vg.getChildAt(i));
        }
    }

    /**
     * Assigned only at the end of onCreateView, after every required view was found; getBinding
     * throws while it is still null.
     */
    public VoiceDiagnosticsViews binding;
    /**
     * Written by updateFocusScale with the last child of sectionList found holding focus; it is
     * not cleared when focus leaves the list.
     */
    public View focusedView;
    /**
     * Bound to the main looper so work posted from other threads, such as accept, runs on the UI
     * thread where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HomeAppsAdapter adapter = new HomeAppsAdapter();
    /**
     * Registered for the time broadcasts in setupViews and unregistered in onDestroy, which also
     * clears its view fields so it stops referencing this screen's views.
     */
    public final DateTimeReceiver timeReceiver = new DateTimeReceiver();
    public final ArrayList items = new ArrayList<>();

    public final void job() {
        // Launches AppListRefresher2 in this fragment's lifecycle scope, so it is cancelled with
        // the fragment; since onResume calls this, every return to the screen starts a new
        // refresh.
        Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, new AppListRefresher2(this), 3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ConnectivityMonitor.getInstance().addListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        job();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // unit serves as the success marker for both setup steps; the second catch overwrites it
        // with a failure.
        Object unit = Unit.instance;
        // Added on every view creation and each start, and removed in onStop.
        ConnectivityMonitor.getInstance().addListener(this);
        Context context = view.getContext();
        AppHelpers2.requireNonNull(context);
        Object defaults = HomeSettings.SETTING_DEFAULTS;
        // Runs before setupRecycler adds the preview and panel views to rootLayout.
        if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
            AppUtils5.applyGlassToTagged(context, view);
        }
        Set observers = PackageChangeNotifier.listeners;
        // Uses the view lifecycle owner, so the callback is tied to this view's lifetime rather
        // than the fragment's.
        PackageChangeNotifier.observe(getViewLifecycleOwner(), new ViewLifecycleCallback(10, this));
        // Each setup step only logs its failure so the other one still runs.
        Object result;
        try {
            setupViews();
            result = unit;
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        Throwable viewsError = ResultBox.exceptionOrNull(result);
        if (viewsError != null) {
            viewsError.printStackTrace();
        }
        try {
            setupRecycler();
        } catch (Throwable e) {
            unit = new FailureResult3(e);
        }
        Throwable recyclerError = ResultBox.exceptionOrNull(unit);
        if (recyclerError != null) {
            recyclerError.printStackTrace();
        }
        // Started only after both setup steps have run, whether or not they failed.
        Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, new HomeViewCreatedJob(this, null), 3);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ConnectivityMonitor module = ConnectivityMonitor.getInstance();
        // Redraws the icon from the cached current state first, so the last known state is shown
        // before refresh reports anything.
        updateWifiIcon(module.getConnectionState());
        module.refresh();
    }

    @Override
    public final void onStop() {
        ConnectivityMonitor.getInstance().removeListener(this);
        super.onStop();
    }

    /**
     * Scales the child of sectionList that holds focus to 1.3 and every other child back to 1.0
     * over 150 ms, and does nothing before the view exists. An animation starts only when a
     * child's scale differs from its target, so repeated calls with unchanged focus start none.
     * Example: focus moves from child 2 to child 3, so child 2 animates from 1.3 to 1.0, child 3
     * from 1.0 to 1.3, and focusedView becomes child 3.
     */
    public final void updateFocusScale() {
        if (getView() != null) {
            VoiceDiagnosticsViews voiceDiagnosticsViews = this.binding;
            if (voiceDiagnosticsViews == null) {
                AppHelpers2.throwUninitialized("binding");
                // throw null ends the branch in case throwUninitialized returns normally.
                throw null;
            }
            ViewGroup viewGroup = voiceDiagnosticsViews.sectionList;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                float f = childAt.hasFocus() ? 1.3f : 1.0f;
                if (!(childAt.getScaleX() == f && childAt.getScaleY() == f)) {
                    childAt.animate().scaleX(f).scaleY(f).setDuration(150L).start();
                }
                if (childAt.hasFocus()) {
                    this.focusedView = childAt;
                }
            }
        }
    }

    /**
     * Attaches the adapter and three listeners to sectionList, routes item clicks back to this
     * fragment, hides adBannerRecycler, and adds a preview plus a side column to rootLayout. It
     * relies on binding, so it can only run after onCreateView.
     */
    public final void setupRecycler() {
        ViewGroup container = null;
        DpadRecyclerView recycler = getBinding().sectionList;
        HomeAppsAdapter adapter = this.adapter;
        recycler.setAdapter(adapter);
        DpadRecyclerView selectionRecycler = getBinding().sectionList;
        RecyclerSelectionListener selectionListener = new RecyclerSelectionListener(this);
        ArrayList selectionListeners = selectionRecycler.R;
        // p() is called only while the selection listener list is still empty, that is, before the
        // first listener is added.
        if (selectionListeners.isEmpty()) {
            selectionRecycler.p();
        }
        selectionListeners.add(selectionListener);
        DpadRecyclerView childRecycler = getBinding().sectionList;
        RecyclerChildListener childListener = new RecyclerChildListener(this);
        childRecycler.q().lll.focusChangeListeners.add(childListener);
        DpadRecyclerView layoutRecycler = getBinding().sectionList;
        RecyclerLayoutListener layoutListener = new RecyclerLayoutListener();
        layoutRecycler.q().lll.changeListeners.add(layoutListener);
        adapter.onItemClick = new HomeItemCallback(14, this);
        // 8 is View.GONE.
        getBinding().deviceList.setVisibility(8);
        ViewGroup rootLayout = getBinding().rootLayout;
        // When rootLayout is null, the preview and column are not added at all.
        if (rootLayout != null) {
            container = rootLayout;
        }
        if (container != null) {
            // Sizes below are in dp times density. At density 2.0 the preview is 800 by 450 px
            // with an 80 px start margin, and the column gets 32 px of start spacing.
            float density = getResources().getDisplayMetrics().density;
            FocusableView preview = new FocusableView(0.0F, 6, requireContext());
            preview.setNextFocusLeftId(preview.getId());
            ConstraintParams previewParams = new ConstraintParams((int) (400 * density), (int) (225 * density));
            // Places the preview between status_container and recycler_view and aligns its start
            // to the parent; 0 is the ConstraintLayout parent id.
            previewParams.topToBottom = R.id.status_container;
            previewParams.bottomToTop = R.id.recycler_view;
            previewParams.startToStart = 0;
            previewParams.setMarginStart((int) (40 * density));
            container.addView(preview, previewParams);
            preview.loadItems(getViewLifecycleOwner());
            Context context = requireContext();
            LinearLayout column = new LinearLayout(context);
            // 1 is LinearLayout.VERTICAL.
            column.setOrientation(1);
            // A width of 0 means match constraints in ConstraintLayout, and -2 is WRAP_CONTENT for
            // the height.
            ConstraintParams columnParams = new ConstraintParams(0, -2);
            columnParams.topToBottom = R.id.status_container;
            columnParams.bottomToTop = R.id.recycler_view;
            // Spans from the preview's end to the parent's end, so it depends on the preview
            // having an id and on the preview being added first.
            columnParams.startToEnd = preview.getId();
            columnParams.endToEnd = 0;
            columnParams.setMarginStart((int) (16 * density));
            container.addView(column, columnParams);
            ChannelHelper.attachChannelRows(column, getViewLifecycleOwner(),
                    new RowOptions(200, 24, 10, new SwitchingCallback(11, preview, column), 1, 15.0F, 488020));
        }
    }

    /**
     * Picks the drawable for bannerImage: Wi-Fi with internet shows ic_wifi_24,
     * NOT_CONNECTED_TO_WIFI shows the ethernet icon, and every other state shows
     * ic_wifi_no_connect. It touches a view, so it must run on the main thread.
     */
    public final void updateWifiIcon(ConnectionState3 state) {
        ImageView imageView = getBinding().bannerImage;
        int i;
        switch (state) {
            case CONNECTED_WIFI_INTERNET:
                i = R.drawable.ic_wifi_24;
                break;
            case NOT_CONNECTED_TO_WIFI:
                i = R.drawable.ic_ts_ethernet;
                break;
            default:
                i = R.drawable.ic_wifi_no_connect;
                break;
        }
        imageView.setImageResource(i);
    }

    @Override
    public final void accept(NetworkInfo2 graphKitInfo) {
        // Sends only the state on, posted as a WorkerTask to the main-looper handler instead of
        // handling it on the calling thread.
        ConnectionState3 state = graphKitInfo.state;
        WorkerTask job = new WorkerTask(2, this, state);
        this.handler.post(job);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_home_lite, container, false);
        
        // i always holds the id currently being looked up, so when a lookup fails it names the
        // missing view in the exception. Example: if ic_info is absent, i is R.id.ic_info when the
        // chain falls through.
        int i = R.id.ad_banner_recycler;
        
        DpadRecyclerView view1x = (DpadRecyclerView) BrowserResolver.findChildView(rootView, R.id.ad_banner_recycler);
        
        if (view1x != null) {
        	i = R.id.btn_set_to_default;

        	TextView view2x = (TextView) BrowserResolver.findChildView(rootView, R.id.btn_set_to_default);
            
        	if (view2x != null) {
                i = R.id.btn_system_to_default;
                TextView view3x = (TextView) BrowserResolver.findChildView(rootView, R.id.btn_system_to_default);
                
            	if (view3x != null) {
                    i = R.id.btn_update;
                    TextView view3xx = (TextView) BrowserResolver.findChildView(rootView, R.id.btn_update);
                    
                	if (view3xx != null) {
                    	i = R.id.ic_bluetooth;
                    	ImageView view4x = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_bluetooth);
                        
                    	if (view4x != null) {
                        	i = R.id.ic_info;
                        	ImageView view6x = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_info);
                        	if (view6x != null) {
                            	i = R.id.ic_port;
                            	ImageView view6xx = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_port);
                            
                            if (view6xx != null) {
                                i = R.id.ic_settings;
                                ImageView view7x = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_settings);
                                if (view7x != null) {
                                
                                i = R.id.ic_test_overlay;
                                // ic_test_overlay must be present, but it is not passed into the
                                // binding.
                                TextView view_test_overlays = (TextView) BrowserResolver.findChildView(rootView, R.id.ic_test_overlay);
                                if (view_test_overlays != null) {
                                
                                i = R.id.ic_ts_store;
                                ImageView view8x = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_ts_store);
                                
                                if (view8x != null) {
                                    i = R.id.ic_voice;
                                    ImageView view9x = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_voice);
                                    
                                if (view9x != null) {
                                    i = R.id.ic_warranty;
                                    ImageView view_iw = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_warranty);
                                if (view_iw != null) {
                                    i = R.id.ic_warranty_container;
                                    FrameLayout view10x = (FrameLayout) BrowserResolver.findChildView(rootView, R.id.ic_warranty_container);
                                    if (view10x != null) {
                                        i = R.id.ic_wifi;
                                        ImageView view11x = (ImageView) BrowserResolver.findChildView(rootView, R.id.ic_wifi);
                                    if (view11x != null) {

                                        i = R.id.notifications_slot;
                                        FrameLayout view19x = (FrameLayout) BrowserResolver.findChildView(rootView, R.id.notifications_slot);
                                    if (view19x != null) {

                                        i = R.id.recycler_view;
                                        DpadRecyclerView view16x = (DpadRecyclerView) BrowserResolver.findChildView(rootView, R.id.recycler_view);
                                    if (view16x != null) {

                                        i = R.id.status_container;
                                        LinearLayout lt = (LinearLayout) BrowserResolver.findChildView(rootView, R.id.status_container);
                                        if (lt != null) {

                                        i = R.id.tv_date;
                                        TextView tv_date = (TextView) BrowserResolver.findChildView(rootView, R.id.tv_date);
                                    if (tv_date != null) {
                                        i = R.id.tv_time;
                                        TextView tv_time = (TextView) BrowserResolver.findChildView(rootView, R.id.tv_time);
                                    if (tv_time != null) {
                                        i = R.id.tv_vn_date;
                                        TextView tv_vn_date = (TextView) BrowserResolver.findChildView(rootView, R.id.tv_vn_date);
                                    if (tv_vn_date != null) {
                                        binding = new VoiceDiagnosticsViews((ConstraintLayout) rootView, view16x, view2x, view3x, view4x, view6x, view6xx, view7x, view8x, view9x, view10x, view11x, view19x, view1x, tv_date, tv_time, tv_vn_date);
                                        return (ConstraintLayout) rootView;
                                    }}}}}}}}}}}}}}}}}}}}

        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Sets up the header icons and their click handlers, the clock, date and lunar texts, the time
     * broadcast receiver, the default-launcher prompts, and the Bluetooth icon. It needs binding
     * and an attached context.
     */
    public final void setupViews() {
        getBinding().wifiIcon.setImageResource(R.drawable.ic_ts_assistant);
        getBinding().wifiIcon.setOnClickListener(new HomeClickListener(this, 3));
        getBinding().wifiIcon.setOnLongClickListener(new LongPressAction(4, this));
        getBinding().previewFrame.setVisibility(8);
        getBinding().batteryIcon.setVisibility(8);
        FrameLayout frameLayout = getBinding().contentFrame;
        LauncherHelper.addNotificationButton(frameLayout);
        LauncherHelper.addPermissionsButton(frameLayout);
        getBinding().bannerImage.setOnClickListener(new HomeClickListener(this, 4));
        ImageView bannerImage = getBinding().bannerImage;
        Object object = HomeSettings.SETTING_DEFAULTS;
        // show_network_icons controls bannerImage, the view updateWifiIcon draws into, and
        // show_bluetooth controls themeIcon.
        boolean v = HomeSettings.getBooleanSetting(requireContext(), "show_network_icons");

        bannerImage.setVisibility(v ? 0 : 8);
        getBinding().themeIcon.setVisibility(HomeSettings.getBooleanSetting(requireContext(), "show_bluetooth") ? 0 : 8);
        getBinding().themeIcon.setOnClickListener(new HomeClickListener(this, 5));

        getBinding().statusIcon.setImageResource(R.drawable.ic_ts_home_settings);
        getBinding().statusIcon.setContentDescription(getString(R.string.entry_launcher_settings));
        getBinding().statusIcon.setVisibility(View.VISIBLE);
        long[] retryDelays = CoachMarks.RETRY_DELAYS;
        // Tags the two icons under ts_coach_anchor with the names "settings" and "mic".
        getBinding().statusIcon.setTag(R.id.ts_coach_anchor, "settings");
        getBinding().wifiIcon.setTag(R.id.ts_coach_anchor, "mic");

        getBinding().statusIcon.setOnClickListener(new ActionClickListener(13));
        getBinding().signalIcon.setOnClickListener(new HomeClickListener(this, 0));
        getBinding().micIcon.setOnClickListener(new HomeClickListener(this, 1));

        TextView textView = getBinding().valueText;
        Locale locale = Locale.getDefault();
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The formatters are created lazily in static fields with the locale in effect on first
        // use and then reused, so a later locale change does not change them. At 21:05 the time
        // text reads "21:05".
        if (LauncherUtils2.timeFormat == null) {
            LauncherUtils2.timeFormat = new SimpleDateFormat("HH:mm", locale);
        }
        DateFormat simpleDateFormat = LauncherUtils2.timeFormat;
        AppHelpers2.requireNonNull(simpleDateFormat);
        textView.setText(simpleDateFormat.format(calendar.getTime()));
        getBinding().valueText.setOnClickListener(new HomeClickListener(this, 2));
        TextView textView2 = getBinding().summaryText;
        Locale locale2 = Locale.getDefault();
        Calendar calendar2 = Calendar.getInstance(locale2);
        calendar2.setTimeInMillis(System.currentTimeMillis());
        if (LauncherUtils2.dateFormat == null) {
            LauncherUtils2.dateFormat = new SimpleDateFormat("EEE, dd-MM-yyyy", locale2);
        }
        DateFormat simpleDateFormat2 = LauncherUtils2.dateFormat;
        AppHelpers2.requireNonNull(simpleDateFormat2);
        textView2.setText(simpleDateFormat2.format(calendar2.getTime()));
        TextView textView3 = getBinding().footerText;
        ExceptionBase converter = LunarCalendarUtil.zone;
        // The lunar line as the time receiver writes it on each tick.
        textView3.setText(HomeSettings.getLunarDate(requireContext()));

        DateTimeReceiver receiver = this.timeReceiver;
        // timeView is valueText, which holds the time, and dateView is summaryText, which holds
        // the date line.
        receiver.dateView = getBinding().summaryText;
        receiver.timeView = getBinding().valueText;
        receiver.instanceInfoView = getBinding().footerText;
        Context context = requireContext();
        // These are the minute tick, clock set, time zone change and date change broadcasts.
        String[] actions = {
                "android.intent.action.TIME_TICK",
                "android.intent.action.TIME_SET",
                "android.intent.action.TIMEZONE_CHANGED",
                "android.intent.action.DATE_CHANGED"
        };
        ContextUtilsKt.registerReceiverForActions(context, receiver, actions);
        
        TSApplication.Companion.getClass();
        
        // As default launcher, both prompts are hidden. Otherwise titleText is shown, and
        // subtitleText is made visible and clickable only when a system default can be set; if
        // not, it keeps its inflated visibility.
        if (ContextUtilsKt.isDefaultHomeLauncher(AppContext2.getInstance())) {
            getBinding().titleText.setVisibility(8);
            getBinding().subtitleText.setVisibility(8);
        } else {
            getBinding().titleText.setVisibility(0);
            if (ContextUtilsKt.canSetSystemDefault(AppContext2.getInstance())) {
                getBinding().subtitleText.setVisibility(0);
                getBinding().subtitleText.setOnClickListener(new ActionClickListener(14));
            }
        }

        // The listener is attached even when titleText is hidden.
        getBinding().titleText.setOnClickListener(new ActionClickListener(15));
        
        updateWifiIcon(ConnectivityMonitor.getInstance().getConnectionState());
       
        Object granted;
        try {
            // granted holds a Boolean, or a ResultFailure if the permission check or the
            // bonded-device query throws; 0 is PERMISSION_GRANTED.
            granted = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT") == 0
                    && !android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBondedDevices().isEmpty();
        } catch (Throwable e) {
            granted = new FailureResult3(e);
        }

        // Only a true result switches the icon. A failure maps to null, and both a missing
        // permission and having no bonded devices leave the image as inflated.
        if (AppHelpers2.areEqual(granted instanceof FailureResult3 ? null : granted, Boolean.TRUE)) {
            getBinding().themeIcon.setImageResource(R.drawable.ic_bluetooth_24);
        }
    }

    /**
     * Gives non-null access to binding and throws if onCreateView has not assigned it yet.
     */
    private VoiceDiagnosticsViews getBinding() {
        VoiceDiagnosticsViews viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        AppHelpers2.throwUninitialized("binding");
        throw null;
    }
   
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        AppListManager module = ProfileInstallUtils.getInstance();
        module.addListener(this);
        FragmentActivity host = requireActivity();
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = host.getViewModelStore();
        CreationExtras extras = host.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName != null) {
            MainViewModel viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), MainViewModel.class);
        } else {
            // Reached only when the class has no qualified name, which the default key needs.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppListManager manager = ProfileInstallUtils.getInstance();
        try {
            if (AppHelpers2.areEqual(manager.getListener(), this)) {
                manager.setListener(null);
            }
        } catch (Throwable th) {
        }
        manager = ProfileInstallUtils.getInstance();
        try {
            Set set = manager.getListeners();
            if (set != null) {
                set.remove(this);
            }
        } catch (Throwable th2) {
        }
        Context context = getContext();
        DateTimeReceiver calendarReceiver = this.timeReceiver;
        // Unregistering needs a context, but the receiver's view references are cleared either
        // way.
        if (context != null) {
            ContextUtilsKt.unregisterReceiverSafely(context, calendarReceiver);
        }
        calendarReceiver.dateView = null;
        calendarReceiver.timeView = null;
        calendarReceiver.instanceInfoView = null;
    }
}
