/*
 * Rewinds the buffer and copies every byte up to its limit.
 */
package app.qrscan

import java.nio.ByteBuffer

fun ByteBuffer.toByteArray(): ByteArray {
    rewind()
    val data = ByteArray(remaining())
    get(data)
    return data
}
