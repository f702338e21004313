package selection

import androidx.recyclerview.widget.RecyclerView

/** The media grid's item under a touch, keyed by its adapter position. */
class MediaDetailsLookup(recyclerView: RecyclerView) : RecyclerDetailsLookup(recyclerView)
