package selection

import androidx.recyclerview.selection.ItemKeyProvider

/** Selection keys that are the adapter positions themselves. */
class PositionKeyProvider : ItemKeyProvider<Long>(SCOPE_MAPPED) {
    override fun getKey(position: Int): Long = position.toLong()

    override fun getPosition(key: Long): Int = key.toInt()
}
