// Stand-in for the recorder's audio-source callback: n is the recorder, m its error consumer.
package r6;

public final class f0_2 {
    public final Object n;
    public final Object m;

    public f0_2(Object recorder, Object errorConsumer) {
        this.n = recorder;
        this.m = errorConsumer;
    }
}
