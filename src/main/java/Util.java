/*
 * Asks for display settings in a Swing dialog, opens a window or full-screen surface, and on each
 * frame paints one of 32 light effects, picked by reflection, over a translucent black fade.
 * Shared preset fields (main color, second color, size, brightness, speed, shade, strobe and
 * effect number) are written by the keyboard handler and by OSC messages arriving on a fixed port.
 * draw() and the effectN methods read them. The phase counters v and m, the values a to d and the
 * timestamp time are shared by all effects, so their values carry over when the effect changes.
 * settings() runs before setup(), and setup() seeds the random point arrays and spotlight balls
 * before the first draw().
 */
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import netP5.NetAddress;

import oscP5.OscMessage;
import oscP5.OscP5;

import processing.core.PApplet;

public class Util extends PApplet {
  
  /**
   * Holds 101 bouncing balls, created in setup(); effect14 moves only the first (presetSize+4)/5
   * of them, for example 10 at the default size of 50.
   */
  kreis[] spotlight = new kreis[101];
  //====================================================================================
  class kreis {
    /**
     * Position and per-axis velocity in pixels; velocity is scaled by presetSpeed each frame
     * before it is applied.
     */
    float posX, posY, spdX, spdY;
    
    /**
     * Reads width and height, so a ball only gets a sensible position once the surface size is
     * known; setup() builds them there, at least 200 px from every edge, with speeds of 10 to 30.
     */
    kreis() {
      posX = random(200, width-200);
      posY = random(200, height-200);
      spdX = random(10, 30);
      spdY = random(10, 30);
    }
    
    /**
     * Ball diameter shrinks as size grows: presetSize 50 gives map(51, 0, 100, 300, 40) = 167.4,
     * which parseInt truncates to 167.
     */
    public void move() {
      int ballSize = parseInt(map(presetSize+1, 0, 100, 300, 40));
      
      // On touching an edge the ball is clamped to it and that axis velocity is negated, which
      // keeps the ball bouncing inside the window.
      if (posX <= ballSize/2) {
        posX = ballSize/2;
        spdX = -spdX;
      } else if (posX >= width - ballSize/2) {
        posX = width - ballSize/2;
        spdX = -spdX;
      }
      
      if (posY <= ballSize/2) {
        posY = ballSize/2;
        spdY = -spdY;
      } else if (posY >= height - ballSize/2) {
        posY = height - ballSize/2;
        spdY = -spdY;
      }
      
      posX += map(presetSpeed+1, 0, 100, 0, 1) * spdX;
      posY += map(presetSpeed+1, 0, 100, 0, 1) * spdY;
      
      // Uses whatever fill the caller set: setStrokeAndFill() in draw(), or the second color from
      // effect14.
      ellipse(posX, posY, ballSize, ballSize);
    }
    
  }

  // Function to draw an LED as four adjacent quads
  public void drawQuadLED(int x, int y, int brightness) {
    // Integer division happens before round(): presetSize 50 gives 8*100/100 = 8, and presetSize
    // 10 gives 480/100 = 4, not 4.8.
    int SIZE = round(8 * (presetSize + 50) / 100);

    // Top-left quad (Red)
    if (red(presetColor) > 0 || (multiColor ? red(multiColorclr) : -1) > 0) {
      // Reached when the main color has red, or in multi-color mode when the second color has red;
      // the -1 makes the second color count only while multiColor is on. The 0–100 brightness
      // becomes 0–255 alpha.
      fill(255, 0, 0, brightness * 255 / 100);
      // The arguments are corners, not width and height, so this relies on rectMode(CORNERS) being
      // set by the caller, as effect31 does; each quad leaves a 2 px gap around (x, y).
      rect(x - SIZE - 1, y - SIZE - 1, x - 1, y - 1);
    }

    // Top-right quad (Green)
    if (green(presetColor) > 0 || (multiColor ? green(multiColorclr) : -1) > 0) {
      fill(0, 255, 0, brightness * 255 / 100);
      rect(x + 1, y - SIZE - 1, x + SIZE + 1, y - 1);
    }

    // Bottom-left quad (Blue)
    if (blue(presetColor) > 0 || (multiColor ? blue(multiColorclr) : -1) > 0) {
      fill(0, 0, 255, brightness * 255 / 100);
      rect(x - SIZE - 1, y + 1, x - 1, y + SIZE + 1);
    }

    // Center quad (White)
    if (red(presetColor) > 0 && green(presetColor) > 0 && blue(presetColor) > 0) {
      // Unlike the other three quads, the white one depends only on the main color having all
      // three channels nonzero.
      fill(255, 255, 255, brightness * 255 / 100);
      rect(x + 1, y + 1, x + SIZE + 1, y + SIZE + 1);
    }
  }
  //====================================================================================
  //presets
  int presetColor = color(0, 0, 255);
  /**
   * Nominal range is 0 to 100 for the map() calls in the effects; W and S change it in steps of
   * 10.
   */
  int presetSize = 50;
  /**
   * Percentage from 0 to 100, turned into alpha everywhere as presetBrightness*255/100, so 100
   * gives 255.
   */
  int presetBrightness = 100;
  int presetSpeed = 30;
  /**
   * Index of the effectN method that draw() calls; arrow keys wrap it over 0 to 31 and /scene
   * accepts only that range.
   */
  int presetNumber = 0;
  boolean multiColor = false;
  int multiColorclr = color(255, 255, 255);
  /**
   * Controls the fade in draw(): 0 clears to opaque black every frame, and 100 leaves alpha 10,
   * giving long trails.
   */
  int shadeAmount = 0;
  /**
   * 0 draws on every frame; higher values draw only on every Nth frame (see draw()).
   */
  int presetStrobing = 0;
  /**
   * Shared angle or phase, advanced by most effects by an amount scaled by presetSpeed.
   */
  float v = 0;
  /**
   * a to d hold random coordinates or parameters for effects 3, 4 and 20; time is the millis() of
   * the last re-randomization.
   */
  int a, b, c, d, time;
  /**
   * Filled with random window coordinates in setup(); effect8 reads the first 1000, and effects 9
   * and 10 re-randomize the leading entries.
   */
  float[] ranX = new float[1001];
  float[] ranY = new float[1001];
  /**
   * Sweep offset shared by effects 16 to 19, 22 and 29; effect14 has its own loop variable with
   * the same name.
   */
  float m;
  Settings settings;
  /**
   * Set when the dialog is cancelled, so setup() can end the sketch.
   */
  boolean doExit = false;

  //====================================================================================
   public void settings(){
    // Processing only allows size() and fullScreen() in this hook, so the dialog must be answered
    // here, before any window exists.
    settings = new Settings();
    settings.getUserInput();
    // Without confirmed settings no size is requested, and setup() ends the sketch.
    if(!settings.settingsGathered) {
      doExit = true;
      return;
    }
    // Windowed mode uses the entered size; otherwise the chosen display index goes full screen.
    if (settings.windowedMode == true) {
      size(settings.frameSizeX, settings.frameSizeY);
    } else {
      fullScreen(settings.targetDisplay);
    }
  }
  //====================================================================================
  public void setup() {
    surface.setTitle("FEVERBEAMS ALPHA");// name the Processing Frame Window
    // Cancelling the dialog ends the sketch here.
    if (doExit) exit();
    if (settings.windowedMode == false) {
      // In full screen the surface is also set to the configured size: either the entered values
      // or the chosen display's current mode size.
      surface.setSize(settings.frameSizeX, settings.frameSizeY); // just to be sure
    }
    frameRate(settings.frameRate);
    // Starts the OSC listener before the first frame, so remote presets can arrive at any time
    // after this.
    oscSetup();
    ellipseMode(CENTER);
    // Points span the whole window; effect8 later draws them relative to the centre.
    for (int i = 0; i < ranX.length; i++) {
      ranX[i] = random(width);
      ranY[i] = random(height);
    }

    // Balls must be built after the size is set, because their constructor reads width and height.
    for (int i = 0; i < spotlight.length; i++) {
      spotlight[i] = new kreis();
    }
  }

