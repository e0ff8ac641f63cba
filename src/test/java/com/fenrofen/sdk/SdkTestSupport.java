package com.fenrofen.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrofen.cloud.CloudStandIn;
import com.fenrofen.sdk.mqtt.MqttMessageCallback;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: the cloud stand-in, the SDK's start as an app does it, and waiting on the main looper. */
public final class SdkTestSupport {
    private static CloudStandIn cloud;

    private SdkTestSupport() {
    }

    public static synchronized CloudStandIn cloud() throws Exception {
        if (cloud == null) cloud = new CloudStandIn().start();
        return cloud;
    }

    /** Starts the SDK as an app does (fresh singletons, key and secret, the app's callback), pointed at the stand-in. */
    public static void startSdk(MqttMessageCallback callback) throws Exception {
        for (String[] f : new String[][]{{"com.fenrofen.sdk.FenrofenSdk", "mInstance"}, {"com.fenrofen.sdk.FenrofenUser", "mInstance"},
                {"com.fenrofen.sdk.UserRequestManager", "mUserRequestManager"}, {"com.fenrofen.sdk.mqtt.MessageDispatcher", "instance"},
                {"com.fenrofen.sdk.mqtt.MqttConnectionManager", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        FenrofenSmartSdk.apiServer = "";
        FenrofenSdk.init(org.robolectric.RuntimeEnvironment.getApplication(), "key", "secret", callback);
        FenrofenSdk.getInstance().setConfigApiServer(cloud().url());
    }

    /** Idles the main looper until done holds; fails after 20 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** What a callback reported: a value on success, or an error code and message. */
    public static class Result<T> {
        public volatile T value;
        public volatile int code;
        public volatile String message;
        public volatile boolean done;

        public void success(T v) {
            value = v;
            done = true;
        }

        public void error(int c, String m) {
            code = c;
            message = m;
            done = true;
        }

        /** Waits for the callback and returns this. */
        public Result<T> await() throws InterruptedException {
            SdkTestSupport.await(() -> done);
            return this;
        }
    }
}
