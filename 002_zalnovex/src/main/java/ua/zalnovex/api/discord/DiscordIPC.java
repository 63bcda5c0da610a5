/*
 * Talks to the Discord desktop client over a Windows named pipe. connect uses the first of
 * discord-ipc-0 to discord-ipc-9 that accepts a handshake, and setActivity and clearActivity then
 * send SET_ACTIVITY frames through that same pipe. send builds every frame as an 8-byte
 * little-endian header (opcode, then payload length) followed by the UTF-8 JSON. The connected
 * flag is set by a successful connect and cleared by disconnect; both activity methods do nothing
 * while it is false.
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
        // Indices are tried in order, and an exception at any step (open, handshake write or reply
        // read) moves on to the next one.
        for (int i = 0; i < 10; i++) {
            try {
                final String pipePath = "\\\\.\\pipe\\discord-ipc-" + i;
                pipe = new RandomAccessFile(pipePath, "rw");

                JSONObject handshake = new JSONObject();
                handshake.put("v", 1);
                handshake.put("client_id", clientId);

                // The handshake is sent with opcode 0; activity frames use opcode 1.
                send(0, handshake);

                byte[] response = new byte[8192];
                // The reply is not parsed; a successful read only confirms that the other end
                // answered before the connection is marked live.
                pipe.read(response);

                connected = true;
                return true;
            } catch (Exception e) {
                // Закрываем открытый pipe и пробуем следующий
                try {
                    if (pipe != null) pipe.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after all ten indices have failed.
        return false;
    }

    public void setActivity(JSONObject activity) {
        if (!connected) return;

        try {
            JSONObject payload = new JSONObject();
            payload.put("cmd", "SET_ACTIVITY");

            JSONObject args = new JSONObject();
            // The pid ties the activity to this JVM process.
            args.put("pid", ProcessHandle.current().pid());
            args.put("activity", activity);

            payload.put("args", args);
            // The nonce is the current time in milliseconds as a string, so calls made in the same
            // millisecond share a nonce.
            payload.put("nonce", String.valueOf(System.currentTimeMillis()));

            send(1, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearActivity() {
        if (!connected) return;

        try {
            JSONObject payload = new JSONObject();
            payload.put("cmd", "SET_ACTIVITY");

            JSONObject args = new JSONObject();
            // Builds the same frame as setActivity, but with no activity key, which asks Discord
            // to clear the presence.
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

        // Example: a 50-byte JSON gives a 58-byte frame, made of opcode 1 as 01 00 00 00, then
        // length 50 as 32 00 00 00, then the 50 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(8 + jsonBytes.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.putInt(opcode);
        buffer.putInt(jsonBytes.length);
        buffer.put(jsonBytes);

        pipe.write(buffer.array());
    }

    public void disconnect() {
        try {
            if (pipe != null) {
                pipe.close();
            }
            connected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        // True only when the flag is set and a pipe object exists.
        return connected && pipe != null;
    }
}