  //====================================================================================
  public void draw() {

    // Translucent wipe instead of background(): map(shadeAmount, 0, 100, 255, 10) gives alpha 255
    // at 0, 132.5 at 50 and 10 at 100, so earlier frames fade out gradually.
    fill(0, map(shadeAmount, 0, 100, 255, 10)); // Adjust the last value to change transparency
    // The wipe has no outline; stroke() in setStrokeAndFill turns stroking back on for the
    // effects.
    noStroke();
    rect(0, 0, width, height);

    // Strobe period is parseInt(map(presetStrobing, 1, 100, 30, 1)): 10 gives 27.36, so the effect
    // is drawn on every 27th frame, and 100 gives 1, drawing every frame.
    if (presetStrobing == 0 || frameCount % parseInt(map(presetStrobing, 1, 100, 30, 1)) == 0) {
      // Keeps each effect's translate() and rotate() from building up across frames; strokeWeight
      // and rectMode are not saved by this.
      pushMatrix();
      setStrokeAndFill();
      // Builds the method name from the number, so effect 7 calls effect7().
      invokeEffectMethod("effect" + presetNumber);

      popMatrix();
    }
  }

  /**
   * Sets stroke and fill to the active color before an effect runs; in multi-color mode the base
   * is the second color, and effects override it per element.
   */
  public void setStrokeAndFill() {
    if (multiColor) {
      stroke(multiColorclr, presetBrightness * 255 / 100);
      fill(multiColorclr, presetBrightness * 255 / 100);
    } else {
      stroke(presetColor, presetBrightness * 255 / 100);
      fill(presetColor, presetBrightness * 255 / 100);
    }
  }

  /**
   * getMethod finds only public methods with no arguments; each failure is printed and the frame
   * goes on without drawing the effect.
   */
  public void invokeEffectMethod(String effectName) {
    try {
      // Use reflection to find and invoke the appropriate effect method
      Method effectMethod = this.getClass().getMethod(effectName);
      effectMethod.invoke(this); // Invoke the effect method
    } catch (NoSuchMethodException e) {
      println("Effect not found: " + effectName);
    } catch (IllegalAccessException e) {
      println("Illegal access to effect method: " + effectName);
    } catch (InvocationTargetException e) {
      // InvocationTargetException wraps whatever the effect method itself threw, so the stack
      // trace shows where inside the effect it failed.
      println("Error invoking effect method: " + effectName);
      e.printStackTrace();
    }
  }

  /**
   * Seven colors cycled by the arrow keys: plain arrows change the main color, and Shift with
   * arrows changes the second color.
   */
  int[] colors = {color(255, 0, 0), color(0, 255, 0), color(0, 0, 255), 
    color(255, 255, 0), color(0, 255, 255), 
    color(255, 0, 255), color(255, 255, 255)};
  /**
   * Separate cycle positions for the main and second colors; OSC color messages do not move them.
   */
  int currentColorIndex = 0;
  int multiColorIndex = 0;
  /**
   * Receives OSC messages; oscSetup() creates it.
   */
  OscP5 oscP5;
  NetAddress remoteLocation;

  /**
   * Letters match both cases; arrow keys arrive as CODED, with Shift choosing the brightness and
   * second-color actions. Keys that match nothing only print a message.
   */
  public void keyPressed() {
    boolean actionTaken = false;

    // Toggle MultiColor mode on M key press (check for both uppercase and lowercase M)
    if (key == 'M' || key == 'm') {
      // Toggles the mode that most effects use to alternate between the main and second colors.
      multiColor = !multiColor;
      println("MultiColor mode: " + multiColor);
      actionTaken = true;
    } else if (key == CODED) {
      // Shift state comes from the underlying key event, because Processing's key and keyCode do
      // not carry modifiers.
      if (keyEvent.isShiftDown()) {
        // Handle Shift + Arrow keys
        if (keyCode == RIGHT) {
          // Brightness is kept within 0 to 100 in steps of 10.
          presetBrightness = constrain(presetBrightness + 10, 0, 100);
          println("Current brightness: " + presetBrightness);
          actionTaken = true;
        } else if (keyCode == LEFT) {
          presetBrightness = constrain(presetBrightness - 10, 0, 100);
          println("Current brightness: " + presetBrightness);
          actionTaken = true;
        } else if (keyCode == UP) {
          // Steps forward through the seven colors and wraps from the last back to the first.
          multiColorIndex = (multiColorIndex + 1) % colors.length;
          multiColorclr = colors[multiColorIndex];
          println("MultiColor color: " + hex(multiColorclr));
          actionTaken = true;
        } else if (keyCode == DOWN) {
          // Adding colors.length keeps the index non-negative, because Java's % can return a
          // negative result: (0 - 1 + 7) % 7 = 6.
          multiColorIndex = (multiColorIndex - 1 + colors.length) % colors.length;
          multiColorclr = colors[multiColorIndex];
          println("MultiColor color: " + hex(multiColorclr));
          actionTaken = true;
        }
      } else {
        // Handle regular Arrow keys
        if (keyCode == RIGHT) {
          // Wraps over the 32 effect methods effect0 to effect31.
          presetNumber = (presetNumber + 1) % 32; // Adjust the number of effects as needed
          println("Current effect: " + presetNumber);
          actionTaken = true;
        } else if (keyCode == LEFT) {
          // Stepping back from effect 0 gives (0 - 1 + 32) % 32 = 31.
          presetNumber = (presetNumber - 1 + 32) % 32; // Adjust the number of effects as needed
          println("Current effect: " + presetNumber);
          actionTaken = true;
        } else if (keyCode == UP) {
          currentColorIndex = (currentColorIndex + 1) % colors.length;
          presetColor = colors[currentColorIndex];
          println("Current color: " + hex(presetColor));
          actionTaken = true;
        } else if (keyCode == DOWN) {
          currentColorIndex = (currentColorIndex - 1 + colors.length) % colors.length;
          presetColor = colors[currentColorIndex];
          println("Current color: " + hex(presetColor));
          actionTaken = true;
        }
      }
    } else {
      // The remaining letters change size (W/S), speed (A/D), shade (J/L) and strobe (I/K) by 10
      // per press.
      if (key == 'W' || key == 'w') {
        presetSize += 10;
        println("Current size: " + presetSize);
        actionTaken = true;
      } else if (key == 'S' || key == 's') {
        presetSize -= 10;
        println("Current size: " + presetSize);
        actionTaken = true;
      } else if (key == 'A' || key == 'a') {
        presetSpeed -= 10;
        println("Current speed: " + presetSpeed);
        actionTaken = true;
      } else if (key == 'D' || key == 'd') {
        presetSpeed += 10;
        println("Current speed: " + presetSpeed);
        actionTaken = true;
      } else if (key == 'J' || key == 'j') {
        shadeAmount -= 10;
        println("Current shade amount: " + shadeAmount);
        actionTaken = true;
      } else if (key == 'L' || key == 'l') {
        shadeAmount += 10;
        println("Current shade amount: " + shadeAmount);
        actionTaken = true;
      } else if (key == 'I' || key == 'i') {
        presetStrobing += 10;
        println("Current strobing: " + presetStrobing);
        actionTaken = true;
      } else if (key == 'K' || key == 'k') {
        presetStrobing -= 10;
        println("Current strobing: " + presetStrobing);
        actionTaken = true;
      }
    }

    if (!actionTaken) {
      println("No action taken.");
    }
  }

