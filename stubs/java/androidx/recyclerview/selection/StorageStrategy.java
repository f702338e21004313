// Stand-in for androidx.recyclerview:recyclerview-selection's StorageStrategy (the registry doesn't serve
// the library): only the members the app calls. Selections here are not saved across recreation.
package androidx.recyclerview.selection;

public abstract class StorageStrategy<K> {
    private final Class<K> type;

    StorageStrategy(Class<K> type) {
        this.type = type;
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>(Long.class) {};
    }
}
