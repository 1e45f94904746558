// Stand-in for the web-view plug-in's WebViewClient proxy: the client the web view reports to,
// posting each event to Dart.
package ja;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ble.CallbackRunner;
import app.ble.CallbackTask;
import app.ble.NotifyTask;

public final class e1_2 extends WebViewClient {
    public final g_2 a;
    private final Handler main = new Handler(Looper.getMainLooper());

    public e1_2(g_2 api) {
        this.a = api;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        main.post(new CallbackTask(this, view, dontResend, resend, 4));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        main.post(new CallbackTask(this, view, handler, error, 5));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        main.post(new CallbackTask(this, view, request, error, 6));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        main.post(new CallbackTask(this, view, request, errorResponse, 7));
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        main.post(new NotifyTask(3, this, view, url, isReload));
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        main.post(new CallbackRunner(this, view, request, 6));
    }

    // Dart is told of the request but does not answer whether to load it, so the default stands.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        main.post(new CallbackRunner(this, view, request, 7));
        return super.shouldOverrideUrlLoading(view, request);
    }
}
