// Stand-in for the WebRTC library (org.webrtc): a remote media stream (Plan B), grouping the
// remote audio and video tracks that the remote SDP announces under one stream id (a=ssrc msid).
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStream {
  public final List<AudioTrack> audioTracks = new CopyOnWriteArrayList<>();
  public final List<VideoTrack> videoTracks = new CopyOnWriteArrayList<>();
  private final String id;

  MediaStream(String id) {
    this.id = id;
  }

  String streamId() {
    return id;
  }

  void add(MediaStreamTrack track) {
    if (track instanceof AudioTrack) audioTracks.add((AudioTrack) track);
    else videoTracks.add((VideoTrack) track);
  }

  void remove(MediaStreamTrack track) {
    audioTracks.remove(track);
    videoTracks.remove(track);
  }

  boolean isEmpty() {
    return audioTracks.isEmpty() && videoTracks.isEmpty();
  }

  @Override
  public String toString() {
    return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
  }
}
