/*
 * Shares the latest StorageInfo, reading as StorageInfo(0) before any value is set and accepting
 * updates from any thread.
 */
package cloudstorage

import androidx.lifecycle.LiveData
import app.vault.ui.StorageInfo

object CloudInfoLiveData : LiveData<StorageInfo>() {
    public override fun getValue(): StorageInfo {
        return super.getValue() ?: StorageInfo(0)
    }

    fun setInfo(info: StorageInfo) {
        postValue(info)
    }
}
