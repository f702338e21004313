/*
 * Bundles a network name, host and port with a barcode image for sharing.
 */
package app.vault.ui

import android.graphics.Bitmap

class WifiShareInfo(
    val networkName: String,
    val host: String,
    val port: Int,
    val barcode: Bitmap
)
