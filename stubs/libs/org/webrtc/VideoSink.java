// Stand-in for the WebRTC library (org.webrtc): anything that takes video frames (renderers,
// the app's samplers).
package org.webrtc;

public interface VideoSink {
  void onFrame(VideoFrame frame);
}
