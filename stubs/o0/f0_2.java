// Stand-in for the camera info the quality resolver reads: a the supported dynamic ranges, D the
// output sizes of an image format.
package o0;

import android.hardware.camera2.params.StreamConfigurationMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class f0_2 {
    private final Set dynamicRanges;
    private final StreamConfigurationMap streams;

    public f0_2(Set dynamicRanges, StreamConfigurationMap streams) {
        this.dynamicRanges = dynamicRanges;
        this.streams = streams;
    }

    public Set a() {
        return dynamicRanges;
    }

    public List D(int format) {
        android.util.Size[] sizes = streams.getOutputSizes(format);
        return sizes == null ? Collections.emptyList() : Arrays.asList(sizes);
    }
}
