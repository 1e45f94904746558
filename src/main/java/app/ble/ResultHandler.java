/*
 * Function1 that runs one of two result callbacks chosen by kind. Kind 0 records in a shared map
 * whether a device reports any of the wanted service UUIDs, then counts down a shared latch, so a
 * thread waiting on the latch can read the map once every expected report has arrived. Any other
 * kind handles a throwable for a request worker: one error case is passed to q, and otherwise the
 * worker's completer gets the cancellation, the error or deferredResult's value.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1 {
    // Selects which of the bundled callbacks invoke() executes.
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ResultHandler(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // Function1
    public final Object invoke(Object e) {
        switch (this.kind) {
            case 0:
                LinkedHashMap isBonded = (LinkedHashMap) this.target;
                BluetoothDevice device = (BluetoothDevice) this.arg1;
                CountDownLatch completed = (CountDownLatch) this.arg2;
                List validServicesUuidStrings = (List) this.arg3;
                List list = (List) e;
                // true once any reported service is one of the valid ones
                boolean hasValidService = false;
                // A null or empty list records false; otherwise the search stops at the first UUID
                // found in the valid list.
                if (list != null && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (validServicesUuidStrings.contains((String) it.next())) {
                            hasValidService = true;
                            break;
                        }
                    }
                }
                // A second report for the same address overwrites the first entry, but the latch
                // is still counted down each time.
                isBonded.put(device.getAddress(), hasValidService);
                // The count-down comes after the put, so a thread released by the latch also sees
                // this device's entry in the map.
                completed.countDown();
                return Unit.INSTANCE;
            default:
                y.z1_2 processor = (y.z1_2) this.target;
                lb.h0_2 deferredResult = (lb.h0_2) this.arg1;
                y.v1_2 requestCompleteWorkerCallback = (y.v1_2) this.arg2;
                y.k2_2 request = (y.k2_2) this.arg3;
                Throwable error = (Throwable) e;
                // An i0.c1_2 error whose l field is 3 is passed on through lb.e0_2.q together with
                // a new y.x1 built from the processor, the request and the callback, and the
                // completer is left untouched.
                if (error instanceof i0.c1_2 && ((i0.c1_2) error).l == 3) {
                    lb.e0_2.q(processor.b.f, null, new y.x1(processor, request, requestCompleteWorkerCallback, null), 3);
                } else {
                    lb.r requestCompleteWorkerCompleter = requestCompleteWorkerCallback.d;
                    // A CancellationException goes to s, any other error to e0, and a null error
                    // passes deferredResult.e() to R.
                    if (error != null) {
                        if (error instanceof CancellationException) {
                            requestCompleteWorkerCompleter.s((CancellationException) error);
                        } else {
                            requestCompleteWorkerCompleter.e0(error);
                        }
                    } else {
                        requestCompleteWorkerCompleter.R(deferredResult.e());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
