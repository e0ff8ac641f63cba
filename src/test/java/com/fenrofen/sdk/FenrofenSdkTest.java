/*
 * Checks FenrofenSdk's start-up: init wires up the application context, the MQTT message
 * dispatcher and the app key and secret for the SDK's other entry points, and it refuses an empty
 * key. It also checks that debug logging of request parameters shows the user id but never the
 * session token.
 */
package com.fenrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.mqtt.MessageDispatcher;
import com.fenrofen.sdk.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FenrofenSdkTest {

    @Test
    public void initSetsUpContextDispatcherAndKeys() throws Exception {
        // startSdk passes "key" and "secret", the values checked below.
        SdkTestSupport.startSdk(null);
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, FenrofenSdk.getInstance().getContext());
        // One dispatcher serves as both the callback and the MQTT message handler.
        assertSame(MessageDispatcher.getInstance(), FenrofenSdk.getInstance().getCallback());
        assertSame(MessageDispatcher.getInstance(), FenrofenSdk.getInstance().getMqttMessageHandler());
        assertEquals("key", FenrofenSmartSdk.mAppKey);
        assertEquals("secret", FenrofenSmartSdk.mAppSecret);
        assertSame(app, FenrofenSmartSdk.getContext());
        assertSame(app, HttpManager.getAppContext());
        // the resources that the SDK's own code reads resolve
        assertEquals("Incorrect password", CommonUtils.getRequestDesc(app, 1017));
    }

    @Test
    public void debugLogOfRequestParametersHoldsNoSessionToken() throws Exception {
        SdkTestSupport.startSdk(null);
        // Debug logging is switched on before login, so the request that follows is logged.
        FenrofenSdk.getInstance().setDebug(true);
        FenrofenUser u = SdkTestSupport.login();
        SdkTestSupport.ok(ISystemMessageCallback.class, u::getSystemMessage);
        // Collects the messages logged under the tag the SDK uses for request parameters.
        List<String> logged = ShadowLog.getLogsForTag("请求参数:").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(logged.stream().anyMatch(m -> m.contains("\"userID\":\"" + u.getUserInfo().getUserID() + "\"")));
        // Fails if the session token appears in any logged message.
        assertTrue(logged.stream().noneMatch(m -> m.contains(u.getUserInfo().getUserToken())));
    }

    @Test
    public void initRefusesAnEmptyKey() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty key makes init throw, and this test needs no prior startSdk.
        assertThrows(RuntimeException.class, () -> FenrofenSdk.init(app, "", "secret", null));
    }
}
