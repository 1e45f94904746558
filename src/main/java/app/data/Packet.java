// A data packet that a future may complete with.
package app.data;

public interface Packet {
}
