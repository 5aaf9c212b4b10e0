// Stand-in for the oscP5 library, which no package registry serves: one argument of an OSC message.
package oscP5;

public class OscArgument {
  final Object value;

  OscArgument(Object value) {
    this.value = value;
  }

  public int intValue() {
    return ((Number) value).intValue();
  }
}
