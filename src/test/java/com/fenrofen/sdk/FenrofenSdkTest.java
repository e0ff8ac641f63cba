package com.fenrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.mqtt.MessageDispatcher;
import com.fenrofen.sdk.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FenrofenSdkTest {

    @Test
    public void initSetsUpContextDispatcherAndKeys() throws Exception {
        SdkTestSupport.startSdk(null);
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, FenrofenSdk.getInstance().getContext());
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
    public void initRefusesAnEmptyKey() {
        Context app = RuntimeEnvironment.getApplication();
        assertThrows(RuntimeException.class, () -> FenrofenSdk.init(app, "", "secret", null));
    }
}
