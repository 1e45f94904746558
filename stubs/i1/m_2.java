// Stand-in for the buffered audio stream's task; kind 3 releases the stream under it.
package i1;

public final class m_2 implements Runnable {
    public final o_2 reader;

    public m_2(o_2 reader, int kind) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.a.release();
    }
}
