// Stands in for the kernel's ICMP "ping" sockets behind android.system.Os, which Robolectric doesn't give: libcore's
// natives do nothing there (Os.socket returns null). An AF_INET SOCK_DGRAM IPPROTO_ICMP socket and its sendto, poll,
// recvfrom and close are real system calls here (through JNA), as Android's kernel lets every app open such sockets.
// Where this kernel refuses them to the process's group (sysctl net.ipv4.ping_group_range), a raw ICMP socket serves
// (root or CAP_NET_RAW), doing here what the kernel does for a ping socket: the socket reads only the echo replies to
// its own requests, without their IP header. With neither, socket() fails with the kernel's error. setsockopt stays
// Robolectric's no-op (the IP_TOS hint changes nothing on loopback). Other sockets and descriptors are left to
// Robolectric. Registered in robolectric.properties.
package jp.jalronix.sugar

import android.system.ErrnoException
import android.system.OsConstants
import android.system.StructPollfd
import com.sun.jna.Library
import com.sun.jna.Native
import java.io.FileDescriptor
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(className = "libcore.io.BlockGuardOs", isInAndroidSdk = false)
class ShadowPingSockets {
    @RealObject
    private lateinit var realObject: Any

    private class PingSocket(val raw: Boolean) {
        val sentIds = mutableSetOf<Int>()
        val replies = ArrayDeque<ByteArray>()
    }

    private val sockets = mutableMapOf<Int, PingSocket>()

    @Implementation
    fun socket(domain: Int, type: Int, protocol: Int): FileDescriptor? {
        if (domain != OsConstants.AF_INET || type != OsConstants.SOCK_DGRAM || protocol != OsConstants.IPPROTO_ICMP) {
            return reflector(BlockGuardOs::class.java, realObject).socket(domain, type, protocol)
        }
        var fd = libc.socket(domain, type, protocol)
        val raw = fd < 0 && Native.getLastError() == OsConstants.EACCES
        if (raw) fd = libc.socket(domain, OsConstants.SOCK_RAW, protocol)
        if (fd < 0) throw ErrnoException("socket", Native.getLastError())
        sockets[fd] = PingSocket(raw)
        return FileDescriptor().also { fdField.setInt(it, fd) }
    }

