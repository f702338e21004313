/*
 * Publishes, as LiveData UI state, the installed apps whose keys appear in the stored hidden-apps
 * string set. In init, each emission of that set (empty when unset) reloads the whole app list and
 * filters it, then posts a success state; any thrown exception is logged and posted as an error
 * state.
 */
package app.hidden.list

import android.app.Application
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.vault.ui.UiState
import apps.AppListLoader
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import hiddenapps.HiddenAppsRepository

class HiddenAppsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays in LoadingState until the first list or error is posted.
     */
    internal val appsState = MutableLiveData<UiState>(UiState.LoadingState)

    init {
        viewModelScope.launch {
            val app = getApplication<MyApplication>()
            val preferences = HiddenAppsRepository.instance.get(app)
            val hiddenAppsFlow = preferences.data.map { prefs ->
                prefs[stringSetPreferencesKey("hidden_apps")] ?: emptySet()
            }

            hiddenAppsFlow.map { hiddenPackages ->
                val allApps = AppListLoader.loadApps(app)
                allApps.filter { it.key in hiddenPackages }
            }
                .catch { throwable ->
                    AppLogger.d(throwable, "App list load failed")
                    // Once catch handles an error the flow completes, so later preference changes
                    // no longer update the state.
                    appsState.postValue(UiState.ErrorState(throwable))
                }
                .collectLatest { appList ->
                    appsState.postValue(UiState.SuccessState(appList))
                }
        }
    }
}
