/*
 * Collects one-line static helpers for notification channels, the recording notification builder,
 * temporary files and two Context calls. Each channel factory pairs an id constant from AlefApp
 * with a Spanish display name and an importance. The describe and enableVibration helpers then
 * change a channel object in place. None of these methods touch NotificationManager, so the caller
 * still has to register the channels.
 */
package com.garneto.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

/** Static wrappers around platform calls used across the app. */
public abstract class NotificationHelper {

    /**
     * IMPORTANCE_HIGH lets these notifications make sound and appear as heads-up. Once a channel
     * exists on a device, the platform ignores importance changes from the app, so editing this
     * value does not affect installs that already created it.
     */
    public static NotificationChannel createMatchAlertsChannel() {
        return new NotificationChannel(AlefApp.CHANNEL_MATCH_ALERTS, "Alertas de personas desaparecidas", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createMessagesChannel() {
        return new NotificationChannel(AlefApp.CHANNEL_MESSAGES, "Mensajes", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createRecordingChannel() {
        // IMPORTANCE_LOW shows the notification without sound.
        return new NotificationChannel(AlefApp.CHANNEL_RECORDING, "Grabación", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createCriticalChannel() {
        return new NotificationChannel(AlefApp.CHANNEL_CRITICAL, "Alertas críticas", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createMotionChannel() {
        return new NotificationChannel(AlefApp.CHANNEL_MOTION, "Movimiento", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createPersonDetectedChannel() {
        return new NotificationChannel(AlefApp.CHANNEL_PERSON, "Personas detectadas", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Unlike importance, the description of an existing channel is updated by the platform when
     * the channel is registered again.
     */
    public static void describeRecordingStatusChannel(NotificationChannel ch) {
        ch.setDescription("Estado de grabación de cámaras");
    }

    public static void describeRecordingActiveChannel(NotificationChannel ch) {
        ch.setDescription("Grabación de cámaras activa");
    }

    public static void describeEncryptedMessagesChannel(NotificationChannel ch) {
        ch.setDescription("Mensajes encriptados recibidos");
    }

    public static void describeIntrusionChannel(NotificationChannel ch) {
        ch.setDescription("Intrusiones y alertas de seguridad");
    }

    public static void describeMotionChannel(NotificationChannel ch) {
        ch.setDescription("Notificaciones de movimiento general");
    }

    public static void describeFaceDetectionChannel(NotificationChannel ch) {
        ch.setDescription("Detecciones de rostros");
    }

    public static void describeMatchAlertsChannel(NotificationChannel ch) {
        ch.setDescription("Cuando tu cámara detecta a alguien en la base de datos de personas desaparecidas");
    }

    /**
     * Needs to run before the channel is first registered; re-registering an existing channel does
     * not change its vibration setting.
     */
    public static void enableVibration(NotificationChannel ch) {
        ch.enableVibration(true);
    }

    /**
     * Posts to CHANNEL_RECORDING, so that channel must already be registered or notifications
     * built here are not shown.
     */
    public static Notification.Builder newRecordingNotificationBuilder(Context context) {
        return new Notification.Builder(context, AlefApp.CHANNEL_RECORDING);
    }

    /**
     * The prefix is fixed, and the null suffix makes Files use ".tmp". The file is created in
     * directory with the given attributes, and any I/O failure propagates as IOException.
     */
    public static Path createTempFile(Path directory, FileAttribute[] attributes) throws IOException {
        return Files.createTempFile(directory, "FileBackedOutputStream", null, attributes);
    }

    public static void doNothing() {}

    /**
     * The started service must call startForeground soon after starting, or the platform stops it
     * with an error.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * RECEIVER_NOT_EXPORTED means other apps cannot deliver broadcasts to this receiver.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
