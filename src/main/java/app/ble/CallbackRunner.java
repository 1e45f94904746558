/*
 * Packs an integer kind and up to three captured objects into one Runnable, so many unrelated
 * deferred tasks can share a single class and be handed to executors or handlers. The constructors
 * fill fieldA, fieldB and fieldC, and some of them fix kind themselves. When run() executes, it
 * switches on kind, casts the three fields to the types that branch expects, and performs the
 * work. The branches cover several jobs: relaying peripheral and web-view events over message
 * channels, closing a GATT connection that never reported a disconnect, configuring a video
 * encoder session, stopping a codec, registering audio and state callbacks, loading an emoji font
 * and completing renderer initialisation. A runner holds nothing beyond its final fields, and a
 * non-null field of the wrong type for its kind fails with a ClassCastException when run()
 * executes.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import app.adapter.Completer;
import app.adapter.CompleterFuture;
import app.adapter.ResolvableResult;
import app.audio.AudioSource;
import app.audio.AudioStreamImpl;
import app.audio.AudioStreamWrapper;
import app.audio.RecordingCallback;
import app.audioapi.AudioRecordApi29;
import app.core.DelegatingHolder;
import app.camera.CameraDescriptor;
import app.camera.CameraRegistry;
import app.camera.EncoderProfile;
import app.camera.MainThreadObserverRegistry;
import app.camera.ObserverRegistry;
import app.camera.ResultDelivery;
import app.camera.StateObserver;
import app.camera.TimebaseInfo;
import app.capture.CaptureSession;
import app.checks.Checks;
import app.inject.ValueSupplier;
import app.common.DynamicRangeSpec;
import app.common.SessionTag;
import app.common.SurfaceRequestInfo;
import app.concurrent.FailedFuture;
import app.concurrent.FutureCallbacks;
import app.camera.CameraController;
import app.device.CameraHandle;
import app.effect.EffectProcessor;
import app.emoji.FontConfig;
import app.emoji.FontLoader;
import app.emoji.LoaderCallbackTask;
import app.encoder.DataSpace;
import app.encoder.EncodeException;
import app.encoder.EncoderCallback;
import app.encoder.EncoderCallbackPoster;
import app.encoder.EncoderCallbackTask;
import app.encoder.EncoderConfig;
import app.encoder.EncoderConfigBuilder;
import app.encoder.EncoderState;
import app.encoder.MediaEncoder;
import app.encoder.ObservableEncoderState;
import app.encoder.SurfaceEncoderInput;
import app.executor.OrderedExecutor;
import app.future.ListenableResult;
import app.ids.CameraIds;
import app.instances.EncoderFactory;
import app.instances.EncoderSessionResolver;
import app.messaging.MessageChannel;
import app.mime.DefaultConfigSupplier;
import app.mime.MimeInfo;
import app.mime.MimeResolver;
import app.pointer.PointerIconRegistry;
import app.processor.ProcessorOutput;
import app.processor.SurfaceProcessor;
import app.quirks.VideoQuirks;
import app.recorder.AudioStreamCallback;
import app.recorder.EncoderSessionState;
import app.recorder.MediaSettings;
import app.recorder.SurfaceRequestHandler;
import app.recorder.SurfaceUpdateListener;
import app.recorder.VideoRecorder;
import app.recorder.VideoSettings;
import app.session.EncoderSession;
import app.startup.EmojiInitializer;
import app.state.StateValue;
import app.support.ConfigSupplier;
import app.transition.EffectOperation;
import app.transition.TransitionEffect;
import app.util.EmojiConfigFactory;
import app.util.Futures;
import app.util.LoadCallback;
import app.util.Log2;
import app.util.MainThreadChecker;
import app.webview.DispatchTask;
import app.webview.WebViewReplyHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that holds up to three captured values; {@code kind} selects
 * which task is run with them.
 */
public final class CallbackRunner implements Runnable {

