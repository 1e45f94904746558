/*
 * Checks the bridge that forwards WebView client callbacks to Dart over Flutter pigeon channels,
 * and the bookkeeping that ties Java instances to numeric identifiers. Each test registers
 * Dart-side handlers on the test messenger under the channel names the bridge sends on, triggers
 * callbacks and then compares what those handlers recorded. Instances enter the shared manager
 * through add. Anything posted to the main looper, such as sends, replies and reference cleanup,
 * shows up only after idle has run.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    final z9.f_2 messenger = new z9.f_2();
    final c0.p4_2 registrar = new c0.p4_2(messenger, 1000);
    final ea.x_2 manager = registrar.m;
    /**
     * Every handler appends here, so each assertion compares one flat list of channel names,
     * messages or identifiers.
     */
    final List<Object> sent = new ArrayList<>();
    /**
     * The proxy stands in for a request: equals compares by identity, and every other method,
     * hashCode included, answers 1. The same object is reused, so it keeps one identifier across
     * calls.
     */
    final WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> m.getName().equals("equals") ? p == a[0] : 1);

    <T> T add(T instance) {
        // The current count of strong entries becomes the identifier, so successive adds in a
        // fresh test get 0, 1, 2 and so on, as long as nothing has been removed in between.
        manager.add(instance, manager.strongInstances.size());
        return instance;
    }

    void idle() {
        // Robolectric's main looper runs posted work only when advanced, and one second of
        // simulated time lets the queued sends and replies finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void clientCallbacksReachDartOnlyForRegisteredProxies() throws Exception {
        ja.e1_2 client = new ja.e1_2(new ja.g_2(registrar));
        WebView view = add(new WebView(RuntimeEnvironment.getApplication()));
        Message m1 = add(Message.obtain()), m2 = add(Message.obtain());
        add(request);
        ClientCertRequest cert = add(new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return null; }
            public int getPort() { return 0; }
            public void proceed(PrivateKey k, X509Certificate[] c) { }
            public void ignore() { }
            public void cancel() { }
        });
        SslErrorHandler sslHandler = add(new SslErrorHandler());
        SslError sslError = add(new SslError(0, new SslCertificate("a", "b", "", ""), "u"));
        // Each row holds the channel method name, a task that fires the callback, and the
        // arguments Dart should receive after the client and the view.
        Object[][] calls = {
            {"onFormResubmission", new CallbackTask(client, view, m1, m2, 4), m1, m2},
            {"onReceivedSslError", new CallbackTask(client, view, sslHandler, sslError, 5), sslHandler, sslError},
            {"doUpdateVisitedHistory", new NotifyTask(3, client, view, "https://a", true), "https://a", true},
            {"onReceivedClientCertRequest", new CallbackRunner(client, view, cert, 6), cert},
            {"requestLoading", new CallbackRunner(client, view, request, 7), request},
        };
        // Handlers are registered and every callback is fired while the client itself is still
        // unknown to the manager.
        for (Object[] call : calls) {
            new a1.a_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + call[0], registrar.i(), null)
                    .setMessageHandler((message, reply) -> { sent.add(call[0]); sent.add(message); reply.reply(List.of()); });
            ((Runnable) call[1]).run();
        }
        // Nothing was sent, so a callback on an unregistered client is dropped.
        assertEquals(List.of(), sent);
        add(client);
        // Once the client is registered, each callback sends its name followed by the list client,
        // view, then the row's own arguments.
        for (Object[] call : calls) {
            ((Runnable) call[1]).run();
            List<Object> expected = new ArrayList<>(Arrays.asList(client, view));
            expected.addAll(Arrays.asList(call).subList(2, call.length));
            assertEquals(List.of(call[0], expected), sent);
            sent.clear();
        }
    }

    @Test
    public void clientEventsReachDartWithHostCreatedInstances() {
        WebView view = add(new WebView(RuntimeEnvironment.getApplication()));
        // Only the view and the client are added, as identifiers 0 and 1; the request, response
        // and error are left for the host side to register.
        view.setWebViewClient(add(new ja.e1_2(new ja.g_2(registrar))));
        for (String name : new String[] {"onReceivedHttpError", "onReceivedRequestError"}) {
            new a1.a_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + name, registrar.i(), null)
                    .setMessageHandler((message, reply) -> {
                        ((List<?>) message).forEach(instance -> sent.add(manager.identifiers.get(instance)));
                        reply.reply(List.of());
                    });
        }
        view.getWebViewClient().onReceivedHttpError(view, request, new WebResourceResponse("text/html", "utf-8", null));
        view.getWebViewClient().onReceivedError(view, request, new WebResourceError() {
            public int getErrorCode() { return 0; }
            public CharSequence getDescription() { return ""; }
        });
        idle();
        // Host-created identifiers start at 2 to the power 32. The request gets host and the
        // response host + 1. The second call reuses host for the same request object and gives the
        // new error host + 2.
        long host = 1L << 32;
        assertEquals(List.of(1L, 0L, host, host + 1, 1L, 0L, host, host + 2), sent);
    }

    @Test
    public void collectedInstancesAreReleased() {
        new a1.a_2(messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                (z9.l_2) webview.InstanceManagerApi.codec.getValue(), null)
                .setMessageHandler((message, reply) -> { sent.add(message); reply.reply(List.of()); });
        Object kept = add(new Object());
        add(new Object());
        // Queuing the reference for identifier 1 makes the manager drop both of its entries and
        // ask Dart to remove identifier 1, which arrives as the message [1].
        manager.weakInstances.get(1L).enqueue();
        // A reference the manager never registered is also queued; it sends no message, as the
        // single entry in sent shows.
        new webview.InstanceReference(new Object(), manager.referenceQueue).enqueue();
        idle();
        assertEquals(List.of(List.of(1L)), sent);
        assertEquals(Set.of(0L), manager.weakInstances.keySet());
        assertEquals(Set.of(0L), manager.strongInstances.keySet());
        // A failed removal is only logged.
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", null);
        // With no handler on the channel the removal fails, which yields exactly one log line and
        // still empties the weak map.
        manager.weakInstances.get(0L).enqueue();
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertEquals("Failed to remove Dart strong reference with identifier: 0", logs.get(0).msg);
        assertEquals(1, logs.size());
        assertTrue(manager.weakInstances.isEmpty());
        // With the listener stopped, kept is added again under identifier 0 because the strong map
        // emptied after the failed removal. Queuing its reference now sends nothing and keeps the
        // strong entry.
        manager.listenerStopped = true;
        add(kept);
        manager.weakInstances.get(0L).enqueue();
        idle();
        assertEquals(1, sent.size());
        assertEquals(Set.of(0L), manager.strongInstances.keySet());
        // Running the manager task clears both maps.
        new TaskRunner(manager, 12).run();
        assertTrue(manager.strongInstances.isEmpty() && manager.weakInstances.isEmpty() && !manager.d(kept));
    }
}
