/*
 * The model loaders of the image pipeline by model and data class: each entry is a
 * ClassConverterPair whose DataLoader makes the loader. A DataLoader that builds on other loaders
 * (a string model read as a Uri, a URL read as a ModelData) asks the registry for them by build.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ModelLoaderRegistry {
    public final List<ClassConverterPair> entries = new ArrayList<>();

    /**
     * The loader of every entry whose model class takes modelClass and whose data class gives
     * dataClass; with several, the first that handles a model and gives it load data answers.
     * No entry throws IllegalStateException.
     */
    public synchronized DataSource build(Class modelClass, Class dataClass) {
        final List<DataSource> loaders = new ArrayList<>();
        for (ClassConverterPair entry : this.entries) {
            if (entry.fromClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(entry.toClass)) {
                loaders.add(entry.converter.createLoader(this));
            }
        }
        if (loaders.isEmpty()) {
            throw new IllegalStateException("No model loader for " + modelClass + " and " + dataClass);
        }
        if (loaders.size() == 1) {
            return loaders.get(0);
        }
        return new DataSource() {
            @Override
            public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
                for (DataSource loader : loaders) {
                    if (loader.handles(model)) {
                        LoadData data = loader.buildLoadData(model, width, height, options);
                        if (data != null) {
                            return data;
                        }
                    }
                }
                return null;
            }

            @Override
            public boolean handles(Object model) {
                for (DataSource loader : loaders) {
                    if (loader.handles(model)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
