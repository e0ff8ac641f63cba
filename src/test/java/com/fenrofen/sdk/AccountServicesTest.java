/*
 * Runs the signed-in user's service calls through FenrofenUser against the cloud returned by
 * SdkTestSupport.cloud(), then checks both the callback result and what the cloud recorded. Most
 * tests call startSdk and login first. ok() hands back a call's success value and call() its error
 * code, so each check is a single line. The last test points the API server at a socket that never
 * answers, to show that cancelling by tag or cancelling all requests ends pending calls quickly.
 */
package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.cloud;
import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrofen.cloud.CloudStandIn.Req;
import com.fenrofen.sdk.bean.VersionInfo;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

/** The account's service jobs (push, feedback and logs, app release, help, MQTT token, migration, requests) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    /**
     * FenrofenUser is a singleton, so every test shares it and begins by restarting the SDK.
     */
    private static FenrofenUser user() {
        return FenrofenUser.getInstance();
    }

    @Test
    public void pushTokenAndSoundAreKept() throws Exception {
        SdkTestSupport.startSdk(null);
        long id = SdkTestSupport.login().getUserInfo().getUserID();
        // The cloud stores the token as "type/token" under the user ID: 2 and "fcm-token" give
        // "2/fcm-token".
        ok(IResultCallback.class, cb -> user().postPushToken(2, "fcm-token", cb));
        assertEquals("2/fcm-token", cloud().account.pushTokens.get(id));
        // The reply repeats the flag as text, and the cached user info is updated to match.
        assertEquals("3", ok(IStringResultCallback.class, cb -> user().setPushSound(3, cb)));
        assertEquals("3", user().getUserInfo().getSoundFlag());
    }

    @Test
    public void feedbackAndStatUploadTheirFiles() throws Exception {
        SdkTestSupport.startSdk(null);
        // Log uploads go to the log server, so it is pointed at the same cloud before uploading.
        FenrofenSdk.getInstance().setConfigLogServer(cloud().url());
        SdkTestSupport.login();
        File log = File.createTempFile("app", ".log");
        Files.write(log.toPath(), "line 1\nline 2\n".getBytes());
        ok(IStringResultCallback.class, cb -> user().uploadFeedback("It hangs", "me@example.com", "1.0", "15", "Pixel", "", List.of(log), cb));
        // The newest feedback entry is this request, since earlier tests may have left others.
        Req feedback = cloud().account.feedback.get(cloud().account.feedback.size() - 1);
        assertEquals("me@example.com", feedback.p("contactInfo"));
        // The file must arrive byte for byte under the "files" part.
        assertArrayEquals(Files.readAllBytes(log.toPath()), feedback.files.get("files"));
        // The count is taken before the upload, so index logs is exactly the new entry.
        int logs = cloud().account.appLogs.size();
        ok(IStringResultCallback.class, cb -> user().uploadStat(null, List.of(log), cb));
        assertEquals(log.getName(), cloud().account.appLogs.get(logs).fileNames.get("logFile"));
    }

    @Test
    public void newAppVersionIsFoundAndDownloaded() throws Exception {
        SdkTestSupport.startSdk(null);
        // A fixed seed of 7 makes the package bytes the same on every run.
        byte[] apk = new byte[100_000];
        new Random(7).nextBytes(apk);
        cloud().account.publishApp(900, "9.0.0", "Faster live view", apk);
        VersionInfo v = ok(ICheckAppVersionCallback.class, cb -> user().checkAppVersion("app", cb));
        // With version code 900 published, the check reports upgrade flag 1 and the published
        // name.
        assertEquals(1, v.getUpgradeFlag());
        assertEquals("9.0.0", v.getVersionName());

        // The "apks" folder does not exist yet; the download must still place the file inside it.
        File dir = new File(Files.createTempDirectory("dl").toFile(), "apks");
        float[] last = {0};
        File[] got = {null};
        user().downloadFile(v.getVersionUrl(), "new.apk", dir.getPath(), new IDownloadFileCallback() {
            public void downloadProgress(long progress, long count, float percent, long speed) {
                last[0] = percent;
            }

            public void onSuccess(File file) {
                got[0] = file;
            }

            public void onError(int errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        SdkTestSupport.await(() -> got[0] != null);
        assertEquals(new File(dir, "new.apk"), got[0]);
        assertArrayEquals(apk, Files.readAllBytes(got[0].toPath()));
        // The last progress report is 1f, so percent is a fraction that reaches 1, not 100.
        assertEquals(1f, last[0], 0f);
        // no server at all: the error still reaches the caller, with no HTTP code
        String closed;
        // The port is bound and then closed at the end of the try, so nothing listens there and
        // the download fails without an HTTP code.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = "http://127.0.0.1:" + s.getLocalPort() + "/a.apk";
        }
        assertEquals(0, SdkTestSupport.call(IDownloadFileCallback.class, cb -> user().downloadFile(closed, "a.apk", dir.getPath(), cb)).code);
    }

    @Test
    public void helpIotTokenMigrationAndGuide() throws Exception {
        SdkTestSupport.startSdk(null);
        SdkTestSupport.login();
        // The reply is an Object[] whose first element is the help URL.
        Object[] help = ok(IOnlineHelpCallback.class, cb -> user().getOnlineHelpUrl("en", this, cb));
        assertEquals(cloud().account.helpUrl, help[0]);
        long id = user().getUserInfo().getUserID();
        String token = ok(IStringResultCallback.class, cb -> user().getIotToken(cb));
        // The token reply is JSON whose "iotToken" must match what the cloud issued for this user
        // ID.
        assertEquals(cloud().account.iotTokens.get(id), new BaseJSONObject(token).optString("iotToken"));
        ok(IStringResultCallback.class, cb -> user().migrateData(String.valueOf(id), "DE", cb));
        assertEquals("DE", cloud().accounts.get(user().getUserInfo().getUserAccount()).countryCode);
        String guide = ok(IStringResultCallback.class, cb -> user().getAddDeviceVideoUrl(cb));
        // The guide URL sits under result.url in the JSON reply.
        assertEquals(cloud().account.guideUrl, new BaseJSONObject(guide).optBaseJSONObject("result").optString("url"));
    }

    @Test
    public void requestsAreCancelledByTagOrAll() throws Exception {
        SdkTestSupport.startSdk(null);
        // a server that takes connections and never answers
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            FenrofenSmartSdk.apiServer = "http://127.0.0.1:" + silent.getLocalPort();
            long start = System.currentTimeMillis();
            SdkTestSupport.Result<Object> mine = new SdkTestSupport.Result<>(), other = new SdkTestSupport.Result<>();
            user().checkAppVersion("app", new ICheckAppVersionCallback() {
                public void onSuccess(VersionInfo info) { mine.success(info); }
                public void onError(int c, String m) { mine.error(c, m); }
            });
            user().deleteAccount(new Object(), new IStringResultCallback() {
                public void onSuccess(String s) { other.success(s); }
                public void onError(int c, String m) { other.error(c, m); }
            });
            Thread.sleep(500); // both are sent and wait for the answer
            // Only requests tagged with the user are cancelled. deleteAccount was tagged with a
            // new Object, so it must still be pending 300 ms later.
            FenrofenSdk.getInstance().cancelRequestByTag(user());
            mine.await();
            SdkTestSupport.idle(300);
            assertFalse(other.done);
            FenrofenSdk.getInstance().cancelAllRequest();
            other.await();
            // Both calls end with code 0. Finishing in under 10 s shows the cancels ended them,
            // not a timeout.
            assertEquals(0, mine.code);
            assertEquals(0, other.code);
            assertTrue(System.currentTimeMillis() - start < 10000);
        }
    }
}
