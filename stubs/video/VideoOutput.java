// Stand-in for a video output that is finished once.
package video;

public final class VideoOutput {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
