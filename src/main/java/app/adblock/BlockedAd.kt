package app.adblock

/**
 * One row of tbl_blocked_ad: an ad host that was blocked on a page host.
 */
class BlockedAd(
    val host: String,
    val adHost: String
) {
    var id = 0L
}
