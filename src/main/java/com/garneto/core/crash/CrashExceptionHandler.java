/*
 * Routes every uncaught exception, together with its thread, to
 * CrashReporter.handleUncaughtException.
 */
package com.garneto.core.crash;

public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    CrashReporter.handleUncaughtException(thread, throwable);
  }
}
