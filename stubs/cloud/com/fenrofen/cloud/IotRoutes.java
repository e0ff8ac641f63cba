package com.fenrofen.cloud;

/** The cloud stand-in's paths for one area; see CloudStandIn. */
class IotRoutes {
    private final CloudStandIn cloud;

    IotRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
    }
}
