/*
 * Drives a Util sketch with no window: a factory gives it an off-screen Java2D canvas and a
 * windowless surface, then the tests run every effect through draw(), post key events, and check
 * the start dialog's number parsing.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PSurfaceNone;
import processing.event.Event;
import processing.event.KeyEvent;

public class UtilTest {

  // The sketch as PApplet.main joins it after settings(): an off-screen Java2D g of the window's size,
  // and a surface with no window behind it.
  static Util sketch(int w, int h) {
    // The instance initializer of this anonymous subclass runs after Util's constructor, so each
    // call yields a fresh sketch with these fields already set.
    return new Util() {
      {
        g = new PGraphicsJava2D();
        g.setParent(this);
        g.setSize(w, h);
        surface = new PSurfaceNone(g);
        width = w;
        height = h;
      }
    };
  }

  @Test
  public void everyEffectPaintsLightWithinAFewFrames() {
    Util sketch = sketch(800, 600);
    sketch.settings = sketch.new Settings();
    sketch.settings.windowedMode = true;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // Output is captured so the error texts can be searched after the loop; finally restores
    // System.out even when an assertion fails.
    System.setOut(new PrintStream(out, true));
    try {
      sketch.g.beginDraw();
      sketch.setup();
      // Presets 0 to 31 each get up to 100 frames; the 0xFFFFFF mask drops alpha, so opaque black
      // 0xFF000000 masks to 0 and counts as unlit.
      for (int n = 0; n < 32; n++) {
        sketch.presetNumber = n;
        boolean lit = false;
        for (int frame = 0; frame < 100 && !lit; frame++) {
          sketch.draw();
          sketch.g.loadPixels();
          for (int pixel : sketch.g.pixels) {
            lit |= (pixel & 0xFFFFFF) != 0;
          }
        }
        assertTrue("effect" + n + " painted nothing", lit);
      }
      sketch.g.endDraw();
    } finally {
      System.setOut(stdout);
    }
    assertFalse(out.toString(), out.toString().contains("Effect not found"));
    assertFalse(out.toString(), out.toString().contains("Error invoking"));
  }

  static void press(Util sketch, int modifiers, int key, int keyCode) {
    sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, modifiers, (char) key, keyCode));
  }

  @Test
  public void keysWrapEffectsClampBrightnessAndIgnoreUnboundKeys() {
    Util sketch = sketch(800, 600);
    sketch.noLoop(); // key events are handled as they are posted
    // Starting at 31, RIGHT wraps to 0 and LEFT wraps back to 31.
    sketch.presetNumber = 31;
    press(sketch, 0, Util.CODED, Util.RIGHT);
    assertEquals(0, sketch.presetNumber);
    press(sketch, 0, Util.CODED, Util.LEFT);
    assertEquals(31, sketch.presetNumber);

    // With SHIFT the arrows change brightness instead: LEFT gives 90 from 100, and two RIGHTs stop
    // at 100 rather than 110.
    press(sketch, Event.SHIFT, Util.CODED, Util.LEFT);
    assertEquals(90, sketch.presetBrightness);
    press(sketch, Event.SHIFT, Util.CODED, Util.RIGHT);
    press(sketch, Event.SHIFT, Util.CODED, Util.RIGHT);
    assertEquals(100, sketch.presetBrightness);
    assertEquals(31, sketch.presetNumber);

    // 'x' is unbound, so every preset field keeps the value asserted below.
    press(sketch, 0, 'x', 'X');
    assertEquals(31, sketch.presetNumber);
    assertEquals(100, sketch.presetBrightness);
    assertEquals(50, sketch.presetSize);
    assertEquals(30, sketch.presetSpeed);
    assertEquals(0, sketch.shadeAmount);
    assertEquals(0, sketch.presetStrobing);
    assertFalse(sketch.multiColor);
  }

  @Test
  public void startDialogFieldsFallBackWhenEmptyOrNotANumber() {
    // parseOrDefault gives the default for empty or non-numeric text and the parsed number
    // otherwise.
    Util.Settings settings = sketch(800, 600).new Settings();
    assertEquals(60, settings.parseOrDefault("", 60));
    assertEquals(1080, settings.parseOrDefault("tall", 1080));
    assertEquals(800, settings.parseOrDefault("800", 1920));
  }
}
