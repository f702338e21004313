/*
 * Mutable hotspot settings, starting inactive, enabled, in mode 0, with a resource label and fixed
 * address.
 */
package net.mirarex

import app.res.ResourceIdsTertiary
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

class HotspotConfig {
    var active = false
    var mode = 0
    var isEnabled = true
    var label = MyApplication.instance.getString(ResourceIdsTertiary.default_label)
    var address = "192.168.43.1"

    companion object
}
