/*
 * Sends one M-SEARCH over UDP from App's executor and reads replies until a receive times out.
 * Each reply with a USN uuid is saved as a Device, and onFound runs after each save. The target
 * comes from the ssdp_address preference.
 */
package device;

import com.pelretec.ttkx.cc.App;
import com.pelretec.ttkx.cc.bean.Device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefs.Prefs;

/** Finds devices on the local network (SSDP) and stores those that answer. */
public final class DeviceSearch {

    /**
     * Case-insensitive and per line, it captures the uuid up to the next colon or whitespace:
     * "USN: uuid:abc-1::upnp:rootdevice" gives abc-1.
     */
    private static final Pattern USN = Pattern.compile("(?im)^USN:\\s*uuid:([^:\\s]+)");
    /**
     * Captures the SERVER header's value without trailing spaces; it becomes the device name.
     */
    private static final Pattern SERVER = Pattern.compile("(?im)^SERVER: *(.+?)\\s*$");

    // Run after each stored answer; the shown picker sets it.
    public static Runnable onFound = () -> {
    };

    public static void search() {
        App.execute(() -> {
            String address = Prefs.getString("ssdp_address", "239.255.255.250:1900");
            int colon = address.lastIndexOf(':');
            byte[] query = ("M-SEARCH * HTTP/1.1\r\nHOST: " + address
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: ssdp:all\r\n\r\n").getBytes();
            try (DatagramSocket socket = new DatagramSocket()) {
                // Each receive waits at most 3000 ms, so the first 3-second silence ends the loop
                // through the catch below.
                socket.setSoTimeout(3000);
                socket.send(new DatagramPacket(query, query.length, new InetSocketAddress(
                        address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)))));
                byte[] buffer = new byte[4096];
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    // Every reply reuses the same 4096-byte buffer; a longer datagram is cut to
                    // that size.
                    socket.receive(packet);
                    String answer = new String(buffer, 0, packet.getLength());
                    String ip = packet.getAddress().getHostAddress();
                    Matcher usn = USN.matcher(answer), server = SERVER.matcher(answer);
                    if (usn.find()) {
                        // Without a SERVER line, the ip doubles as the name. A uuid that answers
                        // again replaces its stored row.
                        new Device(usn.group(1), server.find() ? server.group(1) : ip, ip).save();
                        onFound.run();
                    }
                }
            } catch (IOException e) {
                // The receive timed out: no more answers.
            }
        });
    }
}
