/*
 * Robolectric tests that push plugin and library callbacks through small runnable wrappers and
 * check what reaches a recording Reply, a message handler or object state. Reply keeps every
 * success, error and load result in arrival order, so most checks compare one ordered list. Two
 * shadows replace the native PdfRenderer and its pages. A minimal content provider serves a font
 * file for the emoji test. Tests share only the application context; each builds its own
 * messenger, executor, registry or view.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.startup.EmojiInitializer;
import app.transition.EffectOperation;
import app.transition.OperationInfo;
import app.transition.TransitionEffect;
import app.util.LoadCallback;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.e_2;
import io.flutter.plugin.platform.s_2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;
import printer.ConnectedThread;
import printer.ThermalPrinterPlugin;

@RunWith(RobolectricTestRunner.class)
public class OtherPluginsTaskTest {
    /**
     * The Robolectric application; the PDF test wraps it to change only the cache directory, and
     * the emoji test installs packages into its package manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // What Dart or an Android callback receives, in order.
    public static class Reply implements y9.p_2, z9.g_2, q.r, LoadCallback {
        /**
         * Every callback path appends here, so a test asserts one list whose order is the order of
         * delivery; errors appear as the single string "code message".
         */
        public final List<Object> got = new ArrayList<>();
        public void success(Object v) { got.add(v); }
        public void b(Object v) { got.add(v); }
        /**
         * The details object is dropped, so an error with details records the same string as one
         * without.
         */
        public void error(String c, String m, Object d) { error(c, m); }
        public void notImplemented() { got.add("notImplemented"); }
        public void error(String c, String m) { got.add(c + " " + m); }
        public void a(Object v) { got.add(v); }
        public void onLoaded(Typeface v) { got.add(v); }
        public void onFailed(Throwable v) { got.add(v); }
    }

    // PdfRenderer is native: two pages, each 10 points plus its index wide and 5 high.
    @Implements(PdfRenderer.class)
    public static class ShadowPdf {
        /**
         * The descriptor is ignored, so any bytes handed to the renderer are accepted as a
         * two-page document.
         */
        @Implementation protected void __constructor__(ParcelFileDescriptor d) { }
        @Implementation protected int getPageCount() { return 2; }
        @Implementation protected void close() { }
        /**
         * Builds a real Page through its (PdfRenderer, int) constructor with a null renderer;
         * ShadowPage's constructor then keeps the index, which sets the page width.
         */
        @Implementation protected PdfRenderer.Page openPage(int i) {
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, null), ClassParameter.from(int.class, i));
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        int i;
        @Implementation protected void __constructor__(PdfRenderer r, int i) { this.i = i; }
        /**
         * Page 0 is 10x5 and page 1 is 11x5 before any scaling.
         */
        @Implementation protected int getWidth() { return 10 + i; }
        @Implementation protected int getHeight() { return 5; }
        @Implementation protected void render(Bitmap b, Rect r, Matrix m, int mode) { }
        @Implementation protected void close() { }
    }

    @Test
    public void printerDisconnectClosesInOrder() {
        // Collects close order across all three disconnect runs.
        List<String> closed = new ArrayList<>();
        Closeable socket = () -> closed.add("socket");
        InputStream in = new ByteArrayInputStream(new byte[0]) {
            public void close() { closed.add("in"); }
        };
        // Static connection the plugin's disconnect reads; the first run closes out, then in, then
        // socket, and replies true.
        ThermalPrinterPlugin.connection = new ConnectedThread(socket, in, new ByteArrayOutputStream() {
            public void close() { closed.add("out"); }
        });
        Reply reply = new Reply();
        new TaskRunner(new ThermalPrinterPlugin(), reply).run();
        // A failed close still closes the rest and reports success.
        ThermalPrinterPlugin.connection = new ConnectedThread(socket, in, new OutputStream() {
            public void write(int b) { }
            public void close() throws IOException { throw new IOException("gone"); }
        });
        // The output's close throws and is not recorded, yet in and socket still close, true is
        // replied again, and the connection is cleared.
        new TaskRunner(new ThermalPrinterPlugin(), reply).run();
        assertNull(ThermalPrinterPlugin.connection);
        // With no connection left, a third disconnect closes nothing and replies with an error
        // whose code starts with disconnection_error.
        new TaskRunner(new ThermalPrinterPlugin(), reply).run();
        // out, in and socket come from the first run, in and socket from the second, and nothing
        // from the third.
        assertEquals(List.of("out", "in", "socket", "in", "socket"), closed);
        assertEquals(List.of(true, true), reply.got.subList(0, 2));
        assertTrue(reply.got.get(2).toString().startsWith("disconnection_error "));
    }

    @Test
    @Config(shadows = {ShadowPdf.class, ShadowPage.class})
    public void pdfPagesReachDart() {
        z9.f_2 messenger = new z9.f_2();
        List<String> calls = new ArrayList<>();
        // Each message decodes to a list of method name and arguments; a map argument is recorded
        // as width x height plus image byte count, anything else as is, and every message is
        // answered with null.
        messenger.setMessageHandler("printing", (message, reply) -> {
            List<?> call = (List<?>) new z9.l_2().decode(message);
            calls.add(call.get(0) + " " + (call.get(1) instanceof Map<?, ?> p
                    ? p.get("width") + "x" + p.get("height") + " " + ((byte[]) p.get("image")).length : call.get(1)));
            reply.accept(null);
        });
        vb.f_2 job = new vb.f_2(context, new z9.p_2(messenger, "printing"));
        // No page list and scale 2: pages of 10x5 and 11x5 become 20x10 and 22x10, and the byte
        // counts 800 and 880 equal width times height times 4.
        new CallbackTask(job, new byte[] {1}, null, 2.0, 10).run();
        // Page 1 listed twice at scale 1 is rendered twice as 11x5, 220 bytes each (11*5*4).
        new CallbackTask(job, new byte[] {1}, new ArrayList<>(List.of(1, 1)), 1.0, 10).run();
        // A cache directory that does not exist makes the job fail before any page, so only
        // onPageRasterEnd arrives, carrying the file error message.
        Context noCache = new ContextWrapper(context) {
            public File getCacheDir() { return new File("/missing/cache"); }
        };
        new CallbackTask(new vb.f_2(noCache, job.b), new byte[] {1}, null, 1.0, 10).run();
        // Runs whatever is queued on the main looper before the recorded calls are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onPageRasterized 20x10 800", "onPageRasterized 22x10 880", "onPageRasterEnd null",
                "onPageRasterized 11x5 220", "onPageRasterized 11x5 220", "onPageRasterEnd null",
                "onPageRasterEnd No such file or directory"), calls);
    }

    @Test
    public void barcodeRepliesReachDart() {
        Reply reply = new Reply();
        j6.s_2 stream = new j6.s_2();
        // m is not yet set, so this event has nowhere to go and is never recorded.
        new ActionRunnable(stream, "lost", 24).run();
        stream.m = reply;
        // With m set, an event arrives as a success and a failure as MOBILE_SCANNER_BARCODE_ERROR
        // with its message.
        new ActionRunnable(stream, "event", 24).run();
        new ActionRunnable(stream, "bad frame", 25).run();
        j9.t_2 scanner = new j9.t_2();
        scanner.s = reply;
        // The first result arrives as a map with name barcode and the codes under data; the second
        // is not recorded, so the reply in s answers only once.
        new ActionRunnable(scanner, List.of("code"), 26).run();
        new ActionRunnable(scanner, List.of("again"), 26).run();
        // s is set again so the error path has a reply to answer; afterwards it is null.
        scanner.s = reply;
        new ActionRunnable(scanner, "oops", 27).run();
        assertNull(scanner.s);
        // The values come back as a map, with 640 and 480 turned into the doubles 640.0 and 480.0
        // under size.
        new ActionRunnable(reply, new k9.d_2(640, 480, 90, 0, true, 1, 7L, 2, 1), 28).run();
        // Each known exception maps to its own error code and message; any other exception, such
        // as IOException, falls back to MOBILE_SCANNER_GENERIC_ERROR.
        for (Exception error : new Exception[] {new j9.b_2(), new j9.d_2(), new j9.w_2(), new IOException()}) {
            new ActionRunnable(error, reply, 29).run();
        }
        assertEquals(List.of("event", "MOBILE_SCANNER_BARCODE_ERROR bad frame", Map.of("name", "barcode", "data", List.of("code")),
                "MOBILE_SCANNER_BARCODE_ERROR oops",
                Map.of("textureId", 7L, "size", Map.of("width", 640.0, "height", 480.0), "naturalDeviceOrientation", 90,
                        "handlesCropAndRotation", true, "sensorOrientation", 0, "currentTorchState", 1,
                        "numberOfCameras", 2, "cameraDirection", 1),
                "MOBILE_SCANNER_ALREADY_STARTED_ERROR The scanner was already started.",
                "MOBILE_SCANNER_CAMERA_ERROR An error occurred when opening the camera.",
                "MOBILE_SCANNER_NO_CAMERA_ERROR No cameras available.",
                "MOBILE_SCANNER_GENERIC_ERROR An unknown error occurred."), reply.got);
    }

    @Test
    public void systemUiAndPlatformViews() {
        z9.f_2 messenger = new z9.f_2();
        List<Object> calls = new ArrayList<>();
        // Records each decoded platform-channel message and answers with null.
        messenger.setMessageHandler("flutter/platform", (message, reply) -> {
            calls.add(new z9.l_2().decode(message));
            reply.accept(null);
        });
        e_2 listener = new e_2(new PlatformPlugin(new s2.m_2(messenger)));
        // The two runs must send systemUIChange with true for 2 and then false for 6, in that
        // order.
        new DeferredTask(listener, 2, 3).run();
        new DeferredTask(listener, 6, 3).run();
        assertEquals(List.of(List.of("SystemChrome.systemUIChange", List.of(true)),
                List.of("SystemChrome.systemUIChange", List.of(false))), calls);
        List<Boolean> flags = new ArrayList<>();
        // A method reference to flags.add serves as the s_2 listener; the run must report false
        // exactly once.
        new TaskRunner((s_2) flags::add, 23).run();
        assertEquals(List.of(false), flags);
    }

    @Test
    public void activityResultsAndPrompt() {
        Reply callback = new Reply();
        d.k_2 registry = new d.k_2();
        // Request code 1 is tied to the key pick, pick has a callback, and pick is listed in d;
        // all three are needed for a result to be delivered.
        registry.a.put(1, "pick");
        registry.e.put("pick", new f.b_2(callback));
        registry.d.add("pick");
        new DispatchTask(registry, new g.a_2("photo"), 1, 4).run();
        // pick is no longer listed after the first delivery, and code 9 has no key, so late and
        // lost are both dropped.
        new DispatchTask(registry, new g.a_2("late"), 1, 4).run();
        new DispatchTask(registry, new g.a_2("lost"), 9, 4).run();
        // scan has no callback: its result is kept in f and the entry in g is removed.
        registry.a.put(2, "scan");
        registry.g.put("scan", "raw");
        new DispatchTask(registry, new g.a_2("parked"), 2, 4).run();
        assertEquals("parked", registry.f.get("scan"));
        assertFalse(registry.g.containsKey("scan"));
        // pick is listed again so the failed launch can be reported.
        registry.d.add("pick");
        Object failure = new IntentSender.SendIntentException("no sender");
        // The send failure reaches the callback as a Pair of 0 and an Intent holding the exception
        // under the SEND_INTENT_EXCEPTION extra.
        new DispatchTask(registry, failure, 1, 5).run();
        // The prompt object answers with its title, the third recorded value.
        new ActionRunnable(new io.flutter.plugins.localauth.b_2("Unlock"), callback, 23).run();
        assertEquals(3, callback.got.size());
        assertEquals(List.of("photo", "Unlock"), List.of(callback.got.get(0), callback.got.get(2)));
        Pair<?, ?> result = (Pair<?, ?>) callback.got.get(1);
        assertEquals(0, result.first);
        assertSame(failure, ((Intent) result.second).getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));

        // The runnable runs against the activity before create; after create, back.a must be the
        // very dispatcher the activity returns.
        var activity = Robolectric.buildActivity(x2.w_2.class);
        d.u_2 back = new d.u_2();
        new ActionRunnable(activity.get(), back, 3).run();
        assertSame(activity.create().get().getOnBackInvokedDispatcher(), back.a);
    }

    @Test
    public void processPausesAndStopsAtZero() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        List<Lifecycle.Event> events = new ArrayList<>();
        // Records every lifecycle event the owner's registry dispatches.
        owner.registry.a((source, event) -> events.add(event));
        owner.resumedCounter = 1;
        owner.pauseSent = false;
        owner.stopSent = false;
        // The same check runs three times while the counters change: resumed 1, then resumed 0
        // with one started, then both 0.
        TaskRunner check = new TaskRunner(owner, 2);
        check.run();
        owner.resumedCounter = 0;
        owner.startedCounter = 1;
        check.run();
        owner.startedCounter = 0;
        check.run();
        // Two pauses and one stop are dispatched in all, and stopSent ends true after the started
        // count reaches zero.
        assertTrue(owner.stopSent);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
    }

    @Test
    public void externalToolStreams() {
        Metadata metadata = new Metadata();
        // Each output line that matches a pattern stores its first group under the mapped key.
        ExternalParser parser = new ExternalParser(Map.of(Pattern.compile("^Title: (.*)"), "title"));
        // "Title: Map" yields title = Map; "size=3" matches no pattern and adds nothing.
        new CallbackRunner(parser, new ByteArrayInputStream("Title: Map\nsize=3\n".getBytes()), metadata, 14).run();
        assertEquals(Map.of("title", List.of("Map")), metadata.values);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the whole input stream into the output.
        new ActionRunnable(new ByteArrayInputStream("doc".getBytes()), out, 5).run();
        assertEquals("doc", out.toString());
    }

    // A system emoji font provider serving one font.
    public static class FontProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Any query returns one row with _id 1, so the lookup finds exactly one font.
         */
        public MatrixCursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id"});
            c.newRow().add(1);
            return c;
        }
        public ParcelFileDescriptor openFile(Uri u, String m) throws FileNotFoundException {
            // Serves the test resource emoji.ttf read-only for whatever URI is asked.
            return ParcelFileDescriptor.open(new File(getClass().getResource("/emoji.ttf").getFile()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void emojiFontLoadsFromSystemProvider() throws Exception {
        Reply callback = new Reply();
        // A one-thread pool; the initializer shuts it down when done, which the first assertion
        // checks.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        // No package answers the emoji font action yet, so loading fails with the
        // provider-not-available message.
        new CallbackRunner(new EmojiInitializer(context), callback, executor, 15).run();
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) callback.got.get(0)).getMessage());
        assertTrue(executor.isShutdown());
        // Installs a package named fonts, flagged as a system app and carrying a signature, whose
        // provider fonts answers the LOAD_EMOJI_FONT action.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "fonts";
        (pkg.applicationInfo = new ApplicationInfo()).flags = ApplicationInfo.FLAG_SYSTEM;
        pkg.signatures = new Signature[] {new Signature("01")};
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = provider.authority = provider.name = "fonts";
        var pm = Shadows.shadowOf(context.getPackageManager());
        pm.installPackage(pkg);
        pm.addOrUpdateProvider(provider);
        pm.addIntentFilterForProvider(new ComponentName("fonts", "fonts"), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        // Registers FontProvider under the authority fonts so the lookup reaches its query and
        // openFile.
        Robolectric.setupContentProvider(FontProvider.class, "fonts");
        // A fresh pool is built because the first one was shut down.
        new CallbackRunner(new EmojiInitializer(context), callback, executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1), 15).run();
        // Waits for the pool to finish the load before the Typeface is checked.
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertTrue(callback.got.get(1) instanceof Typeface);
    }

    @Test
    public void viewTransitionEnds() {
        FrameLayout host = new FrameLayout(context);
        View child = new View(context);
        host.addView(child);
        // startViewTransition keeps the child attached as a disappearing child even after
        // removeView.
        host.startViewTransition(child);
        host.removeView(child);
        EffectOperation op = new EffectOperation();
        TransitionEffect fade = new TransitionEffect(new OperationInfo(op));
        TransitionEffect slide = new TransitionEffect(new OperationInfo(op));
        // Ending the fade lets the removal finish, but the operation both effects share stays
        // incomplete.
        new CallbackRunner(host, child, fade, 16).run();
        assertNull(child.getParent());
        assertFalse(op.completed);
        // Only once the slide ends too is the shared operation completed.
        new CallbackRunner(host, child, slide, 16).run();
        assertTrue(op.completed);
    }
}
