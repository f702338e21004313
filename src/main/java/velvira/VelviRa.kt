package velvira

import app.torritor.icons.IconInfo
import com.android.launcher3.util.ComponentKey

/**
 * One icon override: the app it applies to (column target) and the icon that replaces its own.
 */
class VelviRa(val key: ComponentKey, val info: IconInfo)
