// Stand-in for the WebRTC library (org.webrtc): a video source. Frames that a capturer hands to
// its CapturerObserver go to every video track made from it (and so to those tracks' sinks),
// while the capturer is started and the source is not disposed.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
  private final boolean isScreencast;
  private final CopyOnWriteArrayList<VideoTrack> tracks = new CopyOnWriteArrayList<>();
  private volatile boolean disposed;

  private final CapturerObserver capturerObserver =
      new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
          Logging.log(
              Logging.Severity.LS_INFO,
              "VideoSource",
              "capturer started: " + success + (isScreencast ? " (screencast)" : ""));
        }

        @Override
        public void onCapturerStopped() {
          Logging.log(Logging.Severity.LS_INFO, "VideoSource", "capturer stopped");
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
          if (frame == null || disposed) return;
          for (VideoTrack track : tracks) {
            track.deliver(frame);
          }
        }
      };

  VideoSource(boolean isScreencast) {
    this.isScreencast = isScreencast;
  }

  public CapturerObserver getCapturerObserver() {
    return capturerObserver;
  }

  public void dispose() {
    disposed = true;
    tracks.clear();
  }

  void addTrack(VideoTrack track) {
    if (!disposed) tracks.addIfAbsent(track);
  }
}
