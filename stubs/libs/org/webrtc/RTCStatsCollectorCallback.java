// Stand-in for the WebRTC library (org.webrtc): the callback of PeerConnection.getStats, called on
// the signalling thread.
package org.webrtc;

public interface RTCStatsCollectorCallback {
  void onStatsDelivered(RTCStatsReport report);
}
