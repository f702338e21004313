package app.delete2

import operation.OperationType

/**
 * A fragment or activity that hosts a progress dialog and hears its status changes.
 */
interface BackupHost {
    fun onStatusChanged(type: OperationType, status: TransferStatus)
}
