package app.cloud.drive

import java.io.ObjectOutputStream

/**
 * The writes of the device-migration protocol: each value is flushed at once, because the other
 * side waits for it before it answers.
 */
fun writeLong(output: ObjectOutputStream, value: Long) {
    output.writeLong(value)
    output.flush()
}

fun writeString(output: ObjectOutputStream, value: String) {
    output.writeObject(value)
    output.flush()
}

fun ObjectOutputStream.sendBoolean(value: Boolean) {
    writeBoolean(value)
    flush()
}
