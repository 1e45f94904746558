// Stand-in for a track format: its sample mime type.
package d3;

public final class c_2 {
    public final String mimeType;

    public c_2(String mimeType) {
        this.mimeType = mimeType;
    }
}
