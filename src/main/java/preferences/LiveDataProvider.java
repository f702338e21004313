package preferences;

import androidx.lifecycle.x0_2;

/**
 * Maps a key to an observable value; the key format depends on the implementation.
 */
public interface LiveDataProvider {
    x0_2 getLiveData(String key);
}
