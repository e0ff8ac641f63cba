/*
 * Part of the stand-in for the vendor's cloud HTTP API (see CloudStandIn): its friend, sharing and message paths.
 */
package com.fenrofen.cloud;

import static com.fenrofen.cloud.CloudStandIn.num;

import com.fenrofen.cloud.CloudStandIn.Account;
import com.fenrofen.cloud.CloudStandIn.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cloud stand-in's friend, sharing and message paths. Friend requests and requests for a device
 * by its serial number are system messages of the user asked; a share of a device to an account is
 * asked (state "0"), then accepted ("1") or refused ("2"); an NVR is shared straight to a friend. Alarm
 * and visitor messages are held per device, posted by postAlarm and postVisitorMessage as the device would.
 */
public class SocialRoutes {
    /** One side of a friendship: isDeal "N" while the request waits, "Y" once agreed. */
    static class Friend {
        long userID, createDate = System.currentTimeMillis();
        String mark = "", isDeal = "N";
    }

    /** A device shared to an account. */
    static class Share {
        JSONObject dev;
        String account, state = "0";
    }

    /** A share message in one user's list: an offer of a device, or a request for one. */
    static class ShareMsg {
        long msgID, to;
        String date, from;
        Share share;
    }

    private final CloudStandIn cloud;
    /** User ID to friend's user ID to that user's side of the friendship. */
    private final Map<Long, Map<Long, Friend>> friends = new ConcurrentHashMap<>();
    /** User ID to its system messages, as the reply lists them. */
    private final Map<Long, List<JSONObject>> system = new ConcurrentHashMap<>();
    private final List<Share> shares = new CopyOnWriteArrayList<>();
    private final List<ShareMsg> shareMsgs = new CopyOnWriteArrayList<>();
    /** User ID to the accounts it has shared to. */
    private final Map<Long, Set<String>> contacts = new ConcurrentHashMap<>();
    /** Device ID to its alarm messages; serial number to its visitor (voice) messages. */
    private final Map<String, List<JSONObject>> alarms = new ConcurrentHashMap<>(), visitors = new ConcurrentHashMap<>();
    /** NVR ID to the user IDs of the friends it is shared to. */
    private final Map<String, Set<Long>> nvrShares = new ConcurrentHashMap<>();

    SocialRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
        cloud.route("/ppstrongs/initFriend.action", this::friendList);
        cloud.route("/ppstrongs/insertFriend.action", this::addFriend);
        cloud.route("/ppstrongs/deleteMoreFriend.action", this::deleteFriend);
        cloud.route("/ppstrongs/updateFriendMark.action", this::renameFriend);
        cloud.route("/ppstrongs/initDetailFriend.action", this::friendDevices);
        cloud.route("/ppstrongs/dealFriendShip.action", this::dealFriend);
        cloud.route("/ppstrongs/shareFriendDevice.action", this::shareToFriend);
        cloud.route("/ppstrongs/cancelFriendDevice.action", this::unshareToFriend);
        cloud.route("/ppstrongs/getDeviceShareInfo.action", this::deviceFriends);
        cloud.route("/ppstrongs/putShareNvr.action", this::shareNvrToFriend);
        cloud.route("/ppstrongs/deleteShareNvr.action", this::unshareNvrToFriend);
        cloud.route("/ppstrongs/getNvrShareList.action", this::nvrFriends);
        cloud.route("/ppstrongs/friendshareDeviceBySN.action", this::askBySn);
        cloud.route("/ppstrongs/dealShareFriend.action", this::dealAskBySn);
        cloud.route("/pps/share/user", this::searchUser);
        cloud.route("/pps/share/auth", this::share);
        cloud.route("/pps/share/passive", this::askOwner);
        cloud.route("/pps/share/cancel", this::cancelShare);
        cloud.route("/pps/share/list", this::shareList);
        cloud.route("/pps/share/contact/list", this::contactList);
        cloud.route("/pps/share/contact/cancel", this::deleteContacts);
        cloud.route("/pps/share/device/user", this::sharedDevices);
        cloud.route("/pps/share/accept/list", this::shareMessages);
        cloud.route("/pps/share/accept/remove", this::deleteShareMessages);
        cloud.route("/pps/share/message/deal", this::dealShareMessage);
        cloud.route("/pps/message/has", this::redDot);
        cloud.route("/ppstrongs/selectSystemMessageByUserID.action", (req, me) -> CloudStandIn.ok()
                .put("friendAndShareDeviceMsg", new JSONArray(systemOf(me.userID))));
        cloud.route("/ppstrongs/deleteDeviceMsgByMsgID.action", this::deleteSystemMessages);
        cloud.route("/ppstrongs/selectFriendMessageAndDeviceByUserID.action", this::alarmStatus);
        cloud.route("/ppstrongs/selectMessageByDeviceUUID.action", this::alarmsOfDevice);
        cloud.route("/ppstrongs/markAlarmMsg.action", this::markAlarms);
        cloud.route("/ppstrongs/deleteMoreMessage.action", this::deleteAlarms);
        // the voice message paths carry the user only in a header whose name is blank, so none goes on the wire
        cloud.route("/doorbell/voice/msg/list/", this::visitorList);
        cloud.route("/doorbell/voice/msg/remove/", req -> visitor(num(last(req)), true));
        cloud.route("/doorbell/voice/msg/status/update/", req -> visitor(num(last(req)), false));
        cloud.route("/doorbell/voice/msg/remove/batch/", req -> {
            visitorsOf(last(req)).clear();
            return CloudStandIn.ok();
        });
    }

    /** Posts an alarm of the device, as the device would; returns the message ID. */
    public long postAlarm(String deviceID, String imgUrl) throws JSONException {
        JSONObject d = cloud.device.find(deviceID);
        long id = cloud.newId();
        alarmsOf(d).add(new JSONObject().put("msgID", id).put("deviceID", d.optString("deviceID")).put("imgUrl", imgUrl)
                .put("imageAlertType", 1).put("msgTypeID", 1).put("userID", d.optLong("userID")).put("isRead", 0)
                .put("devLocalTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())));
        return id;
    }

    /** Posts a voice message that a visitor left at the doorbell with this serial number; returns the message ID. */
    public long postVisitorMessage(String sn, String voiceUrl, long seconds) throws JSONException {
        long id = cloud.newId();
        JSONObject d = cloud.device.find(sn);
        visitorsOf(sn).add(new JSONObject().put("msgID", id).put("deviceID", d == null ? "0" : d.optString("deviceID"))
                .put("msgType", "voice").put("voiceUrl", voiceUrl).put("voiceDuration", seconds)
                .put("createDate", System.currentTimeMillis()).put("status", 0));
        return id;
    }

    // friends

    private JSONObject friendList(Req req, Account me) throws JSONException {
        JSONArray out = new JSONArray();
        for (Friend f : friendsOf(me.userID).values()) {
            Account a = cloud.byId(f.userID);
            out.put(new JSONObject().put("userID", a.userID).put("accountNum", a.userAccount).put("imageUrl", a.imageUrl)
                    .put("friendMark", f.mark.isEmpty() ? a.nickName : f.mark).put("createDate", f.createDate).put("isDeal", f.isDeal));
        }
        return CloudStandIn.result(out);
    }

    private JSONObject addFriend(Req req, Account me) throws JSONException {
        Account to = cloud.accounts.get(req.p("accountNumFriend"));
        if (to == null) return CloudStandIn.error(1018);
        if (to == me) return CloudStandIn.error(1022);
        Friend mine = friendsOf(me.userID).get(to.userID);
        if (mine != null) return CloudStandIn.error("Y".equals(mine.isDeal) ? 1010 : 1011);
        if (friendsOf(to.userID).containsKey(me.userID)) return CloudStandIn.error(1024);
        friendsOf(me.userID).put(to.userID, friend(to.userID, "N"));
        systemOf(to.userID).add(message(1, me, to, null));
        return CloudStandIn.ok();
    }

    private JSONObject deleteFriend(Req req, Account me) throws JSONException {
        for (String id : req.p("userIDSAll").split(",")) {
            friendsOf(me.userID).remove(num(id));
            friendsOf(num(id)).remove(me.userID);
        }
        return CloudStandIn.ok();
    }

    private JSONObject renameFriend(Req req, Account me) throws JSONException {
        Friend f = friendsOf(me.userID).get(num(req.p("userIDS")));
        if (f == null) return CloudStandIn.error(1040);
        f.mark = req.p("friendRemark");
        return CloudStandIn.ok();
    }

    /** The caller's devices, each marked whether the friend has it shared. */
    private JSONObject friendDevices(Req req, Account me) throws JSONException {
        Account a = friend(me, req.p("userIDS"));
        if (a == null) return CloudStandIn.error(1040);
        JSONArray out = new JSONArray();
        for (JSONObject d : cloud.device.owned(me)) {
            out.put(new JSONObject(d.toString()).put("share", accepted(share(d, a.userAccount))));
        }
        return CloudStandIn.result(out);
    }

    private JSONObject dealFriend(Req req, Account me) throws JSONException {
        JSONObject m = open(me, req, 1);
        if (m == null) return CloudStandIn.error(1007);
        long from = m.getLong("userID");
        if ("Y".equals(req.p("dealFlag")) && friendsOf(from).containsKey(me.userID)) {
            friendsOf(from).get(me.userID).isDeal = "Y";
            friendsOf(me.userID).put(from, friend(from, "Y"));
        } else {
            friendsOf(from).remove(me.userID);
        }
        return CloudStandIn.ok().put("msgID", m.getLong("msgID"));
    }

    // sharing to friends, and asking for a device by its serial number

    private JSONObject shareToFriend(Req req, Account me) throws JSONException {
        Account to = friend(me, req.p("userIDS"));
        JSONObject d = cloud.device.own(me, req.p("deviceID"));
        if (to == null || d == null) return CloudStandIn.error(to == null ? 1040 : 1007);
        shareOf(d, to.userAccount).state = "1";
        return CloudStandIn.ok().put("userIDS", req.p("userIDS")).put("deviceID", req.p("deviceID"));
    }

    private JSONObject unshareToFriend(Req req, Account me) throws JSONException {
        Account to = cloud.byId(num(req.p("userIDS")));
        JSONObject d = cloud.device.own(me, req.p("deviceID"));
        Share s = to == null || d == null ? null : share(d, to.userAccount);
        if (s == null) return CloudStandIn.error(1050);
        unshare(s);
        return CloudStandIn.ok().put("userIDS", req.p("userIDS")).put("deviceID", req.p("deviceID"));
    }

    /** The owner's friends, each marked whether it has the device shared. */
    private JSONObject deviceFriends(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.own(me, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        JSONArray out = new JSONArray();
        for (Friend f : friendsOf(me.userID).values()) {
            Account a = cloud.byId(f.userID);
            if ("Y".equals(f.isDeal)) {
                out.put(new JSONObject().put("userIDS", a.userID).put("userAccount", a.userAccount).put("nickName", a.nickName)
                        .put("imageUrl", a.imageUrl).put("share", accepted(share(d, a.userAccount))));
            }
        }
        return CloudStandIn.ok().put("deviceShare", out);
    }

    private JSONObject shareNvrToFriend(Req req, Account me) throws JSONException {
        Account to = friend(me, req.p("userIDS"));
        JSONObject n = cloud.device.ownNvr(me, req.p("nvrID"));
        if (to == null || n == null) return CloudStandIn.error(to == null ? 1040 : 1007);
        sharedTo(n).add(to.userID);
        return CloudStandIn.ok().put("userIDS", req.p("userIDS")).put("nvrID", req.p("nvrID"));
    }

    /** Unshares the NVR; the reply names it under deviceID, where removeShareUserForDev reads it. */
    private JSONObject unshareNvrToFriend(Req req, Account me) throws JSONException {
        JSONObject n = cloud.device.ownNvr(me, req.p("nvrID"));
        if (n == null || !sharedTo(n).remove(num(req.p("userIDS")))) return CloudStandIn.error(1050);
        return CloudStandIn.ok().put("userIDS", req.p("userIDS")).put("deviceID", req.p("nvrID"));
    }

    /** The owner's friends that the NVR is shared to. */
    private JSONObject nvrFriends(Req req, Account me) throws JSONException {
        JSONObject n = cloud.device.ownNvr(me, req.p("nvrID"));
        if (n == null) return CloudStandIn.error(1007);
        JSONArray out = new JSONArray();
        for (long id : sharedTo(n)) {
            Account a = cloud.byId(id);
            Friend f = friendsOf(me.userID).get(id);
            out.put(new JSONObject().put("userID", a.userID).put("accountNum", a.userAccount).put("imageUrl", a.imageUrl)
                    .put("friendMark", f == null || f.mark.isEmpty() ? a.nickName : f.mark).put("isDeal", "Y"));
        }
        return CloudStandIn.ok().put("nvrShareList", out);
    }

    private JSONObject askBySn(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.find(req.p("snNum"));
        if (d == null) return CloudStandIn.error(1007);
        if (d.optLong("userID") == me.userID) return CloudStandIn.error(1022);
        if (accepted(share(d, me.userAccount))) return CloudStandIn.error(1021);
        systemOf(d.optLong("userID")).add(message(2, me, cloud.byId(d.optLong("userID")), d));
        return CloudStandIn.ok().put("snNum", d.optString("snNum"));
    }

    private JSONObject dealAskBySn(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.own(me, req.p("deviceID"));
        JSONObject m = d == null ? null : open(me, req, 2);
        if (m == null) return CloudStandIn.error(1007);
        shareOf(d, cloud.byId(m.getLong("userID")).userAccount).state = "Y".equals(req.p("dealShareFriendFlag")) ? "1" : "2";
        return CloudStandIn.ok().put("msgID", m.getLong("msgID"));
    }

    // sharing to accounts

    private JSONObject searchUser(Req req, Account me) throws JSONException {
        Account a = cloud.accounts.get(req.p("shareAccount"));
        if (a == null) return CloudStandIn.error(1018);
        if (a == me) return CloudStandIn.error(1022);
        JSONObject d = cloud.device.find(req.p("deviceID"));
        return CloudStandIn.result(user(a, d == null ? null : share(d, a.userAccount)));
    }

    private JSONObject share(Req req, Account me) throws JSONException {
        Account to = cloud.accounts.get(req.p("shareAccount"));
        JSONObject d = cloud.device.own(me, req.p("deviceID"));
        if (to == null || d == null) return CloudStandIn.error(to == null ? 1018 : 1007);
        if (to == me) return CloudStandIn.error(1022);
        contactsOf(me.userID).add(to.userAccount);
        return ask(d, to, to, me);
    }

    /** A user asks the owner (shareAccount) for its device. */
    private JSONObject askOwner(Req req, Account me) throws JSONException {
        Account owner = cloud.accounts.get(req.p("shareAccount"));
        JSONObject d = owner == null ? null : cloud.device.own(owner, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        if (owner == me) return CloudStandIn.error(1022);
        return ask(d, me, owner, me);
    }

    /** Asks for a share of the device to sharee, in a share message to the user asked. */
    private JSONObject ask(JSONObject d, Account sharee, Account asked, Account from) throws JSONException {
        Share s = share(d, sharee.userAccount);
        if (s != null && !"2".equals(s.state)) return CloudStandIn.error(1021);
        s = shareOf(d, sharee.userAccount);
        s.state = "0";
        ShareMsg m = new ShareMsg();
        m.msgID = cloud.newId();
        m.to = asked.userID;
        m.from = from.nickName.isEmpty() ? from.userAccount : from.nickName;
        m.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        m.share = s;
        shareMsgs.add(m);
        return CloudStandIn.ok();
    }

    private JSONObject cancelShare(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.own(me, req.p("deviceID"));
        Share s = d == null ? null : share(d, req.p("shareAccount"));
        if (s == null) return CloudStandIn.error(1050);
        unshare(s);
        return CloudStandIn.ok();
    }

    private JSONObject shareList(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.own(me, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        JSONArray out = new JSONArray();
        for (Share s : shares) {
            if (s.dev == d) out.put(user(cloud.accounts.get(s.account), s));
        }
        return CloudStandIn.result(out);
    }

    /** The accounts the caller has shared to, each with the state of its share of the device, if any. */
    private JSONObject contactList(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.find(req.p("deviceID"));
        JSONArray out = new JSONArray();
        for (String account : contactsOf(me.userID)) {
            out.put(user(cloud.accounts.get(account), d == null ? null : share(d, account)));
        }
        return CloudStandIn.result(out);
    }

    private JSONObject deleteContacts(Req req, Account me) throws JSONException {
        for (String account : req.p("shareAccountArray").replaceAll("[\\[\\]\" ]", "").split(",")) {
            contactsOf(me.userID).remove(account);
        }
        return CloudStandIn.ok();
    }

    /** The caller's devices that are shared or offered, with the accounts. */
    private JSONObject sharedDevices(Req req, Account me) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject d : cloud.device.owned(me)) {
            JSONArray accounts = new JSONArray();
            for (Share s : shares) {
                if (s.dev == d && !"2".equals(s.state)) accounts.put(s.account);
            }
            if (accounts.length() == 0) continue;
            out.put(new JSONObject(d.toString()).put("userAccountList", accounts));
        }
        return CloudStandIn.result(out);
    }

    private JSONObject shareMessages(Req req, Account me) throws JSONException {
        JSONArray out = new JSONArray();
        for (ShareMsg m : shareMsgs) {
            if (m.to == me.userID) {
                out.put(new JSONObject().put("msgID", m.msgID).put("date", m.date).put("deviceName", m.share.dev.optString("deviceName"))
                        .put("shareName", m.from).put("state", m.share.state));
            }
        }
        return CloudStandIn.result(out);
    }

    private JSONObject deleteShareMessages(Req req, Account me) throws JSONException {
        JSONArray ids = new JSONArray(req.p("msgIDArray"));
        for (int i = 0; i < ids.length(); i++) {
            long id = num(ids.getString(i));
            shareMsgs.removeIf(m -> m.to == me.userID && m.msgID == id);
        }
        return CloudStandIn.ok();
    }

    private JSONObject dealShareMessage(Req req, Account me) throws JSONException {
        for (ShareMsg m : shareMsgs) {
            if (m.to == me.userID && m.msgID == num(req.p("msgID"))) {
                if (!"0".equals(m.share.state)) return CloudStandIn.error(1012);
                m.share.state = "1".equals(req.p("dealFlag")) ? "1" : "2";
                return CloudStandIn.ok();
            }
        }
        return CloudStandIn.error(1007);
    }

    // messages

    /** How many share messages wait for the caller, and how many of its system and alarm messages are unread. */
    private JSONObject redDot(Req req, Account me) throws JSONException {
        int share = 0, system = 0, alarm = 0;
        for (ShareMsg m : shareMsgs) share += m.to == me.userID && "0".equals(m.share.state) ? 1 : 0;
        for (JSONObject m : systemOf(me.userID)) system += "N".equals(m.getString("isRead")) ? 1 : 0;
        for (JSONObject d : cloud.device.devices.values()) alarm += sees(me, d) ? unread(d) : 0;
        return CloudStandIn.ok().put("shareMsg", share).put("systemMsg", system).put("alarmMsg", alarm);
    }

    private JSONObject deleteSystemMessages(Req req, Account me) throws JSONException {
        JSONArray ids = new JSONArray(req.p("alertMsgAndDeviceMsgID"));
        for (int i = 0; i < ids.length(); i++) {
            long id = ids.getLong(i);
            systemOf(me.userID).removeIf(m -> m.optLong("msgID") == id);
        }
        return CloudStandIn.ok();
    }

    private JSONObject alarmStatus(Req req, Account me) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject d : cloud.device.devices.values()) {
            if (sees(me, d)) out.put(new JSONObject(d.toString()).put("hasMessgFlag", unread(d) > 0 ? "Y" : "N"));
        }
        return CloudStandIn.ok().put("device", out);
    }

    /** The device's alarm messages, with the device as getAlarmMessagesForDev builds its CameraInfo. */
    private JSONObject alarmsOfDevice(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.find(req.p("deviceID"));
        if (d == null || !sees(me, d)) return CloudStandIn.error(1033);
        return new JSONObject(d.toString()).put("resultCode", 1001).put("uuid", d.optString("deviceUUID"))
                .put("asFriend", d.optLong("userID") != me.userID).put("alertMsg", new JSONArray(alarmsOf(d)));
    }

    private JSONObject markAlarms(Req req, Account me) throws JSONException {
        JSONObject d = cloud.device.find(req.p("deviceID"));
        if (d == null || !sees(me, d)) return CloudStandIn.error(1033);
        for (JSONObject m : alarmsOf(d)) m.put("isRead", 1);
        return CloudStandIn.ok();
    }

    private JSONObject deleteAlarms(Req req, Account me) throws JSONException {
        if (req.p("msgAllDel").isEmpty()) return CloudStandIn.error(1003);
        JSONArray ids = new JSONObject(req.p("msgAllDel")).getJSONArray("deviceMsgMoreDel");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject d = cloud.device.find(ids.getString(i));
            if (d != null && sees(me, d)) alarmsOf(d).clear();
        }
        return CloudStandIn.ok();
    }

    /** Newest first, 20 at most, older than lastID unless that is 0. */
    private JSONObject visitorList(Req req) throws JSONException {
        String[] p = req.path.split("/");
        List<JSONObject> all = visitorsOf(p[p.length - 2]);
        long lastID = num(p[p.length - 1]);
        JSONArray out = new JSONArray();
        for (int i = all.size() - 1; i >= 0 && out.length() < 20; i--) {
            if (lastID <= 0 || all.get(i).getLong("msgID") < lastID) out.put(all.get(i));
        }
        return CloudStandIn.ok().put("voiceBellMsgList", out);
    }

    /** Removes the visitor message with this ID, or marks it listened to. */
    private JSONObject visitor(long msgID, boolean remove) throws JSONException {
        for (List<JSONObject> list : visitors.values()) {
            for (JSONObject m : list) {
                if (m.getLong("msgID") != msgID) continue;
                if (remove) list.remove(m);
                m.put("status", 1);
                return CloudStandIn.ok();
            }
        }
        return CloudStandIn.error(1007);
    }

    // helpers

    /** The path's last part. */
    private static String last(Req req) {
        return req.path.substring(req.path.lastIndexOf('/') + 1);
    }

    private static Friend friend(long userID, String isDeal) {
        Friend f = new Friend();
        f.userID = userID;
        f.isDeal = isDeal;
        return f;
    }

    /** The agreed friend of the caller with this user ID, or null. */
    private Account friend(Account me, String userID) {
        Friend f = friendsOf(me.userID).get(num(userID));
        return f != null && "Y".equals(f.isDeal) ? cloud.byId(f.userID) : null;
    }

    private Map<Long, Friend> friendsOf(long userID) {
        return friends.computeIfAbsent(userID, k -> new ConcurrentHashMap<>());
    }

    private List<JSONObject> systemOf(long userID) {
        return system.computeIfAbsent(userID, k -> new CopyOnWriteArrayList<>());
    }

    private Set<String> contactsOf(long userID) {
        return contacts.computeIfAbsent(userID, k -> ConcurrentHashMap.newKeySet());
    }

    private Set<Long> sharedTo(JSONObject nvr) {
        return nvrShares.computeIfAbsent(nvr.optString("nvrID"), k -> ConcurrentHashMap.newKeySet());
    }

    private List<JSONObject> alarmsOf(JSONObject d) {
        return alarms.computeIfAbsent(d.optString("deviceID"), k -> new CopyOnWriteArrayList<>());
    }

    private List<JSONObject> visitorsOf(String sn) {
        return visitors.computeIfAbsent(sn, k -> new CopyOnWriteArrayList<>());
    }

    /** A system message to `to`: type 1 asks for friendship, type 2 for a share of the device. */
    private JSONObject message(int type, Account from, Account to, JSONObject d) throws JSONException {
        long now = System.currentTimeMillis();
        JSONObject m = new JSONObject().put("msgID", cloud.newId()).put("msgTypeID", type).put("userID", from.userID)
                .put("userIDS", to.userID).put("userAccount", from.userAccount).put("nickName", from.nickName)
                .put("imageUrl", from.imageUrl).put("createDate", now).put("updateDate", now).put("isRead", "N");
        return d == null ? m : m.put("deviceID", d.optString("deviceID")).put("deviceName", d.optString("deviceName"))
                .put("deviceUUID", d.optString("deviceUUID"));
    }

    /** Marks read and returns the caller's unread system message of the type with msgID from userIDS, or null. */
    private JSONObject open(Account me, Req req, int type) throws JSONException {
        for (JSONObject m : systemOf(me.userID)) {
            if (m.getLong("msgID") == num(req.p("msgID")) && m.getLong("userID") == num(req.p("userIDS"))
                    && m.getInt("msgTypeID") == type && "N".equals(m.getString("isRead"))) {
                return m.put("isRead", "Y").put("updateDate", System.currentTimeMillis());
            }
        }
        return null;
    }

    /** A user as the share paths list it, with the state of its share, if any. */
    private static JSONObject user(Account a, Share s) throws JSONException {
        return new JSONObject().put("shareAccount", a.userAccount).put("shareImageUrl", a.imageUrl).put("shareName", a.nickName)
                .put("state", s == null ? "" : s.state);
    }

    private Share share(JSONObject d, String account) {
        for (Share s : shares) {
            if (s.dev == d && s.account.equals(account)) return s;
        }
        return null;
    }

    /** The share of the device to the account, made if there is none. */
    private Share shareOf(JSONObject d, String account) {
        Share s = share(d, account);
        if (s == null) {
            s = new Share();
            s.dev = d;
            s.account = account;
            shares.add(s);
        }
        return s;
    }

    private void unshare(Share s) {
        shares.remove(s);
        shareMsgs.removeIf(m -> m.share == s);
    }

    private static boolean accepted(Share s) {
        return s != null && "1".equals(s.state);
    }

    /** Whether the user owns the device or has it shared. */
    private boolean sees(Account me, JSONObject d) {
        return d.optLong("userID") == me.userID || accepted(share(d, me.userAccount));
    }

    private int unread(JSONObject d) throws JSONException {
        int n = 0;
        for (JSONObject m : alarmsOf(d)) n += m.getInt("isRead") == 0 ? 1 : 0;
        return n;
    }
}
