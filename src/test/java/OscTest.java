/*
 * Checks that OSC messages sent over UDP to the local port that oscSetup() starts listening on end
 * up in the sketch's preset size, color and number.
 */
import static org.junit.Assert.*;

import java.net.InetAddress;
import java.util.List;

import org.junit.Test;

import com.illposed.osc.OSCMessage;
import com.illposed.osc.transport.OSCPortOut;

public class OscTest {

  @Test
  public void oscMessagesOnPort42069ChangeThePresets() throws Exception {
    Util sketch = new Util();
    sketch.oscSetup();
    OSCPortOut out = new OSCPortOut(InetAddress.getByName("127.0.0.1"), 42069);
    out.send(new OSCMessage("/scene", List.of(40)));
    out.send(new OSCMessage("/size", List.of(77)));
    out.send(new OSCMessage("/head1/r", List.of(255)));
    out.close();
    // Messages arrive on the listener's own thread, so this polls up to 100 times 20 ms, about two
    // seconds, waiting on the color because /head1/r was sent last.
    for (int wait = 0; wait < 100 && sketch.presetColor != sketch.color(255, 0, 255); wait++) {
      Thread.sleep(20);
    }
    assertEquals(77, sketch.presetSize);
    assertEquals(sketch.color(255, 0, 255), sketch.presetColor);
    assertEquals(0, sketch.presetNumber);
  }
}