  /**
   * Per-channel copies of the main color, so an OSC message for one channel can rebuild the whole
   * color; the start values match the default blue. Keyboard color changes do not update them.
   */
  int presetColorR = 0;
  int presetColorG = 0;
  int presetColorB = 255;

  /**
   * Per-channel copies of the second color; the start values match the default white.
   */
  int multiColorclrR = 255;
  int multiColorclrG = 255;
  int multiColorclrB = 255;

  /**
   * OscP5 listens on the fixed port and calls oscEvent() on this sketch for each incoming message.
   */
  public void oscSetup() {

    oscP5 = new OscP5(this, Settings.OSC_PORT);

    // Points at the local machine on the same port.
    remoteLocation = new NetAddress("127.0.0.1", Settings.OSC_PORT);
  }

  /**
   * Exact addresses are checked first and the /head1 and /head2 prefixes after them; each handler
   * reads only the first argument, as an int.
   */
  public void oscEvent(OscMessage theOscMessage) {
    String addrPattern = theOscMessage.addrPattern();

    // Values are stored as received; the effects treat them as the 0 to 100 scales used by the
    // keyboard.
    if (addrPattern.equals("/size")) {
      // Example OSC address pattern: "/size"
      // Assuming the first argument of the OSC message is the size value
      presetSize = theOscMessage.get(0).intValue();
    } else if (addrPattern.equals("/brightness")) {
      // Assuming the first argument of the OSC message is the brightness value
      presetBrightness = theOscMessage.get(0).intValue();
    } else if (addrPattern.equals("/speed")) {
      // Assuming the first argument of the OSC message is the speed value
      presetSpeed = theOscMessage.get(0).intValue();
    } else if (addrPattern.equals("/shade")) {
      // Assuming the first argument of the OSC message is the shade amount value
      shadeAmount = theOscMessage.get(0).intValue();
    } else if (addrPattern.equals("/strobe")) {
      // Assuming the first argument of the OSC message is the strobing value
      presetStrobing = theOscMessage.get(0).intValue();
    } else if (addrPattern.equals("/multicolor")) {
      // Assuming the first argument of the OSC message is an int flag (1 = multicolor on)
      multiColor = (theOscMessage.get(0).intValue() == 1);
    } else if (addrPattern.startsWith("/head1")) {
      // Example OSC address pattern: "/head1/r" or "/head1/g" or "/head1/b"
      // Assuming the argument of the OSC message is the color value for the specific channel
      handleColorChange(theOscMessage, addrPattern, "presetColor");
    } else if (addrPattern.startsWith("/head2")) {
      // Example OSC address pattern: "/head2/r" or "/head2/g" or "/head2/b"
      // Assuming the argument of the OSC message is the color value for the specific channel
      handleColorChange(theOscMessage, addrPattern, "multiColorclr");
    } else if (addrPattern.equals("/scene")) {
      // Example OSC address pattern: "/scene"
      // Assuming the first argument of the OSC message is the scene number
      handleSceneChange(theOscMessage);
    } else {
      // Unrecognised addresses only print and leave all presets unchanged.
      println("Unknown OSC address pattern: " + addrPattern);
    }
  }

  /**
   * The address ending picks the channel; after that the whole color is rebuilt from the three
   * cached channels. Starting from the defaults, /head1/r with 255 gives color(255, 0, 255). Any
   * other ending still rebuilds the color from the caches.
   */
  public void handleColorChange(OscMessage theOscMessage, String addrPattern, String colorType) {
    if (colorType.equals("presetColor")) {
      if (addrPattern.endsWith("/r")) {
        presetColorR = theOscMessage.get(0).intValue();
      } else if (addrPattern.endsWith("/g")) {
        presetColorG = theOscMessage.get(0).intValue();
      } else if (addrPattern.endsWith("/b")) {
        presetColorB = theOscMessage.get(0).intValue();
      }
      // Combine the individual color components into presetColor
      presetColor = color(presetColorR, presetColorG, presetColorB);
    } else if (colorType.equals("multiColorclr")) {
      if (addrPattern.endsWith("/r")) {
        multiColorclrR = theOscMessage.get(0).intValue();
      } else if (addrPattern.endsWith("/g")) {
        multiColorclrG = theOscMessage.get(0).intValue();
      } else if (addrPattern.endsWith("/b")) {
        multiColorclrB = theOscMessage.get(0).intValue();
      }
      // Combine the individual color components into multiColorclr
      multiColorclr = color(multiColorclrR, multiColorclrG, multiColorclrB);
    }
  }



  /**
   * Accepts 0 to 31, the same range the arrow keys wrap over; anything else is printed and the
   * current effect stays.
   */
  public void handleSceneChange(OscMessage theOscMessage) {
    int sceneNumber = theOscMessage.get(0).intValue();
    // Check if the scene number is valid and within the range
    if (sceneNumber >= 0 && sceneNumber < 32) {
      // Assuming you have 32 different effect methods
      presetNumber = sceneNumber;
      println("Current effect: " + presetNumber);
    } else {
      println("Scene number out of range: " + sceneNumber);
    }
  }


  //========================================================================================================================
  //0 full circle
  public void effect0() {
    // Places 18 dots on a circle of radius (0.9*presetSize + 10)*height/240, which is 247.5 px at
    // size 50 on a 1080 px screen, with diameter 0.8*55 = 44.
    noStroke();
    for (float i = 0; i < 18; i++) {
      // Colors alternate only in multi-color mode; otherwise the fill from setStrokeAndFill stays
      // in place.
      if (multiColor && i % 2 == 0)fill(presetColor, presetBrightness * 255 / 100);
      else if (multiColor) fill(multiColorclr, presetBrightness * 255 / 100);
      ellipse(width / 2 + ((0.9f * presetSize + 10) * height / 240) * sin(i * v), height / 2 + ((0.9f * presetSize + 10)  * height / 240) * cos(i * v), (0.8f * (0.9f * presetSize + 10)), (0.8f * (0.9f * presetSize + 10)));
      // v grows inside the loop, 18 times per frame, and each dot sits at angle i*v, so the
      // spacing of the ring widens and narrows over time.
      v += parseFloat(presetSpeed) / 360000;
    }
  }
  //1 Circle
  public void effect1() {
    noStroke();

    // Rotates the whole ring about the window centre by v, which grows by 30/2000 = 0.015 rad per
    // frame at the default speed.
    translate(width/2, height/2);
    rotate(v);
    v += parseFloat(presetSpeed) / 2000;

    for (float i = 0; i < 18; i++) {
      if (multiColor && i % 2 == 0)fill(presetColor, presetBrightness * 255 / 100);
      else if (multiColor) fill(multiColorclr, presetBrightness * 255 / 100);
      // A step of PI/9 per dot means 18 dots cover exactly one full turn.
      ellipse( ((0.9f * presetSize + 10)  * height / 240) * sin(i * PI / 9), ((0.9f * presetSize + 10)  * height / 240) * cos(i * PI / 9), (0.8f * (0.9f * presetSize + 10)), (0.8f * (0.9f * presetSize + 10)));
    }
  }
  //2 Circle 2
  public void effect2() {
    // Draws three rings with radius divisors of 240, 800 and 400, all sharing one rotation.
    noStroke();
    translate(width/2, height/2);
    rotate(v);
    v += parseFloat(presetSpeed) / 3000;

    for (float i = 0; i < 18; i++) {
      if (multiColor && i % 2 == 0) fill(presetColor, presetBrightness * 255 / 100);
      else if (multiColor) fill(multiColorclr, presetBrightness * 255 / 100);
      ellipse( ((0.9f * presetSize + 10)  * height / 240) * sin(i * PI / 9), ((0.9f * presetSize + 10)  * height / 240) * cos(i * PI / 9), (0.4f * (0.9f * presetSize + 10)), (0.4f * (0.9f * presetSize + 10)));
    }

    for (float i = 0; i < 18; i++) {
      if (multiColor && i % 2 == 0) fill(presetColor, presetBrightness * 255 / 100);
      else if (multiColor) fill(multiColorclr, presetBrightness * 255 / 100);
      ellipse( ((0.9f * presetSize + 10)  * height / 800) * sin(i * PI / 9), ((0.9f * presetSize + 10)  * height / 800) * cos(i * PI / 9), (0.1f * (0.9f * presetSize + 10)), (0.1f * (0.9f * presetSize + 10)));
    }
    // Turns back by twice the angle, so the third ring's net rotation is v - 2v = -v and it spins
    // the other way.
    rotate(-2*v);
    for (float i = 0; i < 18; i++) {
      if (multiColor && i % 2 == 0) fill(presetColor, presetBrightness * 255 / 100);
      else if (multiColor) fill(multiColorclr, presetBrightness * 255 / 100);
      ellipse( ((0.9f * presetSize + 10)  * height / 400) * sin(i * PI / 9), ((0.9f * presetSize + 10)  * height / 400) * cos(i * PI / 9), (0.2f * (0.9f * presetSize + 10)), (0.2f * (0.9f * presetSize + 10)));
    }
  }