    // ── selector constants ────────────────────────────────────────────────────
    static final int SERVICE_ADDED               = 0;
    static final int CLOSE_STALE_GATT            = 1;
    static final int CONFIGURE_VIDEO_ENCODER     = 2;
    static final int CANCEL_SURFACE_UPDATE       = 3;
    static final int SET_AUDIO_CALLBACK          = 4;
    static final int SET_AUDIO_STREAM_CALLBACK   = 5;
    static final int CLIENT_CERT_REQUEST         = 6;
    static final int REQUEST_LOADING             = 7;
    static final int ENCODE_ERROR                = 8;
    static final int STOP_CODEC                  = 9;
    static final int ADD_STATE_OBSERVER          = 10;
    static final int POST_TO_CALLBACK            = 11;
    static final int DELIVER_RESULT              = 12;
    static final int REMOVE_LIFECYCLE_OBSERVER   = 13;
    static final int PARSE_EXTERNAL              = 14;
    static final int LOAD_EMOJI_FONT             = 15;
    static final int END_VIEW_TRANSITION         = 16;
    static final int ATTACH_CONTROLLER           = 17;
    static final int ATTACH_SESSION              = 18;
    static final int INIT_SURFACE_PROCESSOR      = 19;
    static final int RUN_FOR_SURFACE_PROCESSOR   = 20;
    static final int APPLY_ENTRY                 = 21;
    static final int INIT_EFFECT_PROCESSOR       = 22;

    // ── fields ────────────────────────────────────────────────────────────────
    public final int    kind;
    /**
     * First captured value, whose type depends on kind: for example the peripheral for
     * SERVICE_ADDED, the encoder for STOP_CODEC, or the error for DELIVER_RESULT.
     */
    public final Object fieldA;
    /**
     * Second captured value. For ENCODE_ERROR it holds the cause, not the message.
     */
    public final Object fieldB;
    /**
     * Third captured value, usually the target, completer or callback the branch acts on. For
     * ENCODE_ERROR it holds the message.
     */
    public final Object fieldC;

    /**
     * General constructor. The caller must pass the fields in the order the chosen branch casts
     * them, because nothing here checks that kind and field types agree.
     */
    public CallbackRunner(Object fieldA, Object fieldB, Object fieldC, int kind) {
        this.kind   = kind;
        this.fieldA = fieldA;
        this.fieldB = fieldB;
        this.fieldC = fieldC;
    }

    /**
     * Fixes kind to INIT_SURFACE_PROCESSOR. The completer in fieldC later receives null when the
     * renderer initialises, or the RuntimeException that init threw.
     */
    public CallbackRunner(SurfaceProcessor processor, DynamicRangeSpec dynamicRange,
                          Completer completer) {
        this.kind   = INIT_SURFACE_PROCESSOR;
        Map map = Collections.EMPTY_MAP;
        this.fieldA = processor;
        this.fieldB = dynamicRange;
        this.fieldC = completer;
    }

    /**
     * Fixes kind to ENCODE_ERROR and stores the cause in fieldB and the message in fieldC, which
     * is the order the ENCODE_ERROR branch reads them back in.
     */
    public CallbackRunner(EncoderCallback callback, int ignored,
                          String message, Throwable cause) {
        this.kind   = ENCODE_ERROR;
        this.fieldA = callback;
        this.fieldC = message;
        this.fieldB = cause;
    }

    /**
     * Leaves kind to the caller. The ATTACH_CONTROLLER and ATTACH_SESSION branches read the
     * registry from fieldA, the handle from fieldB, and the controller or session from fieldC.
     */
    public CallbackRunner(CameraRegistry registry, CameraIds ids, CameraHandle handle,
                          Object target, int kind) {
        this.kind   = kind;
        this.fieldA = registry;
        this.fieldB = handle;
        this.fieldC = target;
    }

    /**
     * Fixes kind to INIT_EFFECT_PROCESSOR, mirroring the surface-processor constructor but for an
     * effect processor's renderer.
     */
    public CallbackRunner(EffectProcessor processor, DynamicRangeSpec dynamicRange,
                          Completer completer) {
        this.kind   = INIT_EFFECT_PROCESSOR;
        Map map = Collections.EMPTY_MAP;
        this.fieldA = processor;
        this.fieldB = dynamicRange;
        this.fieldC = completer;
    }

