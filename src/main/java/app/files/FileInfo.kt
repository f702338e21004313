/*
 * Gson model for one file record, with its fields mapped to short JSON keys.
 */
package app.files

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FileInfo(

    @SerializedName("id")
    @Expose
    private val fileId:Long,

    @SerializedName("p")
    @Expose
    val filePath:String,

    @SerializedName("a")
    @Expose
    val parentEncryptName:String,

    @SerializedName("b")
    @Expose
    val parentName:String,

    @SerializedName("c")
    @Expose
    val fileType:Int,

    @SerializedName("d")
    @Expose
    val fileEncryptName:String,

    @SerializedName("e")
    @Expose
    val fileName:String,

    @SerializedName("f")
    @Expose
    val modifiedTime: Long,

    @SerializedName("g")
    @Expose
    val status: Int


) {
}