  //3 Multiline
  public void effect3() {

    // Draws one thick line from (a, b) to (c, d), with weight 80 at size 50; a to d start at 0, so
    // the line has no length until the first timer tick.
    strokeWeight(1.4f * presetSize + 10);

    if (multiColor) {
      // The outer thirds keep the base stroke and the middle third takes the second color; the
      // third points use integer division.
      line(a, b, a+(c-a)/3, b+(d-b)/3);
      line(a+2*(c-a)/3, b+2*(d-b)/3, c, d);
      stroke(multiColorclr, presetBrightness * 255 / 100);
      line(a+(c-a)/3, b+(d-b)/3, a+2*(c-a)/3, b+2*(d-b)/3);
    } else line(a, b, c, d);
    // Re-randomizes every 1000 - 10*presetSpeed ms: 700 ms at speed 30. Speed 0 freezes the line,
    // and speed 100 gives 0 ms, so it changes every frame.
    if (millis()-time>=1000-10*presetSpeed && presetSpeed != 0) { 
      time= millis();
      a=parseInt(random(50, width-50));
      b=parseInt(random(50, height-50));
      c=parseInt(random(50, width-50));
      d=parseInt(random(50, height-50));
    }
  }
  //4 MultiArc
  public void effect4() {

    // Draws a 500 px ring centred at (a, b), which jumps to a new random spot on the same timer
    // rule as effect3.
    noFill();
    strokeWeight(map(presetSize, 0, 100, 5, 60));
    if (multiColor) {
      // Eight arcs of PI/4 each, l from 0 to 7, close the circle; c rotates their start in whole
      // radians.
      for (float l = 0; l<=7; l++) {
        if (l % 2 == 0) {
          stroke(presetColor, presetBrightness*255/100);
        } else {
          stroke(multiColorclr, presetBrightness*255/100);
        }
        arc(a, b, 500, 500, l*PI/4+c, (l+1)*PI/4+c, 1);
      }
    } else { 
      ellipse(a, b, 500, 500);
    }
    if (millis()-time>=1000-10*presetSpeed && presetSpeed != 0) { 
      time=millis();
      a = parseInt(random(150, width-150));
      b = parseInt(random(150, height-150));
    }
  }
  //5 Horizontal Wave
  public void effect5() {
    // Draws width/16 dots, 16 px apart (120 at a width of 1920), on a sine wave whose amplitude is
    // 4.5*presetSize, 225 px at size 50.
    noStroke();
    for (float f = 0; f < width/16; f++) {
      if (multiColor) {
        // f % 20 <= 10 gives 11 dots in the main color and then 9 in the second color.
        if (f % 20 <= 10) {
          fill(presetColor, presetBrightness * 255 / 100);
        } else {
          fill(multiColorclr, presetBrightness * 255 / 100);
        }
      }
      ellipse(16 * f, height / 2 + 4.5f * presetSize * sin(v - f / 15), 70, 70);
      // v grows once per dot, so the wave's phase moves by presetSpeed*120/90000 per frame at a
      // width of 1920.
      v += parseFloat(presetSpeed) / 90000;
    }
  }
  //6 Vertical Wave
  public void effect6() {
    noStroke();

    // Draws width/90 columns, 100 px apart, each with two bars mirrored about 0.45*height;
    // presetSize*height*0.005 pushes them apart by 270 px at size 50 on 1080.
    for (float f = 0; f < width/90; f++) {
      if (multiColor) {
        if (f % 2 == 0) {
          fill(presetColor, presetBrightness * 255 / 100);
        } else {
          fill(multiColorclr, presetBrightness * 255 / 100);
        }
      }
      rect(100.0f * f, (0.45f * height)+(100  * sin(v - f / 1)) + (presetSize * height*0.005f), 60, (height / 10));
      rect(100.0f * f, (0.45f * height)-(100  * sin(v - f / 1)) - (presetSize * height*0.005f), 60, (height / 10));
      v += parseFloat(presetSpeed) / 15000;
    }
  }
  //7 Rotating Multiline
  public void effect7() {
    // A crosshair turning about the centre by presetSpeed/1000 rad per frame.
    strokeWeight(1.5f * presetSize);

    translate(width/2, height/2);
    rotate(v);
    v += parseFloat(presetSpeed) / 1000;

    if (multiColor) {
      for (float i = 0; i < 10; i++) {
        if (multiColor && i % 2 == 0) stroke(presetColor, presetBrightness * 255 / 100);
        else if (multiColor) stroke(multiColorclr, presetBrightness * 255 / 100);

        // Segment i covers (i-5)/5 to (i-4)/5 of the height, so the ten segments span -height to
        // +height and cover the window at any angle.
        line(0, (i-5)*height/5, 0, (i-4)*height/5);
        line((i-5)*width/5, 0, (i-4)*width/5, 0);
      }
    } else {
      line(0, -height, 0, height);
      line(-width, 0, width, 0);
    }
  }
  //8 Rotating Circles
  public void effect8() {
    // The random points span 0 to width and 0 to height relative to the centre, so the dot cloud
    // fills the region right of and below the centre and turns about it.
    noStroke();
    translate(width/2, height/2);
    rotate(v);
    v += parseFloat(presetSpeed) / 5000;
    for (int x=0; x<1000; x++) {
      if (multiColor) {
        // Once x passes 500 the fill switches to the second color and stays there for the rest of
        // the loop; dot size presetSize/8 is integer, 6 at size 50.
        if (x>500) fill(multiColorclr, presetBrightness * 255 / 100);
      }
      ellipse(ranX[x], ranY[x], presetSize/8, presetSize/8);
    }
  }
  //9 Randomly placed big circle
  public void effect9() {
    noStroke();

    // (presetSize+10)/10 circles: 6 at size 50, with diameter 300 - 2.7*50 = 165; indices above
    // presetSize/20 = 2 use the second color.
    for (int x=0; x < (presetSize + 10) / 10; x++) {
      if (multiColor && x>presetSize/20) fill(multiColorclr, presetBrightness * 255 / 100);

      ellipse(ranX[x], ranY[x], 300-(2.7f*presetSize), 300-(2.7f*presetSize));
    }
    // Repositions every 1000 - 9.5*presetSpeed ms (715 ms at speed 30), keeping half a diameter
    // (82.5 px) from each edge.
    if (millis()-time >= (1000-9.5f*presetSpeed) && presetSpeed != 0) { 
      time= millis();

      for (int x=0; x < (presetSize + 10) / 10; x++) {
        ranX[x] = parseInt(random((300-(2.7f*presetSize))/2, width - ((300-(2.7f*presetSize))/2)));
        ranY[x] = parseInt(random((300-(2.7f*presetSize))/2, height - ((300-(2.7f*presetSize))/2)));
      }
    }
  }
  //10 Big circle line
  public void effect10() {
    noFill();
    // Weight 60 - 0.5*presetSize gives 35 at size 50; rings have diameter 500 - 4*presetSize,
    // which is 300.
    strokeWeight(60-(0.5f*presetSize));

    for (int x = 0; x < (presetSize + 10) / 10; x++) {
      if (multiColor && x > presetSize/20) stroke(multiColorclr, presetBrightness * 255 / 100);

      ellipse(ranX[x], ranY[x], 500-(4*presetSize), 500-(4*presetSize));
    }
    if (millis()-time >= (1000-9.5f*presetSpeed) && presetSpeed != 0) { 
      time= millis();

      // Uses the same edge margin as effect9, set by that effect's smaller diameter.
      for (int x = 0; x < (presetSize + 10) / 10; x++) {
        ranX[x] = parseInt(random((300-(2.7f*presetSize))/2, width - ((300-(2.7f*presetSize))/2)));
        ranY[x] = parseInt(random((300-(2.7f*presetSize))/2, height - ((300-(2.7f*presetSize))/2)));
      }
    }
  }
  //11 Sine Line Horizontal
  public void effect11() {
    strokeWeight(1.5f * presetSize);

    // A vertical bar swinging left and right about the centre by width/2.4*sin(v), up to 800 px
    // each way at a width of 1920.
    translate((width/2.4f * sin(v) + width/2), 0);
    v += parseFloat(presetSpeed) / 1000;
    if (multiColor) {
      // Outer thirds keep the base stroke; the middle third is drawn after stroke() switches to
      // the second color.
      line(0, 0, 0, height/3);
      line(0, 2*height/3, 0, height);
      stroke(multiColorclr, presetBrightness * 255 / 100);
      line(0, height/3, 0, 2*height/3);
    } else {
      line(0, 0, 0, height);
    }
  }
  //12 Sine Line Vertical
  public void effect12() {
    strokeWeight(1.5f * presetSize);

    // The same motion as effect11 turned on its side: a horizontal bar swinging up and down by
    // height/2.4*sin(v).
    translate(0, (height/2.4f * sin(v) + height/2));
    v += parseFloat(presetSpeed) / 1000;
    if (multiColor) {
      line(0, 0, width/3, 0);
      line(2*width/3, 0, width, 0);
      stroke(multiColorclr, presetBrightness * 255 / 100);
      line(width/3, 0, 2*width/3, 0);
    } else {
      line(0, 0, width, 0);
    }
  }
  //13 Rotating Multiline 2
  public void effect13() {
    strokeWeight(1.5f * presetSize);

    // Different multipliers on v (1.2 and 0.8) for x and y make the crosshair's centre trace a
    // Lissajous path instead of a line.
    translate((width/2.4f * sin(v*1.2f) + width/2), (height/2.4f * sin(v*0.8f) + height/2));
    v += parseFloat(presetSpeed) / 1000;
    if (multiColor) {
      for (float i = 0; i < 10; i++) {
        if (multiColor && i % 2 == 0) stroke(presetColor, presetBrightness * 255 / 100);
        else if (multiColor) stroke(multiColorclr, presetBrightness * 255 / 100);

        line(0, (i-5)*height/5, 0, (i-4)*height/5);
        line((i-5)*width/5, 0, (i-4)*width/5, 0);
      }
    } else {
      line(0, -height, 0, height);
      line(-width, 0, width, 0);
    }
  }
  //14 moving spotlight blobs
  public void effect14() {
    noStroke();

    // Moves (presetSize+4)/5 balls, 10 at size 50, and switches to the second color for indices
    // above (presetSize+4)/10 = 5; presetSize above 501 would index past the 101 balls.
    for (int m = 0; m < (presetSize + 4) / 5; m++) {
      if (multiColor && m > (presetSize + 4) / 10) fill(multiColorclr, presetBrightness * 255 / 100);

      spotlight[m].move();
    }
  }
  //15 Swirl
  public void effect15() {
    noStroke(); // Remove strokes for cleaner visuals

    translate(width/2, height/2); // Move the origin to the center of the canvas

    float angleStep = PI / 10; // Angle between particles
    float maxRadius = 200 * (presetSize / 100.0f); // Maximum radius adjusted by size
    float minRadius = 50 * (presetSize / 100.0f); // Minimum radius adjusted by size

    // 20 spokes PI/10 apart, each a column of particles.
    for (float angle = 0; angle < TWO_PI; angle += angleStep) {
      float innerRadius = minRadius + sin(v + angle) * 20; // Inner radius oscillates
      float outerRadius = maxRadius + cos(v + angle) * 20; // Outer radius oscillates

      // Particles sit every 10 px between the oscillating radii, 25±20 to 100±20 at size 50.
      for (float r = innerRadius; r < outerRadius; r += 10) {
        float x = r * cos(angle); // Calculate particle position
        float y = r * sin(angle);

        // In multi-color mode a computed gradient replaces both preset colors: red rises with
        // radius, green falls, and blue follows sin(angle + v).
        if (multiColor) {
          // Color shifts with the radius and a sine wave over the angle
          fill(map(r, innerRadius, outerRadius, 0, 255), map(r, innerRadius, outerRadius, 255, 0), map(sin(angle + v), -1, 1, 0, 255), presetBrightness * 255 / 100);
        } else {
          fill(presetColor, presetBrightness * 255 / 100);
        }

        ellipse(x, y, 10, 10); // Draw the particle
      }
    }

    v += parseFloat(presetSpeed) / 1000; // Update time variable
  }
  //16 Soulful Swipes1
  public void effect16() {
    // Nine vertical lines width/4 apart, shifted by m, which grows by presetSpeed/3 px per frame
    // (10 px at speed 30).
    strokeWeight(presetSize);
    for (int r = -4; r <= 4; r++) {
      if (multiColor) {
        // Java gives -3 % 2 = -1, which also fails the even test, so odd negative r still gets the
        // second color and the alternation holds.
        if (r % 2 == 0) {
          stroke(presetColor, presetBrightness * 255 / 100); // Even lines use presetColor
        } else {
          stroke(multiColorclr, presetBrightness * 255 / 100); // Odd lines use multiColorclr
        }
      }
      line(m + r * width / 4, 0, m + r * width / 4, height);
    }
    m += parseFloat(presetSpeed) / 3;

    // Once the offset reaches width - 50 it jumps back to -50 and the sweep starts again.
    if (m >= width - 50) m = -50;
  }
  //17 Soulful Swipes2
  public void effect17() {
    strokeWeight(presetSize);
    for (int r = -4; r <= 4; r++) {
      if (multiColor) {
        if (r % 2 == 0) {
          stroke(presetColor, presetBrightness * 255 / 100); // Even lines use presetColor
        } else {
          stroke(multiColorclr, presetBrightness * 255 / 100); // Odd lines use multiColorclr
        }
      }
      // Horizontal version of effect16: lines height/4 apart, with m wrapping at height - 50.
      line(0, m + r * height / 4, width, m + r * height / 4);
    }
    m += parseFloat(presetSpeed) / 3;

    if (m >= height - 50) m = -50;
  }

