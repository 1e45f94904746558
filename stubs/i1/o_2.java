// Stand-in for the buffered audio stream over a: b is its released flag, d its executor, l the
// buffer size in bytes, h the bytes per frame.
package i1;

import app.audio.AudioStreamImpl;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class o_2 {
    public final AudioStreamImpl a;
    public final AtomicBoolean b = new AtomicBoolean();
    public final Executor d;
    public final int h;
    public int l;

    public o_2(AudioStreamImpl stream, Executor executor, int bytesPerFrame, int bufferSize) {
        this.a = stream;
        this.d = executor;
        this.h = bytesPerFrame;
        this.l = bufferSize;
    }
}