    @Implementation
    fun sendto(fd: FileDescriptor, buffer: ByteBuffer, flags: Int, address: InetAddress, port: Int): Int {
        val socket = sockets[fdField.getInt(fd)]
            ?: return reflector(BlockGuardOs::class.java, realObject).sendto(fd, buffer, flags, address, port)
        val bytes = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }
        // struct sockaddr_in: family (host order), port (network order), address, zero padding
        val sockaddr = ByteBuffer.allocate(16).order(ByteOrder.nativeOrder())
            .putShort(OsConstants.AF_INET.toShort()).order(ByteOrder.BIG_ENDIAN).putShort(port.toShort())
            .put((address as Inet4Address).address).array()
        val sent = libc.sendto(fdField.getInt(fd), bytes, bytes.size.toLong(), flags, sockaddr, sockaddr.size).toInt()
        if (sent < 0) throw ErrnoException("sendto", Native.getLastError())
        if (socket.raw && bytes.size >= 6) socket.sentIds += echoId(bytes, 0)
        buffer.position(buffer.position() + sent)
        return sent
    }

    @Implementation
    fun poll(fds: Array<StructPollfd>, timeoutMs: Int): Int {
        if (fds.any { it.fd == null || fdField.getInt(it.fd) !in sockets }) {
            return reflector(BlockGuardOs::class.java, realObject).poll(fds, timeoutMs)
        }
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // a raw socket is ready when a reply to it has arrived, not on any ICMP packet
            val queued = fds.filter { sockets[fdField.getInt(it.fd)]!!.replies.isNotEmpty() }
            if (queued.isNotEmpty()) {
                fds.forEach { it.revents = if (it in queued) (it.events.toInt() and OsConstants.POLLIN).toShort() else 0 }
                return queued.size
            }
            val remaining = if (timeoutMs < 0) -1 else (deadline - System.currentTimeMillis()).coerceAtLeast(0).toInt()
            val native = ByteBuffer.allocate(8 * fds.size).order(ByteOrder.nativeOrder())
            fds.forEach { native.putInt(fdField.getInt(it.fd)).putShort(it.events).putShort(0) }
            val ready = libc.poll(native.array(), fds.size.toLong(), remaining)
            if (ready < 0) throw ErrnoException("poll", Native.getLastError())
            fds.forEachIndexed { i, pollfd -> pollfd.revents = native.getShort(8 * i + 6) }
            val rawReady = fds.filter { it.revents.toInt() != 0 && sockets[fdField.getInt(it.fd)]!!.raw }
            if (ready == 0 || rawReady.isEmpty()) return ready
            rawReady.forEach { drain(fdField.getInt(it.fd)) }
        }
    }

    @Implementation
    fun recvfrom(
        fd: FileDescriptor, bytes: ByteArray, byteOffset: Int, byteCount: Int, flags: Int, srcAddress: InetSocketAddress?
    ): Int {
        val number = fdField.getInt(fd)
        val socket = sockets[number] ?: return reflector(BlockGuardOs::class.java, realObject)
            .recvfrom(fd, bytes, byteOffset, byteCount, flags, srcAddress)
        val packet = if (socket.raw) {
            while (socket.replies.isEmpty() && drain(number, flags)) Unit
            socket.replies.removeFirstOrNull() ?: throw ErrnoException("recvfrom", OsConstants.EAGAIN)
        } else {
            val buffer = ByteArray(byteCount)
            val read = libc.recv(number, buffer, byteCount.toLong(), flags).toInt()
            if (read < 0) throw ErrnoException("recvfrom", Native.getLastError())
            buffer.copyOf(read)
        }
        val length = minOf(packet.size, byteCount)
        packet.copyInto(bytes, byteOffset, 0, length)
        return length
    }

    @Implementation
    fun close(fd: FileDescriptor) {
        val number = fdField.getInt(fd)
        if (sockets.remove(number) != null) libc.close(number)
        // others: nothing, as Robolectric's BlockGuardOs shadow does
    }

    /**
     * Reads what has arrived on a raw socket and keeps the echo replies to its requests as a ping socket gives
     * them (ICMP message without the IP header). Without MSG_DONTWAIT in [flags] it waits for one packet first.
     * Returns whether a packet was read.
     */
    private fun drain(fd: Int, flags: Int = MSG_DONTWAIT): Boolean {
        val socket = sockets[fd]!!
        val buffer = ByteArray(65536)
        var read = false
        var wait = flags and MSG_DONTWAIT == 0
        while (true) {
            val size = libc.recv(fd, buffer, buffer.size.toLong(), if (wait) 0 else MSG_DONTWAIT).toInt()
            if (size < 0) {
                val errno = Native.getLastError()
                if (errno == OsConstants.EAGAIN) return read
                throw ErrnoException("recvfrom", errno)
            }
            read = true
            wait = false
            val header = (buffer[0].toInt() and 0x0f) * 4
            if (size >= header + 8 && buffer[header].toInt() == ECHO_REPLY && echoId(buffer, header) in socket.sentIds) {
                socket.replies.addLast(buffer.copyOfRange(header, size))
            }
        }
    }

    private fun echoId(packet: ByteArray, offset: Int) =
        ((packet[offset + 4].toInt() and 0xff) shl 8) or (packet[offset + 5].toInt() and 0xff)

    @ForType(className = "libcore.io.BlockGuardOs")
    interface BlockGuardOs {
        @Direct
        fun socket(domain: Int, type: Int, protocol: Int): FileDescriptor?

        @Direct
        fun sendto(fd: FileDescriptor, buffer: ByteBuffer, flags: Int, address: InetAddress, port: Int): Int

        @Direct
        fun poll(fds: Array<StructPollfd>, timeoutMs: Int): Int

        @Direct
        fun recvfrom(
            fd: FileDescriptor, bytes: ByteArray, byteOffset: Int, byteCount: Int, flags: Int, srcAddress: InetSocketAddress?
        ): Int
    }

    interface LibC : Library {
        fun socket(domain: Int, type: Int, protocol: Int): Int
        fun sendto(fd: Int, buffer: ByteArray, length: Long, flags: Int, address: ByteArray, addressLength: Int): Long
        fun recv(fd: Int, buffer: ByteArray, length: Long, flags: Int): Long
        fun poll(fds: ByteArray, count: Long, timeoutMs: Int): Int
        fun close(fd: Int): Int
    }

    private companion object {
        const val ECHO_REPLY = 0
        const val MSG_DONTWAIT = 0x40
        val libc: LibC by lazy { Native.load("c", LibC::class.java) }
        val fdField = FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }
    }
}
