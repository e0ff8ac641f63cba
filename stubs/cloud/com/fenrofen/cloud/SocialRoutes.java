package com.fenrofen.cloud;

/** The cloud stand-in's paths for one area; see CloudStandIn. */
class SocialRoutes {
    private final CloudStandIn cloud;

    SocialRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
    }
}
