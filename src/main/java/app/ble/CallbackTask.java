/*
 * Runnable that carries a target and three values and runs one of many unrelated callbacks chosen
 * by kind. These retry a BLE scan, report an ended subscription or a new characteristic value,
 * forward web view client events, report errors, render PDF pages to bitmaps and relay camera
 * capture results. Each branch casts target and args to the types it needs, so a task built with
 * mismatched values fails only when run. The PDF branch renders wherever the task runs and posts
 * each page, then a final status, to the main looper.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.webview.WebViewReplyHandler;
import c0.p4_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;

public final class CallbackTask implements Runnable {
    // Selects which of the bundled callbacks run() executes.
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public CallbackTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BleScanner scanner = (BleScanner) this.target;
                List scanFilters = (List) this.arg1;
                ScanSettings settings = (ScanSettings) this.arg2;
                ScanCallback callback = (ScanCallback) this.arg3;
                Log.d("UniversalBlePlugin", "Retrying scan after delay");
                // The pending flag is cleared first, so it already reads false while startScan
                // runs again with the same filters, settings and callback that were handed to the
                // retry.
                scanner.retryPending = false;
                scanner.startScan(scanFilters, settings, callback);
                return;
            case 1:
                BlePeripheral peripheral = (BlePeripheral) this.target;
                String deviceId = (String) this.arg1;
                String characteristicUuid = (String) this.arg2;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.arg3;
                // Reports the subscription to this characteristic as ended (false). The name is
                // read from the device when the task runs, and getName() may return null.
                peripheral.callbackApi.onCharacteristicSubscriptionChange(deviceId, characteristicUuid, false, bluetoothDevice.getName(), new SwitchFunction(0));
                return;
            case 2:
                BleManager plugin = (BleManager) this.target;
                BluetoothGatt gatt = (BluetoothGatt) this.arg1;
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) this.arg2;
                byte[] byteArray = (byte[]) this.arg3;
                // With no callback channel set, the value change is dropped without any report.
                CentralCallback callbackChannel = plugin.callbacks;
                if (callbackChannel != null) {
                    String address = gatt.getDevice().getAddress();
                    String uuid = characteristic.getUuid().toString();
                    // The timestamp is taken when the task runs, not when the value arrived, so
                    // any delay in queueing the task shows up in it.
                    Long timestamp = Long.valueOf(System.currentTimeMillis());
                    SwitchFunction completion = new SwitchFunction(3);
                    String name = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onValueChanged";
                    String suffix = callbackChannel.channelSuffix;
                    // A non-empty channelSuffix is appended after a dot; for example, suffix "2"
                    // sends on the onValueChanged name followed by ".2", and an empty suffix keeps
                    // the base name.
                    if (suffix.length() > 0) {
                        name = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onValueChanged." + suffix;
                    }
                    String channelName = name;
                    a1.a_2 channel = new a1.a_2(callbackChannel.messenger, channelName, (z9.l_2) CentralCallback.codec.getValue(), null);
                    // The values are sent in this order: device address, characteristic UUID, raw
                    // bytes, timestamp. ChannelReplyHandler receives the completion, the channel
                    // name and kind 0.
                    Serializable[] arguments = new Serializable[4];
                    arguments[0] = address;
                    arguments[1] = uuid;
                    arguments[2] = byteArray;
                    arguments[3] = timestamp;
                    channel.send(CollectionsKt.listOf(arguments), new ChannelReplyHandler(completion, channelName, 0));
                    return;
                }
                return;
            case 3:
                ((i0.b1_2) this.target).L((i0.e0_2) this.arg1, (Executor) this.arg2, (a1.a_2) this.arg3);
                return;
            case 4:
                ja.e1_2 pigeon_instance = (ja.e1_2) this.target;
                WebView arg_webView = (WebView) this.arg1;
                Message arg_dontResend = (Message) this.arg2;
                Message arg_resend = (Message) this.arg3;
                ja.g_2 api = pigeon_instance.a;
                SwitchFunction pigeonVoidResult = new SwitchFunction(17);
                p4_2 registrar = api.a;
                ea.x_2 instanceManager = (ea.x_2) registrar.m;
                // If d returns false for this instance, the result is given a
                // missing-instance-error and nothing is sent. Kinds 5 to 7 follow the same pattern
                // with their own channel names and messages.
                if (!instanceManager.d(pigeon_instance)) {
                    pigeonVoidResult.invoke(new ma.g_2(new ma.f_2(new ja.a_2("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", ""))));
                    return;
                } else {
                    // The list starts with the instance itself, followed by the web view and both
                    // messages; this event uses WebViewReplyHandler kind 0.
                    new a1.a_2((z9.f_2) registrar.l, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", registrar.i(), null).send(CollectionsKt.listOf(pigeon_instance, arg_webView, arg_dontResend, arg_resend), new WebViewReplyHandler(pigeonVoidResult, 0));
                    return;
                }
            case 5:
                ja.e1_2 pigeon_instance2 = (ja.e1_2) this.target;
                WebView arg_webView2 = (WebView) this.arg1;
                SslErrorHandler arg_handler = (SslErrorHandler) this.arg2;
                SslError arg_sslError = (SslError) this.arg3;
                ja.g_2 api2 = pigeon_instance2.a;
                SwitchFunction pigeonVoidResult2 = new SwitchFunction(17);
                p4_2 registrar2 = api2.a;
                ea.x_2 instanceManager2 = (ea.x_2) registrar2.m;
                if (!instanceManager2.d(pigeon_instance2)) {
                    pigeonVoidResult2.invoke(new ma.g_2(new ma.f_2(new ja.a_2("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", ""))));
                    return;
                } else {
                    // The SSL error is sent as instance, view, handler and error, with
                    // WebViewReplyHandler kind 1.
                    new a1.a_2((z9.f_2) registrar2.l, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", registrar2.i(), null).send(CollectionsKt.listOf(pigeon_instance2, arg_webView2, arg_handler, arg_sslError), new WebViewReplyHandler(pigeonVoidResult2, 1));
                    return;
                }
            case 6:
                ja.e1_2 pigeon_instance3 = (ja.e1_2) this.target;
                Object arg_view = (WebView) this.arg1;
                Object arg_request = (WebResourceRequest) this.arg2;
                Object arg_error = (WebResourceError) this.arg3;
                ja.g_2 api3 = pigeon_instance3.a;
                SwitchFunction pigeonVoidResult3 = new SwitchFunction(17);
                p4_2 registrar3 = api3.a;
                ea.x_2 instanceManager3 = (ea.x_2) registrar3.m;
                if (!instanceManager3.d(pigeon_instance3)) {
                    pigeonVoidResult3.invoke(new ma.g_2(new ma.f_2(new ja.a_2("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", ""))));
                    return;
                } else {
                    // The request error is sent as instance, view, request and error, with
                    // WebViewReplyHandler kind 27.
                    new a1.a_2((z9.f_2) registrar3.l, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", registrar3.i(), null).send(CollectionsKt.listOf(pigeon_instance3, arg_view, arg_request, arg_error), new WebViewReplyHandler(pigeonVoidResult3, 27));
                    return;
                }
            case 7:
                ja.e1_2 pigeon_instance4 = (ja.e1_2) this.target;
                Object arg_view2 = (WebView) this.arg1;
                Object arg_request2 = (WebResourceRequest) this.arg2;
                Object arg_errorResponse = (WebResourceResponse) this.arg3;
                ja.g_2 api4 = pigeon_instance4.a;
                SwitchFunction pigeonVoidResult4 = new SwitchFunction(17);
                p4_2 registrar4 = api4.a;
                ea.x_2 instanceManager4 = (ea.x_2) registrar4.m;
                if (!instanceManager4.d(pigeon_instance4)) {
                    pigeonVoidResult4.invoke(new ma.g_2(new ma.f_2(new ja.a_2("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", ""))));
                    return;
                } else {
                    // The HTTP error is sent as instance, view, request and error response, with
                    // WebViewReplyHandler kind 20.
                    new a1.a_2((z9.f_2) registrar4.l, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", registrar4.i(), null).send(CollectionsKt.listOf(pigeon_instance4, arg_view2, arg_request2, arg_errorResponse), new WebViewReplyHandler(pigeonVoidResult4, 20));
                    return;
                }
            case 8:
                // Kinds 8, 9 and every unlisted kind run the same code: the two strings and the
                // result are passed in order to error on the target's b field.
                m9.c_2 handler = (m9.c_2) this.target;
                String peripheralOrAdapter = (String) this.arg1;
                String characteristic2 = (String) this.arg2;
                Object result = this.arg3;
                handler.b.error(peripheralOrAdapter, characteristic2, result);
                return;
            case 9:
                m9.c_2 handler2 = (m9.c_2) this.target;
                String peripheralOrAdapter2 = (String) this.arg1;
                String characteristic3 = (String) this.arg2;
                Object result2 = this.arg3;
                handler2.b.error(peripheralOrAdapter2, characteristic3, result2);
                return;
            case 10:
                vb.f_2 printing = (vb.f_2) this.target;
                byte[] document = (byte[]) this.arg1;
                ArrayList<Integer> pages = (ArrayList) this.arg2;
                Double scale = (Double) this.arg3;
                // error stays null on success; the final post carries it, so the receiver gets
                // either no error or the IOException message.
                String error = null;
                File tempFile = null;
                try {
                    // The bytes go through a temporary file in the cache directory because
                    // PdfRenderer reads from a seekable file descriptor, not from a byte array.
                    tempFile = File.createTempFile("printing", null, printing.a.getCacheDir());
                    FileOutputStream outputStream = new FileOutputStream(tempFile);
                    try {
                        outputStream.write(document);
                    } finally {
                        outputStream.close();
                    }
                    FileInputStream inputStream = new FileInputStream(tempFile);
                    // The duplicated descriptor goes to the renderer, which closes it when the
                    // renderer is closed. The stream's own descriptor is closed separately below.
                    // When the bytes are no PDF, both are closed here.
                    ParcelFileDescriptor descriptor = ParcelFileDescriptor.dup(inputStream.getFD());
                    PdfRenderer pdfRenderer;
                    try {
                        pdfRenderer = new PdfRenderer(descriptor);
                    } catch (IOException e) {
                        descriptor.close();
                        inputStream.close();
                        throw e;
                    }
                    // Deleting the file here is possible because the renderer already holds an
                    // open descriptor, which keeps the data readable after the name is removed.
                    if (!tempFile.delete()) {
                        Log.e("PDF", "Unable to delete temporary file");
                    }
                    // Example: pages [2, 0] renders page 2 and then page 0, while a null list on a
                    // 3-page document renders pages 0, 1 and 2. An empty list renders nothing but
                    // still posts the final status.
                    int size = pages != null ? pages.size() : pdfRenderer.getPageCount();
                    int index = 0;
                    while (index < size) {
                        // Without a page list every page is rendered in order.
                        PdfRenderer.Page page = pdfRenderer.openPage(pages == null ? index : pages.get(index).intValue());
                        // scale must not be null. Example: a 612 by 792 point page at scale 1.5
                        // gives a 918 by 1188 bitmap, and any fraction is dropped by intValue.
                        int width = Double.valueOf(page.getWidth() * scale.doubleValue()).intValue();
                        int height = Double.valueOf(page.getHeight() * scale.doubleValue()).intValue();
                        Matrix matrix = new Matrix();
                        float factor = scale.floatValue();
                        // The matrix uses the same factor as the bitmap size, so the page content
                        // fills the enlarged or reduced bitmap.
                        matrix.setScale(factor, factor);
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        page.render(bitmap, null, matrix, 1);
                        page.close();
                        // ARGB_8888 takes 4 bytes per pixel, so height times 4 times width is
                        // exactly what copyPixelsToBuffer fills; a 918 by 1188 bitmap needs
                        // 4,362,336 bytes.
                        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getHeight() * 4 * bitmap.getWidth());
                        bitmap.copyPixelsToBuffer(buffer);
                        // The bitmap is recycled right after the copy; only the buffer and the
                        // size leave this loop.
                        bitmap.recycle();
                        // Each page is posted as soon as it is rendered, before the next one
                        // starts. The receiver therefore gets pages in the order of the list.
                        new Handler(Looper.getMainLooper()).post(new vb.c_2(printing, buffer, width, height));
                        index++;
                    }
                    pdfRenderer.close();
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    error = e.getMessage();
                    // A failure before the delete above leaves the temporary file to remove.
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }
                // This status is posted to the same main looper after every page post, so it is
                // handled after all the pages.
                new Handler(Looper.getMainLooper()).post(new vb.d_2(printing, error, 0));
                return;
            case 11:
                t.p_2 captureCallback = (t.p_2) this.target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.arg1;
                CaptureRequest captureRequest = (CaptureRequest) this.arg2;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.arg3;
                // Passes the completed capture unchanged to the callback held in the target's a
                // field.
                captureCallback.a.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                return;
            case 12:
                t.p_2 captureCallback2 = (t.p_2) this.target;
                CameraCaptureSession cameraCaptureSession2 = (CameraCaptureSession) this.arg1;
                CaptureRequest captureRequest2 = (CaptureRequest) this.arg2;
                CaptureFailure captureFailure = (CaptureFailure) this.arg3;
                // Passes the capture failure unchanged to the callback held in the target's a
                // field.
                captureCallback2.a.onCaptureFailed(cameraCaptureSession2, captureRequest2, captureFailure);
                return;
            default:
                m9.c_2 handler3 = (m9.c_2) this.target;
                String peripheralOrAdapter3 = (String) this.arg1;
                String characteristic4 = (String) this.arg2;
                Object result3 = this.arg3;
                handler3.b.error(peripheralOrAdapter3, characteristic4, result3);
                return;
        }
    }
}
