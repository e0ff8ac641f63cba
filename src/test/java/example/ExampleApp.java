/*
 * Runs an app's main path against the cloud that CloudStandIn starts. It sends a validation code,
 * registers and logs in with it, adds two cameras and lists them. It then connects MQTT and
 * receives a pushed message, and finally sets a camera's mirror through the cloud and reads it
 * back. Every SDK call answers through the one Callback class into the single result slot, and
 * waitFor takes that value and empties the slot, so each call must be awaited before the next
 * starts. Errors arrive as strings, which print and the device list check turn into an
 * AssertionError.
 */
package example;

import android.app.Application;

import com.fenrofen.cloud.CloudStandIn;
import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.SdkTestSupport;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.mqtt.MqttMessageCallback;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * What an app does with the SDK, run under Robolectric against the cloud stand-in:
 * {@code mvn -B -q test -Dtest=ExampleApp}. Results arrive on the main looper, which {@link #waitFor} runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    /**
     * All callbacks write into this one slot; null means no answer yet, which is what waitFor
     * waits on.
     */
    private final Object[] result = new Object[1];

    /** One callback for the jobs below: keeps what came back (an error as its text). */
    private class Callback implements IValidateCallback, IRegisterCallback, ILoginCallback, IAddDeviceCallback, IDevListCallback,
            ISetDeviceParamsCallback, IGetDeviceParamsCallback {
        /**
         * Java picks the overload by each callback interface's signature, so every interface's
         * success lands in its own method. The validation reply gives the seconds the code stays
         * valid.
         */
        public void onSuccess(int timeLeft) { result[0] = timeLeft; }
        public void onSuccess(UserInfo user) { result[0] = user; }
        public void onSuccess(int resultCode, String sn, String deviceId) { result[0] = sn + " as device " + deviceId; }
        public void onSuccess(FenrofenDevice devices) { result[0] = devices; }
        public void onSuccess() { result[0] = "ok"; }
        public void onSuccess(DeviceParams params) { result[0] = params; }
        public void onError(int code, String message) { result[0] = "error " + code + ": " + message; }
        /**
         * onFailed is reported the same way as onError, as "error code: message".
         */
        public void onFailed(int code, String message) { onError(code, message); }
    }

    @Test
    public void run() throws Exception {
        CloudStandIn cloud = new CloudStandIn().start();
        Application app = RuntimeEnvironment.getApplication();
        // the app's push callback: prints each MQTT message that reaches it
        MqttMessageCallback pushes = (MqttMessageCallback) Proxy.newProxyInstance(MqttMessageCallback.class.getClassLoader(),
                new Class<?>[]{MqttMessageCallback.class}, (p, m, a) -> result[0] = m.getName() + Arrays.toString(a));
        FenrofenSdk.init(app, "example-key", "example-secret", pushes);
        // Sends the SDK's API requests to the local server; it is set right after init and before
        // any account call.
        FenrofenSdk.getInstance().setConfigApiServer(cloud.url());
        FenrofenUser user = FenrofenUser.getInstance();
        String account = "alice@example.com", password = "secret-1";

        user.getValidateCodeWithAccount("US", "1", account, new Callback());
        System.out.println("validation code sent, valid for " + waitFor() + " s");
        // The code is read straight from the server's map of codes sent per account.
        String code = cloud.account.codes.get(account); // as Alice reads it in her mail

        user.registerWithAccount("US", "1", account, password, code, "", new Callback());
        print("registered", waitFor());

        user.loginWithAccount("US", "1", account, password, new Callback());
        print("logged in", waitFor());
        System.out.println("isLogin: " + user.isLogin());

        for (String sn : new String[]{"SN-0001", "SN-0002"}) { // as the app adds cameras after pairing
            CameraInfo camera = new CameraInfo();
            camera.setSnNum(sn);
            camera.setDeviceName("Camera " + sn);
            camera.setTp("tp-" + sn);
            user.addDevice(camera, 2, new Callback());
            System.out.println("added " + waitFor());
        }
        user.getDeviceList(new Callback());
        Object list = waitFor();
        // An error comes back as a string, so anything other than a FenrofenDevice stops the run.
        if (!(list instanceof FenrofenDevice)) throw new AssertionError("device list: " + list);
        for (CameraInfo c : ((FenrofenDevice) list).getIpcs()) {
            System.out.println("device " + c.getDeviceID() + ": " + c.getSnNum() + " \"" + c.getDeviceName() + "\"");
        }

        SdkTestSupport.connectMqtt(); // connectMqttServer, with the host's part of binding paho's MqttService
        System.out.println("MQTT connected: " + user.isMqttConnected());
        // Connecting may already have reached the push proxy, which records every call, so the
        // slot is cleared to make waitFor wait for the push itself.
        result[0] = null;
        // The push goes to the entry the server keeps for the account, and the proxy then records
        // the callback method and the message.
        cloud.iot.push(cloud.accounts.get(account), new JSONObject().put("msgid", 181)
                .put("shareName", "bob").put("deviceName", "Front door").put("msgID", "1"));
        System.out.println("pushed: " + waitFor());

        CameraInfo iotCamera = new CameraInfo(); // an iot camera: its settings go through the cloud
        iotCamera.setSnNum("SN-0001");
        iotCamera.setProtocolVersion(4);
        // setMirror and getDeviceParams take no device, so they act on the camera set here.
        user.setCameraInfo(iotCamera);
        user.setMirror(1, new Callback());
        System.out.println("setMirror(1): " + waitFor());
        user.getDeviceParams(new Callback());
        System.out.println("mirror read back: " + ((DeviceParams) waitFor()).getMirrorEnable());
        // MQTT is disconnected before the server stops.
        user.disConnectMqttService();
        cloud.stop();
    }

    private static void print(String what, Object got) {
        // A failed registration or login gives an error string instead of a UserInfo, and that
        // ends the run.
        if (!(got instanceof UserInfo)) throw new AssertionError(what + ": " + got);
        UserInfo u = (UserInfo) got;
        System.out.println(what + ": userID " + u.getUserID() + ", account " + u.getUserAccount() + ", country "
                + u.getCountryCode() + ", token " + u.getUserToken() + ", api " + u.getApiServer());
    }

    /** Runs the main looper until the callback has answered, and takes its answer. */
    private Object waitFor() throws InterruptedException {
        SdkTestSupport.await(() -> result[0] != null);
        Object got = result[0];
        // Clearing after the read makes the next call's wait start from an empty slot.
        result[0] = null;
        return got;
    }
}
