// Stand-in for the plug-ins' proxy API registrar: the messenger (l), the instance manager (m) and
// the codec (i()) that writes instances as identifiers, adding unmanaged ones first.
package c0;

import android.util.Log;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class p4_2 {
    private static final int INSTANCE = 128;
    public final z9.f_2 l;
    public final ea.x_2 m;
    private final z9.l_2 codec = new z9.l_2() {
        // Host-created identifiers count up from here, clear of those Dart assigns.
        private long nextIdentifier = 1L << 32;

        @Override
        protected void writeValue(DataOutputStream out, Object value) throws IOException {
            Long identifier = value == null ? null : m.identifiers.get(value);
            if (identifier == null) {
                super.writeValue(out, value);
            } else {
                out.writeByte(INSTANCE);
                out.writeLong(identifier);
            }
        }

        // An unmanaged instance is first added as a host-created one, then written as managed.
        @Override
        protected void writeOther(DataOutputStream out, Object value) throws IOException {
            m.add(value, nextIdentifier++);
            writeValue(out, value);
        }

        @Override
        protected Object readValueOfType(int type, DataInputStream in) throws IOException {
            if (type != INSTANCE) {
                return super.readValueOfType(type, in);
            }
            webview.InstanceReference reference = m.weakInstances.get(in.readLong());
            return reference == null ? null : reference.get();
        }
    };

    public p4_2(z9.f_2 messenger, long releaseInterval) {
        this.l = messenger;
        this.m = new ea.x_2(new listeners.FinalizationListener(new webview.InstanceManagerApi(messenger)), releaseInterval);
    }

    public z9.l_2 i() {
        return codec;
    }

    public static void logError(String name, Throwable error) {
        Log.e("PigeonProxyApiRegistrar", name + " failed", error);
    }

    // Connects the output of an entry of a dual-input node to both inputs, each with its own spec.
    public void g(o0.h0_2 primary, o0.h0_2 secondary, y0.m_2 primarySpec, y0.m_2 secondarySpec, java.util.Map.Entry output) {
        primary.a.put(output.getValue(), primarySpec);
        secondary.a.put(output.getValue(), secondarySpec);
    }
}
