// Stand-in for the WebRTC library (org.webrtc): the stats a PeerConnection reports through
// getStats, by stats id.
package org.webrtc;

import java.util.Collections;
import java.util.Map;

public class RTCStatsReport {
  private final long timestampUs;
  private final Map<String, RTCStats> stats;

  RTCStatsReport(long timestampUs, Map<String, RTCStats> stats) {
    this.timestampUs = timestampUs;
    this.stats = Collections.unmodifiableMap(stats);
  }

  public long getTimestampUs() {
    return timestampUs;
  }

  public Map<String, RTCStats> getStatsMap() {
    return stats;
  }

  @Override
  public String toString() {
    return "{ timestampUs: " + timestampUs + ", stats: " + stats.values() + " }";
  }
}
