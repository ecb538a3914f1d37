// Stand-in for the on-device vision engine behind LocalSocket "@alef-ui-sock": a plain loopback TCP peer speaking the app's frame protocol.
package com.garneto.stubs.ipc;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Frames are u8 type | u64 LE seq | u32 LE length | payload, strings are u32 LE length + UTF-8, as IpcClient
 * writes and reads them. The engine answers HELLO (token = payload) with WELCOME and PING with PONG, records HELLO
 * tokens and UI_CMD frames, and sends CAMERA_STATUS, DETECTION_BATCH and SYSTEM_STATS frames from its input.
 *
 * Input lines (from feed(...), a file, or the typed send methods):
 *   camera <id> <uri> <state> <fps> <dropped>
 *   detections <cameraId> <trackId> <class> <score> <x> <y> <w> <h> <timestampNs> [; <cameraId> ...]
 *   stats <cpu> <gpu> <rssMb> <infersPerSec>
 * Each fed line is sent once: at once to the client that said HELLO last, or, while none is connected, queued and
 * sent right after the next WELCOME.
 * start() registers the port under the system property ENDPOINT_PROPERTY + name, where ShadowLocalSocket looks.
 */
public final class VisionEngineStandIn implements Closeable {
    public static final String DEFAULT_NAME = "@alef-ui-sock";
    public static final String ENDPOINT_PROPERTY = "alef.ipc.endpoint.";
    static final byte HELLO = 0, WELCOME = 1, PING = 3, PONG = 4, UI_CMD = 5,
            DETECTION_BATCH = 10, CAMERA_STATUS = 11, SYSTEM_STATS = 12;

    public record UiCommand(String command, List<String> args) {}

    private final String name;
    private final ServerSocket server;
    private final List<String> hellos = new ArrayList<>();
    private final List<UiCommand> uiCommands = new ArrayList<>();
    private final List<byte[]> pending = new ArrayList<>();
    private Socket session;
    private int connections;
    private long seq;
    public volatile PrintStream echo;

