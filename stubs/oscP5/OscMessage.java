// Stand-in for the oscP5 library, which no package registry serves: an OSC message as the sketch reads it,
// over a message decoded by JavaOSC.
package oscP5;

import com.illposed.osc.OSCMessage;

public class OscMessage {
  final OSCMessage message;

  OscMessage(OSCMessage message) {
    this.message = message;
  }

  public String addrPattern() {
    return message.getAddress();
  }

  public OscArgument get(int index) {
    return new OscArgument(message.getArguments().get(index));
  }
}
