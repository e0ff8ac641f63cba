/*
 * Shared string constants; three name remote login type, URL and time.
 */
package com.fenrofen.sdk.utils;

public interface SdkConstants {

    String T = "t";

    String RemoteLoginType = "RemoteLoginType";
    String RemoteLoginUrl = "RemoteLoginUrl";
    String RemoteLoginTime = "RemoteLoginTime";
}
