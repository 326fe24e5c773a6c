package jp.jalronix.sugar.adapter.speed

import android.net.Network
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.system.StructPollfd
import java.io.FileDescriptor
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketException
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

@Suppress("unused", "MemberVisibilityCanBePrivate")
class PeriodicPing @Throws(UnknownHostException::class) constructor(
  host: String,
  private val timeoutMillis: Int = 4000,
  // Period between two echos in milliseconds.
  private val intervalMillis: Int = 1000,
  private val count: Int = DEFAULT_COUNT,
  private val network: Network? = null
) {

  companion object {

    /**
     * The number of echo requests per ping.
     */
    private const val DEFAULT_COUNT = 8

    // Used by setsockopt.
    private const val IPTOS_LOW_DELAY = 0x10

    // The destination port for ping
    private const val ECHO_PORT = 7

    // The flag for a non-blocking receive.
    private const val MESSAGE_DO_NOT_WAIT = 0x40

    // Falls back to 1 if OsConstants.POLLIN is 0.
    private val POLLIN: Short = (if (OsConstants.POLLIN == 0) 1 else OsConstants.POLLIN).toShort()

    // A return value from ping() if no reply packet is received for the whole timeout period.
    private const val TIMED_OUT_MS = -1L

  }

  /**
   * This block runs before the property initializers below, so bad arguments fail before the host
   * lookup, which may throw UnknownHostException.
   */
  init {
    require(timeoutMillis >= 0) { "Timeout must not be negative: $timeoutMillis" }
    require(intervalMillis >= 0) { "Interval must not be negative: $intervalMillis" }
    require(count >= 0) { "Count must not be negative: $count" }

    Timber.d("host: $host\ntimeoutMillis: $timeoutMillis\nintervalMillis: $intervalMillis\ncount: $count\nnetwork: $network")
  }

  // A IP address of the peer to send ICMP Echo Requests.
  private val dest = InetAddress.getByName(host)

  // Builds the ICMP Echo Request packets.
  private val packetBuilder = EchoPacketBuilder(dest is Inet6Address)

  /**
   * Start sending ICMP Echo Requests to the destination. The ping is able to cancel by coroutine whenever.
   *
   * @return results in milliseconds. -1 indicates no reply for the ping request. The result list's size is the given count.
   * @throws ErrnoException throws on error for the underlying system call.
   * @throws IOException    throws on other failure.
   */
  @Throws(ErrnoException::class, IOException::class)
  public suspend fun start(): List<Long> {
    val pingResults = ArrayList<Long>()

    val (domain, protocol) = if (dest is Inet6Address) {
      Pair(OsConstants.AF_INET6, OsConstants.IPPROTO_ICMPV6)
    } else {
      Pair(OsConstants.AF_INET, OsConstants.IPPROTO_ICMP)
    }

    val fd = Os.socket(domain, OsConstants.SOCK_DGRAM, protocol)
    // The socket is closed on every exit, including a cancellation thrown from delay.
    try {
      if (!fd.valid()) {
        throw IOException("Invalid fileDescriptor:  $fd")
      }

      if (network != null) {
        // If the specified network, anetwork will egress the packets regardless of the system policy
        // of routing.
        network.bindSocket(fd)
      }

      setLowDelay(fd)

      val pollStructs = StructPollfd()
      pollStructs.fd = fd
      pollStructs.events = POLLIN


      val pollStructArray = arrayOf(pollStructs)
      for (i in 0 until count) {
        // A cancelled coroutine returns the results gathered so far, which can be fewer than
        // count.
        if (!coroutineContext.isActive) {
          break
        }
        try {
          val pingResult = ping(i, pollStructArray)
          Timber.d("ping $i: $pingResult")
          pingResults.add(pingResult)
        } catch (e: Exception) {
          Timber.d("ping $i: $e")
          pingResults.add(TIMED_OUT_MS)
        }

        if (!coroutineContext.isActive) {
          break
        }
        // This also waits after the last echo, so a full run lasts at least count *
        // intervalMillis.
        delay(intervalMillis.toLong())
      }

    } finally {
      Os.close(fd)
    }

    return pingResults
  }

  /**
   * Executes a ping request. If no reply packet is received within the timeout, returns TIMED_OUT_MS.
   * @return latency of reply. -1 means no reply. The unit is millisecond.
   */
  @Throws(ErrnoException::class, SocketException::class, IOException::class)
  private fun ping(index: Int, structPollfds: Array<StructPollfd>): Long {
    val pollfd = structPollfds[0]
    val fd = pollfd.fd

    val packet = packetBuilder.build(index)

    // Replies that arrived after an earlier echo timed out are discarded before sending.
    discardQueued(fd, packet.limit())

    val start = System.currentTimeMillis()

    val bytesSent = Os.sendto(fd, packet, 0, dest, ECHO_PORT)
    if (bytesSent < 0) {
      throw IOException("sendto() failed")
    }

    // A return of 0 means the timeout expired with revents unset, which yields TIMED_OUT_MS.
    val ret = Os.poll(structPollfds, timeoutMillis)
    if (ret < 0) {
      throw IOException("poll() failed")
    }

    // Only an exact POLLIN counts as a reply; any other revents bits give TIMED_OUT_MS.
    return if (pollfd.revents == POLLIN) {

      pollfd.revents = 0

      // Elapsed time is taken before the read, so it spans only the send and the wait.
      val elapsed = System.currentTimeMillis() - start

      // This reads one queued datagram of up to the sent size so it is not seen by the next poll.
      // The non-blocking flag keeps the read from waiting.
      val bytesRead = Os.recvfrom(fd, ByteArray(packet.limit()), 0, packet.limit(),
        MESSAGE_DO_NOT_WAIT, null)

      if (bytesRead < 0) {
        Timber.d("recvfrom() return failure: $bytesRead")
      }
      elapsed

    } else {
      TIMED_OUT_MS
    }
  }

  /**
   * Reads and drops every datagram already queued on the socket without waiting.
   */
  private fun discardQueued(fd: FileDescriptor, size: Int) {
    val buffer = ByteArray(size)
    try {
      while (Os.recvfrom(fd, buffer, 0, size, MESSAGE_DO_NOT_WAIT, null) > 0) {
      }
    } catch (e: ErrnoException) {
      // The queue is empty.
    }
  }

  /**
   * Sets IP_TOS option with IPTOS_LOW_DELAY thru setsockoptInt().
   */
  @Throws(ErrnoException::class)
  private fun setLowDelay(fd: FileDescriptor) {
    // The direct call is used only from O onward. Older releases reach it by reflection, and a
    // failure there is only logged, so the pings go ahead without the TOS option.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Os.setsockoptInt(fd, OsConstants.IPPROTO_IP, OsConstants.IP_TOS, IPTOS_LOW_DELAY)
    } else {
      try {
        val setsockoptInt = Os::class.java.getMethod("setsockoptInt", FileDescriptor::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE)
        setsockoptInt.invoke(null, fd, OsConstants.IPPROTO_IP, OsConstants.IP_TOS, IPTOS_LOW_DELAY)
      } catch (e: NoSuchMethodException) {
        Timber.e(e, "Could not setsockOptInt()")
      } catch (e: InvocationTargetException) {
        Timber.e(e, "Could not setsockOptInt()")
      } catch (e: IllegalAccessException) {
        Timber.e(e, "Could not setsockOptInt()")
      }
    }
  }

}
