/*
 * Identity checks on the app itself. verifyPackage compares the package name that PackageManager
 * reports with the configured list. hashSignature turns a signature into a Base64 SHA-256 string
 * that can be compared with the configured hashes. Findings and errors go to separate lists, so
 * errors never appear among the findings.
 */
package integrity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Pair;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.SecurityConfig;
import state.FlagStore;

public class SignatureCheck extends BaseCheck {
    public final SecurityConfig config;
    public final FlagStore flags;
    /** Errors, kept apart from the findings. */
    public final List<Pair<String, String>> errors = new ArrayList<>();

    public SignatureCheck(SecurityConfig config, FlagStore flags) {
        this.config = config;
        this.flags = flags;
    }

    public void reportError(String key, String message) {
        errors.add(new Pair<>(key, message));
    }

    public void reportCertificate(String key, X509Certificate certificate) {
        // The recorded value is the subject's distinguished name, which getName gives in RFC 2253
        // form.
        report(key, certificate.getSubjectX500Principal().getName());
    }

    /** Whether the app's own package, as PackageManager knows it, is one of config.packageNames. */
    public Boolean verifyPackage(Context context) throws PackageManager.NameNotFoundException {
        // getPackageInfo throws NameNotFoundException when the package is not found, and this
        // method passes it on to the caller. The flags value 0 asks for no optional fields.
        String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        // Exact, case-sensitive match, so an empty packageNames array always gives false.
        return Arrays.asList(config.packageNames).contains(packageName);
    }

    /** The Base64 of the SHA-256 of the signature's bytes. */
    public static String hashSignature(Signature signature) throws SignatureHashException {
        try {
            // The digest covers the signature bytes exactly as toByteArray returns them.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            // NO_WRAP leaves out line breaks, so 32 digest bytes become a single 44-character
            // string that can be compared directly.
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // The checked exception keeps the original as its cause.
            throw new SignatureHashException(e.getMessage(), e);
        }
    }
}
