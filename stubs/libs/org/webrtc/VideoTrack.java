// Stand-in for the WebRTC library (org.webrtc): a video track and the sinks that get its frames.
// A local track (PeerConnectionFactory.createVideoTrack) passes on every frame its VideoSource
// receives from a capturer; a remote track gets none, since no media crosses the stand-in's
// network.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
  private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

  VideoTrack(String id) {
    super(id);
  }

  public void addSink(VideoSink sink) {
    if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
    sinks.addIfAbsent(sink);
  }

  public void removeSink(VideoSink sink) {
    sinks.remove(sink);
  }

  void deliver(VideoFrame frame) {
    for (VideoSink sink : sinks) {
      sink.onFrame(frame);
    }
  }

  @Override
  String trackKind() {
    return VIDEO_TRACK_KIND;
  }
}
