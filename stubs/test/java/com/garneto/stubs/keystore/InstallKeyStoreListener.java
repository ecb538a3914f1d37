// Surefire JUnit RunListener that installs the Android Keystore stand-in before any test of the JVM runs.
package com.garneto.stubs.keystore;

import org.junit.runner.notification.RunListener;

/** Named in pom.xml's surefire properties ("listener"); surefire builds it before the first test. */
public final class InstallKeyStoreListener extends RunListener {
    public InstallKeyStoreListener() {
        AndroidKeyStoreStandIn.install();
    }
}
