/*
 * Walks one friendship between two freshly registered accounts, switching between them by logging
 * in again on the shared FenrofenUser singleton. The flow covers a request, the other side seeing
 * it as a system message, agreeing, renaming, deleting from the other side, a second request, and
 * refusing it. Each step checks what the user now logged in sees.
 */
package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.call;
import static com.fenrofen.sdk.SdkTestSupport.login;
import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.sdk.bean.FenrofenFriend;
import com.fenrofen.sdk.bean.SystemMessage;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class SocialFriendsTest {

    @Test
    public void aFriendRequestIsSeenAgreedRenamedDeletedOrRefused() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser u = login();
        String alice = u.getUserInfo().getUserAccount();
        long aliceId = u.getUserInfo().getUserID();
        // The second login registers a new account and switches the same singleton u to it, so u's
        // user info now reflects that account.
        login();
        String bob = u.getUserInfo().getUserAccount();
        long bobId = u.getUserInfo().getUserID();
        // bob asks alice (asking himself is refused); alice sees it, agrees and names him
        assertEquals(1022, call(IResultCallback.class, cb -> u.addFriend(bob, cb)).code);
        // The upper-cased account still reaches alice, so accounts are matched regardless of case.
        ok(IResultCallback.class, cb -> u.addFriend(alice.toUpperCase(), cb));
        login(alice);
        SystemMessage ask = ((List<SystemMessage>) ok(ISystemMessageCallback.class, u::getSystemMessage)).get(0);
        assertEquals(bob + " " + bobId, ask.getUserAccount() + " " + ask.getUserID());
        // agreeFriend passes the id of the message it handled to onSuccess.
        assertEquals(ask.getMsgID(), (long) ok(IDealSystemCallback.class, cb -> u.agreeFriend(bobId, ask.getMsgID(), cb)));
        ok(IResultCallback.class, cb -> u.renameFriendMark(String.valueOf(bobId), "Bobby", cb));
        FenrofenFriend friend = ((List<FenrofenFriend>) ok(IGetFriendCallback.class, u::getFriendList)).get(0);
        // After agreeing, the friend entry shows the new mark and an isDeal of "Y".
        assertEquals(bob + " Bobby Y", friend.getAccountName() + " " + friend.getNickName() + " " + friend.getIsDeal());
        // bob sees alice, ends the friendship and asks again; alice refuses, and bob's request is gone
        login(bob);
        // bob's list shows alice through her numeric user ID as a string, the same form
        // deleteFriend takes.
        assertEquals(String.valueOf(aliceId), ((List<FenrofenFriend>) ok(IGetFriendCallback.class, u::getFriendList)).get(0).getUserFriendID());
        ok(IResultCallback.class, cb -> u.deleteFriend(String.valueOf(aliceId), cb));
        ok(IResultCallback.class, cb -> u.addFriend(alice, cb));
        login(alice);
        // The deletion bob made removes the friendship for alice as well.
        assertTrue(((List<?>) ok(IGetFriendCallback.class, u::getFriendList)).isEmpty());
        // Index 1 is bob's second request. The first, already agreed message is still at index 0.
        SystemMessage again = ((List<SystemMessage>) ok(ISystemMessageCallback.class, u::getSystemMessage)).get(1);
        ok(IDealSystemCallback.class, cb -> u.refuseFriend(bobId, again.getMsgID(), cb));
        login(bob);
        // Refusing leaves bob with no friend entry for alice.
        assertTrue(((List<?>) ok(IGetFriendCallback.class, u::getFriendList)).isEmpty());
    }
}
