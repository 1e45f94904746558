/*
 * Runs one of several deferred actions, chosen by kind, when invoke() is called, using target as
 * the receiver and argument as its input. Kinds 0 to 2 fail a pending write or descriptor
 * operation by handing the stored exception to that operation's callback. Kinds 3 to 6 call into
 * camera objects, mostly to unregister availability callbacks. Kind 7 builds an f1.p_2 that pairs
 * each quality with a supported output size. Kind 8 registers a MediaFormat as a new track and
 * returns its id, and any other kind delegates to z.f_2.a.
 */
package app.ble;

import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * A deferred action selected by kind. Target and argument are cast to the types that kind expects,
 * so a wrong pairing throws ClassCastException when invoke() runs.
 */
public final class DeferredResult implements Function0 {
    /**
     * Branch selector read by invoke(); any value outside 0 to 8 falls to the default branch.
     */
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Arguments arrive as target first, then argument, then kind, which is not the field
     * declaration order; swapping the first two makes invoke() cast the wrong object.
     */
    public DeferredResult(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.argument;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PendingCharacteristicWrite pendingWrite = (PendingCharacteristicWrite) obj2;
                BleException exception = (BleException) obj;
                int i2 = BleManager.STATE;
                // A failure thrown while delivering the error to the callback is logged and
                // swallowed, so invoke() still returns unit. Kinds 1 and 2 follow the same rule.
                try {
                    Callback callback = pendingWrite.callback;
                    ma.f_2 error = new ma.f_2(exception);
                    callback.invoke(new ma.g_2(error));
                    break;
                } catch (Exception e) {
                    LogLevel logLevel = BleLogger.level;
                    BleLogger.error("Write completion delivery failed: " + e);
                    break;
                }
            case 1:
                PendingDescriptorRead descriptorRead = (PendingDescriptorRead) obj2;
                BleException exception2 = (BleException) obj;
                int i3 = BleManager.STATE;
                try {
                    Callback callback2 = descriptorRead.callback;
                    ma.f_2 error2 = new ma.f_2(exception2);
                    callback2.invoke(new ma.g_2(error2));
                    break;
                } catch (Exception e2) {
                    LogLevel logLevel2 = BleLogger.level;
                    BleLogger.error("Read descriptor completion delivery failed: " + e2);
                    break;
                }
            case 2:
                PendingDescriptorWrite descriptorWrite = (PendingDescriptorWrite) obj2;
                BleException exception3 = (BleException) obj;
                int i4 = BleManager.STATE;
                try {
                    Callback callback3 = descriptorWrite.callback;
                    ma.f_2 error3 = new ma.f_2(exception3);
                    callback3.invoke(new ma.g_2(error3));
                    break;
                } catch (Exception e3) {
                    LogLevel logLevel3 = BleLogger.level;
                    BleLogger.error("Write descriptor completion delivery failed: " + e3);
                    break;
                }
            case 3:
                ((c0.m3_2) obj2).f((c0.c_2) obj);
                break;
            // Kinds 4 and 6 both unregister from a CameraManager target and differ only in the
            // callback type they cast to; kind 5 reaches the manager through the holder's n field.
            case 4:
                ((CameraManager) obj2).unregisterAvailabilityCallback((c0.n0_2) obj);
                break;
            case 5:
                c0.f1_2 cameraHolder = (c0.f1_2) obj2;
                c0.d1_2 availabilityCallback = (c0.d1_2) obj;
                cameraHolder.n.unregisterAvailabilityCallback(availabilityCallback);
                break;
            case 6:
                ((CameraManager) obj2).unregisterAvailabilityCallback((c0.d1_2) obj);
                break;
            case 7: {
                // Returns an empty f1.p_2 at the first check that fails: no size filter for this
                // camera id, an empty supported set, no overlap with the registry, or no quality
                // with a usable size; otherwise the result holds the overlap and the
                // quality-to-size map.
                m1.d0_2 resolver = (m1.d0_2) obj2;
                f1.q_2 request = (f1.q_2) obj;
                String cameraId = request.b;
                o0.f0_2 cameraInfo = request.c;
                resolver.getClass();
                m1.c0_2 sizeFilter = m1.d0_2.a(cameraId);
                f1.p_2 result;
                if (sizeFilter == null) {
                    result = new f1.p_2();
                } else {
                    Set supported = cameraInfo.a();
                    supported.getClass();
                    if (supported.isEmpty()) {
                        result = new f1.p_2();
                    } else {
                        LinkedHashMap registry = l1.g_2.a;
                        // getClass() on cameraId throws NullPointerException here if the request
                        // carries no id, before the registry walk starts.
                        cameraId.getClass();
                        String tag = l1.d_2.a;
                        Set matched = new LinkedHashSet<>();
                        // A registry key counts as matched when at least one of its per-camera
                        // size sets for this camera id is present and non-empty; a key whose sets
                        // are all missing or empty is left out.
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) l1.d_2.g.getValue()).entrySet()) {
                            app.common.DynamicRangeSpec key = (app.common.DynamicRangeSpec) entry.getKey();
                            l1.f_2 value = (l1.f_2) entry.getValue();
                            value.getClass();
                            ArrayList found = new ArrayList<>();
                            for (Map map : (Collection<Map>) value.a.values()) {
                                Set sizes = (Set) map.get(cameraId);
                                if (sizes != null) {
                                    found.addAll(sizes);
                                }
                            }
                            if (!found.isEmpty()) {
                                matched.add(key);
                            }
                        }
                        // Only keys that the camera reports and the registry matched survive; for
                        // example, supported {A, B} and matched {B, C} leave {B}.
                        Set common = CollectionsKt.intersect(supported, matched);
                        if (common.isEmpty()) {
                            result = new f1.p_2();
                        } else {
                            // The camera's output sizes are copied into a HashSet so each
                            // candidate check below is a hash lookup rather than a list scan.
                            List outputSizes = cameraInfo.D(34);
                            outputSizes.getClass();
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(outputSizes, 12));
                            HashSet sizeSet = new HashSet<>(capacity);
                            CollectionsKt.toCollection(outputSizes, sizeSet);
                            f1.f_2 defaultQuality = f1.f_2.e;
                            List allQualities = f1.f_2.m;
                            // Keeps only the entries of f1.f_2.m that are f1.f_2 instances, in
                            // list order, so the cast in the next loop cannot fail.
                            ArrayList copy = new ArrayList<>(allQualities);
                            ArrayList qualities = new ArrayList<>();
                            int size = copy.size();
                            int index = 0;
                            while (index < size) {
                                Object item = copy.get(index);
                                index++;
                                if (item instanceof f1.f_2) {
                                    qualities.add(item);
                                }
                            }
                            ArrayList pairs = new ArrayList<>();
                            int count = qualities.size();
                            int position = 0;
                            while (position < count) {
                                Object item = qualities.get(position);
                                position++;
                                f1.f_2 quality = (f1.f_2) item;
                                Iterable qualitySizes = quality.d;
                                qualitySizes.getClass();
                                Iterator iterator = qualitySizes.iterator();
                                Object candidate;
                                Size candidateSize;
                                // first size of this quality that the camera outputs and the filter accepts
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    candidateSize = (Size) candidate;
                                } while (!sizeSet.contains(candidateSize) || !sizeFilter.h(candidateSize.getWidth(), candidateSize.getHeight()));
                                // A quality with no acceptable size is dropped rather than mapped
                                // to null. Example: sizes [1920x1080, 1280x720], where the camera
                                // outputs only 1280x720 and the filter accepts it, map that
                                // quality to 1280x720.
                                Size match = (Size) candidate;
                                Pair pair;
                                if (match != null) {
                                    pair = new Pair(quality, match);
                                } else {
                                    pair = null;
                                }
                                if (pair != null) {
                                    pairs.add(pair);
                                }
                            }
                            // If no quality found a size, the map is empty and the result is the
                            // same empty f1.p_2 that the earlier failed checks produce.
                            Map map = MapsKt.toMap(pairs);
                            result = map.isEmpty() ? new f1.p_2() : new f1.p_2(common, map);
                        }
                    }
                }
                return result;
            }
            case 8: {
                c9.j holder = (c9.j) obj2;
                MediaFormat format = (MediaFormat) obj;
                g3.e_2 muxer = (g3.e_2) holder.n;
                muxer.getClass();
                g3.f_2 output = (g3.f_2) muxer.d;
                t5.e0_2.i(!muxer.a);
                int trackId;
                try {
                    if (false) {
                        throw (g3.h_2) null;
                    }
                    // The float minimum is passed as the default, so a result equal to it means no
                    // capture rate is present and no metadata entry is written.
                    float captureRate = e3.c_2.b(format, "capture-rate", -3.4028235E38F);
                    if (captureRate != -3.4028235E38F) {
                        HashMap formatKeys = e3.f_2.a;
                        // The rate's IEEE 754 bits are split into four bytes, most significant
                        // first; 30.0f has bits 0x41F00000 and yields the bytes 41 F0 00 00.
                        int floatToIntBits = Float.floatToIntBits(captureRate);
                        byte[] bs = {(byte) (floatToIntBits >> 24), (byte) (floatToIntBits >> 16),
                                (byte) (floatToIntBits >> 8), (byte) floatToIntBits};
                        output.a(new f3.a_2("com.android.capture.fps", bs, 23));
                    }
                    d3.c_2 trackFormat = e3.c_2.a(format);
                    g3.g_2 tracksHolder = output.n;
                    // Track ids come from a counter on the output that is read and then
                    // incremented, so successive calls get consecutive ids starting from the
                    // counter's current value.
                    trackId = output.q;
                    output.q = trackId + 1;
                    tracksHolder.getClass();
                    g3.i_2 track = new g3.i_2(trackId, trackFormat);
                    ArrayList tracks = tracksHolder.c;
                    tracks.add(track);
                    // The shared track list is re-sorted with the ec.a_2 comparator after every
                    // insert, so its order can differ from insertion order, while the o list
                    // receives tracks in the order they were added.
                    Collections.sort(tracks, new ec.a_2(2));
                    output.o.add(track);
                } catch (g3.h_2 failure) {
                    k6.l_2.q(failure);
                    return null;
                }
                return Integer.valueOf(trackId);
            }
            default:
                // Any kind not listed, including values above 8, lands here, and the argument must
                // be a List.
                t.o0_2 source = (t.o0_2) obj2;
                o0.f_2 defaultConfig = z.f_2.a;
                return z.f_2.a(source.a, (List) obj);
        }
        // Default result for unit-returning branches.
        return unit;
    }
}
