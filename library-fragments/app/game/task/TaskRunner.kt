/*
 * Holds branches of a kind-dispatched task. One branch removes a file path from a shared set under
 * its lock, several return a value built from the stored state, and the fallback collects
 * classpath roots. That fallback turns file URLs for the empty resource name into directory roots
 * and manifest URLs inside jars into jar roots, opening each jar through `openZipEntry`, then
 * passes both lists to q7.q_2.R0. `openZipEntry` scans backwards for the zip end record, switches
 * to zip64 values when a locator is found, reads every central directory entry, and keeps the
 * accepted ones in the returned file system. The file handle it opens is closed on both success
 * and failure.
 */
package app.game.task

// Library branches cut verbatim from src/pending/java/app/game/task/TaskRunner.kt (not built); no program code
// constructs TaskRunner with these kinds. runTask kind 0: androidx.datastore FileStorage close hook
// (activeFiles/activeFilesLock); invoke kind 1: androidx.lifecycle SavedStateHandleSupport lazy; kind 25: Compose
// runtime constructor on an array; kind 26: constant lambda; kind 27: coroutines flow internals; else (28) and
// openZipEntry: okio ResourceFileSystem roots lazy + okio.internal openZip.

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections

// runTask()
            0 -> {
                val file = state as File
                // The path is removed while holding the same lock that guards the shared set, so
                // concurrent updates to that set stay consistent.
                synchronized(OpenFiles.lock) {
                    OpenFiles.paths.remove(file.absolutePath)
                }
            }

