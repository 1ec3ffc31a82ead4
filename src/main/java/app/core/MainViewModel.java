/*
 * View model that sets up the device identifier, a state store and two lazily created flows, then
 * starts a wallpaper-loading coroutine on the Main dispatcher and a SuspendForeverCoroutine in the
 * same view-model scope. Each handled event runs in its own coroutine in that scope.
 */
package app.core;

import java.util.regex.Pattern;
import kotlinx.coroutines.Dispatchers;

public final class MainViewModel extends CloseableStore {
    public final DeviceIdentifier repository;
    public final LazyValue2 uiFlow;
    public final LazyValue2 eventFlow;
    public final StateStore state;

    public MainViewModel() {
        this(0);
    }

    public MainViewModel(int i) {
        super();
        // AppModule.instance is created on the first construction and reused by later ones.
        if (AppModule.instance == null) {
            AppModule.instance = new AppModule();
        }
        DeviceIdentifier identifier;
        IdentifierHolder holder = (IdentifierHolder) IdentifierHolder.INSTANCE.get();
        // The identifier is cached in the shared IdentifierHolder, so later view models reuse it.
        // If the holder still holds null after creation, a fresh identifier is made for this
        // instance only.
        if (holder.identifier == null) {
            Pattern macAddressPattern = DeviceIdentifier.macAddressPattern;
            holder.identifier = DeviceIdentifier.getInstance();
        }
        identifier = holder.identifier;
        if (identifier == null) {
            Pattern macAddressPattern = DeviceIdentifier.macAddressPattern;
            identifier = DeviceIdentifier.getInstance();
        }
        this.repository = identifier;
        StateStore stateStore = new StateStore();
        this.state = stateStore;
        new AppServices(27);
        new Mutex2(5);
        this.uiFlow = new LazyValue2(new SwitchSupplier(17));
        this.eventFlow = new LazyValue2(new SwitchSupplier(18));
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Coroutines.launch(CommonUtils.getViewModelScope(this), Dispatchers.getMain(), 0, new WallpaperLoadCoroutine(this, null), 2);
        Coroutines.launch(CommonUtils.getViewModelScope(this), null, 0, new SuspendForeverCoroutine(this, null), 3);
    }

    public final void handleEvent(ActionBinding action) {
        Coroutines.launch(CommonUtils.getViewModelScope(this), null, 0, new EventHandlerCoroutine(this, action, null), 3);
    }



}
