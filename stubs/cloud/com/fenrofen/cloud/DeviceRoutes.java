package com.fenrofen.cloud;

/** The cloud stand-in's paths for one area; see CloudStandIn. */
class DeviceRoutes {
    private final CloudStandIn cloud;

    DeviceRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
    }
}
