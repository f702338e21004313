/*
 * Hands out a raw-typed LiveData for a given string key.
 */
package preferences;

import androidx.lifecycle.LiveData;

public interface LiveDataProvider {
    LiveData getLiveData(String key);
}
