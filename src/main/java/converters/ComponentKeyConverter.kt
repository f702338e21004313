package converters

import com.android.launcher3.util.ComponentKey

/**
 * Stores a ComponentKey as its string form and reads it back.
 */
class ComponentKeyConverter {

    fun toKey(key: ComponentKey?): String? = key?.toString()

    fun fromKey(value: String?): ComponentKey? = value?.let { ComponentKey.fromString(it) }
}
