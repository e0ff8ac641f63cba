/*
 * Runs one shared-camera scenario end to end through the SDK against the cloud that cloud()
 * exposes. Two accounts are opened: one asks the other for friendship and is offered her camera.
 * Then each kind of message is read, counted on the red-dot summary, marked and deleted: system,
 * share, alarm and visitor voice messages. The one FenrofenUser u acts as whichever account login
 * opened last, so every call depends on the order of the login steps. The cloud's device record is
 * edited directly to check a reply that lacks a field.
 */
package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.addDevice;
import static com.fenrofen.sdk.SdkTestSupport.call;
import static com.fenrofen.sdk.SdkTestSupport.cloud;
import static com.fenrofen.sdk.SdkTestSupport.login;
import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.ShareMessage;
import com.fenrofen.sdk.bean.SystemMessage;
import com.fenrofen.sdk.bean.VisitorMessage;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.callback.IVisitorMessageCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class SocialMessageTest {

    @Test
    public void messagesOfASharedCameraAreSeenMarkedAndDeleted() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser u = login();
        // addDevice runs while the first account is logged in, so that account owns the camera for
        // the rest of the test. The serial number is made unique with the clock.
        String alice = u.getUserInfo().getUserAccount(), sn = "SN" + System.nanoTime(), id = addDevice(sn, 2);
        long deviceId = Long.parseLong(id);
        // login() with no argument opens a second account and leaves u acting as it. The first
        // account is reached again only through login(alice).
        String bob = login().getUserInfo().getUserAccount();
        // bob asks alice for friendship and is offered the camera
        ok(IResultCallback.class, cb -> u.addFriend(alice, cb));
        login(alice);
        ok(IResultCallback.class, cb -> u.shareDevice(bob, sn, cb));
        // The red dot counts one system message for alice, which is bob's friend request. It is
        // read back and deleted, so her system list must end empty.
        assertEquals(1, dot(u, "systemMsg"));
        long ask = ((List<SystemMessage>) ok(ISystemMessageCallback.class, u::getSystemMessage)).get(0).getMsgID();
        ok(IResultCallback.class, cb -> u.deleteSystemMessage(Arrays.asList(String.valueOf(ask)), cb));
        assertTrue(((List<?>) ok(ISystemMessageCallback.class, u::getSystemMessage)).isEmpty());
        login(bob);
        assertEquals(1, dot(u, "shareMsg"));
        // before he accepts, the camera's alarms are not his to read
        cloud().social.postAlarm(id, "http://img/1.jpg");
        // The alarm is already posted, but reading it before bob accepts the share fails with
        // 1033.
        assertEquals(1033, call(IDeviceAlarmMessagesCallback.class, cb -> u.getAlarmMessagesForDev(deviceId, cb)).code);
        ShareMessage offer = ((List<ShareMessage>) ok(IShareMessageCallback.class, u::getShareMessage)).get(0);
        // Flag 1 accepts the offer. From then on the alarm posted earlier counts as one unread
        // alarm on the red dot and in the device status list.
        ok(IResultCallback.class, cb -> u.dealShareMessage(Long.parseLong(offer.getMsgID()), 1, cb));
        assertEquals(1, dot(u, "alarmMsg"));
        assertTrue(status(u).isHasMessage());
        Object[] alarms = ok(IDeviceAlarmMessagesCallback.class, cb -> u.getAlarmMessagesForDev(deviceId, cb));
        DeviceAlarmMessage alarm = ((List<DeviceAlarmMessage>) alarms[0]).get(0);
        // A fresh alarm reads "N" for isRead. The second element of the reply is the camera
        // itself, flagged as reached through a friend.
        assertEquals("http://img/1.jpg N " + sn + " true", alarm.getImgUrl() + " " + alarm.getIsRead() + " "
                + ((CameraInfo) alarms[1]).getSnNum() + " " + ((CameraInfo) alarms[1]).isAsFriend());
        // Marking clears hasMessage for the camera. The delete after it leaves no alarms, which
        // the next block needs to get an empty list.
        ok(IResultCallback.class, cb -> u.markDevicesAlarmMessage(deviceId, cb));
        assertEquals(false, status(u).isHasMessage());
        ok(IResultCallback.class, cb -> u.deleteDevicesAlarmMessage(Arrays.asList(deviceId), cb));
        // a reply without the owner's userID still gives the list and the camera
        Object owner = cloud().device.devices.get(sn).remove("userID");
        Object[] none = ok(IDeviceAlarmMessagesCallback.class, cb -> u.getAlarmMessagesForDev(deviceId, cb));
        assertTrue(((List<?>) none[0]).isEmpty());
        assertEquals(0, ((CameraInfo) none[1]).getUserID());
        // The set holds one element only if CameraInfo's equals and hashCode ignore userID, since
        // one copy has the owner's ID and the other has 0.
        assertEquals(1, new HashSet<>(Arrays.asList(alarms[1], none[1])).size()); // the same camera twice: one key
        cloud().device.devices.get(sn).put("userID", owner);
        // visitors leave two voice messages at the camera: newest first; one heard, one deleted, then all
        long first = cloud().social.postVisitorMessage(sn, "http://voice/1.aac", 4);
        long second = cloud().social.postVisitorMessage(sn, "http://voice/2.aac", 7);
        // The message posted second comes back at index 0.
        assertEquals(Arrays.asList(second, first), visitors(u, sn));
        ok(IResultCallback.class, cb -> u.updateVoiceMessageStatus(String.valueOf(first), cb));
        ok(IResultCallback.class, cb -> u.deleteSingleVoiceMessage(String.valueOf(second), cb));
        // Deleting a message that is already deleted fails with 1007 instead of passing silently.
        assertEquals(1007, call(IResultCallback.class, cb -> u.deleteSingleVoiceMessage(String.valueOf(second), cb)).code);
        assertEquals(Arrays.asList(first), visitors(u, sn));
        ok(IResultCallback.class, cb -> u.deleteAllVoiceMessages(sn, cb));
        assertTrue(visitors(u, sn).isEmpty());
    }

    /**
     * Parses the red-dot reply as a JSON object and reads the count under key, such as systemMsg,
     * shareMsg or alarmMsg.
     */
    private static int dot(FenrofenUser u, String key) throws Exception {
        return new JSONObject((String) ok(IStringResultCallback.class, u::getMessageRedDot)).getInt(key);
    }

    /**
     * Reads the first device's status only, since the test shares just one camera.
     */
    private static DeviceMessageStatus status(FenrofenUser u) throws InterruptedException {
        return ((List<DeviceMessageStatus>) ok(IDeviceMessageStatusCallback.class, u::getDeviceMessageStatusList)).get(0);
    }

    /**
     * Gives the IDs of the camera's visitor messages, in the order the SDK returns them.
     */
    private static List<Long> visitors(FenrofenUser u, String sn) throws InterruptedException {
        List<VisitorMessage> list = ok(IVisitorMessageCallback.class, cb -> u.getVisitorMessages(sn, 0, cb));
        return list.stream().map(VisitorMessage::getMsgID).collect(java.util.stream.Collectors.toList());
    }
}