  //18 Soulful Swipes3
  public void effect18() {
    strokeWeight(80);

    // The whole set of lines also bobs vertically by height/3*sin(v).
    translate(0, (height/3) * sin(v));
    v += parseFloat(presetSpeed) / 5000;

    for (int r = -4; r <= 4; r++) {
      if (multiColor) {
        if (r % 2 == 0) {
          stroke(presetColor, presetBrightness * 255 / 100); // Even lines use presetColor
        } else {
          stroke(multiColorclr, presetBrightness * 255 / 100); // Odd lines use multiColorclr
        }
      }
      // Line length comes from size: at 0 both ends sit at height/2, and at 50 on a 1080 px screen
      // they run from 370 to 710.
      line(m + r * width / 4, map(presetSize, 0, 100, height/2, 200), m + r * width / 4, map(presetSize, 0, 100, height/2, height-200));
    }
    // Slower sweep than effect16: presetSpeed/4 per frame.
    m += parseFloat(presetSpeed) / 4;

    if (m >= width - 50) m = -50;
  }
  //19 Soulful Swipes4
  public void effect19() {
    strokeWeight(80);

    // Horizontal counterpart of effect18: bobs sideways by width/3*sin(v), and line length maps
    // from width/2 out to 200 and width - 200.
    translate((width/3) * sin(v), 0);
    v += parseFloat(presetSpeed) / 5000;

    for (int r = -4; r <= 4; r++) {
      if (multiColor) {
        if (r % 2 == 0) {
          stroke(presetColor, presetBrightness * 255 / 100); // Even lines use presetColor
        } else {
          stroke(multiColorclr, presetBrightness * 255 / 100); // Odd lines use multiColorclr
        }
      }
      line(map(presetSize, 0, 100, width/2, 200), m + r * height / 4, map(presetSize, 0, 100, width/2, width-200), m + r * height / 4);
    }
    m += parseFloat(presetSpeed) / 4;

    if (m >= height - 50) m = -50;
  }

