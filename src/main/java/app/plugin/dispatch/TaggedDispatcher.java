/*
 * Bundles many small callbacks behind one constructor: each instance stores an integer kind and
 * two untyped operands, and whichever interface method the caller invokes casts those operands to
 * the types it needs. Several methods switch on kind to pick a variant, such as Sentry scope
 * callbacks, device integrity checks, camera surface futures, service factories and
 * task-completion replies. Other methods ignore kind and take their single path. The integrity
 * checks in run() report each finding through the check object held in primary and return a
 * three-boolean CheckResult. The fields are final and set once, so an instance's behaviour is
 * fixed at construction.
 */
package app.plugin.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Debug;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;

import com.aheaditec.talsec_security.security.Natives;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import dalvik.system.DexClassLoader;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.flutter.SentryFlutterPlugin;
import io.sentry.util.HintUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import androidx.fragment.app.AppConfig;
import async.FutureResult;
import bridge.CallResponse;
import callbacks.ProbeCallback;
import camera.CameraRuntime;
import camera.FocusRequest;
import camera.FrameSpec;
import camera.InitTask;
import camera.PreviewOutput;
import camera.SurfaceGate;
import camera.SurfaceOrder;
import channels.Reply;
import completer.CompletionResolver;
import completer.ResultCompleter;
import components.QualifiedKey;
import components.ServiceComponent;
import components.ServiceContainer;
import components.ServiceFactory;
import config.SecurityConfig;
import core.CoreApp;
import coroutines.DeferredTask;
import coroutines.TaskHandle;
import encoder.EncoderOutput;
import events.Event;
import events.EventHandler;
import futures.AsyncTransform;
import futures.FutureUtils;
import futures.ImmediateResult;
import gl.GlChecks;
import gl.InputFormat;
import handoff.CompletionBridge;
import inappreview.ReviewFlowPlugin;
import integrity.BaseCheck;
import integrity.CheckFlag;
import integrity.CheckResult;
import integrity.DebugCheck;
import integrity.InstallerCheck;
import integrity.ReflectionCheck;
import integrity.RootCheck;
import integrity.SecureSettingCheck;
import integrity.SecurityCheck;
import integrity.SignatureCheck;
import integrity.SignatureHashException;
import integrity.VpnCheck;
import render.RenderHost;
import render.RenderPipeline;
import review.ReviewHandle;
import services.BackgroundService;
import sinks.StreamSink;
import state.FlagStore;
import streams.StreamEvent;
import streams.StreamGate;
import surface.ManagedSurface;
import surface.SurfaceClosedError;
import surface.SurfaceListener;
import surface.SurfaceSource;
import util.Logger;
import util.Secrets;

/**
 * The kind value must agree with the operand types each method casts to; a mismatch only shows up
 * as a ClassCastException when that method is called.
 */
public final class TaggedDispatcher implements AsyncTransform, CompletionResolver, ServiceFactory, SurfaceListener, SecurityCheck, OnCompleteListener, EventHandler, HintUtils.SentryConsumer, Scope.IWithTransaction, ScopeCallback, Sentry.OptionsConfiguration {
    /**
     * Selects the variant inside methods that switch on it; kinds handled explicitly are 0, 1, 3,
     * 5, 6, 7, 8 to 13, 15, 18 and 27, and any other value falls to each switch's default branch.
     */
    public final int kind;
    /**
     * First operand, usually the object that owns the work; it is cast to a different type in each
     * method.
     */
    public final Object primary;
    /**
     * Second operand, usually the context, reply channel or target passed to the owner's work.
     */
    public final Object secondary;

    @Override
    public void accept(ITransaction transaction) {
        // Ignores kind: secondary is treated as the scope and primary as the gesture listener,
        // with the incoming transaction between them.
        SentryGestureListener.d((IScope) this.secondary, transaction, (SentryGestureListener) this.primary);
    }

    @Override
    public void run(IScope scope) {
        // Only kind 27 goes to the gesture listener; any other kind treats primary as a String and
        // secondary as a CallResponse.
        switch (this.kind) {
            case 27:
                SentryGestureListener.a(scope, (ITransaction) this.secondary, (SentryGestureListener) this.primary);
                return;
            default:
                SentryFlutterPlugin.a((String) this.primary, (CallResponse) this.secondary, scope);
                return;
        }
    }

    /**
     * hint must be an AnrV2Hint, or the cast throws.
     */
    @Override
    public void accept(Object hint) {
        // Ignores kind: primary must be the envelope cache and secondary the Android options.
        AndroidEnvelopeCache.g((AndroidEnvelopeCache) this.primary, (SentryAndroidOptions) this.secondary, (AnrV2Integration.AnrV2Hint) hint);
    }

