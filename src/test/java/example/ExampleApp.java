package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenrofen.cloud.CloudStandIn;
import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IValidateCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with the SDK, run under Robolectric against the cloud stand-in:
 * {@code mvn -B -q test -Dtest=ExampleApp}. Results arrive on the main looper, which {@link #waitFor} runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    private final Object[] result = new Object[1];

    /** One callback for the account jobs below: keeps what came back (an error as its text). */
    private class Callback implements IValidateCallback, IRegisterCallback, ILoginCallback {
        public void onSuccess(int timeLeft) { result[0] = timeLeft; }
        public void onSuccess(UserInfo user) { result[0] = user; }
        public void onError(int code, String message) { result[0] = "error " + code + ": " + message; }
    }

    @Test
    public void run() throws Exception {
        CloudStandIn cloud = new CloudStandIn().start();
        Application app = RuntimeEnvironment.getApplication();
        FenrofenSdk.init(app, "example-key", "example-secret", null);
        FenrofenSdk.getInstance().setConfigApiServer(cloud.url());
        FenrofenUser user = FenrofenUser.getInstance();
        String account = "alice@example.com", password = "secret-1";

        user.getValidateCodeWithAccount("US", "1", account, new Callback());
        System.out.println("validation code sent, valid for " + waitFor() + " s");
        String code = cloud.account.codes.get(account); // as Alice reads it in her mail

        user.registerWithAccount("US", "1", account, password, code, "", new Callback());
        print("registered", waitFor());

        user.loginWithAccount("US", "1", account, password, new Callback());
        print("logged in", waitFor());
        System.out.println("isLogin: " + user.isLogin());
        cloud.stop();
    }

    private static void print(String what, Object got) {
        if (!(got instanceof UserInfo)) throw new AssertionError(what + ": " + got);
        UserInfo u = (UserInfo) got;
        System.out.println(what + ": userID " + u.getUserID() + ", account " + u.getUserAccount() + ", country "
                + u.getCountryCode() + ", token " + u.getUserToken() + ", api " + u.getApiServer());
    }

    /** Runs the main looper until the callback has answered. */
    private Object waitFor() throws InterruptedException {
        result[0] = null;
        for (long end = System.currentTimeMillis() + 20000; result[0] == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
