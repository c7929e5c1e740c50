/* Stand-in for the IronSource SDK's integration check (an ad service, not part of this project): it only logs. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "IronSource stand-in: nothing to validate for " + activity.getPackageName());
    }
}
