/*
 * Integer codes for network setup modes; TYPE_COMMON shares the value 0 with TYPE_SMART_WIFI.
 */
package com.fenrofen.sdk.common;

public class DistributionType {
    public static int TYPE_NONE = -1;
    public static int TYPE_SMART_WIFI = 0;
    public static int TYPE_SMART_AP = 1;
    public static int TYPE_SMART_QR = 2;
    //普通配网
    public static int TYPE_COMMON = 0;
}