// invoke()
            1 -> {
                return androidx.lifecycle.p0_2.c(state as androidx.lifecycle.c1_2)
            }
            25 -> {
                // Any object array passes this cast whatever its element type, because the generic
                // element type is not checked at run time.
                @Suppress("UNCHECKED_CAST")
                return h0.b_2(state as Array<Any?>)
            }
            26 -> {
                // Returns the stored state unchanged.
                return state
            }
            27 -> {
                val flow = state as t8.f_2
                return k8.d0_2.P(flow, flow.k)
            }
            else -> {
                val resourceFileSystem = state as k9.g_2
                // The class loader supplies both kinds of root, and the system file system is the
                // one they are opened through.
                val classLoader = resourceFileSystem.b
                val systemFileSystem: j9.m_2 = resourceFileSystem.c

                // Plain directories on the classpath
                val directoryRoots = ArrayList<Any>()
                // A loader that returns no URLs for the empty name leaves the directory list
                // empty.
                for (url in Collections.list(classLoader.getResources(""))) {
                    // Only file URLs become directory roots, and any other protocol is skipped.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        // The File is built from the URL's URI, so escaped characters in the path
                        // are decoded first.
                        p7.e_2(systemFileSystem, q7.e_2.g(File(url.toURI())))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }

                // Jars on the classpath, found through their manifests
                val jarRoots = ArrayList<Any>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Any? = null
                    if (urlString.startsWith("jar:file:")) {
                        // A jar URL has the form "jar:file:<path>!/<entry>". Without a "!"
                        // separator the manifest is skipped.
                        val bangIndex = i8.h_2.P0(urlString, "!", 6)
                        if (bangIndex != -1) {
                            // substring(4) drops the "jar:" prefix and keeps the "file:" URI up to
                            // the separator.
                            val jarPath = q7.e_2.g(File(URI.create(urlString.substring(4, bangIndex))))
                            // For jar:file:/x/a.jar!/META-INF/MANIFEST.MF the separator is at 17,
                            // so substring(4, 17) gives file:/x/a.jar and that jar is opened.
                            root = openZipEntry(jarPath, systemFileSystem)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Both root lists go to q7.q_2.R0, jar roots as the first argument and directory
                // roots as the second.
                return q7.q_2.R0(jarRoots, directoryRoots)
            }


    // Reads the zip directory of a jar and returns its file system paired with the root path
    private fun openZipEntry(zipPath: j9.v_2, fileSystem: j9.m_2): Any {
        // The handle opened here belongs to this method until the zip file system is built, and
        // every exit below closes it.
        val fileHandle = fileSystem.h(zipPath)
        val zipFileSystem = try {
            // The end-of-central-directory record is at least 22 bytes, so the scan starts 22
            // bytes before the end. Files shorter than that are rejected.
            var scanOffset = fileHandle.j() - 22
            if (scanOffset < 0L) {
                throw IOException("not a zip: size=" + fileHandle.j())
            }
            // The archive comment is at most 65535 bytes, so the record cannot start more than 64
            // KiB before the first candidate offset.
            val stopOffset = Math.max(scanOffset - 65536L, 0L)

            // Scan backwards for the end of central directory signature
            var source = k8.d0_2.u(fileHandle.m(scanOffset))
            var diskNumber = 0
            var diskWithCentralDirectory = 0
            var entryCount = 0L
            var totalEntryCount = 0L
            // For a 100-byte file, scanning starts at 78 and stopOffset is max(78 - 65536, 0) = 0,
            // so every offset from 78 down to 0 is probed.
            while (true) {
                try {
                    // The first value read at each offset is compared with the end-record
                    // signature, and on a match the next four reads give the disk numbers and
                    // entry counts.
                    if (source.p() == 101010256) {
                        // Each field is masked with 0xffff to read it as unsigned 16 bits, so
                        // 65535 stays 65535 instead of becoming -1.
                        diskNumber = source.w().toInt() and 0xffff
                        diskWithCentralDirectory = source.w().toInt() and 0xffff
                        entryCount = (source.w().toInt() and 0xffff).toLong()
                        totalEntryCount = (source.w().toInt() and 0xffff).toLong()
                        break
                    }
                } catch (e: Throwable) {
                    source.close()
                    throw e
                }
                source.close()
                // The scan moves back one byte at a time, and each probe closes its source before
                // the next one opens.
                scanOffset += -1L
                // stopOffset itself is still probed, and the scan fails only once the offset drops
                // below it.
                if (scanOffset < stopOffset) {
                    throw IOException("not a zip: end of central directory signature not found")
                }
                source = k8.d0_2.u(fileHandle.m(scanOffset))
            }

            var record: g.l0_2
            try {
                // Multi-disk archives are rejected, as is a disk entry count that differs from the
                // total.
                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                    throw IOException("unsupported zip: spanned")
                }
                // In the standard layout, the four bytes after the counts hold the directory size,
                // which is not needed here.
                source.h(4L)
                // The offset is an unsigned 32-bit field, so it is masked to stay non-negative.
                val centralDirectoryOffset = source.p().toLong() and 0xffffffffL
                val commentLength = source.w().toInt() and 0xffff
                // record keeps the entry count in a, the central directory offset in b and the
                // comment length in c, and the later reads of record.a, record.b and record.c rely
                // on that order.
                record = g.l0_2(entryCount, centralDirectoryOffset, commentLength)
                source.u(commentLength.toLong())
            } catch (e: Throwable) {
                source.close()
                throw e
            }
            source.close()

            // Optional zip64 locator right before the end of central directory record
            val zip64LocatorOffset = scanOffset - 20
            // The zip64 locator is 20 bytes long and sits directly before the end record. At
            // offset 0 or below there is no room for it.
            if (zip64LocatorOffset > 0L) {
                // use closes the locator source, and the nested zip64 source, even when one of the
                // checks throws.
                k8.d0_2.u(fileHandle.m(zip64LocatorOffset)).use { locator ->
                    if (locator.p() == 117853008) {
                        // After the signature the locator gives the disk holding the zip64 record,
                        // that record's offset, and a final value that must equal 1.
                        val diskWithZip64Record = locator.p()
                        val zip64RecordOffset = locator.y()
                        if (locator.p() != 1 || diskWithZip64Record != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        k8.d0_2.u(fileHandle.m(zip64RecordOffset)).use { zip64Source ->
                            val signature = zip64Source.p()
                            if (signature != 101075792) {
                                throw IOException(
                                    "bad zip: expected " + k8.d0_2.K(101075792) + " but was " + k8.d0_2.K(signature)
                                )
                            }
                            // The 12 skipped bytes are the zip64 record size and the two version
                            // fields.
                            zip64Source.h(12L)
                            // The zip64 record repeats the spanning checks with 64-bit counts, so
                            // the two entry counts must match and both disk numbers must be 0.
                            val zip64DiskNumber = zip64Source.p()
                            val zip64DiskWithCentralDirectory = zip64Source.p()
                            val zip64EntryCount = zip64Source.y()
                            if (zip64EntryCount != zip64Source.y() || zip64DiskNumber != 0 || zip64DiskWithCentralDirectory != 0) {
                                throw IOException("unsupported zip: spanned")
                            }
                            // The 8 bytes skipped here are the zip64 central directory size, which
                            // lies between the total entry count and the offset.
                            zip64Source.h(8L)
                            val zip64CentralDirectoryOffset = zip64Source.y()
                            // The zip64 count and offset replace the 32-bit ones, and the comment
                            // length is kept.
                            record = g.l0_2(zip64EntryCount, zip64CentralDirectoryOffset, record.c)
                        }
                    }
                }
            }

            val entries = ArrayList<k9.h_2>()
            // The central directory is read from record.b for exactly record.a entries, each
            // parsed by k8.d0_2.a0.
            k8.d0_2.u(fileHandle.m(record.b)).use { centralDirectory ->
                val total = record.a
                var entryIndex = 0L
                while (entryIndex < total) {
                    val entry = k8.d0_2.a0(centralDirectory)
                    // Every local header must lie before the central directory, or the archive is
                    // rejected.
                    if (entry.h >= record.b) {
                        throw IOException("bad zip: local file header offset >= central directory offset")
                    }
                    // Only entries that pass b5.h_2.a on their a field are kept, and rejected
                    // entries still count toward the total read.
                    if (b5.h_2.a(entry.a)) {
                        entries.add(entry)
                    }
                    entryIndex += 1L
                }
            }
            // The zip file system is given the zip path, the outer file system and the kept
            // entries, but not the handle, which is closed right after.
            j9.g0_2(zipPath, fileSystem, k8.d0_2.v(entries))
        } catch (e: Throwable) {
            // On failure the handle is closed and any close error is attached as suppressed, so
            // the original error is the one that surfaces.
            try {
                fileHandle.b()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        try {
            // After a successful read, a failure to close the handle is swallowed and does not
            // discard the result.
            fileHandle.b()
        } catch (ignored: Throwable) {
        }
        return p7.e_2(zipFileSystem, k9.g_2.e)
    }
