// Stand-in for the WebRTC library (org.webrtc): an SDP offer or answer as text, with its type.
// The peer connections of this stand-in create, parse and check these texts.
package org.webrtc;

public class SessionDescription {
  public enum Type {
    OFFER,
    ANSWER
  }

  public final Type type;
  public final String description;

  public SessionDescription(Type type, String description) {
    this.type = type;
    this.description = description;
  }

  @Override
  public String toString() {
    return "SessionDescription(" + type + ", " + description.length() + " chars)";
  }
}
