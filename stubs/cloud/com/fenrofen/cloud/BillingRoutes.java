package com.fenrofen.cloud;

/** The cloud stand-in's paths for one area; see CloudStandIn. */
class BillingRoutes {
    private final CloudStandIn cloud;

    BillingRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
    }
}
