/* Stand-in for the IronSource SDK's placement (an ad service, not part of this project). */
package com.ironsource.mediationsdk.model;

/**
 * Holds only the name; the SDK's Placement also carries a reward name and amount.
 */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
