/*
 * Builds the UI state for an app list by combining the stored "hidden_apps" key set with the
 * installed apps, which are split into a social section and an other section, each under a text
 * header. The init block starts the pipeline in viewModelScope. Each new set from the data store
 * reloads the installed apps and emits a pair of checked keys and list items. A failure is logged
 * and becomes ErrorState, and no further updates follow.
 */
package app.hidden.list

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import utils.AppUtils
import piano.vault.hide.photos.videos.privacy.R
import app.vault.ui.UiState
import apps.AppItem
import apps.AppListLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import hiddenapps.HiddenAppsRepository

class AppListViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    /**
     * Starts as LoadingState, becomes SuccessState on each emission, and becomes ErrorState once
     * if loading fails.
     */
    internal val state = MutableLiveData<UiState>(UiState.LoadingState)

    init {
        viewModelScope.launch {
            val myApplication = getApplication<Application>() as MyApplication

            val dataStore = HiddenAppsRepository.getInstance(myApplication).data

            val hiddenKeys = hiddenAppsFlow(dataStore)

            // Because catch comes before collect, it only handles failures from the data store or
            // from app loading. After it runs, the flow completes.
            appsFlow(hiddenKeys, savedStateHandle, myApplication).catch {
                AppLogger.d(it, "App list load failed")
                state.value = UiState.ErrorState(it)
            }.collect {
                state.value = UiState.SuccessState(it)
            }
        }
    }

    /**
     * A missing key gives an empty set, so the first load still runs with nothing checked.
     */
    private fun hiddenAppsFlow(dataStore: Flow<Preferences>) = dataStore.map { prefs ->
        prefs[stringSetPreferencesKey("hidden_apps")] ?: mutableSetOf()
    }

    private fun appsFlow(
        hiddenKeys: Flow<Set<String>>, savedStateHandle: SavedStateHandle, myApplication: MyApplication
    ) = flow<Pair<MutableSet<String>, List<Any>>> {
        // Emitting inside this collect makes the outer flow follow the data store, so every change
        // to the stored set triggers a full reload of the installed apps.
        hiddenKeys.collect { hiddenSet ->
            val checkedItems = hiddenSet.toMutableSet()
            // A missing argument and a false argument both count as false.
            val isForSetLauncher = savedStateHandle.get<Boolean>("isForSetLauncher") == true
            val installedApps = AppListLoader.loadApps(myApplication)
            val socialPackages = AppUtils.getSocialAppPackages()

            val socialApps = mutableListOf<AppItem>()
            val otherApps = mutableListOf<AppItem>()

            installedApps.forEach { app ->
                // The package name is the part before "/" in the component string
                if (socialPackages.contains(app.key.split("/")[0])) {
                    socialApps.add(app)

                    // In this mode every social app starts checked on top of the stored keys. For
                    // example, stored {a} plus social app b gives {a, b}.
                    if (isForSetLauncher) {
                        checkedItems.add(app.key)
                    }
                } else {
                    otherApps.add(app)
                }
            }

            // The list mixes String headers with AppItem items, and an empty section gets
            // no header. For example, 2 social and 5 other apps give 9 items.
            val uniqueApps = buildList<Any> {
                if (socialApps.isNotEmpty()) {
                    val socialAppTitle = myApplication.getString(R.string.social_apps_title)
                    add(socialAppTitle)
                    addAll(socialApps)
                }

                if (otherApps.isNotEmpty()) {
                    val appString = myApplication.getString(R.string.apps_title)
                    add(appString)
                    addAll(otherApps)
                }
            }

            // The copy keeps the emitted set separate from the working set.
            emit(Pair(checkedItems.toMutableSet(), uniqueApps))
        }
    }
}