    // ── Runnable ──────────────────────────────────────────────────────────────
    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // Dispatches on kind. Unmatched values such as 23 or -1 reach the default branch, which
        // treats fieldA as an effect processor and fieldB and fieldC as runnables.
        switch (kind) {

            case SERVICE_ADDED: {
                BlePeripheral server = (BlePeripheral) fieldA;
                BluetoothGattService service = (BluetoothGattService) fieldB;
                String detail = (String) fieldC;
                PeripheralCallback callbackApi = server.callbackApi;
                // The service UUID is sent as text together with the detail string as a
                // two-element list, and the channel's answer goes to a ChannelReplyHandler that
                // wraps the reply function.
                String uuid = service.getUuid().toString();
                SwitchFunction reply = new SwitchFunction(2);
                String suffix = callbackApi.channelSuffix;
                // The suffix separates channel instances. An empty suffix leaves the base name
                // unchanged, while a suffix of "2" yields the base name followed by ".2".
                String channelName = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onServiceAdded"
                        .concat(suffix.length() > 0 ? ".".concat(suffix) : "");
                z9.f_2 messenger = callbackApi.messenger;
                Lazy codecHolder = PeripheralCallback.codec;
                z9.l_2 codec = gc.a_2.b();
                new a1.a_2(messenger, channelName, codec, null)
                        .send(CollectionsKt.listOf(new String[]{uuid, detail}),
                              new ChannelReplyHandler(reply, channelName, 5));
                break;
            }

            case CLOSE_STALE_GATT: {
                BleManager central = (BleManager) fieldA;
                BluetoothGatt gatt = (BluetoothGatt) fieldB;
                String deviceId = (String) fieldC;
                // remove() returns true only while this GATT is still in the awaiting set, so the
                // close and the notification run at most once per entry. They are skipped entirely
                // when another path has already removed it.
                if (central.awaitingDisconnect.remove(gatt)) {
                    LogLevel logger = BleLogger.level;
                    BleLogger.log("No STATE_DISCONNECTED for " + deviceId + ", closing gatt");
                    gatt.close();
                    // A disconnection, passed as false, is reported only when the registry has not
                    // yet handled this device and a callback API is present. Otherwise the GATT is
                    // closed silently.
                    if (!ConnectionRegistry.isHandled(deviceId)) {
                        CentralCallback callbackApi = central.callbacks;
                        if (callbackApi != null) {
                            callbackApi.onConnectionChanged(deviceId, false, null, new SwitchFunction(3));
                        }
                    }
                }
                break;
            }

            case CONFIGURE_VIDEO_ENCODER: {
                SurfaceRequestHandler handler = (SurfaceRequestHandler) fieldA;
                SurfaceRequestInfo request = (SurfaceRequestInfo) fieldB;
                TimebaseInfo timebase = (TimebaseInfo) fieldC;
                // The request is ignored when already serviced, or when the current
                // session holds it for a persistent in-progress recording.
                boolean ignore = true;
                // An already serviced request leaves ignore true and is dropped with the warning
                // below, without inspecting the session state.
                if (!request.servicedState.future.isDone()) {
                    EncoderSession current = handler.recorder.encoderSession;
                    int ordinal = ((EncoderSessionState) current.state).ordinal();
                    // Ordinals 0, 2 and 4 always accept the request, ordinals 1 and 3 depend on
                    // the current session, and any other ordinal throws IllegalStateException out
                    // of run().
                    switch (ordinal) {
                        case 0:
                        case 2:
                        case 4:
                            ignore = false;
                            break;
                        case 1:
                        case 3:
                            // In these two states the request is ignored only when it is the very
                            // request the current session holds and no persistent recording is in
                            // progress. A different request, or a persistent recording in
                            // progress, lets a new session be configured.
                            ignore = current.surfaceRequest == request
                                    && !handler.recorder.isPersistentRecordingInProgress();
                            break;
                        default:
                            throw new IllegalStateException(
                                    "State " + (EncoderSessionState) current.state + " is not handled");
                    }
                }
                if (ignore) {
                    Log2.warn("Recorder",
                            "Ignore the SurfaceRequest " + request + " isServiced: " + request.servicedState.future.isDone()
                            + " VideoEncoderSession: " + handler.recorder.encoderSession
                            + " has been configured with a persistent in-progress recording.");
                    break;
                }
                VideoRecorder recorder = handler.recorder;
                EncoderFactory encoderFactory = recorder.encoderFactory;
                OrderedExecutor sequentialExecutor = recorder.sequentialExecutor;
                Executor executor = recorder.executor;
                // A fresh session is built from the recorder's encoder factory and both of its
                // executors. Further down it replaces the recorder's current session whether or
                // not its configuration succeeds.
                EncoderSession session = new EncoderSession(encoderFactory, sequentialExecutor, executor);
                MediaSettings mediaSettings = (MediaSettings) VideoRecorder.fetchValue(handler.recorder.mediaSpecData);
                DynamicRangeSpec dynamicRange = request.dynamicRange;
                // The resolved MIME info decides which supplier builds the encoder config. A
                // compatible encoder profile selects ConfigSupplier carrying that profile;
                // otherwise DefaultConfigSupplier is built from the same inputs without a profile.
                MimeInfo mimeInfo = MimeResolver.resolve(mediaSettings, handler.recorder.videoCapabilities, dynamicRange);
                VideoSettings videoSettings = mediaSettings.videoSettings;
                Size resolution = request.resolution;
                Range frameRateRange = request.frameRateRange;
                EncoderProfile profile = mimeInfo.compatibleProfile;
                ValueSupplier configSupplier;
                if (profile != null) {
                    String mimeType = mimeInfo.mimeType;
                    ConfigSupplier supplier = new ConfigSupplier(0);
                    configSupplier = supplier;
                    supplier.mimeType = mimeType;
                    supplier.timebase = timebase;
                    supplier.videoSettings = videoSettings;
                    supplier.resolution = resolution;
                    supplier.videoProfile = profile;
                    supplier.dynamicRange = dynamicRange;
                    supplier.frameRateRange = frameRateRange;
                } else {
                    Object defaults = DefaultConfigSupplier.defaults;
                    String mimeType = mimeInfo.mimeType;
                    configSupplier = new DefaultConfigSupplier(mimeType, timebase, videoSettings, resolution,
                            dynamicRange, frameRateRange);
                }
                EncoderConfig config = (EncoderConfig) configSupplier.get();
                boolean overrideEnabled = handler.recorder.dataSpaceOverrideEnabled;
                // The data space is replaced only when three conditions all hold: the built config
                // leaves it UNSPECIFIED, the recorder enables the override, and the device quirk
                // is registered. areEqual also treats two nulls as equal.
                if (Intrinsics.areEqual(config.dataSpace, DataSpace.UNSPECIFIED)) {
                    MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk)
                            VideoQuirks.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);
                    if (overrideEnabled && quirk != null) {
                        DataSpace fallback = DataSpace.DEFAULT_FOR_QUIRK;
                        // The builder copies every field of the existing config and then sets the
                        // fallback data space, so the rebuilt config differs from the original in
                        // that single value.
                        EncoderConfigBuilder builder = new EncoderConfigBuilder();
                        builder.mimeType = config.mimeType;
                        builder.profile = config.profile;
                        builder.inputTimebase = config.inputTimebase;
                        builder.resolution = config.resolution;
                        builder.colorFormat = config.colorFormat;
                        builder.dataSpace = config.dataSpace;
                        builder.frameRate = config.frameRate;
                        builder.captureFrameRate = config.captureFrameRate;
                        builder.iFrameInterval = config.iFrameInterval;
                        builder.bitrate = config.bitrate;
                        builder.dataSpace = fallback;
                        config = builder.build();
                    }
                }
                // The config is published on the recorder before configuration starts, so it
                // reflects this request even if the configure step below fails.
                handler.recorder.videoEncoderConfig = config;
                ListenableResult configured;
                // Configuration is accepted only from a session state with ordinal 0. Any other
                // state yields an already failed future carrying an IllegalStateException, which
                // still reaches the recorder's completion callback below.
                if (((EncoderSessionState) session.state).ordinal() != 0) {
                    String message = "configure() shouldn't be called in " + (EncoderSessionState) session.state;
                    IllegalStateException error = new IllegalStateException(message);
                    configured = new FailedFuture(error, 1);
                } else {
                    session.state = EncoderSessionState.INITIALIZING;
                    session.surfaceRequest = request;
                    Log2.debug("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                    // Each completer is paired with its future and a fresh cancellation result
                    // before being handed to the session. If storing it throws, the exception
                    // fails that future instead of escaping run().
                    Completer releasedCompleter = new Completer();
                    releasedCompleter.cancellationFuture = new ResolvableResult();
                    CompleterFuture releasedFuture = new CompleterFuture(releasedCompleter);
                    releasedCompleter.future = releasedFuture;
                    releasedCompleter.tag = SessionTag.class;
                    try {
                        session.releasedCompleter = releasedCompleter;
                        releasedCompleter.tag = "ReleasedFuture " + session;
                    } catch (Exception e) {
                        releasedFuture.setException(e);
                    }
                    session.releasedFuture = releasedFuture;
                    // Same wiring for the ready-to-release future, which gets its own label
                    // followed by the session text as its tag.
                    Completer readyCompleter = new Completer();
                    readyCompleter.cancellationFuture = new ResolvableResult();
                    CompleterFuture readyFuture = new CompleterFuture(readyCompleter);
                    readyCompleter.future = readyFuture;
                    readyCompleter.tag = SessionTag.class;
                    try {
                        session.readyToReleaseCompleter = readyCompleter;
                        readyCompleter.tag = "ReadyToReleaseFuture " + session;
                    } catch (Exception e) {
                        readyFuture.setException(e);
                    }
                    session.readyToReleaseFuture = readyFuture;
                    // The resolver starts configuring with this request and config. The session's
                    // own callback is attached on the session's callback executor, and the
                    // recorder receives the nonCancellable wrapper of that future.
                    CompleterFuture configureFuture = Futures.getFuture(
                            new EncoderSessionResolver(session, request, config));
                    FutureCallbacks.addCallback(configureFuture, new DelegatingHolder(session, 25),
                            (Executor) session.callbackExecutor);
                    configured = FutureCallbacks.nonCancellable(configureFuture);
                }
                VideoRecorder owner = handler.recorder;
                owner.encoderSession = session;
                // The recorder already points at the new session before configuration finishes.
                // The completion callback, built from the handler and the session, runs on the
                // recorder's sequential executor.
                FutureCallbacks.addCallback(configured, new PointerIconRegistry(handler, session, 19),
                        owner.sequentialExecutor);
                break;
            }

