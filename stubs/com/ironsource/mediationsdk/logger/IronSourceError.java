/* Stand-in for the IronSource SDK's error (an ad service, not part of this project). */
package com.ironsource.mediationsdk.logger;

/**
 * Holds only a message; the SDK's error also carries a numeric code.
 */
public class IronSourceError {
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
