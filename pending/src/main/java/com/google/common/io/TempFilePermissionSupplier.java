/*
 * Supplies the file attribute used when creating temporary files through the NIO path: kind 0
 * yields a POSIX attribute that grants only the owner read and write, and any other kind fails
 * with an IOException naming the default file system.
 */
package com.google.common.io;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;

public final class TempFilePermissionSupplier implements TempFileCreator.JavaNioCreator.PermissionSupplier {
    public final int kind;

    public TempFilePermissionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final FileAttribute get() throws IOException {
        switch (this.kind) {
            case 0:
                TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier = TempFileCreator.JavaNioCreator.b;
                return PosixFilePermissions.asFileAttribute(PlatformCalls.ownerReadWritePermissions());
            default:
                TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier2 = TempFileCreator.JavaNioCreator.b;
                // Every kind other than 0 lands here, so a supplier built with 1 never yields an
                // attribute.
                throw new IOException("unrecognized FileSystem type ".concat(String.valueOf(FileSystems.getDefault())));
        }
    }
}