            case CANCEL_SURFACE_UPDATE: {
                AtomicBoolean cancelled = (AtomicBoolean) fieldA;
                ObserverRegistry registry = (MainThreadObserverRegistry) fieldB;
                SurfaceUpdateListener listener = (SurfaceUpdateListener) fieldC;
                // Must run on the main thread; checkState fails otherwise before any state has
                // changed.
                Checks.checkState("Surface update cancellation should only occur on main thread.",
                        MainThreadChecker.isMainThread());
                // The flag is raised before the listener is dropped, and removal covers both the
                // active observer list and the pending collection, so a listener still waiting to
                // be added is cancelled as well.
                cancelled.set(true);
                ((ArrayList) registry.source.observers).remove(listener);
                registry.pendingObservers.remove(listener);
                break;
            }

            case SET_AUDIO_CALLBACK: {
                AudioSource source = (AudioSource) fieldA;
                Executor executor = (Executor) fieldB;
                PointerIconRegistry callback = (PointerIconRegistry) fieldC;
                // Ordinal 0 accepts the executor and callback. Ordinals 1 and 2 call the failure
                // helper with the message, and any other ordinal leaves the source unchanged.
                int ordinal = source.state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        EncoderFactory.fail("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    source.callbackExecutor = executor;
                    source.callback = callback;
                }
                break;
            }