    private VisionEngineStandIn(String name, int port) throws IOException {
        this.name = name;
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        System.setProperty(ENDPOINT_PROPERTY + name, String.valueOf(server.getLocalPort()));
        Thread accept = new Thread(this::acceptLoop, "vision-engine-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Listens on an ephemeral loopback port for LocalSocket name "@alef-ui-sock". */
    public static VisionEngineStandIn start() throws IOException { return start(DEFAULT_NAME, 0); }

    public static VisionEngineStandIn start(String name, int port) throws IOException {
        return new VisionEngineStandIn(name, port);
    }

    public int port() { return server.getLocalPort(); }

    /** Connections accepted so far. */
    public synchronized int connections() { return connections; }

    /** Waits until count HELLOs have arrived (or the timeout ends) and returns their tokens ("" for none). */
    public List<String> awaitHellos(int count, long timeoutMs) throws InterruptedException {
        return await(hellos, count, timeoutMs);
    }

    /** Waits until count UI_CMD frames have arrived (or the timeout ends) and returns them all. */
    public List<UiCommand> awaitUiCommands(int count, long timeoutMs) throws InterruptedException {
        return await(uiCommands, count, timeoutMs);
    }

    public void sendCameraStatus(int id, String uri, String state, float fps, int dropped) throws IOException {
        feed(List.of(String.join(" ", "camera", "" + id, uri, state, "" + fps, "" + dropped)));
    }

    /** Each detection: cameraId trackId class score x y w h timestampNs (one batch). */
    public void sendDetections(String... detections) throws IOException {
        feed(List.of("detections " + String.join(" ; ", detections)));
    }

    public void sendSystemStats(float cpu, float gpu, int rssMb, float infersPerSec) throws IOException {
        feed(List.of("stats " + cpu + " " + gpu + " " + rssMb + " " + infersPerSec));
    }

    public void feed(Path file) throws IOException { feed(Files.readAllLines(file)); }

    public synchronized void feed(List<String> lines) throws IOException {
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            byte[] frame = encode(line);
            if (session != null) write(session, frame); else pending.add(frame);
        }
    }

    /** The engine drops the connected client (as when it restarts). */
    public synchronized void dropClient() throws IOException {
        if (session != null) session.close();
        session = null;
    }

    @Override public void close() throws IOException {
        if (String.valueOf(port()).equals(System.getProperty(ENDPOINT_PROPERTY + name))) {
            System.clearProperty(ENDPOINT_PROPERTY + name);
        }
        server.close();
        dropClient();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (this) { connections++; }
                Thread t = new Thread(() -> serve(s), "vision-engine-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] header = new byte[13];
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                byte type = h.get();
                h.getLong();
                byte[] payload = new byte[h.getInt()];
                in.readFully(payload);
                ByteBuffer p = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
                synchronized (this) {
                    if (type == HELLO) {
                        String token = new String(payload, StandardCharsets.UTF_8);
                        log("HELLO token=" + (token.isEmpty() ? "none" : "present"));
                        session = s;
                        write(s, WELCOME, new byte[0]);
                        for (byte[] frame : pending) write(s, frame);
                        pending.clear();
                        hellos.add(token);
                    } else if (type == PING) {
                        write(s, PONG, new byte[0]);
                    } else if (type == UI_CMD) {
                        String command = readString(p);
                        int argc = p.getInt();
                        List<String> args = new ArrayList<>();
                        for (int i = 0; i < argc; i++) args.add(readString(p));
                        log("UI_CMD " + command + " " + args);
                        uiCommands.add(new UiCommand(command, args));
                    }
                    notifyAll();
                }
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (IOException e) {
            log("session ended: " + e.getMessage());
        } finally {
            synchronized (this) { if (session == s) session = null; }
        }
    }

    private synchronized <T> List<T> await(List<T> list, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (list.size() < count && System.currentTimeMillis() < end) wait(Math.max(1, end - System.currentTimeMillis()));
        return new ArrayList<>(list);
    }

    /** Returns the frame type followed by the payload. */
    private static byte[] encode(String line) {
        String[] w = line.trim().split("\\s+");
        ByteBuffer b = ByteBuffer.allocate(64 * 1024).order(ByteOrder.LITTLE_ENDIAN);
        switch (w[0]) {
            case "camera" -> {
                b.put(CAMERA_STATUS).putInt(Integer.parseInt(w[1]));
                putString(b, w[2]);
                putString(b, w[3]);
                b.putFloat(Float.parseFloat(w[4])).putInt(Integer.parseInt(w[5]));
            }
            case "detections" -> {
                b.put(DETECTION_BATCH);
                for (String d : line.trim().substring("detections".length()).split(";")) {
                    String[] f = d.trim().split("\\s+");
                    b.putInt(Integer.parseInt(f[0])).putLong(Long.parseLong(f[1]));
                    putString(b, f[2]);
                    for (int i = 3; i < 8; i++) b.putFloat(Float.parseFloat(f[i]));
                    b.putLong(Long.parseLong(f[8]));
                }
            }
            case "stats" -> b.put(SYSTEM_STATS).putFloat(Float.parseFloat(w[1])).putFloat(Float.parseFloat(w[2]))
                    .putInt(Integer.parseInt(w[3])).putFloat(Float.parseFloat(w[4]));
            default -> throw new IllegalArgumentException("unknown input line: " + line);
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    private void write(Socket s, byte[] frame) throws IOException {
        write(s, frame[0], Arrays.copyOfRange(frame, 1, frame.length));
    }

    private void write(Socket s, byte type, byte[] payload) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(13 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(type).putLong(seq++).putInt(payload.length).put(payload);
        OutputStream out = s.getOutputStream();
        out.write(b.array());
        out.flush();
    }

    private static void putString(ByteBuffer b, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        b.putInt(bytes.length).put(bytes);
    }

    private static String readString(ByteBuffer b) {
        byte[] bytes = new byte[b.getInt()];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private void log(String line) {
        PrintStream p = echo;
        if (p != null) p.println("[vision engine] " + line);
    }

    /** VisionEngineStandIn [--name N] [--port P] [input-file]: runs until killed, echoing what it receives. */
    public static void main(String[] args) throws Exception {
        String name = DEFAULT_NAME, file = null;
        int port = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--name")) name = args[++i];
            else if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else file = args[i];
        }
        VisionEngineStandIn engine = start(name, port);
        engine.echo = System.out;
        if (file != null) engine.feed(Path.of(file));
        System.out.println("[vision engine] " + name + " on 127.0.0.1:" + engine.port()
                + " (-D" + ENDPOINT_PROPERTY + name + "=" + engine.port() + ")");
        Thread.currentThread().join();
    }
}
