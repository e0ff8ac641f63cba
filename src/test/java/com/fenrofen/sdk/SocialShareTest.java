/*
 * Walks device sharing between two accounts through the SDK. Sharing by account goes through
 * offers and requests handled as share messages. Sharing to a friend by user ID covers a camera
 * (type 0) and an NVR (type 1). Requests by serial number are handled as system messages. The one
 * FenrofenUser u acts as whichever account login opened last, so each step first switches to the
 * side that acts. Share states are read back through users and friends, which query the device's
 * share list, the owner's share history or the friend list for a device.
 */
package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.addDevice;
import static com.fenrofen.sdk.SdkTestSupport.call;
import static com.fenrofen.sdk.SdkTestSupport.login;
import static com.fenrofen.sdk.SdkTestSupport.nvr;
import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenSharedDevice;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.ShareDeviceInfo;
import com.fenrofen.sdk.bean.ShareFriendInfo;
import com.fenrofen.sdk.bean.ShareMessage;
import com.fenrofen.sdk.bean.ShareUserInfo;
import com.fenrofen.sdk.bean.SystemMessage;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class SocialShareTest {

    @Test
    public void aDeviceSharedToAnAccountIsSeenAcceptedCancelledOrAskedFor() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser u = login();
        // The camera is added while the first account is logged in, so alice owns it in every step
        // below.
        String alice = u.getUserInfo().getUserAccount(), sn = "SN" + System.nanoTime(), id = addDevice(sn, 2);
        String bob = login().getUserInfo().getUserAccount();
        // alice can't share to herself; she finds bob and offers him the camera
        login(alice);
        // Sharing to one's own account fails with 1022.
        assertEquals(1022, call(IResultCallback.class, cb -> u.shareDevice(alice, sn, cb)).code);
        // searchUser takes the account and the serial number and returns the matching user.
        assertEquals(bob, ((ShareUserInfo) ok(ISearchUserCallback.class, cb -> u.searchUser(bob, sn, cb))).getUserAccount());
        ok(IResultCallback.class, cb -> u.shareDevice(bob, sn, cb));
        // Right after the offer, bob appears on the share list with status "0", before he has
        // answered.
        assertEquals("0", users(u, sn, false).get(0).getShareStatus());
        // bob sees the offer from alice, accepts it and deletes the message
        login(bob);
        ShareMessage offer = ((List<ShareMessage>) ok(IShareMessageCallback.class, u::getShareMessage)).get(0);
        // The offer names the sharer by account and the camera as "Cam " plus its serial number.
        // Its state stays "0" until it is dealt with.
        assertEquals(alice + " Cam " + sn + " 0", offer.getShareName() + " " + offer.getDeviceName() + " " + offer.getState());
        // Flag 1 accepts the offer; the request later in this test is refused with 2.
        ok(IResultCallback.class, cb -> u.dealShareMessage(Long.parseLong(offer.getMsgID()), 1, cb));
        // Deleting the message does not undo the accepted share: alice still lists bob afterwards.
        ok(IResultCallback.class, cb -> u.deleteShareMessage(Arrays.asList(offer.getMsgID()), cb));
        assertTrue(((List<?>) ok(IShareMessageCallback.class, u::getShareMessage)).isEmpty());
        // alice sees bob on the camera and in her history; she cancels the share and forgets him
        login(alice);
        ShareDeviceInfo shared = ((List<ShareDeviceInfo>) ok(IShareDeviceListCallback.class, u::getAllDeviceShare)).get(0);
        // getAllDeviceShare groups shares per device, and this device's user list holds bob's
        // account.
        assertEquals(Arrays.asList(bob), shared.getShareUserList());
        // In the history bob has status "1" after accepting. users is called twice here, so two
        // queries reach the cloud.
        assertEquals(bob + " 1", users(u, sn, true).get(0).getUserAccount() + " " + users(u, sn, true).get(0).getShareStatus());
        ok(IResultCallback.class, cb -> u.cancelShareDevice(bob, sn, cb));
        ok(IResultCallback.class, cb -> u.deleteHistoryShare(bob, sn, cb));
        // cancelShareDevice empties the live share list and deleteHistoryShare empties the
        // history; both must be empty.
        assertTrue(users(u, sn, false).isEmpty() && users(u, sn, true).isEmpty());
        // bob asks alice for the camera; alice refuses
        login(bob);
        // A request by account sets only the device ID and the owner's account in CameraInfo.
        CameraInfo cam = new CameraInfo();
        cam.setDeviceID(id);
        cam.setUserAccount(alice);
        ok(IResultCallback.class, cb -> u.requestShareDevice(cam, cb));
        login(alice);
        ShareMessage ask = ((List<ShareMessage>) ok(IShareMessageCallback.class, u::getShareMessage)).get(0);
        assertEquals(bob, ask.getShareName());
        ok(IResultCallback.class, cb -> u.dealShareMessage(Long.parseLong(ask.getMsgID()), 2, cb));
        // The refused request leaves an entry with status "2" on the share list, so requests show
        // there as well as offers.
        assertEquals("2", users(u, sn, false).get(0).getShareStatus());
    }

    @Test
    public void aFriendGetsADeviceSharedOrAsksForItBySerialNumber() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser u = login();
        String alice = u.getUserInfo().getUserAccount(), sn = "SN" + System.nanoTime(), id = addDevice(sn, 2);
        // Here the second account is read from u after login(), which shows that u now acts as it.
        login();
        String bob = u.getUserInfo().getUserAccount();
        // The user ID is needed as a long for the friend calls and as a string for the share
        // calls.
        long bobId = u.getUserInfo().getUserID();
        String bobIds = String.valueOf(bobId);
        ok(IResultCallback.class, cb -> u.addFriend(alice, cb));
        // alice can share only to a friend: she agrees to bob's request first
        login(alice);
        // Until alice agrees to the friend request, sharing to bob by ID fails with 1040.
        assertEquals(1040, call(IShareForDevCallback.class, cb -> u.addShareUserForDev(0, bobIds, "", id, cb)).code);
        // The first system message is bob's friend request, and agreeFriend needs its message ID.
        long ask = ((List<SystemMessage>) ok(ISystemMessageCallback.class, u::getSystemMessage)).get(0).getMsgID();
        ok(IDealSystemCallback.class, cb -> u.agreeFriend(bobId, ask, cb));
        // On success the callback gives back the user IDs and the device ID it was passed, here
        // bob's ID and the camera's.
        assertEquals(Arrays.asList(bobIds, id), Arrays.asList((Object[]) ok(IShareForDevCallback.class, cb -> u.addShareUserForDev(0, bobIds, "", id, cb))));
        assertTrue(friends(u, 0, id).get(0).isShare());
        FenrofenSharedDevice dev = ((List<FenrofenSharedDevice>) ok(IQueryDeviceListForFriendCallback.class,
                cb -> u.queryDeviceListForFriend((int) bobId, bobIds, cb))).get(0);
        assertEquals(sn + " true", dev.getSnNum() + " " + dev.isShared());
        ok(IShareForDevCallback.class, cb -> u.removeShareUserForDev(0, bobIds, "", id, cb));
        // After removal bob is still listed as a friend for the camera, only with isShare false.
        assertEquals(false, friends(u, 0, id).get(0).isShare());
        // bob asks for the camera by its serial number: refused once, then agreed
        CameraInfo cam = new CameraInfo();
        cam.setSnNum(sn);
        // Two rounds go through the same request path, refused first and then agreed, with isShare
        // checked after each.
        for (boolean agree : new boolean[]{false, true}) {
            login(bob);
            assertEquals(sn, ok(IRequestDeviceShareCallback.class, cb -> u.requestDeviceShare(cam, cb)));
            login(alice);
            List<SystemMessage> msgs = ok(ISystemMessageCallback.class, u::getSystemMessage);
            // The friend request agreed to earlier is never deleted, so the newest request is
            // taken from the end of the list.
            SystemMessage m = msgs.get(msgs.size() - 1);
            // The system message carries the device ID that agreeShareDevice and refuseShareDevice
            // need.
            assertEquals(id, String.valueOf(m.getDeviceID()));
            ok(IDealSystemCallback.class, cb -> {
                if (agree) u.agreeShareDevice(bobId, m.getMsgID(), m.getDeviceID(), cb);
                else u.refuseShareDevice(bobId, m.getMsgID(), m.getDeviceID(), cb);
            });
            assertEquals(agree, friends(u, 0, id).get(0).isShare());
        }
    }

    @Test
    public void aFriendGetsAnNvrSharedListedAndUnshared() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser u = login();
        String alice = u.getUserInfo().getUserAccount();
        NVRInfo nvr = nvr("NVR" + System.nanoTime());
        ok(IAddDeviceCallback.class, cb -> u.addNvrDevice(nvr, cb));
        // The NVR's device ID is known only after checkNvrStatus reports it for the added NVR.
        String id = ((List<NVRInfo>) ok(INVRStatusCallback.class, cb -> u.checkNvrStatus(Arrays.asList(nvr), cb))).get(0).getDeviceID();
        login();
        String bob = u.getUserInfo().getUserAccount(), bobIds = String.valueOf(u.getUserInfo().getUserID());
        ok(IResultCallback.class, cb -> u.addFriend(alice, cb));
        // alice can share the NVR only once she has agreed to bob's friend request
        login(alice);
        // The NVR path gives the same 1040 until the friendship is agreed.
        assertEquals(1040, call(IShareForDevCallback.class, cb -> u.addShareUserForDev(1, bobIds, "", id, cb)).code);
        long ask = ((List<SystemMessage>) ok(ISystemMessageCallback.class, u::getSystemMessage)).get(0).getMsgID();
        ok(IDealSystemCallback.class, cb -> u.agreeFriend(Long.parseLong(bobIds), ask, cb));
        assertEquals(Arrays.asList(bobIds, id), Arrays.asList((Object[]) ok(IShareForDevCallback.class, cb -> u.addShareUserForDev(1, bobIds, "", id, cb))));
        ShareFriendInfo friend = friends(u, 1, id).get(0);
        assertEquals(bob + " true", friend.getUserAccount() + " " + friend.isShare());
        ok(IShareForDevCallback.class, cb -> u.removeShareUserForDev(1, bobIds, "", id, cb));
        // Unlike the camera, the NVR drops bob from its friend list entirely once the share is
        // removed.
        assertTrue(friends(u, 1, id).isEmpty());
    }

    /** The users of the device's share list, or of the owner's share history. */
    private static List<ShareUserInfo> users(FenrofenUser u, String sn, boolean history) throws InterruptedException {
        return ok(IShareUserListCallback.class, cb -> {
            if (history) u.getHistoryShare(sn, cb);
            else u.getShareListForDevice(sn, cb);
        });
    }

    /** The owner's friends for a camera (type 0) or an NVR (type 1). */
    private static List<ShareFriendInfo> friends(FenrofenUser u, int type, String id) throws InterruptedException {
        return ok(IQueryFriendListForDeviceCallback.class, cb -> u.queryFriendListForDevice(type, id, cb));
    }
}
