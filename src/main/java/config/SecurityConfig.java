/*
 * Plain settings. The arrays start empty rather than null, so lookups in them work before anything
 * is set.
 */
package config;

/** What the integrity checks trust: the installer that installed the app and the expected sources, signers and names. */
public class SecurityConfig {
    public String installer;
    public String[] installerSources = new String[0];
    public String[] signingHashes = new String[0];
    public String[] packageNames = new String[0];
}
