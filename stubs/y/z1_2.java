// Stand-in for a request processor: a runs a request's work in the scope b.f and hands the outcome
// to ResultHandler kind 1, which completes the request's callback.
package y;

public final class z1_2 {
    public static final class Env {
        public final lb.a0_2 f;

        Env(lb.a0_2 scope) {
            this.f = scope;
        }
    }

    public final Env b;

    public z1_2(lb.a0_2 scope) {
        this.b = new Env(scope);
    }

    public void a(k2_2 request, v1_2 callback) {
        lb.r result = new lb.r();
        app.ble.ResultHandler handler = new app.ble.ResultHandler(this, result, callback, request, 1);
        result.whenComplete((value, error) -> handler.invoke(error));
        lb.e0_2.q(b.f, null, () -> {
            try {
                result.R(request.a.call());
            } catch (Throwable failure) {
                result.e0(failure);
            }
        }, 3);
    }
}
