/*
 * Runs registration, login, password reset, profile edits, logout, deletion and wake-up through
 * the FenrofenUser singleton, checking each callback's result and the cloud's stored account. ok()
 * returns a call's success value and call() its error code, so each expected refusal is one
 * assertion. Accounts are made unique with System.nanoTime, and startSdk is called again to check
 * what survives a restart.
 */
package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.call;
import static com.fenrofen.sdk.SdkTestSupport.cloud;
import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.mqtt.MqttMessageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The account jobs through FenrofenUser against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Every test shares this singleton, which is why each one restarts the SDK first.
     */
    private static FenrofenUser user() {
        return FenrofenUser.getInstance();
    }

    @Test
    public void registerAndLoginKeepTheUserAcrossARestart() throws Exception {
        SdkTestSupport.startSdk(null);
        // A unique account per run keeps it clear of accounts registered by earlier runs.
        String account = "reg" + System.nanoTime() + "@example.com";
        // An empty account is refused with 1003; a real one returns 300 as its success value.
        assertEquals(1003, call(IValidateCallback.class, cb -> user().getValidateCodeWithAccount("US", "1", "", cb)).code);
        assertEquals(300, (int) ok(IValidateCallback.class, cb -> user().getValidateCodeWithAccount("US", "1", account, cb)));
        // Registering with the wrong code "x" gives 1008.
        assertEquals(1008, call(IRegisterCallback.class, cb -> user().registerWithAccount("US", "1", account, "pw1", "x", "", cb)).code);
        // The issued code is read straight from the cloud's store of sent codes.
        String code = cloud().account.codes.get(account);
        UserInfo registered = ok(IRegisterCallback.class, cb -> user().registerWithAccount("US", "1", account, "pw1", code, "", cb));
        assertNotEquals(0, registered.getUserID());
        // Registering the same account a second time gives 1019.
        assertEquals(1019, call(IRegisterCallback.class, cb -> user().registerWithAccount("US", "1", account, "pw1", code, "", cb)).code);

        // A wrong password gives 1017 and an unknown account gives 1018.
        assertEquals(1017, call(ILoginCallback.class, cb -> user().loginWithAccount("US", "1", account, "wrong", cb)).code);
        assertEquals(1018, call(ILoginCallback.class, cb -> user().loginWithAccount("US", "1", "no" + account, "pw1", cb)).code);
        // the account is lowercased, as registration stored it
        UserInfo in = ok(ILoginCallback.class, cb -> user().loginWithAccount("US", "1", account.toUpperCase(), "pw1", cb));
        assertEquals(registered.getUserID(), in.getUserID());

        // Restarting the SDK must keep the login, account, token and MQTT host from the last
        // login.
        SdkTestSupport.startSdk(null);
        assertTrue(user().isLogin());
        assertEquals(account, user().getUserInfo().getUserAccount());
        assertEquals(in.getUserToken(), user().getUserInfo().getUserToken());
        assertEquals("127.0.0.1", user().getMqttIotInfo().getHost());
    }

    @Test
    public void loginWithThirdLinksOneAccountPerThirdPartyUser() throws Exception {
        SdkTestSupport.startSdk(null);
        // A unique open ID per run, so the first login here creates a new user.
        String openId = "open" + System.nanoTime();
        UserInfo first = ok(ILoginCallback.class, cb -> user().loginWithThird("wx", openId, "at", "rt", "Li", "a.png", "CN", cb));
        assertTrue(user().isLogin());
        UserInfo other = ok(ILoginCallback.class, cb -> user().loginWithThird("wx", openId + "b", "at", "rt", "Wang", "b.png", "TW", cb));
        assertNotEquals(first.getUserID(), other.getUserID());
        assertEquals("Li a.png CN", first.getNickName() + " " + first.getImageUrl() + " " + first.getCountryCode());
        assertEquals("Wang b.png TW", other.getNickName() + " " + other.getImageUrl() + " " + other.getCountryCode());
        // The same open ID returns the same user ID, even with a different access token.
        UserInfo again = ok(ILoginCallback.class, cb -> user().loginWithThird("wx", openId, "at2", "rt", "Li", "a.png", "CN", cb));
        assertEquals(first.getUserID(), again.getUserID());
        // An empty open ID is refused with 1003.
        assertEquals(1003, call(ILoginCallback.class, cb -> user().loginWithThird("wx", "", "at", "rt", "Li", "a.png", "CN", cb)).code);
    }

    @Test
    public void resetPasswordTakesTheMailedCode() throws Exception {
        SdkTestSupport.startSdk(null);
        // login() creates an account whose password is pw123456, as the old-password check below
        // relies on.
        String account = SdkTestSupport.login().getUserInfo().getUserAccount();
        ok(IValidateCallback.class, cb -> user().getValidateCodeWithAccount("US", "1", account, cb));
        // A wrong code gives 1008 and leaves the password unchanged.
        assertEquals(1008, call(IResetPasswordCallback.class, cb -> user().resetPasswordWithAccount("US", "1", account, "new1", "x", cb)).code);
        String code = cloud().account.codes.get(account);
        // A successful reset hands back null as its value.
        assertNull(ok(IResetPasswordCallback.class, cb -> user().resetPasswordWithAccount("US", "1", account, "new1", code, cb)));
        assertEquals(1017, call(ILoginCallback.class, cb -> user().loginWithAccount("US", "1", account, "pw123456", cb)).code);
        ok(ILoginCallback.class, cb -> user().loginWithAccount("US", "1", account, "new1", cb));
    }

    @Test
    public void avatarAndNicknameChangeTheProfile() throws Exception {
        SdkTestSupport.startSdk(null);
        SdkTestSupport.login();
        File image = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 0, 13, 10};
        Files.write(image.toPath(), bytes);
        // The returned URL becomes the user's image URL.
        String url = ok(IAvatarCallback.class, cb -> user().uploadUserAvatar(List.of(image), cb));
        assertEquals(url, user().getUserInfo().getImageUrl());
        // The cloud keys stored files by the URL with its base address removed, and the bytes must
        // come back unchanged.
        assertArrayEquals(bytes, cloud().files.get(url.substring(cloud().url().length())));

        // A non-ASCII nickname must survive both in the local user info and on the server.
        ok(IResultCallback.class, cb -> user().renameNickname("Zoë Li", cb));
        assertEquals("Zoë Li", user().getUserInfo().getNickName());
        assertEquals("Zoë Li", cloud().accounts.get(user().getUserInfo().getUserAccount()).nickName);
        assertEquals(1003, call(IResultCallback.class, cb -> user().renameNickname("", cb)).code);
    }

    @Test
    public void logoutEndsTheSessionAndA1023ReachesTheApp() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        // The recorder writes each MQTT callback the app receives into heard.
        SdkTestSupport.startSdk(SdkTestSupport.recorder(MqttMessageCallback.class, heard));
        SdkTestSupport.login();
        ok(IStringResultCallback.class, cb -> user().check1023(cb));
        // Logout hands 1001 to its callback as the success value.
        assertEquals(1001, (int) ok(ILogoutCallback.class, cb -> user().logout(cb)));
        // Once logged out, the cloud answers 1023 and the app hears "loginOnOtherDevices". Each
        // later 1023 adds one more entry, so the count reaches 2.
        assertEquals(1023, call(IStringResultCallback.class, cb -> user().check1023(cb)).code);
        assertEquals(List.of("loginOnOtherDevices"), heard);
        assertEquals(1023, call(IResultCallback.class, cb -> user().renameNickname("x", cb)).code);
        assertEquals(2, heard.size());
    }

    @Test
    public void deleteAccountRemovesIt() throws Exception {
        SdkTestSupport.startSdk(null);
        String account = SdkTestSupport.login().getUserInfo().getUserAccount();
        ok(IStringResultCallback.class, cb -> user().deleteAccount(this, cb));
        // After deletion, logging in gives 1018, the same as an unknown account.
        assertEquals(1018, call(ILoginCallback.class, cb -> user().loginWithAccount("US", "1", account, "pw123456", cb)).code);
    }

    @Test
    public void remoteWakeUpReachesTheCloud() throws Exception {
        SdkTestSupport.startSdk(null);
        SdkTestSupport.login();
        // addDevice returns the ID that the wake-up call takes.
        String id = SdkTestSupport.addDevice("SN" + System.nanoTime(), 2);
        ok(IResultCallback.class, cb -> user().remoteWakeUp(id, cb));
        assertTrue(cloud().account.wakeUps.contains(id));
        // An unknown device ID gives 1007.
        assertEquals(1007, call(IResultCallback.class, cb -> user().remoteWakeUp("no-such-device", cb)).code);
    }
}
