package jp.jalronix.sugar.adapter.speed

import java.nio.ByteBuffer

class EchoPacketBuilder(isIpV6: Boolean) {
  companion object {
    const val TYPE_IPV4_ICMP: Byte = 8  // ICMP Echo Request type
    /**
     * The ICMPv6 Echo Request type 128 does not fit in a signed Byte, so it is written as -128,
     * which is 0x80.
     */
    const val TYPE_IPV6_ICMP: Byte = -128  // ICMPv6 Echo Request type

    private const val CODE: Byte = 0  // Never other code value for Echo Request/Reply messages.

    private const val SEQUENCE_NUMBER: Short = 0  // We use one socket per sequence, so always use 0.

    /**
     * Calculates the 16-bit 1's complement checksum over the completed ICMP message,
     * according to RFC 792
     *
     * @param end number of bytes over which the checksum should be computed.
     * @return checksum value, at index 2-3 of the final packet.
     */
    @Suppress("SameParameterValue")
    fun checksum(data: ByteArray, end: Int): Short {
      var checksum = 0
      // Sum the 16-bit words, folding carries back in; the checksum bytes (at index 2-3) are still 0.
      var i = 0
      // Even indexes are the high bytes of each big-endian word and odd indexes the low bytes, so
      // the two passes together give the one's complement word sum. With an odd end, the last byte
      // counts as a high byte padded with zero.
      while (i < end) {
        var word16 = data[i].toInt() and 0xFF
        word16 = word16 shl 8
        checksum += word16
        checksum = (checksum and 0xFFFF) + (checksum shr 16)
        i += 2
      }
      i = 1
      while (i < end) {
        checksum += data[i].toInt() and 0xFF
        checksum = (checksum and 0xFFFF) + (checksum shr 16)
        i += 2
      }
      // flip the bits
      checksum = ((checksum and 0xFFFF) + (checksum shr 16)) xor 0xFFFF
      return checksum.toShort()
    }
  }


  private val type = if (isIpV6) {
    TYPE_IPV6_ICMP
  } else {
    TYPE_IPV4_ICMP
  }

  /**
   * @return ByteBufferとして、パケットを組み立て
   */
  fun build(index: Int): ByteBuffer {
    // For index >= 0 this is 0..99, and %28d pads it to 28 characters. The payload is then always
    // 56 bytes and the packet 64.
    val bob = 99 - index % 100 // beer on the wall
    // Indexes above Short.MAX_VALUE wrap, so 65536 is sent as 0.
    val sn = index.toShort()

    val requestId = String.format("%28d bottles of beer on the wall", bob)
    val requestIdBuffer = requestId.toByteArray()

    val requestPacketSize = 8 + requestIdBuffer.size
    val requestPacket = ByteArray(requestPacketSize)
    val packet = ByteBuffer.wrap(requestPacket)

    packet.put(type)  // ipType 1 byte
    packet.put(CODE)  // code, 1 byte.
    val checksumPosition = packet.position()
    // The array starts zeroed, so the skipped checksum field reads as 0 while the checksum is
    // computed.
    packet.position(checksumPosition + 2)  // put 0 checksum, it will be calculated later from the whole packet.
    packet.putShort(sn) // 2 bytes
    packet.putShort(SEQUENCE_NUMBER)  // 2 bytes
    packet.put(requestIdBuffer) // requestIdBuffer.length bytes

    // Calculate and store the ICMP checksum value.
    val checksum = checksum(requestPacket, requestPacketSize)
    // Network bytes order is big-endian (most significant byte first).
    packet.putShort(checksumPosition, checksum)
    // The absolute putShort leaves the position at the packet end, so flip gives position 0 and
    // limit equal to the packet size.
    packet.flip()
    return packet
  }

}
