package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.window.SurfaceSyncGroup;

import com.android.billingclient.api.Purchase;
import com.google.firebase.perf.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.CJ;
import core.ImmutableList;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.core.Uf;
import app.core.iD;
import app.core.oA;
import app.core.pR;

import org.json.JSONObject;

import tss.t.tslauncher.services.WindowChangeDetectingService;
import tss.t.tslauncher.tv.R;
import android.view.SurfaceControl;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public BackgroundTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    public BackgroundTask(Object obj, String str, Object obj2, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg3 = str;
        this.arg2 = obj2;
    }

    public BackgroundTask(String str, Object obj, Object obj2, int i) {
        this.kind = i;
        this.arg3 = str;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    public BackgroundTask(AtomicBoolean atomicBoolean, CallbackToFutureAdapter.Completer completer, Task3 task3) {
        this.kind = 27;
        this.arg1 = atomicBoolean;
        this.arg2 = completer;
        this.arg3 = (AbstractLambda) task3;
    }

    public BackgroundTask(RemoteServer remoteServer, Mapper mapper, String str) {
        this.kind = 20;
        this.arg1 = remoteServer;
        this.arg2 = (CJ) mapper;
        this.arg3 = str;
    }

    public BackgroundTask(WindowChangeDetectingService windowChangeDetectingService, RemoteServer remoteServer, Mapper mapper) {
        this.kind = 18;
        this.arg1 = windowChangeDetectingService;
        this.arg2 = remoteServer;
        this.arg3 = (CJ) mapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = true;
        String str = null;
        int i = 0;
        int i2 = -1;
        Object value = null;
        switch (this.kind) {
            case 0:
                RailContext dependencyHolder = (RailContext) this.arg1;
                PackageManager packageManager = (PackageManager) dependencyHolder.declaredSingles;
                PackageItemInfo packageItemInfo = (ApplicationInfo) this.arg2;
                String str2 = (String) this.arg3;
                Object icon;
                try {
                    icon = packageItemInfo.loadBanner(packageManager);
                    if (icon == null) {
                        icon = packageItemInfo.loadIcon(packageManager);
                    }
                } catch (Throwable th) {
                    icon = new FailureResult3(th);
                }
                Drawable drawable = (Drawable) (!(icon instanceof FailureResult3) ? icon : value);
                ((Handler) dependencyHolder.declaredSets).post(new BackgroundTask(dependencyHolder, str2, drawable, 1));
                return;
            case 1:
                RailContext dependencyHolder2 = (RailContext) this.arg1;
                String str3 = (String) this.arg3;
                ((HashSet) dependencyHolder2.delegate).remove(str3);
                Drawable drawable2 = (Drawable) this.arg2;
                if (drawable2 != null) {
                    ((ImageSizeCache) dependencyHolder2.cache).put(str3, drawable2);
                    ((ActionDispatcher3) dependencyHolder2.declaredProviders).invoke(str3);
                    return;
                }
                return;
            case 2:
                ItemViewBinder itemViewBinder = (ItemViewBinder) this.arg1;
                Callback6 callback6 = (Callback6) this.arg2;
                TimestampBox timestampBox = (TimestampBox) this.arg3;
                String str4 = (String) callback6.value;
                long j = timestampBox.value;
                View view = itemViewBinder.container;
                if (view.hasFocus() || !view.isAttachedToWindow()) {
                    return;
                }
                if (AppHelpers2.equalsNullSafe(str4, "\u0000hint")) {
                    View view2 = itemViewBinder.currentRow;
                    if (view2 != null && view2.requestFocus()) {
                        return;
                    }
                }
                ArrayList arrayList = itemViewBinder.chips;
                int size = arrayList.size();
                int i3 = 0;
                while (i3 < size) {
                    Object obj2 = arrayList.get(i3);
                    i3++;
                    if (AppHelpers2.equalsNullSafe(((LabelBinding) obj2).label, str4)) {
                        value = obj2;
                        break;
                    }
                }
                LabelBinding labelBinding = (LabelBinding) value;
                if (labelBinding != null) {
                    CarouselRecyclerView carouselRecyclerView = labelBinding.listener;
                    ChannelAdapter channelAdapter = labelBinding.tooltip;
                    int i4 = 0;
                    for (Program program : (List<Program>) channelAdapter.getListData()) {
                        if (program.id == j) {
                            i2 = i4;
                            break;
                        }
                        i4++;
                    }
                    int i5 = i2 < 0 ? 0 : i2;
                    if (channelAdapter.getListData().size() > 0) {
                        carouselRecyclerView.scrollToPosition(i5);
                        carouselRecyclerView.post(new DelayedRunnable(i5, i, labelBinding, itemViewBinder));
                        return;
                    }
                }
                View focusableView = ChannelHelper.findFocusableView(view);
                if (focusableView != null) {
                    focusableView.requestFocus();
                    return;
                }
                return;
            case 3:
                ConfigHolder3 configHolder3 = (ConfigHolder3) this.arg1;
                String str5 = (String) this.arg3;
                ConfigContainer taskResult3 = (ConfigContainer) this.arg2;
                ConfigPersonalization match = configHolder3.config;
                com.google.firebase.analytics.connector.AnalyticsConnector eventReporter = (com.google.firebase.analytics.connector.AnalyticsConnector) ((Provider) match.connectorProvider).get();
                if (eventReporter == null) {
                    return;
                }
                JSONObject jSONObject = taskResult3.personalizationMetadata;
                if (jSONObject.length() < 1) {
                    return;
                }
                JSONObject jSONObject2 = taskResult3.configs;
                if (jSONObject2.length() < 1) {
                    return;
                }
                JSONObject optJSONObject = jSONObject.optJSONObject(str5);
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString("choiceId");
                    if (optString.isEmpty()) {
                        return;
                    }
                    Map map = (Map) match.loggedChoices;
                    synchronized (map) {
                        if (optString.equals(((Map) match.loggedChoices).get(str5))) {
                            return;
                        }
                        ((Map) match.loggedChoices).put(str5, optString);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("arm_key", str5);
                    bundle.putString("arm_value", jSONObject2.optString(str5));
                    bundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                    bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                    bundle.putString("group", optJSONObject.optString("group"));
                    com.google.firebase.analytics.connector.AnalyticsConnector defaultEventReporter = eventReporter;
                    defaultEventReporter.logEvent("fp", "personalization_assignment", bundle);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_fpid", optString);
                    defaultEventReporter.logEvent("fp", "_fpc", bundle2);
                }
                return;
            case 4:
                CrashReporter crashReporter = (CrashReporter) this.arg1;
                String str6 = (String) this.arg3;
                String str7 = (String) this.arg2;
                CrashController crashController = crashReporter.controller;
                crashController.getClass();
                try {
                    ((UpdateManager) crashController.keyStore.customKeys).tryAddEntry(str6, str7);
                    return;
                } catch (IllegalArgumentException e) {
                    Context context = crashController.context;
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            case 5:
                ViewGroup viewGroup = (ViewGroup) this.arg1;
                View view3 = (View) this.arg2;
                AnimatorTransition transitionEffect = (AnimatorTransition) this.arg3;
                viewGroup.endViewTransition(view3);
                ((TransitionState) transitionEffect.effect.state).complete(transitionEffect);
                return;
            case 6:
                WeatherWidgetFragment.showTooltip((View) this.arg1, (TextView) this.arg2, (WeatherWidgetFragment) this.arg3);
                return;
            case 7:
                UriStreamLoader uriStreamLoader = (UriStreamLoader) this.arg1;
                AppHelpers2 appHelpers2 = (AppHelpers2) this.arg2;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg3;
                try {
                    ComponentConfig config = StreamCloser.createConfig(uriStreamLoader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestInitializer fontRequestInitializer = (FontRequestInitializer) config;
                    synchronized (fontRequestInitializer.lock) {
                        fontRequestInitializer.threadPoolExecutor = threadPoolExecutor;
                    }
                    config.load(new ShutdownAfterCallback(appHelpers2, threadPoolExecutor));
                    return;
                } catch (Throwable th2) {
                    appHelpers2.onError(th2);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 8:
                MessagingService messagingService = (MessagingService) this.arg1;
                Intent intent = (Intent) this.arg2;
                TaskSource2 taskSource2 = (TaskSource2) this.arg3;
                try {
                    messagingService.handleIntent(intent);
                    return;
                } finally {
                    taskSource2.setResult(null);
                }
            case 9:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg1;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.arg2;
                Task3 task3 = (Task3) this.arg3;
                if (atomicBoolean.get()) {
                    return;
                }
                try {
                    completer.set(task3.invoke());
                    return;
                } catch (Throwable th3) {
                    completer.setException(th3);
                    return;
                }
            case 10:
                PeriodQueue periodQueue = (PeriodQueue) this.arg1;
                ImmutableListBuilder immutableListBuilder = (ImmutableListBuilder) this.arg2;
                PositionedValue positionedValue = (PositionedValue) this.arg3;
                AnalyticsDispatcher callback4 = periodQueue.playbackInfo;
                ImmutableList periodList = immutableListBuilder.build();
                RailContext dependencyHolder3 = (RailContext) callback4.queueHolder;
                MarkerInterface2 markerInterface2 = callback4.timelineSource;
                dependencyHolder3.getClass();
                dependencyHolder3.declaredProviders = ImmutableList.copyOf(periodList);
                if (!periodList.isEmpty()) {
                    dependencyHolder3.declaredSets = (PositionedValue) periodList.get(0);
                    positionedValue.getClass();
                    dependencyHolder3.delegate = positionedValue;
                }
                if (((PositionedValue) dependencyHolder3.executor) == null) {
                    dependencyHolder3.executor = RailContext.findMatchingTab(markerInterface2, (ImmutableList) dependencyHolder3.declaredProviders, (PositionedValue) dependencyHolder3.declaredSets, (PlaybackPosition) dependencyHolder3.declaredSingles);
                }
                dependencyHolder3.updateTabs(((iD) markerInterface2).oil());
                return;
            case 11:
                Context context2 = (Context) this.arg1;
                String str8 = (String) this.arg3;
                String string = context2.getString(R.string.remote_pairing_toast, str8);
                String str9 = (String) this.arg2;
                if (str9 != null && (str = "\n".concat(str9)) != null) {
                    string = string.concat(str);
                }
                Toast.makeText(context2, string, 1).show();
                return;
            case 12:
                String str10 = (String) this.arg3;
                Task3 task32 = (Task3) this.arg1;
                ContextWrapper contextWrapper = (ContextWrapper) this.arg2;
                ParentalLockOverlay.lockState = null;
                ParentalLockOverlay.pinSetupState = new UpdateManager("", new SwitchSupplier(25)::invoke, true, new Scope(str10, task32));
                ParentalLockOverlay.showOverlay(contextWrapper);
                return;
            case 13:
                Callback3 callback3 = (Callback3) this.arg1;
                SurfaceView surfaceView = (SurfaceView) this.arg2;
                RunnableTask runnableTask = (RunnableTask) this.arg3;
                callback3.getClass();
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup group = new SurfaceSyncGroup("exo-sync-b-334901521");
                    callback3.syncGroup = group;
                    Checks.checkState(group.add(rootSurfaceControl, () -> { }));
                    runnableTask.run();
                    MediaMetricsHelper.applyDrawTransaction(rootSurfaceControl, new SurfaceControl.Transaction());
                    return;
                }
                return;
            case 14:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.arg1;
                Uf future = (Uf) this.arg2;
                ResourceEntry resourceEntry = (ResourceEntry) this.arg3;
                try {
                    z = ((Boolean) future.ol.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                synchronized (listenerRegistry.lock) {
                    ListenerPayload payload = BoundsChecks.payloadOf(resourceEntry.workSpec);
                    String str11 = payload.key;
                    if (listenerRegistry.getEntry(str11) == resourceEntry) {
                        listenerRegistry.removeEntry(str11);
                    }
                    Logger4.getInstance().getClass();
                    ArrayList arrayList2 = listenerRegistry.listeners;
                    int size2 = arrayList2.size();
                    while (i < size2) {
                        Object obj3 = arrayList2.get(i);
                        i++;
                        ((ListenerCallback) obj3).onExecutionFinished(payload, z);
                    }
                }
                return;
            case 15:
                IntBox2 intBox2 = (IntBox2) this.arg1;
                Mapper mapper = (Mapper) this.arg2;
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.arg3;
                int i6 = intBox2.value - 1;
                intBox2.value = i6;
                if (i6 == 0) {
                    mapper.accept(new HashMap(concurrentHashMap));
                    return;
                }
                return;
            case 16:
                String str12 = (String) this.arg3;
                Purchase purchase = (Purchase) this.arg1;
                Mapper mapper2 = (Mapper) this.arg2;
                PurchaseInUse purchaseInUse = PurchaseInUse.instance;
                VerifyLater verifyLater = VerifyLater.instance;
                Context context3 = BillingHelper.appContext;
                if (context3 == null) {
                    AppHelpers2.throwUninitialized("app");
                    throw null;
                }
                JSONObject jSONObject3 = purchase.ll;
                String optString2 = jSONObject3.optString("token", jSONObject3.optString("purchaseToken"));
                Object result;
                try {
                    JSONObject put = new JSONObject().put("productId", str12).put("purchaseToken", optString2);
                    ApiClient apiClient = ApiClient.errorMatcher.getInstance(context3);
                    Map headers = AppHelpers2.getAccountAuthHeaders(context3);
                    ApiResponse response = ApiClient.requestDefaults(apiClient, "POST", "/v1/billing/play/verify", put, headers == null ? (Map) EmptyMap.INSTANCE : headers, 0, 16);
                    int i7 = response.code;
                    if (response.isSuccessful()) {
                        try {
                            AppUtils2.verifyLicense(context3);
                        } catch (Throwable unused3) {
                        }
                        result = new VerifySuccess(response.body.optString("plan", "free"));
                    } else if (i7 == 401 && AppHelpers2.getAccountAuthHeaders(context3) != null) {
                        AppHelpers2.handleSessionRejected(context3, response);
                        result = new VerifyFailure(response.errorMessage());
                    } else if (AppHelpers2.equalsNullSafe(response.errorCode(), "attestation_required")) {
                        result = verifyLater;
                    } else if (AppHelpers2.equalsNullSafe(response.errorCode(), "purchase_in_use")) {
                        result = purchaseInUse;
                    } else {
                        String errorText = response.errorMessage();
                        if (errorText == null) {
                            errorText = response.errorCode();
                            if (errorText == null) {
                                errorText = "HTTP " + i7;
                            }
                        }
                        result = new VerifyFailure(errorText);
                    }
                } catch (Throwable th4) {
                    result = new FailureResult3(th4);
                }
                Throwable exceptionOrNull = ResultBox.exceptionOrNull(result);
                if (exceptionOrNull != null) {
                    result = new VerifyFailure(exceptionOrNull.getMessage());
                }
                VerifyResult verifyResult = (VerifyResult) result;
                String message;
                if (verifyResult instanceof VerifySuccess) {
                    Context context4 = BillingHelper.appContext;
                    if (context4 == null) {
                        AppHelpers2.throwUninitialized("app");
                        throw null;
                    }
                    message = context4.getString(R.string.billing_success);
                } else if (verifyResult.equals(verifyLater)) {
                    Context context5 = BillingHelper.appContext;
                    if (context5 == null) {
                        AppHelpers2.throwUninitialized("app");
                        throw null;
                    }
                    message = context5.getString(R.string.billing_verify_later);
                } else if (verifyResult.equals(purchaseInUse)) {
                    Context context6 = BillingHelper.appContext;
                    if (context6 == null) {
                        AppHelpers2.throwUninitialized("app");
                        throw null;
                    }
                    message = context6.getString(R.string.billing_in_use);
                } else if (verifyResult instanceof VerifyFailure) {
                    Log.w("PlayBilling", "verify " + str12 + " failed: " + ((VerifyFailure) verifyResult).message);
                    Context context7 = BillingHelper.appContext;
                    if (context7 == null) {
                        AppHelpers2.throwUninitialized("app");
                        throw null;
                    }
                    message = context7.getString(R.string.billing_verify_later);
                } else {
                    throw new UnknownStateException();
                }
                AppHelpers2.requireNonNull(message);
                if (mapper2 != null) {
                    ExecutorService executorService = BillingHelper.executor;
                    BillingHelper.postMessage(message, mapper2);
                    return;
                }
                return;
            case 17:
                RemoteCommands remoteCommands = (RemoteCommands) this.arg1;
                String str14 = (String) this.arg3;
                SettingsKey settingsKey = (SettingsKey) this.arg2;
                Handler handler = RemoteMessageOverlay.handler;
                RemoteMessageOverlay.showMessage(remoteCommands.appContext, str14, AppHelpers2.equalsNullSafe(((ShowMessageEvent) settingsKey).kind, "device_limit"));
                return;
            case 18:
                WindowChangeDetectingService windowChangeDetectingService = (WindowChangeDetectingService) this.arg1;
                RemoteServer remoteServer = (RemoteServer) this.arg2;
                CJ functionReference = (CJ) this.arg3;
                if (windowChangeDetectingService != null) {
                    String str15 = windowChangeDetectingService.lastPackage;
                    if (str15 == null) {
                        str15 = windowChangeDetectingService.getActiveWindowPackage();
                        if (str15 != null) {
                            windowChangeDetectingService.lastPackage = str15;
                            value = str15;
                        }
                    } else {
                        value = str15;
                    }
                    if (value != null) {
                        value.equals(windowChangeDetectingService.getPackageName());
                    }
                    str = windowChangeDetectingService.lastPackage;
                    value = str;
                }
                remoteServer.workers.execute(new BackgroundTask(remoteServer, (Mapper) functionReference, str));
                return;
            case 19:
                BooleanHolder booleanHolder = (BooleanHolder) this.arg1;
                Task3 task33 = (Task3) this.arg2;
                CountDownLatch countDownLatch = (CountDownLatch) this.arg3;
                Object l2;
                try {
                    l2 = task33.invoke();
                } catch (Throwable th5) {
                    l2 = new FailureResult3(th5);
                }
                Boolean bool = Boolean.FALSE;
                if (l2 instanceof FailureResult3) {
                    l2 = bool;
                }
                booleanHolder.value = (Boolean) l2;
                countDownLatch.countDown();
                return;
            case 20:
                RemoteServer remoteServer2 = (RemoteServer) this.arg1;
                CJ functionReference2 = (CJ) this.arg2;
                String str16 = (String) this.arg3;
                try {
                    ((Mapper) functionReference2).accept(remoteServer2.foregroundInfo(str16));
                    return;
                } catch (Throwable unused2) {
                    return;
                }
            case 21:
                SessionManager.I((SessionManager) this.arg1, (Context) this.arg2, (SessionSnapshot) this.arg3);
                return;
            case 22:
                MetricTransport metricTransport = (MetricTransport) this.arg1;
                RequestStats requestStats = (RequestStats) this.arg2;
                ProcessState processState = (ProcessState) this.arg3;
                MetricBuilder metricBuilder = MetricRecord.newBuilder();
                metricBuilder.ensureMutable();
                MetricRecord.setRequestStats((MetricRecord) metricBuilder.instance, requestStats);
                metricTransport.dispatch(metricBuilder, processState);
                return;
            case 23:
                MetricTransport metricTransport2 = (MetricTransport) this.arg1;
                TraceMetricRecord traceStats = (TraceMetricRecord) this.arg2;
                ProcessState processState2 = (ProcessState) this.arg3;
                MetricBuilder metricBuilder2 = MetricRecord.newBuilder();
                metricBuilder2.ensureMutable();
                MetricRecord.setTraceStats((MetricRecord) metricBuilder2.instance, traceStats);
                metricTransport2.dispatch(metricBuilder2, processState2);
                return;
            case 24:
                MetricTransport metricTransport3 = (MetricTransport) this.arg1;
                GaugeStats gaugeStats = (GaugeStats) this.arg2;
                ProcessState processState3 = (ProcessState) this.arg3;
                metricTransport3.getClass();
                MetricBuilder metricBuilder3 = MetricRecord.newBuilder();
                metricBuilder3.ensureMutable();
                MetricRecord.setGaugeStats((MetricRecord) metricBuilder3.instance, gaugeStats);
                metricTransport3.dispatch(metricBuilder3, processState3);
                return;
            case 25:
                TvOnEvent tvOnEvent = (TvOnEvent) this.arg1;
                Context context8 = (Context) this.arg2;
                String str17 = (String) this.arg3;
                AppHelpers2.requireNonNull(context8);
                tvOnEvent.sendWithRetry(1, context8, str17);
                return;
            case 26:
                ConfigManager configManager = (ConfigManager) this.arg1;
                WorkSpec startToken = (WorkSpec) this.arg2;
                Object extras = this.arg3;
                ((ListenerRegistry) configManager.primary).start(startToken, extras);
                return;
            default:
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.arg1;
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) this.arg2;
                AbstractLambda abstractLambda = (AbstractLambda) this.arg3;
                if (atomicBoolean2.get()) {
                    return;
                }
                try {
                    completer2.set(((Task3) abstractLambda).invoke());
                    return;
                } catch (Throwable th6) {
                    completer2.setException(th6);
                    return;
                }
        }
    }
}
