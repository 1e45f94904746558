/*
 * Robolectric tests for BLE helpers: a service filter that records bonded devices, the mapping
 * from permission lists to flags together with the shared pending-operation maps, the equality
 * rules of several value types, and the kinds of a reference releaser. Each test builds its inputs
 * directly and calls invoke or run itself. The one shared device comes from Robolectric's default
 * adapter, so no real Bluetooth stack is needed. Log output is checked through ShadowLog, and each
 * round clears it.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class BleValuesTest {
    /**
     * One fake remote device is shared by every test, built from the default adapter.
     */
    final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:00:00:00:09:01");

    @Test
    public void bondedDeviceIsKeptOnlyWithAValidService() {
        LinkedHashMap<String, Boolean> bonded = new LinkedHashMap<>();
        // The count of 4 matches the four invoke calls below, one passing and three failing, so
        // reaching zero shows that each call counted down once.
        CountDownLatch latch = new CountDownLatch(4);
        ResultHandler filter = new ResultHandler(bonded, device, latch, List.of("180d", "180f"), 0);
        // 1800 plus 180f includes one of the required services, so the device is stored as true;
        // one match is enough.
        filter.invoke(List.of("1800", "180f"));
        assertEquals(Map.of(device.getAddress(), true), bonded);
        // Arrays.asList is used because List.of rejects null. Each of these inputs lacks a
        // required service and overwrites the same key with false.
        for (List<String> services : Arrays.asList(List.of("1800"), List.<String>of(), null)) {
            filter.invoke(services);
            assertEquals(Map.of(device.getAddress(), false), bonded);
        }
        assertEquals(0, latch.getCount());
    }

    @Test
    public void propertyFlagsAndClearing() {
        assertEquals(17, GattPropertyMaps.toPropertyFlags(List.of(Permission.READABLE, Permission.WRITEABLE)));
        assertEquals(35, GattPropertyMaps.toPropertyFlags(List.of(Permission.READ_ENCRYPTION_REQUIRED,
                Permission.WRITE_ENCRYPTION_REQUIRED, Permission.READABLE, Permission.READABLE)));
        // An empty permission list gives no flags at all.
        assertEquals(0, GattPropertyMaps.toPropertyFlags(List.of()));
        // The three maps are static and shared, so each one is filled first; that makes clearAll's
        // effect on all three visible.
        for (HashMap map : List.of(GattPropertyMaps.pendingReads, GattPropertyMaps.pendingWrites, GattPropertyMaps.pendingSubscriptions)) {
            map.put("a", 1);
        }
        GattPropertyMaps.clearAll();
        assertTrue(GattPropertyMaps.pendingReads.isEmpty() && GattPropertyMaps.pendingWrites.isEmpty()
                && GattPropertyMaps.pendingSubscriptions.isEmpty());
    }

    /**
     * Only the service data bytes and the rssi vary between calls, so equality is tested on those
     * two values.
     */
    static ScanResult scan(byte[] data, Long rssi) {
        return new ScanResult("id", "n", true, rssi, List.of(new byte[]{1}), Map.of("s", data), List.of("180d"), 1L, null);
    }

    /**
     * Only the last, nullable argument varies, so null and false can be told apart.
     */
    static AndroidOptions options(Boolean legacy) {
        return new AndroidOptions(true, ScanMode.BALANCED, 5L, List.of(1L), MatchMode.STICKY, NumOfMatches.FEW, legacy);
    }

    /**
     * Equal values must also hash alike, or hash-based collections would treat them as different.
     */
    static void assertSameValue(Object a, Object b) {
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void valueTypesFollowTheirEqualityRules() {
        // Arrays inside a scan result compare by content.
        assertSameValue(scan(new byte[]{1, 2}, -50L), scan(new byte[]{1, 2}, -50L));
        assertNotEquals(scan(new byte[]{1, 2}, -50L), scan(new byte[]{1, 3}, -50L));
        assertSameValue(options(null), options(null));
        // A null field differs from false, so an unset option is not equal to an explicit false.
        assertNotEquals(options(null), options(false));
        assertNotEquals(options(null), null);
        assertSameValue(new ConnectionOptions(true, null, false), new ConnectionOptions(true, null, false));
        assertNotEquals(new ConnectionOptions(true, null, false), new ConnectionOptions(true, false, false));
        assertSameValue(new UniversalBleDescriptor("2902"), new UniversalBleDescriptor("2902"));
        assertNotEquals(new UniversalBleDescriptor("2902"), new UniversalBleDescriptor(null));
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:00:00:00:0B:02");
        assertSameValue(new BondStateChange(device, 12), new BondStateChange(device, 12));
        assertNotEquals(new BondStateChange(device, 12), new BondStateChange(device, 10));
        assertNotEquals(new BondStateChange(device, 12), new BondStateChange(other, 12));
    }

    @Test
    public void referenceReleaserKinds() {
        // Kind 0, built with 100000, must return false for 70000.
        assertEquals(false, new ReferenceReleaser(100000, 0).invoke(70000L));
        for (int kind = 1; kind <= 2; kind++) {
            // Kinds 1 and 2 return Unit for both outcomes. A success logs nothing, while a failure
            // logs the identifier 7 under the registrar tag.
            assertSame(Unit.INSTANCE, new ReferenceReleaser(7, kind).invoke(new ma.g_2(Unit.INSTANCE)));
            assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
            assertSame(Unit.INSTANCE, new ReferenceReleaser(7, kind).invoke(new ma.g_2(new ma.f_2(new IllegalStateException()))));
            assertEquals("Failed to remove Dart strong reference with identifier: 7",
                    ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(0).msg);
            // The log is cleared each round so the next kind's empty-log check starts clean.
            ShadowLog.clear();
        }
    }
}
