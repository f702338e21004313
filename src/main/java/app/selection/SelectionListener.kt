package app.selection

/** A host told when a list inside it enters (true) or leaves (false) selection mode. */
interface SelectionListener {
    fun onSelectionModeChanged(isActive: Boolean)
}
