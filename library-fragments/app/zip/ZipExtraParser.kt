/*
 * Handles one extra-field record of a zip entry, chosen by header id, and writes its results into
 * the shared Ref holders. Id 1 replaces 32-bit size and offset values with 64-bit ones read from
 * the source. Id 10 skips four bytes and passes the rest to NtfsTimestampsReader through
 * Builder.readExtraFields. Other ids are ignored here.
 */
package app.zip

import app.common.Builder
import app.io.ZipSource
import java.io.IOException
import kotlin.jvm.internal.Ref

/*
•  从Zip64的信息中解析真实的体积信息
•  解析NTFS的时间信息
*/
class ZipExtraParser(
    private val zip64Seen: Ref.BooleanRef,
    private val extraLength: Long,
    private val uncompressedSize: Ref.LongRef,
    private val source: ZipSource,
    private val compressedSize: Ref.LongRef,
    private val localHeaderOffset: Ref.LongRef,
    private val ntfsModifiedTime: Ref.ObjectRef<Long?>,
    private val ntfsAccessTime: Ref.ObjectRef<Long?>,
    private val ntfsCreateTime: Ref.ObjectRef<Long?>
) : (Int, Long) -> Unit {
    override operator fun invoke(headerName: Int, dataLength: Long) {
//        • Zip64
        // • 拓展时间
        when (headerName) {
            1 -> {
                // zip64Seen persists across calls, so a second id-1 record in the same entry
                // fails.
                if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
                zip64Seen.element = true
                if (dataLength < extraLength) throw IOException("bad zip: zip64 extra too short")
                // Only fields holding the 0xffffffff marker consume an 8-byte read, in this order;
                // for example, if only the compressed size is marked, exactly one long is read.
                uncompressedSize.element =
                    if (uncompressedSize.element == 0xffffffffL) source.readLong() else uncompressedSize.element
                compressedSize.element =
                    if (compressedSize.element == 0xffffffffL) source.readLong() else 0L
                localHeaderOffset.element =
                    if (localHeaderOffset.element == 0xffffffffL) source.readLong() else 0L
            }

            10 -> {
                if (dataLength < 4L) throw IOException("bad zip: NTFS extra too short")
                source.skip(4L)
                Builder.readExtraFields(
                    source,
                    (dataLength - 4L).toInt(),
                    NtfsTimestampsReader(
                        ntfsModifiedTime,
                        source,
                        ntfsAccessTime,
                        ntfsCreateTime
                    )
                )
            }
        }
    }
}
