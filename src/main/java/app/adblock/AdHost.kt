package app.adblock

/**
 * One row of tbl_ad_hosts: a host name whose requests are blocked.
 */
class AdHost(
    val host: String?
) {
    var id = 0L
}
