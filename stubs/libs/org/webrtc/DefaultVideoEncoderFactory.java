// Stand-in for the WebRTC library (org.webrtc): the video encoders on offer. It encodes nothing;
// its codec list is what the stand-in's PeerConnections put in their SDP: VP8, VP9 and H.264
// Constrained Baseline, plus H.264 High when enableH264HighProfile is set.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class DefaultVideoEncoderFactory {
  private final boolean enableH264HighProfile;

  public DefaultVideoEncoderFactory(
      EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    this.enableH264HighProfile = enableH264HighProfile;
  }

  List<SdpText.Codec> supportedCodecs() {
    List<SdpText.Codec> codecs = new ArrayList<>();
    codecs.add(SdpText.Codec.VP8);
    codecs.add(SdpText.Codec.VP9);
    if (enableH264HighProfile) codecs.add(SdpText.Codec.H264_HIGH);
    codecs.add(SdpText.Codec.H264_CONSTRAINED_BASELINE);
    return codecs;
  }
}
