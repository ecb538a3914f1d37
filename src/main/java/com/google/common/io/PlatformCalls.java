/*
 * Static one-line wrappers around Android autofill and Java platform calls.
 * ownerReadWritePermissions parses rw------- into the owner-only read and write set that
 * TempFilePermissionSupplier turns into a file attribute.
 */
package com.google.common.io;

import android.view.View;
import android.view.autofill.AutofillManager;

import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;
import java.util.Set;

public abstract class PlatformCalls {
    public static AutofillManager.AutofillCallback asAutofillCallback(Object obj) {
        return (AutofillManager.AutofillCallback) obj;
    }

    public static Set ownerReadWritePermissions() {
        return PosixFilePermissions.fromString("rw-------");
    }

    public static void q() {
        Duration.ofMinutes(10L);
    }

    public static void setImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
