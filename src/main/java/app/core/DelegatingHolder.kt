/*
 * Holds one delegate object and a numeric kind, and routes each call to the delegate by casting it
 * to the type that method needs. Constructors pick the delegate, and onSuccess and onFailure
 * branch on kind to complete a Completer, finish a video recording, shut down a camera controller
 * or release an encoder. Other methods each use the delegate on their own: Reed-Solomon error
 * correction, storage space lookup, localized strings, pointer icons, callback removal, lifecycle
 * state steps and a "check" method call that reports network transports. A caller must pair each
 * kind with a matching delegate, because a mismatch fails with a ClassCastException.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.PointerIcon
import app.assertions.Assertions
import app.camera.CameraController
import app.camerax.CameraXController
import app.camerax.EncodedData
import app.camerax.InitState
import app.camerax.RecoverableException
import app.channel.MethodCall
import app.channel.MethodCallHandler
import y9.p_2 as ResultSink
import app.checks.Diagnostics
import app.completion.Action
import app.completion.CompletionHelper
import app.data.Packet
import app.di.Supplier
import app.encoder.Releasable
import app.errors.ThreadInterruptedException
import app.failure.ErrorHandler
import app.futures.Callback
import app.futures.EmptyFuture
import app.inject.ValueSupplier
import app.locale.LocalizedContext
import app.platform.ContextProvider
import y9.p_2 as MethodResult
import app.pointer.PointerIconRegistry
import app.checks.Checks as Preconditions
import app.registry.CallbackRegistry
import app.future.ListenableResult
import app.session.DelayedAction
import app.session.LifecycleState
import app.session.ResultHandle
import app.session.SessionHost
import app.source.Options
import app.source.SourceHolder
import app.state.StateMachine
import app.store.Store
import app.util.Futures
import app.util.Log2
import app.util.MainThreadChecker
import app.support.StateFlows
import app.adapter.Completer
import app.ble.TaskRunner
import app.util.Empty
import app.util.TaskDispatch
import app.video.FileOutputOptions
import app.recorder.VideoRecorder as VideoRecording
import app.widget.IconView
import app.widget.StringIntMap
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Multi-purpose holder whose behaviour is selected by [kind]; [delegate] holds the object it works on.
 */
class DelegatingHolder : Callback, Supplier, MethodCallHandler {

    /**
     * Picks the branch taken in onSuccess and onFailure; the other methods ignore it and rely only
     * on the delegate's runtime type.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so that assignDelegate can fill it in after construction; each method casts it to
     * the type it expects.
     */
    @JvmField
    var delegate: Any?

    constructor(kind: Int) {
        // Kind 10 gets a fresh Store, and kind 15 gets an empty list that addContribution appends
        // to; every other kind starts with the shared Empty instance.
        this.kind = kind
        delegate =
            when (kind) {
                10 -> Store()
                15 -> ArrayList<Any?>(9)
                else -> Empty.INSTANCE
            }
    }

    constructor(source: SourceHolder, options: Options) {
        kind = 13
        delegate = source
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(outputOptions: FileOutputOptions) {
        kind = 29
        delegate = outputOptions
    }

    constructor(host: SessionHost) {
        kind = 5
        // Starts the state at PENDING, the only state from which awaitCreating can advance.
        delegate = StateFlows.stateOf(LifecycleState.PENDING)
    }

    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
        // Left null so that assignDelegate can set it exactly once later.
        delegate = null
    }

