// Stand-in for the WebRTC library (org.webrtc), internal part: the SDP text of offers and answers
// (RFC 4566/8866 with the ICE, DTLS and Plan B a=ssrc attributes browsers use). It writes a
// description from the model below and parses a remote one back into it, refusing text that a
// peer connection could not use (no m-lines, no ICE credentials, no DTLS fingerprint).
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a Description model into SDP text and parses SDP text back into that model. write emits
 * the session lines, one BUNDLE group, an msid-semantic line naming each stream once, then each
 * m-section: a rejected one (port 0) gets only its mid and a=inactive, others get ICE and DTLS
 * attributes, codecs and a=ssrc lines for each track. parse reads line by line: a=ice-ufrag,
 * a=ice-pwd, a=fingerprint and a=setup seen before the first m-line become fallbacks for the
 * sections. Within each section it gathers a=ssrc and FID group lines, and finishTracks turns them
 * into tracks, leaving out RTX SSRCs, when the next m-line or the end is reached. At the end, a
 * section without a mid gets its index as its mid, and every section that isn't rejected must have
 * an ICE ufrag and pwd, a fingerprint and an RTP protocol. Codec.matches checks a remote rtpmap
 * and fmtp against a codec, and Candidate.parse checks one a=candidate value.
 */
final class SdpText {
  private SdpText() {}

  /** An SDP text that can't be used; the message says why. */
  static final class SdpException extends Exception {
    SdpException(String message) {
      super(message);
    }
  }

  /** A codec as it appears in a=rtpmap and a=fmtp. */
  static final class Codec {
    private static final List<String> AUDIO_FEEDBACK = Collections.singletonList("transport-cc");
    private static final List<String> VIDEO_FEEDBACK =
        Arrays.asList("goog-remb", "transport-cc", "ccm fir", "nack", "nack pli");

    static final Codec OPUS =
        new Codec("opus", 48000, 2, "minptime=10;useinbandfec=1", AUDIO_FEEDBACK);
    static final Codec TELEPHONE_EVENT =
        new Codec("telephone-event", 8000, 1, null, Collections.emptyList());
    static final Codec VP8 = new Codec("VP8", 90000, 1, null, VIDEO_FEEDBACK);
    static final Codec VP9 = new Codec("VP9", 90000, 1, "profile-id=0", VIDEO_FEEDBACK);
    static final Codec H264_CONSTRAINED_BASELINE =
        new Codec(
            "H264",
            90000,
            1,
            "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f",
            VIDEO_FEEDBACK);
    static final Codec H264_HIGH =
        new Codec(
            "H264",
            90000,
            1,
            "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=640c1f",
            VIDEO_FEEDBACK);
    static final Codec RTX = new Codec("rtx", 90000, 1, null, Collections.emptyList());

    final String name;
    final int clockRate;
    final int channels;
    final String fmtp;
    final List<String> feedback;

    Codec(String name, int clockRate, int channels, String fmtp, List<String> feedback) {
      this.name = name;
      this.clockRate = clockRate;
      this.channels = channels;
      this.fmtp = fmtp;
      this.feedback = feedback;
    }

    /** Whether a remote codec (from a=rtpmap "name/clock[/channels]" and its a=fmtp) is this one. */
    boolean matches(String rtpmap, String remoteFmtp) {
      String[] parts = rtpmap.split("/");
      if (parts.length < 2 || !parts[0].equalsIgnoreCase(name)) return false;
      if (!parts[1].trim().equals(String.valueOf(clockRate))) return false;
      if (name.equals("H264")) {
        String profile = fmtpValue(remoteFmtp, "profile-level-id", "42001f");
        return profile.length() >= 2
            && profile.substring(0, 2).equalsIgnoreCase(fmtpValue(fmtp, "profile-level-id", "").substring(0, 2))
            && fmtpValue(remoteFmtp, "packetization-mode", "0").equals(fmtpValue(fmtp, "packetization-mode", "0"));
      }
      if (name.equals("VP9")) {
        return fmtpValue(remoteFmtp, "profile-id", "0").equals(fmtpValue(fmtp, "profile-id", "0"));
      }
      return true;
    }

