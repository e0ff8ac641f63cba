package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.idle;
import static com.fenrofen.sdk.SdkTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.fenrofen.cloud.CloudStandIn.Account;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.mqtt.MqttConnectionManager;
import com.fenrofen.sdk.mqtt.MqttEventCallback;
import com.fenrofen.sdk.mqtt.MqttManager;
import com.fenrofen.sdk.mqtt.MqttMessageCallback;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MqttTest {
    /**
     * Both lists are thread-safe because recorders may run on threads other than the one that
     * polls them.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>(), log = new CopyOnWriteArrayList<>();

    /** Starts the SDK with recording callbacks, logs in and connects MQTT; returns the account the cloud holds. */
    private Account connected() throws Exception {
        SdkTestSupport.startSdk(recorder(MqttMessageCallback.class, calls));
        FenrofenUser user = FenrofenUser.getInstance();
        user.connectMqttServer(RuntimeEnvironment.getApplication());
        assertNull(MqttConnectionManager.getInstance().getClient()); // nobody logged in: nothing to connect as
        SdkTestSupport.login();
        // The log callback is added before connecting, so its first two entries are startConnect
        // and connectSuccess.
        user.addMqttLogCallback(recorder(IMqttLogCallback.class, log));
        SdkTestSupport.connectMqtt();
        // The account is returned so that push can address that user's topic.
        return SdkTestSupport.cloud().accounts.get(user.getUserInfo().getUserAccount());
    }

    private static void push(Account a, String json) throws Exception {
        SdkTestSupport.cloud().iot.push(a, new JSONObject(json));
    }

    @Test
    public void connectsAfterLoginAndHearsNothingAfterDisconnect() throws Exception {
        Account a = connected();
        FenrofenUser user = FenrofenUser.getInstance();
        assertTrue(user.isMqttConnected());
        MqttIotInfo iot = user.getMqttIotInfo();
        assertEquals("startConnect[" + iot.getClientId() + ", " + iot.getIotToken() + "]", log.get(0));
        assertTrue(log.get(1).startsWith("connectSuccess"));
        String t = "\"t\":" + System.currentTimeMillis();
        // msgid 555 has no dedicated method, so it arrives as otherMessage with the raw JSON.
        push(a, "{\"msgid\":555," + t + "}");
        SdkTestSupport.await(() -> calls.size() == 1);
        user.disConnectMqttService();
        assertFalse(user.isMqttConnected());
        // The same timestamp is reused, so only the disconnect can explain why 556 never arrives.
        push(a, "{\"msgid\":556," + t + "}");
        // Idling a whole second gives a late delivery the chance to show up before the list is
        // checked.
        idle(1000);
        assertEquals(List.of("otherMessage[555, {\"msgid\":555," + t + "}]"), calls);
    }

    @Test
    public void connectsAgainAfterADisconnectWhileAnAttemptWasPending() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser user = SdkTestSupport.login();
        user.connectMqttServer(RuntimeEnvironment.getApplication()); // the attempt is posted, not yet run
        // The disconnect lands before the looper runs the posted attempt.
        user.disConnectMqttService();
        // A later connect must still finish and subscribe, so the aborted attempt must not leave
        // the manager stuck.
        SdkTestSupport.connectMqtt();
        assertTrue(user.isMqttConnected());
    }

    @Test
    public void aClientForAPlainTcpBrokerConnectsWithoutTls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts no services, so the test binds paho's MqttService to the application
        // by hand.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.buildService(MqttService.class).create().get().onBind(new Intent()));
        // Port 0 picks any free port. The socket listens on loopback only, with a backlog of 1.
        try (ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread accepting = new Thread(() -> { // a broker that takes any CONNECT, until the client's DISCONNECT
                try (Socket s = broker.accept()) {
                    // A single read takes the client's CONNECT packet. Its contents are not
                    // checked.
                    s.getInputStream().read(new byte[1024]);
                    // An MQTT CONNACK: packet type 0x20, remaining length 2, no session present,
                    // return code 0 (accepted).
                    s.getOutputStream().write(new byte[]{0x20, 2, 0, 0});
                    // Blocks until the client sends DISCONNECT or closes, which keeps the
                    // connection open while the test asserts.
                    s.getInputStream().read();
                } catch (IOException ignored) {
                }
            });
            // A daemon thread cannot keep the JVM alive if the client never disconnects.
            accepting.setDaemon(true);
            accepting.start();
            MqttManager client = new MqttManager.Builder().setServerUri("tcp://127.0.0.1:" + broker.getLocalPort()).setClientId("plain").build(app);
            client.connect(recorder(MqttEventCallback.class, calls));
            SdkTestSupport.await(() -> !calls.isEmpty());
            // Passing the recorded call as the message shows what happened instead of a success.
            assertTrue(calls.get(0), calls.get(0).startsWith("onConnectSuccess"));
            // Disconnecting lets the broker thread's last read return.
            client.disconnect();
        }
    }

    @Test
    public void eachMessageReachesItsCallbackMethod() throws Exception {
        Account a = connected();
        String t = "\"t\":" + System.currentTimeMillis();
        // Each row pairs the pushed JSON with the recorded call it should produce, or null when it
        // must be dropped. The first row is dated one millisecond before the login time and is
        // expected to be dropped. 111 and 134 both go to onDoorbellCall with false and true, and
        // the data object gains the message's t. 103 is accepted both flat and wrapped in "msg".
        String[][] pushedAndCalled = {
                {"{\"msgid\":0,\"t\":" + (Long.parseLong(FenrofenUser.getInstance().getUserInfo().getLoginTime()) - 1) + "}", null},
                {"{\"msgid\":111," + t + ",\"data\":{\"deviceID\":\"7\",\"hostKey\":\"k\"}}", "onDoorbellCall[{\"deviceID\":\"7\",\"hostKey\":\"k\"," + t + "}, false]"},
                {"{\"msgid\":134," + t + ",\"data\":{\"deviceID\":\"8\"}}", "onDoorbellCall[{\"deviceID\":\"8\"," + t + "}, true]"},
                {"{\"msgid\":140," + t + "}", "deviceUnbundled"},
                {"{\"msgid\":103," + t + ",\"data\":{\"deviceID\":\"7\",\"deviceName\":\"cam\"}}", "onCancelSharingDevice[7, cam]"},
                {"{\"msg\":{\"msgid\":103," + t + ",\"deviceID\":\"9\",\"deviceName\":\"door\"}}", "onCancelSharingDevice[9, door]"},
                {"{\"msgid\":170," + t + ",\"sn\":\"S1\"}", "addDeviceSuccess[{\"msgid\":170," + t + ",\"sn\":\"S1\"}]"},
                {"{\"msgid\":171," + t + "}", "addDeviceFailed[{\"msgid\":171," + t + "}]"},
                {"{\"msgid\":172," + t + "}", "addDeviceFailedUnbundled[{\"msgid\":172," + t + "}]"},
                {"{\"msgid\":173," + t + "}", "onChimeDeviceLimit[{\"msgid\":173," + t + "}]"},
                {"{\"msgid\":180," + t + "}", "ReceivedDevice[{\"msgid\":180," + t + "}]"},
                {"{\"msgid\":181," + t + ",\"shareName\":\"ann\",\"deviceName\":\"cam\",\"msgID\":\"5\"}", "requestReceivingDevice[ann, cam, 5]"},
                {"{\"msgid\":182," + t + ",\"shareName\":\"bob\",\"deviceName\":\"bell\",\"msgID\":\"6\"}", "requestShareDevice[bob, bell, 6]"},
                {"{\"msgid\":999," + t + "}", "otherMessage[999, {\"msgid\":999," + t + "}]"},
                {"{\"msgid\":104," + t + "}", "loginOnOtherDevices"},
                {"{\"msgid\":555," + t + "}", null}}; // logged out by 104: dropped
        List<String> expected = new ArrayList<>();
        for (String[] row : pushedAndCalled) {
            push(a, row[0]);
            // Only the rows that should arrive become expected calls, in push order.
            if (row[1] != null) expected.add(row[1]);
        }
        // Waiting for at least the expected count lets an extra call fail the equality check below
        // instead of hanging here.
        SdkTestSupport.await(() -> calls.size() >= expected.size());
        // msgid 104 logs the user out, which also drops the MQTT session.
        assertFalse(FenrofenUser.getInstance().isMqttConnected());
        // Idling gives the final 555 message time to slip through before the exact comparison.
        idle(1000);
        assertEquals(expected, calls);
    }
}
