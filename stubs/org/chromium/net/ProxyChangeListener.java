/** Stand-in for Chromium's proxy listener: keeps the system proxy. */
package org.chromium.net;

public class ProxyChangeListener {

    public String host;
    public int port = -1;

    public static void oOoOoOoOoOoOoO0o(ProxyChangeListener listener) {
        listener.host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        listener.port = port == null ? -1 : Integer.parseInt(port);
    }
}
