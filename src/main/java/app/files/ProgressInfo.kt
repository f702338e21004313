/*
 * Mutable progress record; getProgressText joins current and total, e.g. "3/10".
 */
package app.files

class ProgressInfo(
    var name:String,
    var offset:Long,
    var total:String,
    var current:String) {

    fun getProgressText():String{
        return "$current/$total"
    }

}
