// Robolectric shadow of android.net.LocalSocket: connects it over loopback TCP to VisionEngineStandIn (the engine stand-in).
package com.garneto.stubs.ipc;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Covers the members IpcClient calls: connect(LocalSocketAddress), getInputStream, getOutputStream, close.
 * The port is looked up under the socket's name in the system property VisionEngineStandIn.ENDPOINT_PROPERTY + name,
 * which the stand-in sets when it starts; with no stand-in the connect is refused, like a LocalSocket with no peer.
 */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    private Socket socket;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        String port = System.getProperty(VisionEngineStandIn.ENDPOINT_PROPERTY + endpoint.getName());
        if (port == null) throw new IOException("Connection refused: " + endpoint.getName());
        socket = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(port));
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return connected().getInputStream();
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return connected().getOutputStream();
    }

    @Implementation
    protected void close() throws IOException {
        if (socket != null) socket.close();
    }

    private Socket connected() throws IOException {
        if (socket == null) throw new IOException("socket not connected");
        return socket;
    }
}