    companion object {
        @JvmStatic
        fun describeTransports(capabilities: NetworkCapabilities?): ArrayList<String> {
            // Each matching transport adds its own label, so a network with both Wi-Fi and VPN
            // yields ["wifi", "vpn"].
            val transports = ArrayList<String>()
            // A null capabilities object, or one lacking internet capability, short-circuits to
            // the single entry "none".
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                transports.add("none")
                return transports
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
            ) {
                transports.add("wifi")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                transports.add("ethernet")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                transports.add("vpn")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                transports.add("mobile")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                transports.add("bluetooth")
            }
            // The satellite transport constant is only queried on API levels where it exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)
            ) {
                transports.add("satellite")
            }
            // This point is reached only with internet capability, so a network with none of the
            // listed transports reports ["other"].
            if (transports.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                transports.add("other")
            }
            if (transports.isEmpty()) {
                transports.add("none")
            }
            return transports
        }
    
        @JvmStatic
        fun assignDelegate(holder: DelegatingHolder, supplier: Supplier) {
            // One-shot assignment: a holder whose delegate is already set, even to Empty, throws
            // instead of being overwritten.
            if (holder.delegate != null) throw IllegalStateException()
            holder.delegate = supplier
        }
    }

    override fun get(): Any? {
        // Throws IllegalStateException while the delegate is still null, for example before
        // assignDelegate has run.
        val supplier: ValueSupplier = (delegate as Supplier?) ?: throw IllegalStateException()
        return supplier.get()
    }

    fun applyPointerIcon(cursorKind: String) {
            val view = (delegate as PointerIconRegistry).view as IconView
            val defaultIcon = 1000 // basic
            // Builds the shared name-to-id table once, on the first call, and stores it on
            // PointerIconRegistry for reuse; several names share one id.
            if (PointerIconRegistry.systemIcons == null) {
                val map = StringIntMap(0)
                map.put("alias", 1010)
                map.put("allScroll", 1013)
                map.put("basic", defaultIcon)
                map.put("cell", 1006)
                map.put("click", 1002)
                map.put("contextMenu", 1001)
                map.put("copy", 1011)
                map.put("forbidden", 1012)
                map.put("grab", 1020)
                map.put("grabbing", 1021)
                map.put("help", 1003)
                map.put("move", 1013)
                map.put("none", 0)
                map.put("noDrop", 1012)
                map.put("precise", 1007)
                map.put("text", 1008)
                map.put("resizeColumn", 1014)
                map.put("resizeDown", 1015)
                map.put("resizeDownLeft", 1016)
                map.put("resizeDownRight", 1017)
                map.put("resizeLeft", 1014)
                map.put("resizeLeftRight", 1014)
                map.put("resizeRight", 1014)
                map.put("resizeRow", 1015)
                map.put("resizeUp", 1015)
                map.put("resizeUpDown", 1015)
                map.put("resizeUpLeft", 1017)
                map.put("resizeUpRight", 1016)
                map.put("resizeUpLeftDownRight", 1017)
                map.put("resizeUpRightDownLeft", 1016)
                map.put("verticalText", 1009)
                map.put("wait", 1004)
                map.put("zoomIn", 1018)
                map.put("zoomOut", 1019)
                PointerIconRegistry.systemIcons = map
            }
            // Unknown cursor names fall back to the basic icon id rather than failing.
            val id = PointerIconRegistry.systemIcons!!.getOrDefault(cursorKind, defaultIcon) as Int
            val icon = PointerIcon.getSystemIcon((view as ContextProvider).context, id)
            view.setPointerIcon(icon)
        }
    
        fun markCreated() {
        // Atomically swaps in CREATED and throws unless the previous state was CREATING, so
        // awaitCreating must succeed first; the state stays CREATED even when this throws.
        StateMachine.STATE.getAndSet(delegate as StateMachine, LifecycleState.CREATED).let { previous ->
            if (previous != LifecycleState.CREATING) {
                throw NullPointerException()
            }
        }
    }

    fun addContribution(value: Any?) {
            // Null values are reported through Diagnostics and are not added; the delegate must be
            // the list created for kind 15.
            if (value != null) {
                (delegate as ArrayList<Any?>).add(value)
            } else {
                Diagnostics.nullPointer("Set contributions cannot be null")
            }
        }
    
    suspend fun awaitCreating() {
            // No step to wait on is supplied, so the state moves straight on to creating.
            val pendingStep: (suspend () -> Unit)? = null
            pendingStep?.invoke()
            // Succeeds only from PENDING; any other state throws, so a second call on the same
            // holder fails.
            if (!(delegate as StateMachine).compareAndSet(LifecycleState.PENDING, LifecycleState.CREATING)) {
                throw NullPointerException()
            }
        }
    
    /**
     * Reed-Solomon decoding: corrects [received] in place using [twoS] error-correction symbols.
     */
    @Throws(ReedSolomonException::class)
    fun correctErrors(twoS: Int, received: IntArray) {
        // The delegate must be the GaloisField whose tables and arithmetic all later steps use.
        val field = delegate as GaloisField
    if (received.isEmpty()) {
        ErrorHandler.reject()
        return
    }
    var encoding = received
    val length = received.size
    // Leading zeros are dropped so that Horner evaluation starts at the first nonzero coefficient;
    // for example [0,0,5,3] becomes [5,3], and [0,0] becomes [0].
    if (length > 1 && received[0] == 0) {
        // Strip leading zero coefficients
        var zeroCount = 1
        while (zeroCount < length && received[zeroCount] == 0) {
            zeroCount++
        }
        encoding =
            if (zeroCount == length) {
                intArrayOf(0)
            } else {
                val result = IntArray(length - zeroCount)
                received.copyInto(result, 0, zeroCount, length)
                result
            }
    }
    val syndrome = IntArray(twoS)
    var noError = true
    for (k in 0 until twoS) {
        // Evaluate the received word at the field element for generatorBase + k
        val evalPoint = field.generatorBase + k
        // The exponent is the field element at which the received polynomial is evaluated for this
        // syndrome.
        val exponent = field.expTable[evalPoint]
        val v =
            when (exponent) {
                // At an exponent of 0 every higher term vanishes, so the value is just the
                // constant term, the last coefficient.
                0 -> encoding[encoding.size - 1]
                1 -> {
                    var result = 0
                    for (coeff in encoding) {
                        // At an exponent of 1 every power is 1, so the value is the XOR of all
                        // coefficients; for [5,3] that is 6.
                        result = result xor coeff
                    }
                    result
                }
                else -> {
                    var result = encoding[0]
                    for (ii in 1 until encoding.size) {
                        // Horner's rule: multiply the running value by the exponent, then add the
                        // next coefficient with XOR.
                        result = field.multiply(exponent, result) xor encoding[ii]
                    }
                    result
                }
            }
        // Syndromes are stored in reverse order, so that syndrome k becomes the coefficient of x^k
        // in the polynomial built below.
        syndrome[twoS - 1 - k] = v
        if (v != 0) {
            noError = false
        }
    }
    // If every syndrome is zero, the word is already valid and received is left unchanged.
    if (!noError) {
        val knownTerms =
            GenericPolynomial(
                field,
                syndrome,
            )
        val monomial = field.buildMonomial(twoS, 1)
        var rLast: GenericPolynomial
        var r: GenericPolynomial
        // Extended Euclid starts with the higher-degree polynomial as the dividend, either x^twoS
        // or the syndrome polynomial.
        if (monomial.degree() >= knownTerms.degree()) {
            rLast = monomial
            r = knownTerms
        } else {
            rLast = knownTerms
            r = monomial
        }
        var tLastLast = field.zero
        var t = field.one
        // Stops once the remainder degree drops below twoS/2; with twoS = 4 the loop runs while
        // the degree is at least 2, which allows up to two corrected errors.
        while (r.degree() >= twoS / 2) {
            if (r.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val dltInverse = field.inverse(r.coefficient(r.degree()))
            var quotient = field.zero
            // Long division: each pass removes the leading term of rLast and adds the matching
            // monomial to the quotient.
            while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                val dj = rLast.degree() - r.degree()
                val cj = field.multiply(rLast.coefficient(rLast.degree()), dltInverse)
                quotient = quotient.addOrSubtract(field.buildMonomial(dj, cj))
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(dj, cj))
            }
            // Updates the Bezout coefficient t, which ends as the error locator polynomial.
            val nextT = quotient.multiply(t).addOrSubtract(tLastLast)
            if (rLast.degree() >= r.degree()) {
                Assertions.illegalState("Division algorithm failed to reduce polynomial?")
                return
            }
            val remainder = rLast
            rLast = r
            r = remainder
            tLastLast = t
            t = nextT
        }
        // Sigma and omega are scaled so that sigma(0) becomes 1; a zero constant term cannot be
        // normalized, so decoding fails.
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigma = t.multiplyScalar(inverse)
        val omega = r.multiplyScalar(inverse)
        val numErrors = sigma.degree()
        val errorLocations: IntArray
        if (numErrors == 1) {
            // With one error, sigma has the form 1 + c*x, and c is the error location itself.
            errorLocations = intArrayOf(sigma.coefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var e = 1
            var jj = 0
            // Tries every nonzero field element as a root; each root's inverse is an error
            // location, and finding fewer roots than sigma's degree means the word cannot be
            // corrected.
            while (e < field.size && jj < numErrors) {
                if (sigma.evaluateAt(e) == 0) {
                    errorLocations[jj] = field.inverse(e)
                    jj++
                }
                e++
            }
            if (jj != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }
        val errorCount = errorLocations.size
        val errorMagnitudes = IntArray(errorCount)
        var l = 0
        while (l < errorCount) {
            val pp = field.inverse(errorLocations[l])
            val magnitudeDenominator =
                (0 until errorCount).fold(1) { product, ll ->
                    if (l != ll) {
                        val diff = field.multiply(errorLocations[ll], pp)
                        field.multiply(product, if (diff and 1 == 0) diff or 1 else diff and 1.inv())
                    } else {
                        product
                    }
                }
            // Divides omega evaluated at the inverse location by the denominator product to get
            // the error value.
            errorMagnitudes[l] = field.multiply(omega.evaluateAt(pp), field.inverse(magnitudeDenominator))
            // When generatorBase is nonzero, each magnitude is scaled once more by the inverse
            // location.
            if (field.generatorBase != 0) {
                errorMagnitudes[l] = field.multiply(errorMagnitudes[l], pp)
            }
            l++
        }
        for (ii in errorLocations.indices) {
            val location = errorLocations[ii]
            if (location == 0) {
                ErrorHandler.reject()
                return
            }
            // The location's logarithm counts from the end of the original array; for size 10 and
            // a log of 3, position 6 is corrected.
            val position = received.size - 1 - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // Corrects the symbol in place by XORing in the error magnitude.
            received[position] = received[position] xor errorMagnitudes[ii]
        }
    }
    }
    
    fun getAvailableStorageBytes(): Long {
    val outputOptions = delegate as FileOutputOptions?
    try {
        // Reads free space on the volume holding the output file's parent directory.
        when (outputOptions) {
            is FileOutputOptions -> {
                val parent = outputOptions.fileOptions.file.parentFile
                val stats = StatFs(parent!!.path)
                return stats.availableBytes
            }
            else -> throw AssertionError("Unknown OutputOptions: $outputOptions")
        }
    } catch (e: RuntimeException) {
        // Any RuntimeException, including a file with no parent, yields Long.MAX_VALUE, so a
        // failed lookup reads as unlimited space; the AssertionError for a null or other delegate
        // is not caught.
        Log2.warn("OutputStorageImpl", "Fail to access the available bytes.", e)
        return Long.MAX_VALUE
    }
    }
    
    fun getLocalizedString(name: String, languageTag: String?): String? {
    val baseContext = (delegate as LocalizedContext).context
    val currentContext: Context
    if (languageTag != null) {
        // A configuration copy with the requested locale yields a separate context, leaving the
        // base context's locale unchanged.
        val locale = LocalizedContext.localeFromTag(languageTag)
        val configuration = Configuration(baseContext.resources.configuration)
        configuration.setLocale(locale)
        currentContext = baseContext.createConfigurationContext(configuration)
    } else {
        currentContext = baseContext
    }
    // Resources are looked up by name in the base package; a missing name gives id 0, so the
    // method returns null.
    val pkg = baseContext.packageName
    val resId = currentContext.resources.getIdentifier(name, "string", pkg)
    return if (resId != 0) {
        currentContext.resources.getString(resId)
    } else {
        null
    }
    }
    
    fun removeCallback(handle: ResultHandle) {
    // Retained handles stay registered and are never removed here.
    if (handle.retained) {
        return
    }
    val registry = delegate as CallbackRegistry
    // Removal locks the callbacks list itself, so it must be the same monitor other code uses to
    // guard that list.
    synchronized(registry.callbacks) { registry.callbacks.remove(handle) }
    }
    
    override fun onSuccess(value: Any?) {
        when (kind) {
            11 -> {
                val v = value as Void?
            }
    
            // These kinds complete the Completer with null, ignoring the value.
            16, 17, 18, 20 -> {
                val v = value as Void?
                CompletionHelper.succeed(null, delegate as Completer)
            }
    
            19 -> {
                CompletionHelper.succeed(value as EncodedData?, delegate as Completer)
            }
    
            // The Int result is widened to Long before it completes the Completer.
            21 ->
                CompletionHelper.succeedWithLong(
                    (value as Int).toLong(),
                    delegate as Completer,
                )
    
            24 -> {
                value as List<*>?
                Log2.debug("Recorder", "Encodings end successfully.")
                val recording = delegate as VideoRecording
                // Finishes the recording using the error and code already stored on it, not the
                // list value passed in.
                recording.onEncodingsEnd(recording.error, recording.errorCode)
            }
    
            else -> {
                value as Packet?
            }
        }
    }
    
    override fun onFailure(error: Throwable) {
        when (kind) {
            11 -> {
                // Resets the controller: first runs the task on the main thread, then shuts down
                // CameraX, then clears cached state.
                val controller = delegate as CameraController
                val runner = TaskRunner(controller, 11)
                // On the main thread the task runs directly; waiting on the latch there would
                // block the thread the posted task needs.
                if (MainThreadChecker.isMainThread()) {
                    runner.run()
                } else {
                    val latch = CountDownLatch(1)
                    val handler = Handler(Looper.getMainLooper())
                    val posted =
                        handler.post(
                            org.apache.tika.pipes.async.b_2(
                                runner,
                                latch,
                                1,
                            ),
                        )
                    // A failed post throws here instead of waiting out the full timeout.
                    Preconditions.checkState("Unable to post to main thread", posted)
                    try {
                        val timeOut = 30000L
                        // Blocks up to 30000 ms for the latch; a timeout throws, and an interrupt
                        // is wrapped in ThreadInterruptedException.
                        if (!latch.await(timeOut, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (ex: InterruptedException) {
                        throw ThreadInterruptedException(ex)
                    }
                }
                val shutdown: ListenableResult<*>
                val cameraX = controller.cameraX
                if (cameraX != null) {
                    val config = cameraX.config
                    TaskDispatch.dispatch(
                        config.executor,
                        DelayedAction(
                            controller,
                            10,
                        ),
                    )
                    val current = controller.cameraX!!
                    shutdown =
                        synchronized(current.initLock) {
                            // Drops pending handler callbacks tagged "retry_token" under initLock,
                            // so they stop running once shutdown begins.
                            current.handler.removeCallbacksAndMessages("retry_token")
                            // Branches on the enum ordinal, so reordering InitState changes which
                            // branch runs; a repeated shutdown falls to the last branch and gets
                            // the existing future.
                            when (current.initState.ordinal) {
                                0 -> {
                                    current.initState = InitState.SHUTDOWN
                                    EmptyFuture.INSTANCE
                                }
    
                                1 ->
                                    throw IllegalStateException(
                                        "CameraX could not be shutdown " +
                                            "when it is initializing.",
                                    )
    
                                2, 3 -> {
                                    current.initState = InitState.SHUTDOWN
                                    CameraXController.release(current.instanceHandle)
                                    current.shutdownFuture =
                                        Futures.getFuture(
                                            Action(
                                                current,
                                                12,
                                            ),
                                        )
                                    current.shutdownFuture
                                }
    
                                else -> current.shutdownFuture
                            }
                        }
                } else {
                    shutdown = EmptyFuture.INSTANCE
                }
                // Replaces the futures and clears camera caches under the controller lock, so
                // readers holding that lock never see a half-reset controller.
                synchronized(controller.lock) {
                    controller.initializeFuture = null
                    controller.shutdownFuture = shutdown
                    controller.cameraInfos.clear()
                    controller.cameraStates.clear()
                }
                controller.configure(null, null)
            }
    
            16, 17, 20 -> CompletionHelper.fail(error, delegate as Completer)
            18, 19, 21 -> {
                val recoverable = error is RecoverableException
                val completer = delegate as Completer
                // A RecoverableException counts as success with a null value; any other error
                // fails the Completer.
                if (recoverable) {
                    CompletionHelper.succeed(null, completer)
                } else {
                    CompletionHelper.fail(error, completer)
                }
            }
    
            24 -> {
                val recording = delegate as VideoRecording
                Preconditions.checkState(
                    "In-progress recording shouldn't be null",
                    recording.inProgressRecording != null,
                )
                // Already-ended recordings are ignored; otherwise the code passed is 8 if no video
                // data has arrived yet, else 6.
                if (!recording.inProgressRecording!!.ended) {
                    Log2.debug("Recorder", "Encodings end with error: $error")
                    recording.onEncodingsEnd(error, if (recording.firstVideoData == null) 8 else 6)
                }
            }
    
            else -> {
                // Any other kind treats the failure as encoder setup failing and releases the
                // delegate.
                Log2.warn("VideoEncoderSession", "VideoEncoder configuration failed.", error)
                (delegate as Releasable).release()
            }
        }
    
    }

    override fun onMethodCall(call: MethodCall, result: ResultSink) {
        if ("check" == call.method) {
            // The delegate is a second holder whose own delegate is the ConnectivityManager.
            val connectivity = (delegate as DelegatingHolder).delegate as ConnectivityManager
            // A null capabilities object, such as when there is no active network, makes
            // describeTransports return ["none"].
            val transports = describeTransports(connectivity.getNetworkCapabilities(connectivity.activeNetwork))
            (result as MethodResult).success(transports)
        } else {
            (result as MethodResult).notImplemented()
        }
    }
}
