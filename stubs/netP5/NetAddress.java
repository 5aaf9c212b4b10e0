// Stand-in for the netP5 library (bundled with oscP5), which no package registry serves.
// Holds only what Util uses: a host and a port. Nothing in Util sends with it.
package netP5;

public class NetAddress {
  final String host;
  final int port;

  public NetAddress(String host, int port) {
    this.host = host;
    this.port = port;
  }
}
