package app.core;

public abstract class Constants3 {
    public static final ConfigValueSupplier DEFAULT_CONFIG = new ConfigValueSupplier(26);

    static  {
        // Reading the field makes sure ConfigRegistry is initialized.
        ConfigRegistry registry = ConfigRegistry.INSTANCE;
    }
}
