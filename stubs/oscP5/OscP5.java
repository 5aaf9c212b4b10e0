// Stand-in for the oscP5 library, which no package registry serves.
// Listens for OSC over UDP with JavaOSC and hands every message that arrives to the parent's
// public oscEvent(OscMessage), found by reflection.
package oscP5;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;

import com.illposed.osc.MessageSelector;
import com.illposed.osc.OSCMessageEvent;
import com.illposed.osc.transport.OSCPortIn;

public class OscP5 {
  final OSCPortIn receiver;

  public OscP5(Object parent, int port) {
    try {
      Method oscEvent = parent.getClass().getMethod("oscEvent", OscMessage.class);
      receiver = new OSCPortIn(port);
      receiver.getDispatcher().addListener(new MessageSelector() {
        public boolean isInfoRequired() {
          return false;
        }

        public boolean matches(OSCMessageEvent event) {
          return true;
        }
      }, event -> {
        try {
          oscEvent.invoke(parent, new OscMessage(event.getMessage()));
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
      receiver.startListening();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } catch (NoSuchMethodException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