  //20 Orbbing
  public void effect20() {
    // Draws a half-circle arc of diameter c centred on one window edge. With v running from 0 to
    // 100, the sweep angle v*PI/50 completes one full turn, then a new edge and diameter are
    // picked.
    noFill();
    strokeWeight(presetSize);

    // a runs from 0 to 20, so values below 14, two thirds of them, switch to the second color in
    // multi-color mode.
    if (multiColor && a < 14) {
      stroke(multiColorclr, presetBrightness * 255 / 100);
    }

    // a and b each split at 10, giving four edge choices; a to c start at 0, so the arc has zero
    // size until the first reset.
    if (a <= 10 && b <= 10) {
      // centered on the right edge
      arc(width, height/2, c, c, v * PI / 50 - PI/2, v * PI / 50 + PI/2, 1);
    } else if (a <= 10 && b > 10) {
      // centered on the bottom edge
      arc(width/2, height, c, c, v * PI / 50, v * PI / 50 + PI, 1);
    } else if (a > 10 && b <= 10) {
      // centered on the left edge
      arc(0, height/2, c, c, v * PI / 50 + PI/2, v * PI / 50 + 3 * PI/2, 1);
    } else if (a > 10 && b > 10) {
      // centered on the top edge
      arc(width/2, 0, c, c, v * PI / 50 - PI, v * PI / 50, 1);
    }

    // At speed 30, v grows by 1.5 per frame, so one full cycle takes about 67 frames.
    v += parseFloat(presetSpeed) / 20;
    if (v >= 100) {
      v = 0;
      // parseInt of random(0, 21) yields integers 0 to 20.
      a = parseInt(random(0, 21));
      b = parseInt(random(0, 21));
      // Diameter lies between 350 and height - 50.
      c = parseInt(random(350, height - 50));
    }
  }

  //21 Horizontal Wave2
  public void effect21() {
    noStroke();
    for (float f = 0; f < width/16; f++) {
      // f only takes whole values, so f % 14 < 1 picks every 14th dot; these use the second color
      // at full alpha whether or not multi-color mode is on.
      if ((f % 14) < 1) {
        fill(multiColorclr, 255);
      } else {
        // The other dots use the main color at half the brightness alpha: 100*255/200 = 127.
        fill(presetColor, presetBrightness * 255 / 200);
      }
      ellipse(16 * f, height / 2 + (4.5f * presetSize * sin(v - f / 15)), 80, 80);
      v += parseFloat(presetSpeed) / 90000;
    }
  }

  //22 CrossGate
  public void effect22() {
    // Two rows of 17 dashes, each width/8 long, turn in opposite directions about the centre; the
    // weight is 75 at size 50.
    strokeWeight(50 + (0.5f*presetSize));

    translate(width/2, height/2);
    rotate(v);
    v += parseFloat(presetSpeed) / 3000;
    for (int r = -8; r <= 8; r++) {
      if (multiColor) {
        if (r % 2 == 0) {
          stroke(presetColor, presetBrightness * 255 / 100); // Even lines use presetColor
        } else {
          stroke(multiColorclr, presetBrightness * 255 / 100); // Odd lines use multiColorclr
        }
      }
      // The row sits presetSize*height/200 - 30 px above the centre (240 px at size 50 on 1080),
      // with the integer product divided first.
      line(m + r * width / 8 - width/2, -presetSize * height / 200 + 30, m + (r+1) * width / 8 - width/2, -presetSize * height / 200 + 30);
    }
    // After turning back by 2v, the second row's net angle is -v, so the two rows cross like a
    // gate.
    rotate(-2*v);
    for (int r = -8; r <= 8; r++) {
      if (multiColor) {
        if (r % 2 == 0) {
          stroke(presetColor, presetBrightness * 255 / 100); // Even lines use presetColor
        } else {
          stroke(multiColorclr, presetBrightness * 255 / 100); // Odd lines use multiColorclr
        }
      }
      line(m + r * width / 8 - width/2, presetSize * height / 200 - 30, m + (r+1) * width / 8 - width/2, presetSize * height / 200 - 30);
    }

    // The dash offset moves 1 px per frame no matter the speed; only the rotation follows
    // presetSpeed.
    m += 1;

    if (m >= width - 50) m = -50;
  }


  //23 full fill
  public void effect23() {
    noStroke();
    // Fills the whole window with the fill chosen by setStrokeAndFill, which is the second color
    // in multi-color mode.
    rect(0, 0, width, height);
  }

