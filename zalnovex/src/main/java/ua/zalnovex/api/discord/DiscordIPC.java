/*
 * Talks to the local Discord client over its Windows named pipe, using length-prefixed JSON
 * frames. connect must succeed first: it opens a pipe, sends the handshake and sets connected, and
 * setActivity and clearActivity do nothing until then. send builds every outgoing frame, and
 * disconnect closes the pipe.
 */
package ua.zalnovex.api.discord;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class DiscordIPC {
    private RandomAccessFile pipe;
    private boolean connected = false;

    public boolean connect(String clientId) {
        // Tries discord-ipc-0 through discord-ipc-9 and keeps the first pipe that opens and takes
        // the handshake; returns false if all ten fail.
        for (int i = 0; i < 10; i++) {
            try {
                String pipePath = "\\\\.\\pipe\\discord-ipc-" + i;
                pipe = new RandomAccessFile(pipePath, "rw");

                JSONObject handshake = new JSONObject();
                handshake.put("v", 1);
                handshake.put("client_id", clientId);
                send(0, handshake);

                byte[] response = new byte[8192];
                // The reply is read into an 8192-byte buffer and not inspected, so any reply that
                // arrives without an exception counts as connected.
                pipe.read(response);

                connected = true;
                return true;
            } catch (Exception e) {
                // A pipe that opened but failed the handshake is closed before the next is tried.
                try {
                    if (pipe != null) pipe.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    public void setActivity(JSONObject activity) {
        if (!connected) return;
        try {
            JSONObject payload = new JSONObject();
            payload.put("cmd", "SET_ACTIVITY");

            JSONObject args = new JSONObject();
            // The pid ties the activity to this JVM process; the nonce is the current millis as a
            // string.
            args.put("pid", ProcessHandle.current().pid());
            args.put("activity", activity);

            payload.put("args", args);
            payload.put("nonce", String.valueOf(System.currentTimeMillis()));

            send(1, payload);

            byte[] response = new byte[8192];
            // The reply is read and thrown away so it is not left waiting in the pipe; any error
            // is dropped silently.
            pipe.read(response);
        } catch (Exception e) {
        }
    }

    public void clearActivity() {
        if (!connected) return;
        try {
            // Sends the same SET_ACTIVITY command with no activity argument; unlike setActivity,
            // it does not read the reply.
            JSONObject payload = new JSONObject();
            payload.put("cmd", "SET_ACTIVITY");

            JSONObject args = new JSONObject();
            args.put("pid", ProcessHandle.current().pid());

            payload.put("args", args);
            payload.put("nonce", String.valueOf(System.currentTimeMillis()));

            send(1, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send(int opcode, JSONObject data) throws IOException {
        String json = data.toString();
        byte[] jsonBytes = json.getBytes(StandardCharsets.UTF_8);
        // Each frame is an 8-byte little-endian header (opcode, then payload length) followed by
        // the UTF-8 JSON. E.g. opcode 1 with 20 bytes of JSON gives a 28-byte write starting 01 00
        // 00 00 14 00 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(8 + jsonBytes.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(opcode);
        buffer.putInt(jsonBytes.length);
        buffer.put(jsonBytes);
        pipe.write(buffer.array());
    }

    public void disconnect() {
        try {
            if (pipe != null) pipe.close();
            // connected is cleared only after close returns; if close throws, the flag stays true.
            connected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return connected && pipe != null;
    }
}
