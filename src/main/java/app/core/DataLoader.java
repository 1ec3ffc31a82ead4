/*
 * Makes the DataSource for one pair of model and data type, with the registry handing out the
 * loaders it builds on.
 */
package app.core;

public interface DataLoader {
    DataSource createLoader(ModelLoaderRegistry factory);
}
