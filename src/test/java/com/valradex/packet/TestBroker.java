/*
 * Finds or starts the broker once per JVM and keeps its port in a static field, so every test
 * calling port shares one broker. The configured port is tried first; only when no TCP connection
 * succeeds there is mosquitto started on a port just obtained from the OS, and that process is
 * destroyed when the JVM exits.
 */
package com.valradex.packet;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The MQTT broker of the push tests: Debian's mosquitto on 127.0.0.1, at the port of the system
 * property mqtt.port or the env MQTT_PORT (default 1883, where .ci/run starts one). When nothing
 * answers there, one is started on a free port for this test run.
 */
public final class TestBroker {
    private static int port;

    private TestBroker() {
    }

    public static synchronized int port() throws Exception {
        if (port != 0)
            return port;
        String env = System.getenv("MQTT_PORT");
        // The system property takes precedence over the environment variable, which takes
        // precedence over 1883; a non-numeric MQTT_PORT throws NumberFormatException here.
        int wanted = Integer.getInteger("mqtt.port", env != null ? Integer.parseInt(env) : 1883);
        if (reachable(wanted))
            return port = wanted;
        // Binding port 0 and closing the socket again gives a port that was free a moment ago, for
        // mosquitto to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            wanted = free.getLocalPort();
        }
        final Process broker = new ProcessBuilder("mosquitto", "-p", Integer.toString(wanted))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
        // Waits up to 50 × 100 ms, plus the connect timeouts, for the broker to listen; the port
        // is returned whether or not it ever answers.
        for (int i = 0; i < 50 && !reachable(wanted); i++)
            Thread.sleep(100);
        return port = wanted;
    }

    private static boolean reachable(int p) {
        try (Socket s = new Socket()) {
            // Any IOException, whether refused or timed out after 500 ms, counts as unreachable.
            s.connect(new InetSocketAddress("127.0.0.1", p), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