  //24 x-loading symbol
  public void effect24() {
    // Draws four bars around the quarter points, each scaled by R = presetSize*height/240, which
    // is 225 at size 50 on 1080; the angle 500*v grows by about 0.042 rad per frame at speed 30.
    strokeWeight(0.8f*presetSize);

    // Both ends share y = height/4 - R*cos(500v), so this is a horizontal bar whose half-length
    // R*sin(500v) and vertical position both oscillate.
    line((width/4)+(((presetSize * height/240) * sin(500 * v))), (height/4)-(((presetSize * height/240) * cos(500 * v))), (width/4)-(((presetSize * height/240) * sin(500 * v))), (height/4)-(((presetSize * height/240) * cos(500 * v))));
    line((3*width/4)+(((presetSize * height/240) * sin(500 * v))), (3*height/4)-(((presetSize * height/240) * cos(500 * v))), (3*width/4)-(((presetSize * height/240) * sin(500 * v))), (3*height/4)-(((presetSize * height/240) * cos(500 * v))));

    if (multiColor) {
      stroke(multiColorclr, presetBrightness * 255 / 100);
    }
    // Both ends share x, so the second-color pair are vertical bars moving the same way on the
    // other diagonal.
    line((3*width/4)-(((presetSize * height/240) * sin(500 * v))), (height/4)+(((presetSize * height/240) * cos(500 * v))), (3*width/4)-(((presetSize * height/240) * sin(500 * v))), (height/4)-(((presetSize * height/240) * cos(500 * v))));
    line((width/4)-(((presetSize * height/240) * sin(500 * v))), (3*height/4)+(((presetSize * height/240) * cos(500 * v))), (width/4)-(((presetSize * height/240) * sin(500 * v))), (3*height/4)-(((presetSize * height/240) * cos(500 * v))));
    v += parseFloat(presetSpeed) / 360000;
  }
  //25  -loading symbol
  public void effect25() {
    strokeWeight(0.8f*presetSize);

    // The ends mirror each other through the quarter point, so each line keeps a length of 2R and
    // spins about that point.
    line((width/4)+(((presetSize * height/240) * sin(500 * v))), (height/4)+(((presetSize * height/240) * cos(500 * v))), (width/4)-(((presetSize * height/240) * sin(500 * v))), (height/4)-(((presetSize * height/240) * cos(500 * v))));
    line((3*width/4)+(((presetSize * height/240) * sin(500 * v))), (3*height/4)+(((presetSize * height/240) * cos(500 * v))), (3*width/4)-(((presetSize * height/240) * sin(500 * v))), (3*height/4)-(((presetSize * height/240) * cos(500 * v))));

    if (multiColor) {
      stroke(multiColorclr, presetBrightness * 255 / 100);
    }
    // Swapping sin and cos makes the second-color lines spin the opposite way from the first pair.
    line((3*width/4)+(((presetSize * height/240) * cos(500 * v))), (height/4)+(((presetSize * height/240) * sin(500 * v))), (3*width/4)-(((presetSize * height/240) * cos(500 * v))), (height/4)-(((presetSize * height/240) * sin(500 * v))));
    line((width/4)+(((presetSize * height/240) * cos(500 * v))), (3*height/4)+(((presetSize * height/240) * sin(500 * v))), (width/4)-(((presetSize * height/240) * cos(500 * v))), (3*height/4)-(((presetSize * height/240) * sin(500 * v))));
    v += parseFloat(presetSpeed) / 360000;
  }

  //26 Mad Spinner
  public void effect26() {
    noStroke();

    // Four spinners sit at the quarter points; those on the same diagonal turn in the same
    // direction.
    for (int r = 0; r <= 3; r++) {

      // Each spinner gets its own matrix, so its translate and rotate do not carry into the next
      // one.
      pushMatrix();

      switch(r) {
      case 0:
        {
          translate(width/4, height/4);
          rotate(v);
          break;
        }
      case 1:
        {
          translate((3*width)/4, height/4);
          rotate(-v);
          break;
        }
      case 2:
        {
          translate(width/4, (3*height)/4);
          rotate(-v);
          break;
        }
      case 3:
        {
          translate((3*width)/4, (3*height)/4);
          rotate(v);
          break;
        }
      }


      for (float i = 0; i < 18; i++) {
        if (multiColor && i % 2 == 0) fill(presetColor, presetBrightness * 255 / 100);
        else if (multiColor) fill(multiColorclr, presetBrightness * 255 / 100);
        // Ring radius is (0.6*presetSize + 3)*height/120, which is 297 px at size 50 on 1080, and
        // the dots are 31 px wide.
        ellipse( (((presetSize * 0.6f) + 3)  * height / 120) * sin(i * PI / 9), (((presetSize * 0.6f) + 3)  * height / 120) * cos(i * PI / 9), (0.5f * presetSize + 6), (0.5f * presetSize + 6));
      }

      popMatrix();
    }

    v += parseFloat(presetSpeed) / 4000;
  }
  //27 Mad Spinner2
  public void effect27() {
    noStroke();

    for (int xx = 0; xx <= 1; xx++) {
      for (int yy = 0; yy <= 1; yy++) {

        // Without push/pop, each rotate() here compounds with the earlier ones, and it turns about
        // the window's top-left corner, so later rings are turned more and swing around that
        // corner.
        rotate(v);
        v += parseFloat(presetSpeed) / 20000;

        for (float i = 0; i < 18; i++) {
          if (multiColor && i % 2 == 0) fill(presetColor, presetBrightness * 255 / 100);
          else if (multiColor) fill(multiColorclr, presetBrightness * 255 / 100);
          ellipse( (2*xx + 1)*(width/4) + (((presetSize + 40) * height/240) * sin(i * PI / 9)), (2*yy + 1)*(height/4) + (((presetSize + 40)  * height/240) * cos(i * PI / 9)), (0.3f * (presetSize + 40)), (0.3f * (presetSize + 40)));
        }
      }
    }
  }
  //28 Duo orbbing
  public void effect28() {
    noStroke();

    translate(width/2, height/2);

    // Integer division sets the orbit scales: at 1920×1080, (1920-45)/250 = 7 and (1080-45)/250 =
    // 4, so the small dot follows a 350 by 200 px ellipse at size 50.
    ellipse(-presetSize * ((width-45)/250) * cos(v), presetSize * ((height-45)/250) * sin(v), 45, 45);
    if (multiColor) {
      fill(multiColorclr, presetBrightness * 255 / 100);
    }
    // The larger dot uses (1920-60)/190 = 9 and (1080-60)/190 = 5, a 450 by 250 px ellipse, on the
    // opposite side in x.
    ellipse(presetSize * ((width-60)/190) * cos(v), presetSize * ((height-60)/190) * sin(v), 60, 60);

    v += parseFloat(presetSpeed) / 800;
  }
  //29 Air Rings
  public void effect29() {
    noFill();

    translate(width/2, height/2);

    // m runs from 0 to 220: below 110 the rectangle grows from the centre to 1.1 times the window
    // with the base stroke, and above that it shrinks back in the second color.
    if (m >= 110) {

      // Weight peaks at presetSize + 1 when m is 110 and falls to zero at both ends of the cycle.
      strokeWeight(max(0, (presetSize + 1) * (220 - m) / 110));

      // The shrinking phase uses the second color whether or not multi-color mode is on.
      stroke(multiColorclr, presetBrightness * 255 / 100);
      rect(-(220 - m) * width/200, -(220 - m) * height/200, max(0, (220 - m) * width/100), max(0, (220 - m) * height/100));
    } else {

      strokeWeight((presetSize + 1) * m / 110);

      rect(-m * width/200, -m * height/200, m * width/100, m * height/100);
    }

    // At speed 30, m grows by 0.75 per frame, so one grow-and-shrink cycle takes about 293 frames.
    m+= parseFloat(presetSpeed) / 40;
    if (m >= 220) {
      m = 0;
    }
  }
  //30 x32thingy
  public void effect30() {
    noStroke();

    // A 10 by 10 grid of dots spaced width/10 apart on both axes, with size mapped from 10 to
    // width/18.
    for (int i = 0; i <= 9; i++) {
      for (int j = 0; j <= 9; j++) {
        if (multiColor) {
          if ((i + j) % 2 == 0) {
            // Alpha is -100 + 355*sin(...), clamped from 0 up to the brightness alpha. A dot shows
            // only while the sine is above 100/355, about 0.28, and dots with equal i + j blink
            // together.
            fill(presetColor, constrain((-100 + 355 * sin(v + (31 * (i + j)))), 0, presetBrightness * 255 / 100));
          } else {
            fill(multiColorclr, constrain((-100 + 355 * sin(v + (31 * (i + j)))), 0, presetBrightness * 255 / 100));
          }
        } else {
          fill(presetColor, constrain((-100 + 355 * sin(v + (31 * (i + j)))), 0, presetBrightness * 255 / 100));
        }
        ellipse(i*width/10 + width/30, j*width/10 + width/30, map(presetSize, 0, 100, 10, width/18), map(presetSize, 0, 100, 10, width/18));
      }
    }
    v += parseFloat(presetSpeed) / 1200;
  }
  //31 Tri Thing
  public void effect31() {

    // LEN is the LED spacing, 135 px on a 1080 px screen; three 5 by 5 grids form a triangle and
    // all turn by the same v.
    int LEN = 5 * height / 40;
    float BRIGHT;

    // drawQuadLED passes corner coordinates to rect()
    rectMode(CORNERS);

    noStroke();

    for (int b = 0; b <= 2; b++) {

      BRIGHT = presetBrightness;

      pushMatrix();

      switch(b) {
      case 0:
        {
          translate(14 * width / 40, 4 * height / 12);
          rotate(v);
          // Each grid dims while its phase sine is above 0.2, mapping 0.2 to 100 and 1 to 0, so it
          // is darkest at the peak; the phases are 120 degrees apart.
          if (sin(3 * v) > .2f) BRIGHT = map(sin(3 * v), .2f, 1, 100, 0);
          break;
        }
      case 1:
        {
          translate(26 * width / 40, 4 * height / 12);
          rotate(v);
          if (sin(3 * v + 2 * PI / 3) > .2f) BRIGHT = map(sin(3 * v + 2 * PI / 3), .2f, 1, 100, 0);
          break;
        }
      case 2:
        {
          translate(width / 2, 8 * height / 12);
          rotate(v);
          if (sin(3 * v + 4 * PI/3) > .2f) BRIGHT = map(sin(3 * v + 4 * PI/3), .2f, 1, 100, 0);
          break;
        }
      }


      for (int e = 0; e <= 4; e++) {
        for (int f = 0; f <= 4; f++) {

          // Leaves out the four corners and the centre, so 20 LEDs remain in each grid.
          if (!(e == 0 && f == 0) && !(e == 4 && f == 0) && !(e == 0 && f == 4) && !(e == 4 && f == 4) && !(e == 2 && f == 2)) {

            // Brightness is applied twice: BRIGHT starts at presetBrightness and is scaled by it
            // again, so presetBrightness 50 gives round(50*50/100) = 25.
            drawQuadLED(LEN * e - 2 * LEN, LEN * f - 2 * LEN, round(BRIGHT * presetBrightness / 100));
          }
        }
      }

      popMatrix();
    }//end for b
    // Unlike the other effects, speed is centred: 50 stands still, 30 turns backwards at -0.024
    // rad per frame, and 100 turns forwards at 0.06.
    v += map(presetSpeed, 0, 100, -0.06f, 0.06f);

    // Puts back the default mode so that other effects calling rect() with a width and height draw
    // correctly.
    rectMode(CORNER);
  }
  //====================================================================================
  class Settings {
    /**
     * Defaults used when the dialog is cancelled or a field is blank; the OSC port is fixed and
     * read directly by oscSetup().
     */
    static final int DEFAULT_FRAME_WIDTH = 1920;
    static final int DEFAULT_FRAME_HEIGHT = 1080;
    static final int OSC_PORT = 42069;
    static final int DEFAULT_FRAME_RATE = 60;