    String rtpmap() {
      return name + "/" + clockRate + (channels > 1 ? "/" + channels : "");
    }
  }

  static String fmtpValue(String fmtp, String key, String fallback) {
    if (fmtp == null) return fallback;
    for (String pair : fmtp.split(";")) {
      int eq = pair.indexOf('=');
      if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase(key)) {
        return pair.substring(eq + 1).trim();
      }
    }
    return fallback;
  }

  /** A sent track: its SSRC (and RTX SSRC for video, 0 if none) and its stream and track ids. */
  static final class Track {
    final long ssrc;
    final long rtxSsrc;
    final String cname;
    final String streamId;
    final String trackId;

    Track(long ssrc, long rtxSsrc, String cname, String streamId, String trackId) {
      this.ssrc = ssrc;
      this.rtxSsrc = rtxSsrc;
      this.cname = cname;
      this.streamId = streamId;
      this.trackId = trackId;
    }
  }

  /** One m= section. */
  static final class Media {
    String kind;
    int port = 9;
    String protocol = "UDP/TLS/RTP/SAVPF";
    final List<Integer> payloads = new ArrayList<>();
    final Map<Integer, String> rtpmap = new LinkedHashMap<>();
    final Map<Integer, String> fmtp = new LinkedHashMap<>();
    final Map<Integer, List<String>> feedback = new LinkedHashMap<>();
    String mid;
    String direction = "sendrecv";
    String iceUfrag;
    String icePwd;
    String fingerprint;
    String setup;
    boolean rtcpMux;
    final List<Track> tracks = new ArrayList<>();
    final List<String> candidates = new ArrayList<>();

    boolean rejected() {
      return port == 0;
    }

    boolean sends() {
      return !rejected() && (direction.equals("sendrecv") || direction.equals("sendonly"));
    }

    boolean receives() {
      return !rejected() && (direction.equals("sendrecv") || direction.equals("recvonly"));
    }

    void addCodec(int payload, Codec codec, String fmtpLine) {
      payloads.add(payload);
      rtpmap.put(payload, codec.rtpmap());
      if (fmtpLine != null) fmtp.put(payload, fmtpLine);
      if (!codec.feedback.isEmpty()) feedback.put(payload, codec.feedback);
    }
  }

  /** A whole session description. */
  static final class Description {
    long sessionId;
    long sessionVersion;
    final List<String> bundle = new ArrayList<>();
    final List<Media> media = new ArrayList<>();
  }

  static String write(Description d) {
    StringBuilder sb = new StringBuilder();
    line(sb, "v=0");
    line(sb, "o=- " + d.sessionId + " " + d.sessionVersion + " IN IP4 127.0.0.1");
    line(sb, "s=-");
    line(sb, "t=0 0");
    if (!d.bundle.isEmpty()) line(sb, "a=group:BUNDLE " + String.join(" ", d.bundle));
    List<String> streams = new ArrayList<>();
    for (Media m : d.media) {
      for (Track t : m.tracks) {
        if (!streams.contains(t.streamId)) streams.add(t.streamId);
      }
    }
    line(sb, "a=msid-semantic: WMS" + (streams.isEmpty() ? "" : " " + String.join(" ", streams)));
    for (Media m : d.media) {
      StringBuilder mline = new StringBuilder("m=" + m.kind + " " + m.port + " " + m.protocol);
      for (int pt : m.payloads) mline.append(' ').append(pt);
      line(sb, mline.toString());
      line(sb, "c=IN IP4 0.0.0.0");
      if (m.rejected()) {
        line(sb, "a=mid:" + m.mid);
        line(sb, "a=inactive");
        continue;
      }
      line(sb, "a=rtcp:9 IN IP4 0.0.0.0");
      line(sb, "a=ice-ufrag:" + m.iceUfrag);
      line(sb, "a=ice-pwd:" + m.icePwd);
      line(sb, "a=ice-options:trickle");
      line(sb, "a=fingerprint:" + m.fingerprint);
      line(sb, "a=setup:" + m.setup);
      line(sb, "a=mid:" + m.mid);
      line(sb, "a=" + m.direction);
      if (m.rtcpMux) line(sb, "a=rtcp-mux");
      if (m.kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND)) line(sb, "a=rtcp-rsize");
      for (int pt : m.payloads) {
        line(sb, "a=rtpmap:" + pt + " " + m.rtpmap.get(pt));
        List<String> fb = m.feedback.get(pt);
        if (fb != null) for (String f : fb) line(sb, "a=rtcp-fb:" + pt + " " + f);
        String f = m.fmtp.get(pt);
        if (f != null) line(sb, "a=fmtp:" + pt + " " + f);
      }
      for (Track t : m.tracks) {
        if (t.rtxSsrc != 0) line(sb, "a=ssrc-group:FID " + t.ssrc + " " + t.rtxSsrc);
        for (long ssrc : t.rtxSsrc != 0 ? new long[] {t.ssrc, t.rtxSsrc} : new long[] {t.ssrc}) {
          line(sb, "a=ssrc:" + ssrc + " cname:" + t.cname);
          line(sb, "a=ssrc:" + ssrc + " msid:" + t.streamId + " " + t.trackId);
        }
      }
      for (String c : m.candidates) line(sb, "a=" + c);
    }
    return sb.toString();
  }

  private static void line(StringBuilder sb, String text) {
    sb.append(text).append("\r\n");
  }

  static Description parse(String text) throws SdpException {
    if (text == null || text.trim().isEmpty()) throw new SdpException("SessionDescription is empty.");
    Description d = new Description();
    String sessionUfrag = null;
    String sessionPwd = null;
    String sessionFingerprint = null;
    String sessionSetup = null;
    Media m = null;
    Map<Long, String[]> ssrcMsid = new LinkedHashMap<>();
    Map<Long, String> ssrcCname = new LinkedHashMap<>();
    List<Long> rtxSsrcs = new ArrayList<>();
    Map<Long, Long> fid = new LinkedHashMap<>();
    String[] mediaMsid = null;
    String[] lines = text.split("\r?\n");
    if (!lines[0].trim().equals("v=0")) throw new SdpException("Expect line: v=0");
    for (String raw : lines) {
      String l = raw.trim();
      if (l.isEmpty()) continue;
      if (l.length() < 2 || l.charAt(1) != '=') throw new SdpException("Invalid SDP line: " + l);
      char type = l.charAt(0);
      String value = l.substring(2);
      if (type == 'o') {
        String[] o = value.split(" ");
        if (o.length < 6) throw new SdpException("Invalid origin line: " + l);
        try {
          d.sessionId = Long.parseLong(o[1]);
          d.sessionVersion = Long.parseLong(o[2]);
        } catch (NumberFormatException e) {
          throw new SdpException("Invalid origin line: " + l);
        }
      } else if (type == 'm') {
        if (m != null) finishTracks(m, ssrcMsid, ssrcCname, rtxSsrcs, fid, mediaMsid);
        ssrcMsid.clear();
        ssrcCname.clear();
        rtxSsrcs.clear();
        fid.clear();
        mediaMsid = null;
        String[] parts = value.split(" ");
        if (parts.length < 3) throw new SdpException("Invalid m-line: " + l);
        m = new Media();
        m.kind = parts[0];
        m.protocol = parts[2];
        try {
          m.port = Integer.parseInt(parts[1]);
          for (int i = 3; i < parts.length; i++) m.payloads.add(Integer.parseInt(parts[i]));
        } catch (NumberFormatException e) {
          throw new SdpException("Invalid m-line: " + l);
        }
        d.media.add(m);
      } else if (type == 'a') {
        int colon = value.indexOf(':');
        String name = colon < 0 ? value : value.substring(0, colon);
        String arg = colon < 0 ? "" : value.substring(colon + 1);
        if (m == null) {
          switch (name) {
            case "group":
              if (arg.startsWith("BUNDLE")) {
                for (String mid : arg.substring(6).trim().split(" ")) {
                  if (!mid.isEmpty()) d.bundle.add(mid);
                }
              }
              break;
            case "ice-ufrag":
              sessionUfrag = arg;
              break;
            case "ice-pwd":
              sessionPwd = arg;
              break;
            case "fingerprint":
              sessionFingerprint = arg;
              break;
            case "setup":
              sessionSetup = arg;
              break;
            default:
              break;
          }
          continue;
        }
        switch (name) {
          case "mid":
            m.mid = arg;
            break;
          case "sendrecv":
          case "sendonly":
          case "recvonly":
          case "inactive":
            m.direction = name;
            break;
          case "ice-ufrag":
            m.iceUfrag = arg;
            break;
          case "ice-pwd":
            m.icePwd = arg;
            break;
          case "fingerprint":
            m.fingerprint = arg;
            break;
          case "setup":
            m.setup = arg;
            break;
          case "rtcp-mux":
            m.rtcpMux = true;
            break;
          case "rtpmap":
          case "fmtp":
          case "rtcp-fb":
            {
              int space = arg.indexOf(' ');
              if (space < 0) throw new SdpException("Invalid a=" + name + " line: " + l);
              int pt;
              try {
                pt = Integer.parseInt(arg.substring(0, space));
              } catch (NumberFormatException e) {
                if (name.equals("rtcp-fb")) break;
                throw new SdpException("Invalid a=" + name + " line: " + l);
              }
              String rest = arg.substring(space + 1).trim();
              if (name.equals("rtpmap")) m.rtpmap.put(pt, rest);
              else if (name.equals("fmtp")) m.fmtp.put(pt, rest);
              else m.feedback.computeIfAbsent(pt, k -> new ArrayList<>()).add(rest);
              break;
            }
          case "msid":
            mediaMsid = arg.trim().split(" ");
            break;
          case "ssrc":
            {
              String[] s = arg.split(" ", 2);
              long ssrc = parseSsrc(s[0], l);
              if (s.length > 1 && s[1].startsWith("msid:")) {
                ssrcMsid.put(ssrc, s[1].substring(5).trim().split(" "));
              } else if (s.length > 1 && s[1].startsWith("cname:")) {
                ssrcCname.put(ssrc, s[1].substring(6));
              } else {
                ssrcCname.putIfAbsent(ssrc, null);
              }
              break;
            }
          case "ssrc-group":
            {
              String[] g = arg.split(" ");
              if (g.length == 3 && g[0].equals("FID")) {
                long primary = parseSsrc(g[1], l);
                long rtx = parseSsrc(g[2], l);
                fid.put(primary, rtx);
                rtxSsrcs.add(rtx);
              }
              break;
            }
          case "candidate":
            m.candidates.add(value);
            break;
          default:
            break;
        }
      }
    }
    if (m != null) finishTracks(m, ssrcMsid, ssrcCname, rtxSsrcs, fid, mediaMsid);
    if (d.media.isEmpty()) throw new SdpException("The description has no media sections (m-lines).");
    for (int i = 0; i < d.media.size(); i++) {
      Media media = d.media.get(i);
      if (media.mid == null) media.mid = String.valueOf(i);
      if (media.rejected()) continue;
      if (media.iceUfrag == null) media.iceUfrag = sessionUfrag;
      if (media.icePwd == null) media.icePwd = sessionPwd;
      if (media.fingerprint == null) media.fingerprint = sessionFingerprint;
      if (media.setup == null) media.setup = sessionSetup;
      if (media.iceUfrag == null || media.icePwd == null) {
        throw new SdpException("Failed to get the ICE ufrag and pwd for the m-section with mid='" + media.mid + "'.");
      }
      if (media.fingerprint == null) {
        throw new SdpException("Called with SDP without DTLS fingerprint (mid='" + media.mid + "').");
      }
      if (!media.protocol.toUpperCase(Locale.ROOT).contains("RTP")) {
        throw new SdpException("Unsupported media protocol: " + media.protocol);
      }
    }
    return d;
  }

  private static long parseSsrc(String text, String line) throws SdpException {
    try {
      return Long.parseLong(text.trim());
    } catch (NumberFormatException e) {
      throw new SdpException("Invalid SSRC in line: " + line);
    }
  }

  private static void finishTracks(
      Media m,
      Map<Long, String[]> ssrcMsid,
      Map<Long, String> ssrcCname,
      List<Long> rtxSsrcs,
      Map<Long, Long> fid,
      String[] mediaMsid) {
    List<Long> ssrcs = new ArrayList<>(ssrcCname.keySet());
    for (Long ssrc : ssrcMsid.keySet()) if (!ssrcs.contains(ssrc)) ssrcs.add(ssrc);
    for (long ssrc : ssrcs) {
      if (rtxSsrcs.contains(ssrc)) continue;
      String[] msid = ssrcMsid.getOrDefault(ssrc, mediaMsid);
      String streamId = msid != null && msid.length > 0 ? msid[0] : null;
      String trackId = msid != null && msid.length > 1 ? msid[1] : null;
      m.tracks.add(new Track(ssrc, fid.getOrDefault(ssrc, 0L), ssrcCname.get(ssrc), streamId, trackId));
    }
    if (ssrcs.isEmpty() && mediaMsid != null && mediaMsid.length > 1) {
      m.tracks.add(new Track(0, 0, null, mediaMsid[0], mediaMsid[1]));
    }
  }

  /** The parts of an a=candidate value that ICE uses. */
  static final class Candidate {
    final int component;
    final String protocol;
    final String address;
    final int port;
    final String type;
    final String ufrag;

    private Candidate(int component, String protocol, String address, int port, String type, String ufrag) {
      this.component = component;
      this.protocol = protocol;
      this.address = address;
      this.port = port;
      this.type = type;
      this.ufrag = ufrag;
    }

    /** Parses "candidate:foundation component protocol priority address port typ type ...". */
    static Candidate parse(String text) throws SdpException {
      String value = text.trim();
      if (value.startsWith("a=")) value = value.substring(2);
      if (!value.startsWith("candidate:")) throw new SdpException("Not a candidate: " + text);
      String[] f = value.substring("candidate:".length()).split(" ");
      if (f.length < 8 || !f[6].equals("typ")) throw new SdpException("Invalid candidate: " + text);
      try {
        int component = Integer.parseInt(f[1]);
        String protocol = f[2].toLowerCase(Locale.ROOT);
        Long.parseLong(f[3]);
        int port = Integer.parseInt(f[5]);
        String type = f[7];
        if (component < 1 || component > 2) throw new SdpException("Invalid component: " + text);
        if (!protocol.equals("udp") && !protocol.equals("tcp")) {
          throw new SdpException("Unsupported transport protocol: " + text);
        }
        if (port < 0 || port > 65535) throw new SdpException("Invalid port: " + text);
        if (!Arrays.asList("host", "srflx", "prflx", "relay").contains(type)) {
          throw new SdpException("Invalid candidate type: " + text);
        }
        if (!isAddress(f[4])) throw new SdpException("Invalid candidate address: " + text);
        String ufrag = null;
        for (int i = 8; i + 1 < f.length; i += 2) {
          if (f[i].equals("ufrag")) ufrag = f[i + 1];
        }
        return new Candidate(component, protocol, f[4], port, type, ufrag);
      } catch (NumberFormatException e) {
        throw new SdpException("Invalid candidate: " + text);
      }
    }

    private static boolean isAddress(String a) {
      if (a.endsWith(".local")) return a.length() > ".local".length();
      if (a.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
        for (String part : a.split("\\.")) if (Integer.parseInt(part) > 255) return false;
        return true;
      }
      return a.contains(":") && a.matches("[0-9a-fA-F:.]+");
    }
  }
}
