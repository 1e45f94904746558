/*
 * Runnable carrying one deferred action chosen by kind, applied to target with the int arg when
 * run() executes; the advertising callback posts kind 0 to a handler. Kind 0 finishes a failed
 * advertising start, 1 runs a Runnable at a thread priority, 2 resizes an audio buffer, 3 reports
 * system UI visibility over a channel, 4 returns an input buffer index to a MediaEncoder, 5
 * notifies an optional listener, and other kinds call o0.o_2.a. A target of the wrong type throws
 * ClassCastException.
 */
package app.ble;

import android.bluetooth.le.AdvertiseCallback;
import android.view.View;

import java.util.Arrays;

import app.util.Log2;

public final class DeferredTask implements Runnable {
    // Selects which deferred action run() performs
    public final int kind;
    /**
     * Meaning depends on kind: an error code, a thread priority, a buffer size, visibility flags,
     * a buffer index, or a value passed to a listener.
     */
    public final int arg;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BlePeripheral advertiser = (BlePeripheral) this.target;
                // ERROR is written after reset(), so it is the state passed to onStateChanged.
                advertiser.reset();
                // Any other code gets the generic prefix text.
                String message = this.arg != AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE ? this.arg != AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS ? this.arg != AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED ? this.arg != AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR ? this.arg != AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED ? "Failed to start advertising: " + this.arg
                        : "Feature unsupported"
                        : "Internal error"
                        : "Already started"
                        : "Too many advertisers"
                        : "Data too large";
                advertiser.state = AdvertisingState.ERROR;
                advertiser.callbackApi.onStateChanged(advertiser.state, message, new SwitchFunction(1));
                return;
            }
            case 1: {
                Runnable runnable = (Runnable) this.target;
                // setThreadPriority changes the calling thread, the one running run(), and the new
                // priority stays after the runnable returns.
                android.os.Process.setThreadPriority(this.arg);
                runnable.run();
                return;
            }
            case 2: {
                i1.o_2 stream = (i1.o_2) this.target;
                int oldSize = stream.l;
                int newSize = this.arg;
                if (oldSize != newSize) {
                    int unit = stream.h;
                    // Rounds down to a multiple of stream.h, e.g. h 4 and arg 1023 give 1020;
                    // stream.h must be nonzero or the division throws.
                    stream.l = (newSize / unit) * unit;
                    Log2.debug("BufferedAudioStream", "Update buffer size from " + oldSize + " to " + stream.l);
                    return;
                }
                return;
            }
            case 3: {
                io.flutter.plugin.platform.e_2 plugin = (io.flutter.plugin.platform.e_2) this.target;
                int visibility = this.arg;
                // When the flag is clear, system UI is reported as visible.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    s2.m_2 channel = plugin.b.b;
                    Boolean visible = Boolean.TRUE;
                    ((z9.p_2) channel.m).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{visible}), null);
                    return;
                } else {
                    s2.m_2 channel = plugin.b.b;
                    Boolean visible = Boolean.FALSE;
                    ((z9.p_2) channel.m).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{visible}), null);
                    return;
                }
            }
            case 4: {
                m1.w_2 input = (m1.w_2) this.target;
                boolean reset = input.j;
                app.encoder.MediaEncoder encoder = input.l;
                int frame = this.arg;
                // A set input.j means the codec was reset, so a late frame is logged and its index
                // dropped rather than queued.
                if (reset) {
                    Log2.warn(encoder.tag, "Receives input frame after codec is reset.");
                    return;
                }
                // States with ordinals 0, 7 and 8 drop the frame. Ordinals 1 to 6 queue it and
                // then call handOutInputBuffers().
                switch (encoder.state.ordinal()) {
                    case 0:
                    case 7:
                    case 8:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        encoder.freeInputBufferIndexes.offer(Integer.valueOf(frame));
                        encoder.handOutInputBuffers();
                        return;
                    default:
                        // Reached only for ordinals above 8; it hands the state and a prefix to
                        // k6.l_2.t.
                        k6.l_2.t(encoder.state, "Unknown state: ");
                        return;
                }
            }
            case 5: {
                n0.q_2 listener = (n0.q_2) ((d0.a_2) ((c1.i_2) this.target).b).l;
                // With no listener set, the value is dropped silently.
                if (listener != null) {
                    listener.a(this.arg);
                }
                return;
            }
            // Every unlisted kind lands here, so target must be an o0.o_2.
            default: {
                ((o0.o_2) this.target).a(this.arg);
                return;
            }
        }
    }

    public DeferredTask(int priority, Runnable runnable) {
        this.kind = 1;
        this.arg = priority;
        this.target = runnable;
    }

    /**
     * Argument order differs from the field order: target, then arg, then kind.
     */
    public DeferredTask(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