    int frameSizeX, frameSizeY, targetDisplay, osc_port, frameRate;
    boolean windowedMode;
    /**
     * Becomes true only when the dialog is confirmed with OK; settings() checks it to decide
     * whether to exit.
     */
    boolean settingsGathered = false;

    Settings() {
      frameSizeX = DEFAULT_FRAME_WIDTH;
      frameSizeY = DEFAULT_FRAME_HEIGHT;
      targetDisplay = 0;
      osc_port = OSC_PORT;
      frameRate = DEFAULT_FRAME_RATE; // Set default frame rate
      windowedMode = false;
    }

    /**
     * Shows a modal dialog and waits for it; blank or non-numeric fields fall back to monitor 0,
     * the chosen display's current resolution, and 60 fps.
     */
    public void getUserInput() {
      JTextField monitorField = new JTextField(5);
      JTextField widthField = new JTextField(5);
      JTextField heightField = new JTextField(5);
      JTextField frameRateField = new JTextField(5); // Add frame rate input field
      JCheckBox windowedModeCheckBox = new JCheckBox("Windowed Mode");

      JPanel panel = new JPanel();
      panel.add(new JLabel("Monitor:"));
      panel.add(monitorField);
      panel.add(new JLabel("Width:"));
      panel.add(widthField);
      panel.add(new JLabel("Height:"));
      panel.add(heightField);
      panel.add(new JLabel("Frame Rate:"));
      panel.add(frameRateField); // Add to panel
      panel.add(windowedModeCheckBox);

      int result = JOptionPane.showConfirmDialog(null, panel, "Enter Monitor and Resolution", JOptionPane.OK_CANCEL_OPTION);
      if (result == JOptionPane.OK_OPTION) {
        targetDisplay = parseOrDefault(monitorField.getText(), 0);
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

        // An out-of-range monitor index becomes 0 before it is used to index the screen array.
        if (targetDisplay < 0 || targetDisplay >= screens.length) {
          targetDisplay = 0;
        }

        GraphicsDevice screen = screens[targetDisplay];
        // A blank width on a 2560-px-wide display gives 2560, so a full-screen run matches the
        // display.
        frameSizeX = parseOrDefault(widthField.getText(), screen.getDisplayMode().getWidth());
        frameSizeY = parseOrDefault(heightField.getText(), screen.getDisplayMode().getHeight());
        frameRate = parseOrDefault(frameRateField.getText(), DEFAULT_FRAME_RATE); // Parse frame rate
        windowedMode = windowedModeCheckBox.isSelected();

        settingsGathered = true;
      } else {
        // Cancelling or closing the dialog restores the defaults and leaves settingsGathered
        // false.
        setDefaultValues();
      }
    }

    public int parseOrDefault(String input, int defaultValue) {
      try {
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, which
        // returns the default; negative numbers parse normally.
        return Integer.parseInt(input);
      } catch (NumberFormatException e) {
        return defaultValue;
      }
    }

    public void setDefaultValues() {
      targetDisplay = 0;
      frameSizeX = DEFAULT_FRAME_WIDTH;
      frameSizeY = DEFAULT_FRAME_HEIGHT;
      frameRate = DEFAULT_FRAME_RATE;
      windowedMode = false;
    }
  }
  //====================================================================================
  public static void main(String[] passedArgs) {
    // Passes the sketch class name to PApplet.main and appends any command-line arguments after
    // it.
    String[] appletArgs = new String[] { "Util" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}//END OF CODE
