/*
 * Runs each integrity check through TaggedDispatcher with a kind from 8 to 14 and the Robolectric
 * application as context. Each test then reads the three flags of the CheckResult and the findings
 * that the check collected. Device state is set up through Robolectric shadows (package manager,
 * secure settings, connectivity) and through the Natives stub's public fields. InstallerCheck and
 * SignatureCheck also write to a FlagStore passed in by the test, which the test reads afterwards.
 */
package app.plugin.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import com.aheaditec.talsec_security.security.Natives;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Set;

import config.SecurityConfig;
import integrity.BaseCheck;
import integrity.CheckFlag;
import integrity.CheckResult;
import integrity.DebugCheck;
import integrity.InstallerCheck;
import integrity.ReflectionCheck;
import integrity.RootCheck;
import integrity.SecureSettingCheck;
import integrity.SignatureCheck;
import integrity.VpnCheck;
import state.FlagStore;
import util.Secrets;

@RunWith(RobolectricTestRunner.class)
public class IntegrityChecksTest {
    // An app signature; the certificate type that kind 12 parses it as is hidden.
    private static final Signature SIGNER = new Signature("5369676e6572");

    /**
     * Every test shares the Robolectric application, so its package manager and settings start
     * fresh for each test under the runner.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void cleanDevice() {
        // Natives.a is one static instance shared by all tests, so a finding set by one test would
        // leak into the next; kResult is the only field these tests change.
        Natives.a.kResult = false;
    }

    private static CheckResult run(int kind, BaseCheck check, Object context) {
        // Each call builds a new dispatcher, but the check object is passed in, so a reused check
        // keeps its findings from earlier runs.
        return new TaggedDispatcher(kind, check, context).run();
    }

    private static void assertResult(boolean first, boolean second, boolean third, CheckResult result) {
        // Comparing the three flags as one string, such as "false true true", puts all three into
        // a failure message at once.
        assertEquals(first + " " + second + " " + third, result.first + " " + result.second + " " + result.third);
    }

    @Test
    public void rootCheckFlagsASuspectPackageAndANativeFinding() {
        // On an untouched Robolectric device the root check passes on all three flags.
        assertResult(true, true, true, run(8, new RootCheck(), context));
        PackageInfo suspect = new PackageInfo();
        // The suspect package name is stored encoded, and RootCheck.decode turns it into the plain
        // name that the shadow installs.
        suspect.packageName = RootCheck.decode(RootCheck.PACKAGE_NAME);
        suspect.applicationInfo = new ApplicationInfo();
        suspect.applicationInfo.packageName = suspect.packageName;
        shadowOf(context.getPackageManager()).installPackage(suspect);
        RootCheck packageCheck = new RootCheck();
        assertResult(false, true, true, run(8, packageCheck, context));
        assertEquals(1, packageCheck.findings.size());

        // With the package removed, only the Natives stub's kResult is left to flag, so the single
        // finding on this fresh check comes from it.
        shadowOf(context.getPackageManager()).deletePackage(suspect.packageName);
        Natives.a.kResult = true;
        RootCheck nativeCheck = new RootCheck();
        assertResult(false, true, true, run(8, nativeCheck, context));
        assertEquals(1, nativeCheck.findings.size());
    }

    @Test
    public void rootCheckFindsSuspectLibraries() {
        RootCheck check = new RootCheck();
        String suspect = RootCheck.decode(RootCheck.OTHER_PACKAGE_NAME);
        // One path containing the decoded other package name is enough for DETECTED; assertSame
        // expects the shared DETECTED and CLEAN instances, not equal copies.
        assertSame(RootCheck.DETECTED, check.checkLibraries(Set.of("/system/lib/libc.so", "/data/app/" + suspect + "/lib.so")));
        assertSame(RootCheck.CLEAN, check.checkLibraries(Set.of("/system/lib/libc.so")));
    }

    @Test
    public void debugCheckFlagsADebuggableApp() {
        DebugCheck check = new DebugCheck();
        assertResult(true, true, true, run(9, check, context));
        // The same check instance runs twice; the clean first run adds no finding, so the count of
        // 1 comes from the debuggable run alone.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertResult(false, true, true, run(9, check, context));
        assertEquals(1, check.findings.size());
    }

    @Test
    public void installerCheckTrustsAConfiguredPrefixOnly() {
        SecurityConfig config = new SecurityConfig();
        config.installerSources = new String[] {"org.example.store"};
        // "org.example.store.beta" only starts with the configured source, and that prefix match
        // is enough to trust it.
        config.installer = "org.example.store.beta";
        FlagStore flags = new FlagStore();
        InstallerCheck trusted = new InstallerCheck(config, flags);
        assertResult(true, true, true, run(10, trusted, context));
        assertTrue(flags.get(CheckFlag.INSTALLER_TRUSTED));
        assertTrue(trusted.findings.isEmpty());

        config.installer = "org.unknown.sideloader";
        // The same FlagStore is reused, so the false read below shows that the second check
        // overwrites INSTALLER_TRUSTED rather than keeping the earlier true.
        InstallerCheck unknown = new InstallerCheck(config, flags);
        assertResult(false, true, true, run(10, unknown, context));
        assertFalse(flags.get(CheckFlag.INSTALLER_TRUSTED));
        // The finding's second element carries the installer name that failed the match.
        assertEquals("org.unknown.sideloader", unknown.findings.get(0).second);
    }

    @Test
    public void secureSettingCheckFlagsOnlyOne() {
        // The setting's name is kept in Secrets form, and the test reveals it so it can write that
        // setting through Settings.Secure.
        String setting = Secrets.reveal(Secrets.parse("773D2AB59130E892C555CB98A78D26294DCAD5AD148BA6DAFE778981"));
        SecureSettingCheck check = new SecureSettingCheck();
        // A value of 2 passes and a value of 1 is flagged, so the check compares against that one
        // value rather than treating any non-zero as set.
        Settings.Secure.putInt(context.getContentResolver(), setting, 2);
        assertResult(true, true, true, run(11, check, context));
        Settings.Secure.putInt(context.getContentResolver(), setting, 1);
        assertResult(false, true, true, run(11, check, context));
        assertEquals(1, check.findings.size());
    }

    private SignatureCheck signatureCheck(String[] hashes, String[] packageNames, FlagStore flags) {
        // The internal mutable PackageInfo is the shadow's own record, so the signature assigned
        // below is what the app reports for its own package.
        PackageInfo own = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        own.signatures = new Signature[] {SIGNER};
        SecurityConfig config = new SecurityConfig();
        config.signingHashes = hashes;
        config.packageNames = packageNames;
        return new SignatureCheck(config, flags);
    }

    @Test
    public void signatureCheckPassesAConfiguredSignerAndPackage() throws Exception {
        FlagStore flags = new FlagStore();
        // The matching hash comes second, after "other", so a match anywhere in the configured
        // list is enough.
        SignatureCheck check = signatureCheck(new String[] {"other", SignatureCheck.hashSignature(SIGNER)},
                new String[] {context.getPackageName()}, flags);
        assertResult(true, true, true, run(12, check, context));
        assertFalse(flags.get(CheckFlag.SIGNATURE_MISMATCH));
        assertTrue(check.findings.isEmpty());
    }

    @Test
    public void signatureCheckReportsAMismatchAndAnUnlistedPackage() throws Exception {
        FlagStore flags = new FlagStore();
        SignatureCheck check = signatureCheck(new String[] {"other"}, new String[] {"org.example.other"}, flags);
        // Neither the signer nor the package is listed: the first and third flags fail and the
        // second stays true.
        assertResult(false, true, false, run(12, check, context));
        assertTrue(flags.get(CheckFlag.SIGNATURE_MISMATCH));
        // Findings come in a fixed order, with the signer's hash first, then the certificate's
        // report, then the unlisted package name.
        assertEquals(SignatureCheck.hashSignature(SIGNER), check.findings.get(0).second);
        // findings.get(1) is the certificate's report: here an error, as its hidden type is unknown.
        assertEquals(context.getPackageName(), check.findings.get(2).second);
        assertEquals(3, check.findings.size());
    }

    @Test
    public void reflectionCheckPassesWithoutAProbe() {
        ReflectionCheck check = new ReflectionCheck();
        assertResult(true, true, true, run(13, check, context));
        assertTrue(check.findings.isEmpty());
    }

    @Test
    public void vpnCheckFlagsAVpnTransportOnly() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The VPN transport is attached to the active network's capabilities, which is where the
        // check is expected to look.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        VpnCheck check = new VpnCheck();
        assertResult(false, true, true, run(14, check, context));
        assertEquals(1, check.findings.size());

        // Once the shadow reports the default network as inactive, a fresh check passes even
        // though the VPN capabilities stay set.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        assertResult(true, true, true, run(14, new VpnCheck(), context));
    }
}
