/*
 * Stand-in for the security library's native probes, which load only on a device. It answers what
 * its public fields hold: a clean device (false and null) by default, so that a test can set a finding.
 */
package com.aheaditec.talsec_security.security;

import android.content.Context;
import android.util.Pair;

public final class Natives {
    public static final Natives a = new Natives();

    public boolean kResult;
    public boolean lResult;
    public boolean hResult;
    public String dResult;
    public String eResult;
    public Pair<String, String> aResult;

    public boolean k() {
        return kResult;
    }

    public boolean l() {
        return lResult;
    }

    public boolean h() {
        return hResult;
    }

    public String d(Context context, String[] packageNames) {
        return dResult;
    }

    public String e(Context context, String[] installerSources) {
        return eResult;
    }

    public Pair<String, String> a(Context context, String[] signingHashes) {
        return aResult;
    }
}
