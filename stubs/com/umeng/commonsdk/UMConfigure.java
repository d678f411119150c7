// Stand-in for the Umeng common SDK (UMConfigure): analytics and push are not rebuilt; the
// privacy-consent result is only kept.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