            case SET_AUDIO_STREAM_CALLBACK: {
                AudioStreamWrapper wrapper = (AudioStreamWrapper) fieldA;
                AudioStreamCallback callback = (AudioStreamCallback) fieldB;
                OrderedExecutor executor = (OrderedExecutor) fieldC;
                AudioStreamImpl stream = wrapper.stream;
                // Callbacks can only be replaced before the stream starts; both the started check
                // and checkNotReleased run before any field is written.
                Checks.checkState("AudioStream can not be started when setCallback.", !stream.started.get());
                stream.checkNotReleased();
                stream.callback = callback;
                stream.callbackExecutor = executor;
                // On API 29 and later, the existing recording callback is unregistered and then
                // registered again with the new executor. A new callback object is created only
                // when none exists yet.
                if (Build.VERSION.SDK_INT >= 29) {
                    RecordingCallback existing = stream.recordingCallback;
                    if (existing != null) {
                        AudioRecordApi29.unregisterCallback(stream.audioRecord, existing);
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = new RecordingCallback(stream);
                    }
                    AudioRecordApi29.registerCallback(stream.audioRecord, executor, stream.recordingCallback);
                }
                break;
            }

            case CLIENT_CERT_REQUEST: {
                ja.e1_2 client = (ja.e1_2) fieldA;
                WebView view = (WebView) fieldB;
                ClientCertRequest request = (ClientCertRequest) fieldC;
                ja.g_2 api = client.a;
                SwitchFunction reply = new SwitchFunction(17);
                c0.p4_2 registrar = api.a;
                // Nothing is sent when the proxy is not in the instance manager, and the reply
                // callback then gets the missing-instance error.
                if (!((ea.x_2) registrar.m).d(client)) {
                    reply.invoke(new ma.g_2(new ma.f_2(new ja.a_2("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                            ""))));
                } else {
                    // The proxy, the web view and the request are sent as a three-element list on
                    // the client-certificate channel, and the reply function is wrapped in a
                    // WebViewReplyHandler to receive the answer.
                    z9.f_2 messenger = (z9.f_2) registrar.l;
                    z9.l_2 codec = registrar.i();
                    new a1.a_2(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec, null).send(CollectionsKt.listOf(client, view, request), new WebViewReplyHandler(reply, 24));
                }
                break;
            }

            case REQUEST_LOADING: {
                ja.e1_2 client = (ja.e1_2) fieldA;
                WebView view = (WebView) fieldB;
                WebResourceRequest request = (WebResourceRequest) fieldC;
                ja.g_2 api = client.a;
                SwitchFunction reply = new SwitchFunction(17);
                c0.p4_2 registrar = api.a;
                // As above, nothing is sent and the reply gets the error when the proxy is not
                // registered.
                if (!((ea.x_2) registrar.m).d(client)) {
                    reply.invoke(new ma.g_2(new ma.f_2(new ja.a_2("missing-instance-error",
                            "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                            ""))));
                } else {
                    // Same message shape as the client-certificate case, but sent on the
                    // requestLoading channel.
                    z9.f_2 messenger = (z9.f_2) registrar.l;
                    z9.l_2 codec = registrar.i();
                    new a1.a_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                            codec, null).send(CollectionsKt.listOf(client, view, request), new WebViewReplyHandler(reply, 25));
                }
                break;
            }

            case ENCODE_ERROR: {
                EncoderCallback callback = (EncoderCallback) fieldA;
                String message = (String) fieldC;
                Throwable cause = (Throwable) fieldB;
                // Wraps the message and cause in an EncodeException and passes it to the callback
                // on whichever thread runs this runner.
                callback.onEncodeError(new EncodeException(message, cause));
                break;
            }

            case STOP_CODEC: {
                MediaEncoder encoder = (MediaEncoder) fieldA;
                ArrayList pending = (ArrayList) fieldB;
                Runnable onStopped = (Runnable) fieldC;
                // An encoder already in ERROR skips every codec call, but it still runs onStopped
                // and the state handling below.
                if (encoder.state != EncoderState.ERROR) {
                    // A non-empty pending list only adds a debug line; the list itself is not
                    // changed here.
                    if (!pending.isEmpty()) {
                        Log2.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // The codec is flushed or stopped in place only for surface input whose source
                    // stop was not signalled, and only on devices without the crash quirk. In
                    // every other non-error case, stop() is called.
                    if (encoder.input instanceof SurfaceEncoderInput && !encoder.sourceStoppedSignalled
                            && VideoQuirks.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        boolean stopCodec = encoder.stopInsteadOfFlush;
                        String tag = encoder.tag;
                        if (stopCodec) {
                            Log2.debug(tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        } else {
                            Log2.debug(tag, "mMediaCodec.flush()");
                            encoder.mediaCodec.flush();
                        }
                        // Setting codecFlushed lets the step below skip reset(), because the codec
                        // was already stopped or flushed on this path.
                        encoder.codecFlushed = true;
                    } else {
                        Log2.debug(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    }
                }
                // onStopped runs before the encoder state is read, so any state change it makes
                // decides between releasing, restarting or plainly reconfiguring.
                onStopped.run();
                EncoderState state = encoder.state;
                // For example, state PENDING_START_PAUSED with codecFlushed false runs reset,
                // setState(CONFIGURED), start and pause, in that order. PENDING_RELEASE releases
                // the encoder instead.
                if (state == EncoderState.PENDING_RELEASE) {
                    encoder.release();
                } else {
                    if (!encoder.codecFlushed) {
                        encoder.reset();
                    }
                    // state was captured before setState, so the pending-start checks below still
                    // see the earlier value rather than CONFIGURED.
                    encoder.setState(EncoderState.CONFIGURED);
                    if (state == EncoderState.PENDING_START || state == EncoderState.PENDING_START_PAUSED) {
                        encoder.start();
                        if (state == EncoderState.PENDING_START_PAUSED) {
                            encoder.pause();
                        }
                    }
                }
                break;
            }

            case ADD_STATE_OBSERVER: {
                ObservableEncoderState observable = (ObservableEncoderState) fieldA;
                StateObserver observer = (StateObserver) fieldB;
                Executor executor = (Executor) fieldC;
                // put replaces the executor if this observer was already registered. The current
                // state is then dispatched on the given executor, so a new observer receives the
                // present value without waiting for a change.
                Map observers = observable.observers;
                observers.put(observer, executor);
                StateValue current = observable.currentState;
                executor.execute(new DispatchTask(observer, current, 6));
                break;
            }

            case POST_TO_CALLBACK: {
                EncoderCallbackPoster poster = (EncoderCallbackPoster) fieldA;
                Executor executor = (Executor) fieldB;
                EncoderCallback callback = (EncoderCallback) fieldC;
                MediaEncoder encoder = poster.encoder;
                // Posting is skipped while the encoder is in ERROR, and a rejected post is logged
                // and swallowed rather than thrown out of run().
                if (encoder.state != EncoderState.ERROR) {
                    try {
                        executor.execute(new EncoderCallbackTask(callback, 1));
                    } catch (RejectedExecutionException e) {
                        Log2.error(encoder.tag, "Unable to post to the supplied executor.", e);
                    }
                }
                break;
            }

            case DELIVER_RESULT: {
                Throwable error = (Throwable) fieldA;
                ResultDelivery delivery = (ResultDelivery) fieldB;
                List results = (List) fieldC;
                // A non-null error takes precedence and the results list is then ignored. With no
                // error, the list is passed to onSuccess as it is, even when empty.
                if (error != null) {
                    delivery.listener.onError(error);
                } else {
                    delivery.listener.onSuccess(results);
                }
                break;
            }

            case REMOVE_LIFECYCLE_OBSERVER:
                try {
                    ArrayList<CameraDescriptor> snapshot = (ArrayList<CameraDescriptor>) fieldA;
                    androidx.lifecycle.d0_2 observer = (androidx.lifecycle.d0_2) fieldB;
                    String targetId = (String) fieldC;
                    // Only the first descriptor whose camera id equals targetId is used; areEqual
                    // also matches a null id with a null target.
                    CameraDescriptor currentEntry = null;
                    for (CameraDescriptor e : snapshot) {
                        if (Intrinsics.areEqual(e.getCameraId(), targetId)) {
                            currentEntry = e;
                            break;
                        }
                    }
                    // When no descriptor matches, or it has no state data, nothing happens. An
                    // IllegalArgumentException from the lookup or the call is swallowed.
                    if (currentEntry != null) {
                        androidx.lifecycle.c0_2 lifecycle =
                                currentEntry.getStateData();
                        if (lifecycle != null) {
                            lifecycle.j(observer);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // ignored
                }
                break;

            case PARSE_EXTERNAL:
                ExternalParser.c((ExternalParser) fieldA, (InputStream) fieldB, (Metadata) fieldC);
                break;

            case LOAD_EMOJI_FONT: {
                EmojiInitializer initializer = (EmojiInitializer) fieldA;
                LoadCallback initLambda = (LoadCallback) fieldB;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) fieldC;
                try {
                    // A null config is turned into a RuntimeException so that it reaches the same
                    // failure path as any error thrown while loading.
                    FontConfig emojiCompat =
                            EmojiConfigFactory.create(initializer.context);
                    if (emojiCompat != null) {
                        FontLoader dispatcher = (FontLoader) emojiCompat.loader;
                        // The executor is set on the loader under its lock before load() is
                        // called.
                        synchronized (dispatcher.lock) {
                            dispatcher.executor = executor;
                        }
                        LoaderCallbackTask configLambda =
                                new LoaderCallbackTask(initLambda, executor);
                        emojiCompat.loader.load(configLambda);
                    } else {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable t) {
                    // Any Throwable, Errors included, is reported to the callback and then shuts
                    // the executor down. On success the executor is left running.
                    initLambda.onFailed(t);
                    executor.shutdown();
                }
                break;
            }

            case END_VIEW_TRANSITION: {
                ViewGroup host = (ViewGroup) fieldA;
                View view      = (View)      fieldB;
                TransitionEffect effect = (TransitionEffect) fieldC;
                // The view transition is ended on the host before the effect is marked complete on
                // its operation.
                host.endViewTransition(view);
                ((EffectOperation) effect.operationInfo.operation).completeEffect(effect);
                break;
            }

            case ATTACH_CONTROLLER: {
                CameraRegistry registry = (CameraRegistry) fieldA;
                CameraHandle handle = (CameraHandle) fieldB;
                CameraController controller = (CameraController) fieldC;
                // The handle is reduced to its camera id, and the controller is attached under
                // that id. ATTACH_SESSION does the same for a capture session.
                registry.attachController(CameraIds.idOf(handle), controller);
                break;
            }

            case ATTACH_SESSION: {
                CameraRegistry registry = (CameraRegistry) fieldA;
                CameraHandle handle = (CameraHandle) fieldB;
                CaptureSession session = (CaptureSession) fieldC;
                registry.attachSession(CameraIds.idOf(handle), session);
                break;
            }

            case INIT_SURFACE_PROCESSOR: {
                SurfaceProcessor processor = (SurfaceProcessor) fieldA;
                DynamicRangeSpec dynamicRange = (DynamicRangeSpec) fieldB;
                Map map = Collections.EMPTY_MAP;
                Completer completer = (Completer) fieldC;
                try {
                    // The completer gets null when the renderer initialises and the
                    // RuntimeException when init fails. Other Throwables propagate out of run()
                    // and leave the completer unset.
                    processor.renderer.init(dynamicRange);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }

            case RUN_FOR_SURFACE_PROCESSOR: {
                SurfaceProcessor processor = (SurfaceProcessor) fieldA;
                Runnable whenReleased = (Runnable) fieldB;
                Runnable otherwise = (Runnable) fieldC;
                // Exactly one of the two runnables runs, chosen by the released flag as read when
                // this runner executes.
                if (processor.released) {
                    whenReleased.run();
                } else {
                    otherwise.run();
                }
                break;
            }

            case APPLY_ENTRY:
                ((MessageChannel) fieldA).applyEntry((ProcessorOutput) fieldB, (Map.Entry) fieldC);
                break;

            case INIT_EFFECT_PROCESSOR: {
                EffectProcessor processor = (EffectProcessor) fieldA;
                DynamicRangeSpec dynamicRange = (DynamicRangeSpec) fieldB;
                Map map = Collections.EMPTY_MAP;
                Completer completer = (Completer) fieldC;
                try {
                    // Same completion contract as INIT_SURFACE_PROCESSOR, applied to the effect
                    // processor's renderer.
                    processor.renderer.init(dynamicRange);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }

            default: {
                // Reached by every unmatched kind. It mirrors RUN_FOR_SURFACE_PROCESSOR but reads
                // the released flag of an effect processor.
                EffectProcessor processor = (EffectProcessor) fieldA;
                Runnable whenReleased = (Runnable) fieldB;
                Runnable otherwise = (Runnable) fieldC;
                if (processor.released) {
                    whenReleased.run();
                } else {
                    otherwise.run();
                }
                break;
            }
        }
    }
}
