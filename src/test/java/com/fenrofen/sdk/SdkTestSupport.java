package com.fenrofen.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.fenrofen.cloud.CloudStandIn;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.mqtt.MqttMessageCallback;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the tests share: the cloud stand-in, the SDK's start as an app does it, and waiting on the main looper. */
public final class SdkTestSupport {
    /**
     * Created by the first call to cloud() and never stopped. Every test shares its accounts and
     * devices, which is why callers build unique names from System.nanoTime().
     */
    private static CloudStandIn cloud;

    private SdkTestSupport() {
    }

    public static synchronized CloudStandIn cloud() throws Exception {
        if (cloud == null) cloud = new CloudStandIn().start();
        return cloud;
    }

    /** Starts the SDK as an app does (fresh singletons, key and secret, the app's callback), pointed at the stand-in. */
    public static void startSdk(MqttMessageCallback callback) throws Exception {
        // Each pair names a class and its static singleton field. Setting the field to null makes
        // the next getInstance or init build a fresh object, so no login, cache or MQTT client
        // carries over between tests.
        for (String[] f : new String[][]{{"com.fenrofen.sdk.FenrofenSdk", "mInstance"}, {"com.fenrofen.sdk.FenrofenUser", "mInstance"},
                {"com.fenrofen.sdk.UserRequestManager", "mUserRequestManager"}, {"com.fenrofen.sdk.mqtt.MessageDispatcher", "instance"},
                {"com.fenrofen.sdk.mqtt.MqttConnectionManager", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Cleared before init. The real target is set right after init through setConfigApiServer.
        FenrofenSmartSdk.apiServer = "";
        FenrofenSdk.init(org.robolectric.RuntimeEnvironment.getApplication(), "key", "secret", callback);
        FenrofenSdk.getInstance().setConfigApiServer(cloud().url());
    }

    /** Registers a fresh account (with the code the stand-in mailed) and logs it in, as a user does. */
    public static FenrofenUser login() throws Exception {
        FenrofenUser u = FenrofenUser.getInstance();
        String account = "u" + System.nanoTime() + "@example.com";
        ok(IValidateCallback.class, cb -> u.getValidateCodeWithAccount("US", "1", account, cb));
        String code = cloud().account.codes.get(account);
        // The password must match the one that login(account) uses.
        ok(IRegisterCallback.class, cb -> u.registerWithAccount("US", "1", account, "pw123456", code, "", cb));
        login(account);
        return u;
    }

    /** Logs in again as an account that login() registered. */
    public static UserInfo login(String account) throws InterruptedException {
        return ok(ILoginCallback.class, cb -> FenrofenUser.getInstance().loginWithAccount("US", "1", account, "pw123456", cb));
    }

    /** A camera with this serial number, as pairing leaves it for addDevice. */
    public static CameraInfo camera(String sn) {
        CameraInfo c = new CameraInfo();
        c.setSnNum(sn);
        c.setDeviceName("Cam " + sn);
        c.setDeviceUUID("uuid-" + sn);
        c.setTp("tp1");
        return c;
    }

    /** An NVR with this serial number, as pairing leaves it for addNvrDevice. */
    public static NVRInfo nvr(String sn) {
        NVRInfo n = new NVRInfo();
        n.setSnNum(sn);
        n.setDeviceUUID("uuid-" + sn);
        n.setHostKey("key");
        n.setTp("T");
        return n;
    }

    /** Adds a device of this serial number and DeviceType for the logged-in user, as an app does after pairing; returns its device ID. */
    public static String addDevice(String sn, int type) throws InterruptedException {
        // The third onSuccess argument is the new device ID.
        Object[] added = ok(IAddDeviceCallback.class, cb -> FenrofenUser.getInstance().addDevice(camera(sn), type, cb));
        return (String) added[2];
    }

    /**
     * Runs a job whose callback is of this interface and waits for it; the Result's value is what onSuccess got
     * (an Object[] for several arguments, null for none).
     */
    public static <C> Result<Object> call(Class<C> type, Consumer<C> job) throws InterruptedException {
        Result<Object> r = new Result<>();
        job.accept(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            // Object methods such as toString and hashCode go to the Result, so the proxy behaves
            // like an ordinary object if the SDK stores or prints it.
            if (m.getDeclaringClass() == Object.class) return m.invoke(r, a);
            // Both error method names are treated as (code, message) in their first two arguments.
            if (m.getName().equals("onError") || m.getName().equals("onFailed")) r.error((Integer) a[0], (String) a[1]);
            else if (m.getName().equals("onSuccess")) r.success(a == null ? null : a.length == 1 ? a[0] : a);
            // Returning null for every method works only for callback methods that return void or
            // an object.
            return null;
        })));
        return r.await();
    }

    /** Like call, failing unless the job succeeded; returns what onSuccess got. */
    @SuppressWarnings("unchecked")
    public static <T, C> T ok(Class<C> type, Consumer<C> job) throws InterruptedException {
        Result<Object> r = call(type, job);
        // A message with code 0 also counts as failure, so an error reported with code 0 is not
        // mistaken for success.
        if (r.code != 0 || r.message != null) throw new AssertionError("error " + r.code + ": " + r.message);
        return (T) r.value;
    }

    /**
     * Connects MQTT as an app does after login (connectMqttServer), doing the host's part of binding paho's
     * MqttService (Robolectric starts no service), and waits until paho reports the user's topic subscribed.
     */
    public static void connectMqtt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Build the service and register its binder before connectMqttServer runs, or the SDK's
        // bind call would find no service.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        // A one-element array, so the anonymous receiver can change a value the lambda below
        // reads.
        boolean[] subscribed = {false};
        // The receiver is registered before connecting so the subscribe broadcast cannot be
        // missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The or-assignment keeps the flag true once set, even if later broadcasts report
                // other actions.
                subscribed[0] |= "subscribe".equals(intent.getStringExtra("MqttService.callbackAction"))
                        && "OK".equals(String.valueOf(intent.getSerializableExtra("MqttService.callbackStatus")));
            }
        }, new IntentFilter("MqttService.callbackToActivity.v0"));
        FenrofenUser.getInstance().connectMqttServer(app);
        await(() -> subscribed[0]);
    }

    /** A callback of the given type that writes each call as "method[args]" into calls. */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // Calls with no arguments are written as the bare method name, for example
            // "deviceUnbundled".
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    /** Idles the main looper for a while, for messages that must not arrive. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Polls through await, so posted main-looper work keeps running during the idle period.
        // The 20 s limit still applies.
        await(() -> System.currentTimeMillis() > end);
    }

    /** Idles the main looper until done holds; fails after 20 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs everything queued on the main looper before each check. SDK callbacks posted
            // there only fire during this call.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // The short sleep gives background network and MQTT threads time to post their
            // results.
            Thread.sleep(10);
        }
    }

    /** What a callback reported: a value on success, or an error code and message. */
    public static class Result<T> {
        /**
         * Volatile because the callback may run on a thread other than the one polling done.
         */
        public volatile T value;
        public volatile int code;
        public volatile String message;
        public volatile boolean done;

        public void success(T v) {
            value = v;
            // done is written after value, so a reader that sees done also sees the value.
            done = true;
        }

        public void error(int c, String m) {
            code = c;
            message = m;
            // Setting done after code and message means a waiter never sees a half-filled error.
            done = true;
        }

        /** Waits for the callback and returns this. */
        public Result<T> await() throws InterruptedException {
            SdkTestSupport.await(() -> done);
            return this;
        }
    }
}