    /**
     * Kinds 8 to 13 and the default run one integrity check each; any Throwable, checked or not,
     * leaves through sneakyThrow unchanged.
     */
    @Override
    public CheckResult run() {
        try {
            // One native helper instance is shared by the root, installer and signature branches.
            Natives natives = Natives.a;
            Object second = this.secondary;
            Object first = this.primary;
            // Starts false in every branch and is set only by that branch's own finding, so it
            // never carries over between calls.
            boolean flagged = false;
            switch (this.kind) {
                case 8: {
                    RootCheck rootCheck = (RootCheck) first;
                    byte[] bridgeClass = RootCheck.BRIDGE_CLASS;
                    Context context = (Context) second;
                    PackageManager packageManager = context.getPackageManager();
                    // Order matters: index 0 and index 1 are compared separately below, each with
                    // its own report text.
                    ArrayList<String> suspectPackages = new ArrayList<>(2);
                    suspectPackages.add(RootCheck.decode(RootCheck.PACKAGE_NAME));
                    suspectPackages.add(RootCheck.decode(RootCheck.OTHER_PACKAGE_NAME));
                    // Walks every installed application once, looking for the two suspect package
                    // names.
                    Iterator<ApplicationInfo> iterator = packageManager.getInstalledApplications(PackageManager.GET_META_DATA).iterator();
                    // The markers are compared by reference: DETECTED marks a finding.
                    byte[] clean = RootCheck.CLEAN;
                    // Starts at 1 and drops to 0 when a suspect package matches, which drives the
                    // inner loop below.
                    int pending = 1;
                    byte[] packageMarker = clean;
                    byte[] detectedMarker;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // Reassigned each pass but always the same constant, so reference
                        // comparisons against it stay valid after the loop.
                        detectedMarker = RootCheck.DETECTED;
                        if (!hasNext) {
                            break;
                        }
                        ApplicationInfo info = iterator.next();
                        if (info.packageName.equals(suspectPackages.get(0))) {
                            rootCheck.report(Secrets.reveal(Secrets.parse("70041AEA21456E0D97B8D566C36E4F")),
                                    Secrets.reveal(Secrets.parse("4B32D919B6BA63E4ED72753386AC2BC49E6ED342AE4EDF3AB9C5")));
                            pending = 0;
                        }
                        if (info.packageName.equals(suspectPackages.get(1))) {
                            rootCheck.report(Secrets.reveal(Secrets.parse("70041AEA21456E0D97B8D566C36E4F")),
                                    Secrets.reveal(Secrets.parse("40B5855DDF38B92888C7224F2CD7AC1B2BE098CAC19104418CAEC3431D")));
                            pending = 0;
                        }
                        // For a matched name pending is 0, so the loop keeps drawing a new Random
                        // until nextInt returns a positive value, then flips pending back to 1 and
                        // sets packageMarker to DETECTED.
                        while (suspectPackages.contains(info.packageName)) {
                            if (new Random().nextInt(clean.length) > 0 && pending == 0 || pending != 0) {
                                pending ^= 1;
                                packageMarker = detectedMarker;
                                break;
                            }
                        }
                    }
                    // True when at least one suspect package was found, because packageMarker only
                    // leaves CLEAN on a match.
                    boolean packageFound = clean != packageMarker;
                    boolean kFlag;
                    // A true result from each native probe adds a report and raises its own flag;
                    // all three probes are called in turn whatever the earlier ones returned.
                    if (natives.k()) {
                        rootCheck.report(Secrets.reveal(Secrets.parse("7A6580C3560C86F329B900D856003C831D7F82E8")),
                                Secrets.reveal(Secrets.parse("6728F30F")));
                        kFlag = true;
                    } else {
                        kFlag = false;
                    }
                    // The non-short-circuit OR only combines values that have already been
                    // computed.
                    boolean afterK = packageFound | kFlag;
                    boolean lFlag;
                    if (natives.l()) {
                        rootCheck.report(Secrets.reveal(Secrets.parse("7AC1057D59F9C42CA51AC84130BCD9EBEA971E4D5F97")),
                                Secrets.reveal(Secrets.parse("6728F30F")));
                        lFlag = true;
                    } else {
                        lFlag = false;
                    }
                    boolean afterL = afterK | lFlag;
                    boolean hFlag;
                    if (natives.h()) {
                        rootCheck.report(Secrets.reveal(Secrets.parse("72485C31E036A05D7057375B08A3CBC2EAC782DF4FAF1C956F")),
                                Secrets.reveal(Secrets.parse("6728F30F")));
                        hFlag = true;
                    } else {
                        hFlag = false;
                    }
                    boolean afterH = afterL | hFlag;
                    byte[] dexMarker;
                    try {
                        // Only when this file exists is a class loaded from it, with an
                        // app-private directory as the optimized output directory.
                        File file = new File(Secrets.reveal(Secrets.parse("3C29CF1145DBBC83C68BD25B6D79439328361EAB3E309637CA17CDC28A3E8BBECA87")));
                        if (file.exists()) {
                            File dir = context.getDir(Secrets.reveal(Secrets.parse("773FFE")), Context.MODE_PRIVATE);
                            // Passing null parameter types selects a method that takes no
                            // arguments; it is then invoked statically with a null receiver.
                            Method declaredMethod = new DexClassLoader(file.getPath(), dir.getPath(), null,
                                    ClassLoader.getSystemClassLoader()).loadClass(RootCheck.decode(bridgeClass))
                                    .getDeclaredMethod(Secrets.reveal(Secrets.parse("7404B92806E9271F4F2F35D1A04FC93B")),
                                    (Class<?>[]) null);
                            // Making the method accessible lets a non-public method be invoked
                            // without an IllegalAccessException.
                            if (!declaredMethod.isAccessible()) {
                                declaredMethod.setAccessible(true);
                            }
                            // A non-null return counts as a finding, and the report detail appends
                            // that value's toString from a second invocation.
                            if (declaredMethod.invoke(null, (Object[]) null) != null) {
                                rootCheck.report(Secrets.reveal(Secrets.parse("7A45EC775C2ED98322D5C5C981AD0EA698604CDB1F05F652")),
                                        new StringBuilder()
                                        .append(Secrets.reveal(Secrets.parse("55D13A0249B604753A9CE45995DD680DA51627A5FD")))
                                        .append(declaredMethod.invoke(null, (Object[]) null).toString()).toString());
                                dexMarker = detectedMarker;
                            } else {
                                dexMarker = clean;
                            }
                        } else {
                            dexMarker = clean;
                        }
                    } catch (Exception e) {
                        Secrets.reveal(Secrets.parse("7A45EC775C2ED98322D5C5C981AD0EA698604CDB1F05F652"));
                        if (e.getMessage() != null) {
                            e.getMessage();
                        }
                        // Any failure while locating, loading or invoking leaves dexMarker CLEAN,
                        // so an error never counts as a finding.
                        dexMarker = clean;
                    }
                    // First CheckResult input: suspect packages, the three native probes and the
                    // loaded-class probe.
                    boolean rooted = afterH | dexMarker == detectedMarker;
                    byte[] stackMarker;
                    try {
                        // The index depends on the lengths of both markers. When it is in range,
                        // stackMarker becomes a new three-byte array, which is never the DETECTED
                        // reference, so no finding is recorded.
                        byte probe = clean[detectedMarker.length + 1 - clean.length * detectedMarker.length];
                        stackMarker = new byte[3];
                        stackMarker[0] = probe;
                        stackMarker[1] = probe;
                        stackMarker[2] = probe;
                    } catch (Exception e) {
                        // When the access above fails, the stack trace of the exception is inspected.
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        int length = stackTrace.length;
                        // Counts frames from STACK_CLASS; the finding fires exactly when the
                        // second such frame is seen, so a third frame does not report again.
                        int matches = 0;
                        stackMarker = clean;
                        for (int index = 0; index < length; index++) {
                            StackTraceElement element = stackTrace[index];
                            if (element.getClassName().equals(RootCheck.decode(RootCheck.STACK_CLASS)) && ++matches == 2) {
                                rootCheck.report(Secrets.reveal(Secrets.parse("70D1B8662BE995B8348014DA527016")),
                                        Secrets.reveal(Secrets.parse("40EB3555D8BF02EF3A683DFC2E1B99583682E8")));
                                stackMarker = detectedMarker;
                            }
                            // Each of the three method-level frame matches reports separately, so
                            // one trace can produce several reports while the marker is simply set
                            // to DETECTED.
                            if (element.getClassName().equals(RootCheck.decode(RootCheck.STACK_OWNER_CLASS))
                                    && element.getMethodName().equals(RootCheck.decode(RootCheck.STACK_OWNER_METHOD))) {
                                rootCheck.report(Secrets.reveal(Secrets.parse("70D1B8662BE995B8348014DA527016")),
                                        Secrets.reveal(Secrets.parse("7BF40194EA18873BF385A252BDEE1EE9885ADDC38F6B")));
                                stackMarker = detectedMarker;
                            }
                            if (element.getClassName().equals(RootCheck.decode(bridgeClass))
                                    && element.getMethodName().equals(RootCheck.decode(RootCheck.BRIDGE_METHOD))) {
                                rootCheck.report(Secrets.reveal(Secrets.parse("70D1B8662BE995B8348014DA527016")),
                                        Secrets.reveal(Secrets.parse("4BF1F1DD6B5BEBEAC86138BD9F52BE06")));
                                stackMarker = detectedMarker;
                            }
                            if (element.getClassName().equals(RootCheck.decode(bridgeClass))
                                    && element.getMethodName().equals(RootCheck.decode(RootCheck.BRIDGE_CALL_METHOD))) {
                                rootCheck.report(Secrets.reveal(Secrets.parse("70D1B8662BE995B8348014DA527016")),
                                        Secrets.reveal(Secrets.parse("7B0616FDCC916719B56FAA349AB81B73C825E6")));
                                stackMarker = detectedMarker;
                            }
                        }
                    }
                    // The first term compares two constant references, and the second is true only
                    // if a frame matched in the catch block.
                    boolean hooked = clean == detectedMarker | stackMarker == detectedMarker;
                    // Stays CLEAN if the file cannot be opened or read, so an error leaves the
                    // hooking result unaffected.
                    byte[] mapsMarker = clean;
                    BufferedReader reader = null;
                    try {
                        // The path is built from two fixed parts around this process's pid, so it
                        // always names the current process's own entry.
                        String path = Secrets.reveal(Secrets.parse("3C2AF405E53C")) + android.os.Process.myPid()
                                + Secrets.reveal(Secrets.parse("3C37E71AF5"));
                        reader = new BufferedReader(new FileReader(path));
                        HashSet<String> libraries = new HashSet<>();
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Only lines ending in one of two fixed suffixes are kept; all other
                            // lines are skipped.
                            if (!line.endsWith(Secrets.reveal(Secrets.parse("3D29E9")))
                                    && !line.endsWith(Secrets.reveal(Secrets.parse("3D30E718")))) {
                                continue;
                            }
                            // Keeps the last space-separated column of the line
                            libraries.add(line.substring(line.lastIndexOf(' ') + 1));
                        }
                        // The collected names are judged by the check object, which returns a
                        // marker compared by reference below.
                        mapsMarker = rootCheck.checkLibraries(libraries);
                    } catch (Exception e) {
                        Secrets.reveal(Secrets.parse("77303C81FE146AFF5F2BC2F1277D5D80A38B7288E25A2FBF29E94556954BAF6B64693F023B"));
                        if (e.getMessage() != null) {
                            e.getMessage();
                        }
                    } finally {
                        // Runs on every path; reader is still null when the FileReader constructor
                        // failed.
                        RootCheck.closeQuietly(reader);
                    }
                    // First value is true when nothing in the root group was found, second when
                    // neither stack frames nor mapped libraries were flagged, and the third is
                    // always true here.
                    return new CheckResult(!rooted, !(hooked | mapsMarker == detectedMarker), true);
                }
                case 9: {
                    BaseCheck check = (DebugCheck) first;
                    boolean debuggerAttached;
                    // A connected debugger and the manifest debuggable flag are checked
                    // independently, and both report when present.
                    if (Debug.isDebuggerConnected()) {
                        check.report(Secrets.reveal(Secrets.parse("7AD6A911DD83119D5C39E20E692417D98FC5F1")),
                                Secrets.reveal(Secrets.parse("6728F30F")));
                        debuggerAttached = true;
                    } else {
                        debuggerAttached = false;
                    }
                    boolean debuggable;
                    // Masks the application flags with FLAG_DEBUGGABLE, so any other set flag does
                    // not matter.
                    if ((((Context) second).getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        check.report(Secrets.reveal(Secrets.parse("7A97B18356B88CDF982A88D5CBA5D223AE917F042663933C")),
                                Secrets.reveal(Secrets.parse("6728F30F")));
                        debuggable = true;
                    } else {
                        debuggable = false;
                    }
                    boolean debugged = debuggerAttached | debuggable;
                    // The status file is read with a 1000-char buffer; only the first line that
                    // starts with this prefix, compared case-insensitively, is inspected.
                    String prefix = Secrets.reveal(Secrets.parse("47C752A057E00C242B"));
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(Secrets.reveal(Secrets.parse("3C521E3093691C207A0C16A7DE9475B2C3")))),
                                1000)) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            if (line.length() > prefix.length() && line.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
                                // Skips the prefix plus one separator character, trims the rest,
                                // and parses it with Integer.decode, which accepts decimal, 0x hex
                                // or leading-0 octal; for example a remainder of " 0" gives 0 and
                                // no flag, while " 412" flags.
                                if (Integer.decode(line.substring(prefix.length() + 1).trim()).intValue() > 0) {
                                    check.report(Secrets.reveal(Secrets.parse("7B69E6F2344A32263F9A44DD")),
                                            Secrets.reveal(Secrets.parse("6728F30F")));
                                    flagged = true;
                                }
                                // Stops at the first matching line even when its value is zero, so
                                // later lines are never read.
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    // First value is true with no debugger and no debuggable flag, second is true
                    // when the status value was not positive.
                    return new CheckResult(!debugged, !flagged, true);
                }
                case 10: {
                    InstallerCheck installerCheck = (InstallerCheck) first;
                    SecurityConfig config = installerCheck.config;
                    String installer = config.installer;
                    // A missing installer name is replaced with a fixed default so the startsWith
                    // calls below never see null.
                    if (installer == null) {
                        installer = Secrets.reveal(Secrets.parse("723EE4"));
                    }
                    boolean fromTrustedInstaller = installer.startsWith(Secrets.reveal(Secrets.parse("70AA9A8018E816EE50311A6874E3EE2BCA8282")));
                    boolean fromOtherTrustedInstaller = installer.startsWith(Secrets.reveal(Secrets.parse("700FBE708E49E5001112AB1958561157ACC2B157")));
                    String[] allowedInstallers = config.installerSources;
                    boolean fromAllowed = false;
                    // Every configured source is tested with OR, so one matching prefix is enough;
                    // an empty source array leaves fromAllowed false.
                    for (String source : allowedInstallers) {
                        fromAllowed |= installer.startsWith(source);
                    }
                    boolean trusted;
                    // The installer is trusted if it matches either built-in prefix or any
                    // configured source.
                    if (!fromOtherTrustedInstaller && !fromTrustedInstaller && !fromAllowed) {
                        trusted = false;
                    } else {
                        trusted = true;
                    }
                    if (!trusted) {
                        installerCheck.report(Secrets.reveal(Secrets.parse("66FFC13206C71715DCF7186E06E4876CA991215769AC70C770CA651C")), installer);
                    }
                    // Stores the decision in the shared flag store before the native comparison
                    // runs.
                    installerCheck.flags.set(CheckFlag.INSTALLER_TRUSTED, trusted);
                    Secrets.reveal(Secrets.parse("7035E81EE36BB5"));
                    Context context = (Context) second;
                    Secrets.reveal(Secrets.parse("726C45D544143738B8770DBFDC"));
                    // The native helper receives the same allowed sources. A non-null return is
                    // reported as its detail, while null sets flagged, so here flagged means the
                    // native comparison found nothing.
                    String nativeInstaller = natives.e(context, allowedInstallers);
                    if (nativeInstaller != null) {
                        installerCheck.report(Secrets.reveal(Secrets.parse("663F1828DBE7D004B4CDC3C144DBD07BFEDB98509F6115DD804BBBAA967722FE262B")),
                                nativeInstaller);
                    } else {
                        flagged = true;
                    }
                    // First value is the Java-side installer decision, second is true only when
                    // the native call returned null.
                    return new CheckResult(trusted, flagged, true);
                }
                case 11: {
                    BaseCheck check = (SecureSettingCheck) first;
                    // Reads a secure setting with default 0, so only an explicit value of 1 counts
                    // as a finding.
                    if (Settings.Secure.getInt(((Context) second).getContentResolver(),
                            Secrets.reveal(Secrets.parse("773D2AB59130E892C555CB98A78D26294DCAD5AD148BA6DAFE778981")), 0)
                            == 1) {
                        check.report(Secrets.reveal(Secrets.parse("7A512B416F7DB2B72DAEE198AC7EFB4047DD5C024E8E")),
                                Secrets.reveal(Secrets.parse("6728F30F")));
                        flagged = true;
                    }
                    return new CheckResult(!flagged, true, true);
                }
                case 12: {
                    Context context = (Context) second;
                    SignatureCheck signatureCheck = (SignatureCheck) first;
                    CheckFlag checkedFlag = CheckFlag.SIGNATURE_CHECKED;
                    FlagStore flags = signatureCheck.flags;
                    // Cleared to false before any work, so the stored flag never reflects an
                    // earlier run.
                    flags.set(checkedFlag, false);
                    Signature[] signatures;
                    try {
                        String packageName = context.getPackageName();
                        // If the package lookup fails, an empty array sends the logic into the
                        // zero-signature branch below.
                        signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                    } catch (PackageManager.NameNotFoundException e) {
                        signatures = new Signature[0];
                    }
                    int length = signatures.length;
                    SecurityConfig config = signatureCheck.config;
                    boolean signatureMismatch;
                    // signatureMismatch is false only through the break when exactly one
                    // signature's hash equals an allowed hash. No signatures, several signatures,
                    // no match or a hashing error all fall through to true.
                    verify: {
                        if (length == 0) {
                            signatureCheck.report(Secrets.reveal(Secrets.parse("72D32E2AB2D507A8ED4FEFE43C2BD20CF0C2FD088E9D")),
                                    Secrets.reveal(Secrets.parse("4609C30232B432FD48C8B3148E3DA0DDC86689DE03B7736F5202377A83")));
                        } else if (signatures.length == 1) {
                            Signature signature = signatures[0];
                            try {
                                String hash = SignatureCheck.hashSignature(signature);
                                String[] allowedHashes = config.signingHashes;
                                for (String allowed : allowedHashes) {
                                    // Exact string equality: any difference in case or format
                                    // counts as no match.
                                    if (allowed.equals(hash)) {
                                        signatureMismatch = false;
                                        break verify;
                                    }
                                }
                            } catch (SignatureHashException e) {
                                signatureCheck.report(Secrets.reveal(Secrets.parse("72D32E2AB2D507A8ED4FEFE43C2BD20CF0C2FD088E9D")),
                                        e.getMessage());
                            }
                            // After a failed match, reports the actual hash and the parsed
                            // certificate; a second hashing failure or a certificate parse failure
                            // is reported with its message instead.
                            try {
                                signatureCheck.report(Secrets.reveal(Secrets.parse("7B39BC7516F1F17A77458DC0C3A1B1B0A1E06A6313E5C8C014")),
                                        SignatureCheck.hashSignature(signatures[0]));
                                String certificateKey = Secrets.reveal(Secrets.parse("709C609BA5ED12E3E29AF98448124F"));
                                Signature firstSignature = signatures[0];
                                // The signature bytes are parsed by a CertificateFactory and cast
                                // to X509Certificate for the certificate report.
                                signatureCheck.reportCertificate(certificateKey, (X509Certificate) CertificateFactory.getInstance(Secrets.reveal(Secrets.parse("4B6FB653")))
                                        .generateCertificate(new ByteArrayInputStream(firstSignature.toByteArray())));
                            } catch (Exception e) {
                                signatureCheck.report(Secrets.reveal(Secrets.parse("72D32E2AB2D507A8ED4FEFE43C2BD20CF0C2FD088E9D")),
                                        e.getMessage());
                            }
                        } else {
                            signatureCheck.report(Secrets.reveal(Secrets.parse("7B7969459FC3B88E3194A16188C915F0867F553846")),
                                    Secrets.reveal(Secrets.parse("6728F30F")));
                        }
                        signatureMismatch = true;
                    }
                    // Recorded whether or not a report was made above.
                    flags.set(CheckFlag.SIGNATURE_MISMATCH, signatureMismatch);
                    String packageName = context.getPackageName();
                    String[] allowedPackages = config.packageNames;
                    int count = allowedPackages.length;
                    int index = 0;
                    boolean unknownPackage;
                    // Linear search of the allowed package names; an empty list reports the
                    // current package as unknown straight away.
                    while (true) {
                        if (index >= count) {
                            signatureCheck.report(Secrets.reveal(Secrets.parse("7AFBCF2FD234EEAED3B5C32F1F2101C3C847A8EB")),
                                    context.getPackageName());
                            unknownPackage = true;
                            break;
                        }
                        if (allowedPackages[index].equals(packageName)) {
                            unknownPackage = false;
                            break;
                        }
                        index++;
                    }
                    // First CheckResult input combines the unknown-package and signature-mismatch
                    // results.
                    boolean tampered = unknownPackage | signatureMismatch;
                    StringPairs.decodeBoth("7035E81EE36BB5", "7261C90380B73842A0CDE68526BE5B");
                    // A non-null native answer counts as a mismatch and is used as the report
                    // detail.
                    String nativePackage = natives.d(context, config.packageNames);
                    boolean nativeMismatch;
                    if (nativePackage != null) {
                        signatureCheck.report(Secrets.reveal(Secrets.parse("7AD4D715E8BF4F4FC141BDC38706C80B4A36176865EF04DD3F4A")), nativePackage);
                        nativeMismatch = true;
                    } else {
                        nativeMismatch = false;
                    }
                    Secrets.reveal(Secrets.parse("7035E81EE36BB5"));
                    Secrets.reveal(Secrets.parse("726AC5355A5D9778A7"));
                    String[] allowedHashes = config.signingHashes;
                    // Any non-null pair sets flagged, even when its first element is null; only a
                    // non-null first element is reported.
                    Pair pair = natives.a(context, allowedHashes);
                    if (pair != null) {
                        if (pair.first != null) {
                            signatureCheck.report(Secrets.reveal(Secrets.parse("7B3AF2CD75CE2C273A4A6886E33864394C6FC9E5D21CEB93EBC13692DFE41D")),
                                    (String) pair.first);
                        }
                        flagged = true;
                    }
                    // Second CheckResult input combines the two native results.
                    boolean hashMismatch = nativeMismatch | flagged;
                    Boolean packageValid;
                    try {
                        // A NameNotFoundException is reported as an error and makes the third
                        // result FALSE rather than propagating.
                        packageValid = signatureCheck.verifyPackage(context);
                    } catch (PackageManager.NameNotFoundException e) {
                        signatureCheck.reportError(Secrets.reveal(Secrets.parse("72D32E2AB2D507A8ED4FEFE43C2BD20CF0C2FD088E9D")), e.getMessage());
                        packageValid = Boolean.FALSE;
                    }
                    return new CheckResult(!tampered, !hashMismatch, packageValid);
                }
                case 13: {
                    Context context = (Context) second;
                    BaseCheck check = (ReflectionCheck) first;
                    // Looks up a class and a static method taking a Context and a ProbeCallback,
                    // then invokes it with a null callback. Only a call that returns normally
                    // counts as a finding.
                    try {
                        Class.forName(Secrets.reveal(Secrets.parse("70356710CDDEB30B4C330942A1BAFB0F3C4AA15C8621642594D8F7C5E60926BFF2BBB9C89189E272EFC96F391373982EAA")))
                                .getMethod(Secrets.reveal(Secrets.parse("602EE718F2")), Context.class, ProbeCallback.class)
                                .invoke(null, context, null);
                        check.report(Secrets.reveal(Secrets.parse("7250228B438A1F8210E0D537C2C20984A6F253B4B78710559242")),
                                Secrets.reveal(Secrets.parse("6728F30F")));
                        flagged = true;
                    } catch (Throwable th) {
                    }
                    return new CheckResult(!flagged, true, true);
                }
                default: {
                    BaseCheck check = (VpnCheck) first;
                    // Each null along the chain, meaning no manager, no active network or no
                    // capabilities, ends the check with no finding.
                    ConnectivityManager connectivityManager = ((Context) second).getSystemService(ConnectivityManager.class);
                    if (connectivityManager != null) {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                            // Only the active network is examined; other networks that carry a VPN
                            // transport are ignored.
                            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                check.report(Secrets.reveal(Secrets.parse("7AF477C83EBED7C3EC13EFC7")),
                                        Secrets.reveal(Secrets.parse("6728F30F")));
                                flagged = true;
                            }
                        }
                    }
                    return new CheckResult(!flagged, true, true);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * No validation is done here; operand types are checked only when a method casts them.
     */
    public TaggedDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public void completeOnce(StreamEvent event) {
        // compareAndSet from true to false lets only the first caller emit; later or concurrent
        // calls find the gate closed and do nothing.
        if (((StreamGate) this.primary).open.compareAndSet(true, false)) {
            ((StreamSink) this.secondary).emit(event);
        }
    }

    @Override
    public FutureResult apply(Object input) {
        ImmediateResult result;
        switch (this.kind) {
            // The controller is reset and the gate released before start() is called, and the
            // future from start() becomes the result.
            case 0:
                SessionController controller = (SessionController) this.primary;
                controller.reset();
                ((SurfaceGate) this.secondary).release();
                return controller.start();
            default:
                List list = (List) input;
                SurfaceSession session = (SurfaceSession) this.primary;
                Logger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list);
                // An empty surface list fails with IllegalArgumentException before any null check.
                if (list.isEmpty()) {
                    result = new ImmediateResult(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
                } else if (list.contains(null)) {
                    // Only the first null is reported: for results [s0, null, s2], indexOf gives
                    // 1, so the error carries element 1 of the surfaces list held in secondary.
                    result = new ImmediateResult(new SurfaceClosedError("Surface closed", (ManagedSurface) ((ArrayList) this.secondary).get(list.indexOf(null))), 1);
                } else {
                    // Every surface is present, so the list itself is returned as an already
                    // completed result.
                    result = FutureUtils.immediate(list);
                }
                return result;
        }
    }

    public void updateFormat(FrameSpec frameSpec) {
        RenderHost host = (RenderHost) this.primary;
        InputFormat format = InputFormat.DEFAULT;
        // YUV is chosen only when the source supports it and the frame asks for it; otherwise the
        // default format is used.
        if (((SurfaceOrder) this.secondary).source.supportsYuv() && frameSpec.yuv) {
            format = InputFormat.YUV;
        }
        RenderPipeline pipeline = host.pipeline;
        // The state and thread checks run before any mutation, so a call on an uninitialized
        // pipeline or the wrong thread fails with nothing changed.
        GlChecks.checkState(pipeline.initialized, true);
        GlChecks.checkThread(pipeline.thread);
        // Reconfigures only on an actual format change, so repeated calls with the same format do
        // nothing.
        if (pipeline.format != format) {
            pipeline.format = format;
            pipeline.reconfigure(pipeline.config);
        }
    }

    @Override
    public Object createService(ServiceContainer container) {
        switch (this.kind) {
            case 3:
                String sectionName = (String) this.primary;
                ServiceComponent component = (ServiceComponent) this.secondary;
                try {
                    // The finally block ends the section even if the wrapped factory throws,
                    // keeping begin and end balanced on this thread.
                    Trace.beginSection(sectionName);
                    return component.factory.createService(container);
                } finally {
                    Trace.endSection();
                }
            default:
                // primary and secondary are the qualified keys of the two executors handed to the
                // service together with the core app.
                return new BackgroundService((CoreApp) container.get(CoreApp.class), (Executor) container.resolve((QualifiedKey) this.primary), (Executor) container.resolve((QualifiedKey) this.secondary));
        }
    }

    @Override
    public void configure(SentryOptions options) {
        // Ignores kind: primary is the plugin and secondary the map of values applied to the
        // Android options.
        SentryFlutterPlugin.c((SentryFlutterPlugin) this.primary, (Map) this.secondary, (SentryAndroidOptions) options);
    }

    /**
     * Ignores kind and calls primary before secondary; if primary throws, secondary never receives
     * the event.
     */
    @Override
    public void dispatchTo(Event event) {
        ((EventHandler) this.primary).dispatchTo(event);
        ((EventHandler) this.secondary).dispatchTo(event);
    }

    /**
     * The incoming source is ignored; primary's output is forwarded to the listener held in
     * secondary.
     */
    @Override
    public void forward(SurfaceSource source) {
        switch (this.kind) {
            case 6:
                PreviewOutput previewOutput = (PreviewOutput) this.primary;
                ((SurfaceListener) this.secondary).forward(previewOutput);
                return;
            default:
                EncoderOutput encoderOutput = (EncoderOutput) this.primary;
                ((SurfaceListener) this.secondary).forward(encoderOutput);
                return;
        }
    }

    @Override
    public Object startOperation(ResultCompleter completer) {
        // Each branch schedules or registers the work that will finish the completer, and returns
        // a label for the operation.
        switch (this.kind) {
            case 1:
                FocusController focusController = (FocusController) this.primary;
                FocusRequest request = (FocusRequest) this.secondary;
                focusController.executor.execute(new FocusTask(focusController, completer, request, 0));
                return "startFocusAndMetering";
            case 5:
                CameraRuntime runtime = (CameraRuntime) this.primary;
                // The start time is taken before scheduling, so it includes any wait on the
                // executor.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                AppConfig appConfig = (AppConfig) this.secondary;
                Executor executor = runtime.executor;
                executor.execute(new InitTask(runtime, appConfig, executor, 1, completer, elapsedRealtime));
                return "CameraX initInternal";
            case 7:
                SurfaceOrder order = (SurfaceOrder) this.primary;
                ((AtomicReference) this.secondary).set(completer);
                return "SurfaceRequest-surface-recreation(" + order.hashCode() + ")";
            default:
                TaskHandle task = (DeferredTask) this.primary;
                // The bridge completes the completer when the deferred task finishes; secondary is
                // returned as the label as-is.
                task.invokeOnCompletion(new CompletionBridge(2, completer, task));
                return this.secondary;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            // Kinds 15 and 18 differ only in the error code sent; the message may be null while
            // the details map always has a code and a message.
            case 15: {
                Reply reply = (Reply) this.secondary;
                if (task.isSuccessful()) {
                    reply.success(task.getResult());
                    return;
                }
                Exception exception = task.getException();
                String message = exception != null ? exception.getMessage() : null;
                HashMap details = new HashMap();
                details.put("code", "unknown");
                if (exception != null) {
                    details.put("message", exception.getMessage());
                } else {
                    details.put("message", "An unknown error has occurred.");
                }
                reply.error("firebase_app_check", message, details);
                return;
            }
            case 18: {
                Reply reply = (Reply) this.secondary;
                if (task.isSuccessful()) {
                    reply.success(task.getResult());
                    return;
                }
                Exception exception = task.getException();
                String message = exception != null ? exception.getMessage() : null;
                HashMap details = new HashMap();
                details.put("code", "unknown");
                if (exception != null) {
                    details.put("message", exception.getMessage());
                } else {
                    details.put("message", "An unknown error has occurred.");
                }
                reply.error("firebase_messaging", message, details);
                return;
            }
            // Review requests never reply with an error: success stores the handle on the plugin
            // and replies true, and failure replies false.
            default: {
                ReviewFlowPlugin plugin = (ReviewFlowPlugin) this.primary;
                Reply reply = (Reply) this.secondary;
                if (task.isSuccessful()) {
                    Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
                    plugin.reviewHandle = (ReviewHandle) task.getResult();
                    reply.success(Boolean.TRUE);
                    return;
                }
                Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
                reply.success(Boolean.FALSE);
                return;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked throwables pass through
        // without a throws clause.
        throw (T) thrown;
    }
}
