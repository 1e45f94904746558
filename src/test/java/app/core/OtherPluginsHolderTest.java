/*
 * Tests DelegatingHolder wrapped around assorted platform pieces. Network capabilities are mapped
 * to transport names and served over a method channel and a receiver, and cursor names are mapped
 * to pointer icons. The remaining cases cover Reed-Solomon correction over a Galois field,
 * localized strings and free storage for a recording file. caps builds shadow capabilities with
 * optional internet access and any transports, and transports runs them through
 * describeTransports.
 */
package app.core;

import static android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET;
import static android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH;
import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_SATELLITE;
import static android.net.NetworkCapabilities.TRANSPORT_USB;
import static android.net.NetworkCapabilities.TRANSPORT_VPN;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import app.ble.OtherPluginsTaskTest.Reply;
import app.ble.TaskRunner;
import app.locale.LocalizedContext;
import app.pointer.PointerIconRegistry;
import app.video.FileOutputOptions;
import app.widget.IconView;
import connectivity.ConnectivityReceiver;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OtherPluginsHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static NetworkCapabilities caps(boolean internet, int... transports) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NET_CAPABILITY_INTERNET);
        }
        for (int transport : transports) {
            shadowOf(capabilities).addTransportType(transport);
        }
        return capabilities;
    }

    private static List<String> transports(boolean internet, int... transports) {
        return DelegatingHolder.describeTransports(caps(internet, transports));
    }

    @Test
    public void networkCheckAndStream() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps(true, TRANSPORT_WIFI, TRANSPORT_CELLULAR));
        // The method handler and the receiver share one checker holding the manager.
        DelegatingHolder checker = new DelegatingHolder(manager, 0);
        z9.f_2 messenger = new z9.f_2();
        // Incoming calls on the network channel go to a holder around the checker.
        new z9.p_2(messenger, "network").setMethodCallHandler(new DelegatingHolder(checker, 0));
        Reply dart = new Reply();
        z9.p_2 channel = new z9.p_2(messenger, "network");
        // check replies with the active network's transports, wifi before mobile; watch is not
        // handled and answers notImplemented.
        channel.invokeMethod("check", null, dart);
        channel.invokeMethod("watch", null, dart);
        // Through the shared checker, the receiver pushes the same transport list to the reply.
        new TaskRunner(new ConnectivityReceiver(dart, checker), 16).run();
        assertEquals(List.of(List.of("wifi", "mobile"), "notImplemented", List.of("wifi", "mobile")), dart.got);
    }

    @Test
    public void transportsFollowCapabilities() {
        // Missing capabilities, or capabilities without internet access, give none even when a
        // transport is present.
        assertEquals(List.of("none"), DelegatingHolder.describeTransports(null));
        assertEquals(List.of("none"), transports(false, TRANSPORT_WIFI));
        // Wi-Fi Aware counts as wifi, and a transport without a name of its own, such as USB,
        // counts as other.
        assertEquals(List.of("wifi"), transports(true, TRANSPORT_WIFI_AWARE));
        assertEquals(List.of("other"), transports(true, TRANSPORT_USB));
        assertEquals(List.of("satellite"), transports(true, TRANSPORT_SATELLITE));
        // The output order is set by the code, not by the order the transports were added:
        // ethernet, vpn, bluetooth.
        assertEquals(List.of("ethernet", "vpn", "bluetooth"),
                transports(true, TRANSPORT_BLUETOOTH, TRANSPORT_VPN, TRANSPORT_ETHERNET));
        // At SDK level 34 satellite is no longer named and falls back to other; the field stays
        // changed for the rest of the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        assertEquals(List.of("other"), transports(true, TRANSPORT_SATELLITE));
    }

    @Test
    public void cursorNamesMapToIcons() {
        IconView view = new IconView(context);
        DelegatingHolder cursor = new DelegatingHolder(new PointerIconRegistry(view), 0);
        cursor.applyPointerIcon("click");
        // 1002 and 1000 are the platform's hand and arrow pointer types, and an unknown name falls
        // back to the arrow.
        assertEquals(1002, view.getPointerIcon().getType());
        cursor.applyPointerIcon("unknown");
        assertEquals(1000, view.getPointerIcon().getType());
    }

    @Test(timeout = 9000)
    public void reedSolomonCorrection() throws Exception {
        for (int base = 0; base < 2; base++) {
            // The field uses primitive polynomial 0x011D with 256 elements, and base sets the
            // first power of the generator among the code's roots, 0 or 1.
            GaloisField field = new GaloisField(0x011D, 256, base);
            // (5x + 1) times the generator: a code word, here with a leading zero.
            GenericPolynomial code = new GenericPolynomial(field, new int[] {5, 1});
            for (int i = 0; i < 4; i++) {
                // Multiplying by x + α^(base+i) for i = 0..3 adds four check symbols, since
                // subtraction equals addition in this field; the product has degree 5.
                code = code.multiply(new GenericPolynomial(field, new int[] {1, field.expTable[base + i]}));
            }
            int[] word = new int[7];
            for (int j = 0; j < 6; j++) {
                // coefficient(j) is the factor of x^j, so word holds the coefficients highest
                // degree first and word[0] stays 0.
                word[6 - j] = code.coefficient(j);
            }
            DelegatingHolder decoder = new DelegatingHolder(field, 0);
            int[] received = word.clone();
            // An error-free word passes through unchanged.
            decoder.correctErrors(4, received);
            assertArrayEquals(word, received);
            // Two wrong symbols with base 0, one with base 1.
            received[2] ^= 77;
            // With base 1 the factor 1 - base is 0, so only one symbol changes; four check symbols
            // can repair up to two.
            received[6] ^= 3 * (1 - base);
            decoder.correctErrors(4, received);
            assertArrayEquals(word, received);
            // Three wrong symbols, at indices 0, 1 and 3, are more than four check symbols can
            // correct, so decoding throws.
            int[] tooMany = {word[0] ^ 1, word[1] ^ 2, word[2], word[3] ^ 3, word[4], word[5], word[6]};
            assertThrows(ReedSolomonException.class, () -> decoder.correctErrors(4, tooMany));
        }
    }

    @Test
    public void localizedStrings() {
        DelegatingHolder strings = new DelegatingHolder(new LocalizedContext(context), 0);
        // A known key is looked up in the requested locale, null uses the default, and an unknown
        // key gives null.
        assertEquals("Erweiterungen", strings.getLocalizedString("app_name", "de"));
        assertEquals("Plug-ins", strings.getLocalizedString("app_name", null));
        assertNull(strings.getLocalizedString("missing", "de"));
    }

    @Test
    public void freeStorage() {
        // The cache directory is registered with 100 total, 50 free and 25 available blocks.
        ShadowStatFs.registerStats(context.getCacheDir(), 100, 50, 25);
        File clip = new File(context.getCacheDir(), "clip.mp4");
        // The file's directory stats apply, and only available blocks count, not free ones.
        assertEquals(25L * ShadowStatFs.BLOCK_SIZE, new DelegatingHolder(new FileOutputOptions(clip)).getAvailableStorageBytes());
        // A relative path with no registered stats reports Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, new DelegatingHolder(new FileOutputOptions(new File("clip.mp4"))).getAvailableStorageBytes());
    }
}
