// Stand-in for the WebRTC library (org.webrtc): the video decoders on offer. It decodes nothing;
// its codec list (VP8, VP9, H.264 High and Constrained Baseline) is what the stand-in's
// PeerConnections accept to receive.
package org.webrtc;

import java.util.Arrays;
import java.util.List;

public class DefaultVideoDecoderFactory {
  public DefaultVideoDecoderFactory(EglBase.Context eglContext) {}

  List<SdpText.Codec> supportedCodecs() {
    return Arrays.asList(
        SdpText.Codec.VP8,
        SdpText.Codec.VP9,
        SdpText.Codec.H264_HIGH,
        SdpText.Codec.H264_CONSTRAINED_BASELINE);
  }
}
