/*
 * Integer codes 1 to 4 for a device's cloud storage state; zero matches none.
 */
package com.fenrofen.sdk.common;

public class DeviceCloudStatus {

    public static final int CLOUD_STATUS_TRIAL = 1;
    public static final int CLOUD_STATUS_OPEN = 2;
    public static final int CLOUD_STATUS_RENEWAL = 3;
    public static final int CLOUD_STATUS_EXPIRED = 4;

}
