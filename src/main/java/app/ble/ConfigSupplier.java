/*
 * Maps an integer kind to a freshly built value when invoke() runs: LazyFactory instances, a
 * random integer, audio MIME lists, a per-dynamic-range codec table, camera stream combination
 * lists, a brand check and a set of bit indexes parsed from a system property. The kind is fixed
 * at construction and each invoke() builds a new object, so callers wanting one shared value must
 * cache the result themselves. No state is kept between calls.
 */
package app.ble;

import android.os.Build;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.text.StringsKt;

/**
 * Supplies one fixed value per kind, built fresh on each call to invoke(). A kind without a case
 * returns a new y.s1_2.
 */
public final class ConfigSupplier implements Function0 {
    // Selects which value invoke() produces
    public final int kind;

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 all produce LazyFactory(0); kinds 5, 7, 8, 9, 11 and 12 pass 1, 2, 4, 3, 5
        // and 6 respectively, so the argument does not follow the kind number.
        switch (this.kind) {
            case 0:
                return new LazyFactory(
                    0);
            case 1:
                return new LazyFactory(
                    0);
            case 2:
                return new LazyFactory(
                    0);
            case 3:
                return new LazyFactory(
                    0);
            case 4:
                return new LazyFactory(
                    0);
            case 5:
                return new LazyFactory(
                    1);
            case 6: {
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 up to
                // Integer.MAX_VALUE without overflow.
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
            }
            case 7:
                return new LazyFactory(
                    2);
            case 8:
                return new LazyFactory(
                    4);
            case 9:
                return new LazyFactory(
                    3);
            case 10:
                return 33554432;
            case 11:
                return new LazyFactory(
                    5);
            case 12:
                return new LazyFactory(
                    6);
            case 13: {
                String mimeConstant = l1.d_2.a;
                // Each table maps an Integer key, 0 or 1, to an inner map that a b0.p_2 writer
                // fills from a MIME list and a list read from l1.d_2.h for key 0 or l1.d_2.i for
                // key 1.
                LinkedHashMap firstTable = new LinkedHashMap<>();
                Integer keyZero = 0;
                // The map was just created, so this lookup is always null and the inner map is
                // always created here; the same get-or-create pattern repeats for every table
                // below.
                Object firstZeroEntry = firstTable.get(keyZero);
                if (firstZeroEntry == null) {
                    firstZeroEntry = new LinkedHashMap<>();
                    firstTable.put(keyZero, firstZeroEntry);
                }
                Map firstZeroMap = (Map) firstZeroEntry;
                new b0.p_2(0, firstZeroMap)
                        .b(ArraysKt.asList(new String[]{"video/avc", "video/mp4v-es", "video/3gpp", l1.d_2.a, l1.d_2.d,
                        l1.d_2.e, l1.d_2.f}), (List) l1.d_2.h.getValue());
                Integer keyOne = 1;
                Object firstOneEntry = firstTable.get(keyOne);
                if (firstOneEntry == null) {
                    firstOneEntry = new LinkedHashMap<>();
                    firstTable.put(keyOne, firstOneEntry);
                }
                Map firstOneMap = (Map) firstOneEntry;
                new b0.p_2(1, firstOneMap)
                        .b(ArraysKt.asList(new String[]{"video/x-vnd.on2.vp8", l1.d_2.b}), (List) l1.d_2.i.getValue());
                // SDR gets the widest table: seven video MIME types under key 0 and two under key
                // 1.
                Pair firstPair = new Pair(app.common.DynamicRangeSpec.SDR, new l1.f_2(firstTable));
                LinkedHashMap secondTable = new LinkedHashMap<>();
                Object secondZeroEntry = secondTable.get(keyZero);
                if (secondZeroEntry == null) {
                    secondZeroEntry = new LinkedHashMap<>();
                    secondTable.put(keyZero, secondZeroEntry);
                }
                Map secondZeroMap = (Map) secondZeroEntry;
                new b0.p_2(0, secondZeroMap)
                        .b(ArraysKt.asList(new String[]{l1.d_2.a, l1.d_2.e, l1.d_2.f}), (List) l1.d_2.h.getValue());
                // HLG_10_BIT has only key 0, with three MIME types.
                Pair secondPair = new Pair(app.common.DynamicRangeSpec.HLG_10_BIT, new l1.f_2(secondTable));
                LinkedHashMap thirdTable = new LinkedHashMap<>();
                Object thirdZeroEntry = thirdTable.get(keyZero);
                if (thirdZeroEntry == null) {
                    thirdZeroEntry = new LinkedHashMap<>();
                    thirdTable.put(keyZero, thirdZeroEntry);
                }
                Map thirdZeroMap = (Map) thirdZeroEntry;
                new b0.p_2(0, thirdZeroMap)
                        .b(ArraysKt.asList(new String[]{l1.d_2.a, l1.d_2.e, l1.d_2.f}), (List) l1.d_2.h.getValue());
                Integer keyOneAgain = 1;
                Object thirdOneEntry = thirdTable.get(keyOneAgain);
                if (thirdOneEntry == null) {
                    thirdOneEntry = new LinkedHashMap<>();
                    thirdTable.put(keyOneAgain, thirdOneEntry);
                }
                Map thirdOneMap = (Map) thirdOneEntry;
                b0.p_2 thirdOneWriter = new b0.p_2(1, thirdOneMap);
                String extraMime = l1.d_2.b;
                // A null l1.d_2.b gives the empty list rather than a one-element list holding null.
                thirdOneWriter.b(extraMime != null ? CollectionsKt.listOf(extraMime) : CollectionsKt.emptyList(), (List) l1.d_2.i.getValue());
                // HDR10_10_BIT gets the same key 0 list as HLG plus a key 1 list of at most one
                // entry.
                Pair thirdPair = new Pair(app.common.DynamicRangeSpec.HDR10_10_BIT, new l1.f_2(thirdTable));
                LinkedHashMap fourthTable = new LinkedHashMap<>();
                Object fourthZeroEntry = fourthTable.get(keyZero);
                if (fourthZeroEntry == null) {
                    fourthZeroEntry = new LinkedHashMap<>();
                    fourthTable.put(keyZero, fourthZeroEntry);
                }
                Map fourthZeroMap = (Map) fourthZeroEntry;
                // HDR10_PLUS_10_BIT is built like HLG but with two MIME types and no key 1.
                new b0.p_2(0, fourthZeroMap).b(ArraysKt.asList(new String[]{l1.d_2.a, l1.d_2.e}), (List) l1.d_2.h.getValue());
                Pair[] pairs = new Pair[6];
                pairs[0] = firstPair;
                pairs[1] = secondPair;
                pairs[2] = thirdPair;
                pairs[3] = new Pair(app.common.DynamicRangeSpec.HDR10_PLUS_10_BIT, new l1.f_2(fourthTable));
                // Both Dolby Vision ranges take their table from l1.d_2.a() rather than a locally
                // built one.
                pairs[4] = new Pair(app.common.DynamicRangeSpec.DOLBY_VISION_8_BIT, l1.d_2.a());
                pairs[5] = new Pair(app.common.DynamicRangeSpec.DOLBY_VISION_10_BIT, l1.d_2.a());
                // Kotlin mapOf keeps the pairs' insertion order, SDR first and DOLBY_VISION_10_BIT
                // last.
                return MapsKt.mapOf(pairs);
            }
            case 14:
                // ArraysKt.asList wraps the array, so the returned list has a fixed size; case 15
                // behaves the same.
                return ArraysKt.asList(new String[]{
                    "audio/mp4a-latm",
                    "audio/3gpp",
                    "audio/amr-wb"
                });
            case 15:
                return ArraysKt.asList(new String[]{
                    "audio/vorbis",
                    l1.d_2.c
                });
            case 16: {
                Lazy tableHolder = t.c0_2.a;
                ArrayList arrayList = new ArrayList();
                o0.r2_2 first = new o0.r2_2();
                o0.q2_2 config = o0.w2_2.e;
                // Each combination is an o0.r2_2 filled through a(); the first two hold one PRIV
                // stream, at 1080p and 720p 16:9, using the shared config o0.w2_2.e.
                first.a(n0.m_2.j(o0.u2_2.PRIV, o0.s2_2.S1080P_16_9, config));
                arrayList.add(first);
                o0.r2_2 second = new o0.r2_2();
                second.a(n0.m_2.j(o0.u2_2.PRIV, o0.s2_2.S720P_16_9, config));
                arrayList.add(second);
                // t.c0_2.a returns a collection for each size pair, appended in this order: four
                // pairs led by 1080p 16:9, three led by 720p 16:9, then two 4:3 pairs.
                arrayList.addAll(t.c0_2.a(o0.s2_2.S1080P_16_9, o0.s2_2.MAXIMUM_16_9));
                arrayList.addAll(t.c0_2.a(o0.s2_2.S1080P_16_9, o0.s2_2.UHD));
                arrayList.addAll(t.c0_2.a(o0.s2_2.S1080P_16_9, o0.s2_2.S1440P_16_9));
                arrayList.addAll(t.c0_2.a(o0.s2_2.S1080P_16_9, o0.s2_2.S1080P_16_9));
                arrayList.addAll(t.c0_2.a(o0.s2_2.S720P_16_9, o0.s2_2.MAXIMUM_16_9));
                arrayList.addAll(t.c0_2.a(o0.s2_2.S720P_16_9, o0.s2_2.UHD));
                arrayList.addAll(t.c0_2.a(o0.s2_2.S720P_16_9, o0.s2_2.S1080P_16_9));
                arrayList.addAll(t.c0_2.a(o0.s2_2.X_VGA, o0.s2_2.MAXIMUM_4_3));
                arrayList.addAll(t.c0_2.a(o0.s2_2.S1080P_4_3, o0.s2_2.MAXIMUM_4_3));
                return arrayList;
            }
            case 17: {
                ArrayList combinations = new ArrayList();
                o0.r2_2 base = new o0.r2_2();
                o0.q2_2 config = o0.w2_2.e;
                o0.u2_2 priv = o0.u2_2.PRIV;
                i0.x_2.B(base, n0.m_2.j(priv, o0.s2_2.S1080P_16_9, config), priv, o0.s2_2.S1080P_16_9, config);
                // i0.x_2.v takes the list and the base entry and returns the o0.r2_2 that the next
                // two streams go into.
                o0.r2_2 withQhd = i0.x_2.v(combinations, base);
                // withQhd, withUhd and withYuv each start with PRIV 1080p 16:9 and add one more
                // stream: 1440p, UHD, or a YUV 1080p stream through i0.x_2.B.
                withQhd.a(n0.m_2.j(priv, o0.s2_2.S1080P_16_9, config));
                withQhd.a(n0.m_2.j(priv, o0.s2_2.S1440P_16_9, config));
                combinations.add(withQhd);
                o0.r2_2 withUhd = new o0.r2_2();
                withUhd.a(n0.m_2.j(priv, o0.s2_2.S1080P_16_9, config));
                withUhd.a(n0.m_2.j(priv, o0.s2_2.UHD, config));
                combinations.add(withUhd);
                o0.r2_2 withYuv = new o0.r2_2();
                withYuv.a(n0.m_2.j(priv, o0.s2_2.S1080P_16_9, config));
                i0.x_2.B(withYuv, n0.m_2.j(o0.u2_2.YUV, o0.s2_2.S1080P_16_9, config), priv, o0.s2_2.S1080P_16_9, config);
                combinations.add(withYuv);
                return combinations;
            }
            case 18: {
                Lazy quirkHolder = BackportedFixQuirk.a;
                // Each call returns a new v1.b_2.
                return new v1.b_2();
            }
            case 19:
                // Case-sensitive exact match on Build.BRAND, boxed as Boolean.
                return Boolean.valueOf(Build.BRAND.equals("google"));
            case 20: {
                String systemProperty;
                try {
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    // SystemProperties is reached by reflection; the empty default means an unset
                    // property gives "", and any failure in lookup or invocation also falls back
                    // to "".
                    Object value = cls.getMethod("get", String.class, String.class).invoke(cls, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    systemProperty = (String) value;
                } catch (Exception e) {
                    systemProperty = "";
                }
                final List ids = CollectionsKt.createListBuilder(10);
                // Entries are parsed in order; for example "5,x,7" keeps only 5, and "" yields no
                // entries because its single empty part fails to parse.
                for (final String part : StringsKt.split(systemProperty, new String[]{","}, false, 0)) {
                    try {
                        ids.add(Long.valueOf(Long.parseLong(part)));
                    } catch (NumberFormatException e) {
                        // Parsing stops at the first entry that is not a number
                        break;
                    }
                }
                final List builtIds = CollectionsKt.build(ids);
                final long[] words = new long[builtIds.size()];
                final ListIterator iterator = builtIds.listIterator(0);
                int position = 0;
                while (iterator.hasNext()) {
                    words[position] = ((Number) iterator.next()).longValue();
                    position++;
                }
                int podToInt = 0;
                // Each long is a 64-bit word, word i covering bit indexes 64*i to 64*i+63, with
                // bit 0 the lowest bit of the first word.
                final BitSet bitSet = BitSet.valueOf(words);
                // size() counts allocated bits, not set bits. BitSet.valueOf drops trailing zero
                // words, so an empty or all-zero input gives 0 and returns the empty set.
                final int cardinality = bitSet.size();
                if (cardinality == 0) {
                    return SetsKt.emptySet();
                }
                final Set indexSet = SetsKt.createSetBuilder(cardinality);
                // Walks set bits from index 0: bit 0 is tested directly, then nextSetBit moves to
                // the next one and returns -1 when none is left, ending the loop. For the property
                // "5", word 5 sets bits 0 and 2, giving {0, 2}.
                while (podToInt >= 0) {
                    if (bitSet.get(podToInt)) {
                        indexSet.add(podToInt);
                    }
                    // Stops before podToInt + 1 could overflow past Integer.MAX_VALUE.
                    if (podToInt == Integer.MAX_VALUE) {
                        break;
                    }
                    podToInt = bitSet.nextSetBit(podToInt + 1);
                }
                // A set that is still empty when built is replaced by the empty set.
                return SetsKt.build(indexSet);
            }
        }
        return new y.s1_2();
    }

    /**
     * Kind selects the invoke() branch; values outside 0 to 20 reach the fallback.
     */
    public ConfigSupplier(int kind) {
        this.kind = kind;
    }

    public ConfigSupplier(u2.a_2 source) {
        // Always selects kind 20, the system-property bit set.
        this.kind = 20;
    }
}
