package model

/**
 * A loaded ad together with the time it was loaded.
 */
class AdHolder(val ad: Any, val timestamp: Long)
