package com.valradex.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * The client against a real mosquitto: connect, subscribe, receive at QoS 0/1/2, the keep-alive
 * pings, connection loss and disconnect.
 */
public final class ClientBrokerTest {
    /** Each callback event: "lost", or "topic|qos|payload". */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final String topic = "cl/t" + System.nanoTime() % 1000000;
    private a_2 device;
    private a_2 sender;

    private final af recorder = new af() {
        @Override
        public void b() {
            events.add("lost");
        }

        @Override
        public void a(String t, byte[] payload, int qos, boolean retained) {
            events.add(t + "|" + qos + "|" + new String(payload));
        }
    };

    private a_2 connect(String clientId, short keepAlive) throws Exception {
        a_2 client = k.a("tcp://127.0.0.1@" + TestBroker.port(), null);
        client.a(clientId, true, keepAlive);
        return client;
    }

    @After
    public void tearDown() throws Exception {
        for (a_2 c : new a_2[] {device, sender})
            if (c != null)
                c.a();
    }

    @Test
    public void subscribedClientReceivesAtEachQos() throws Exception {
        device = connect(topic, (short) 900);
        device.a(recorder);
        assertTrue(device.b());
        device.a(new String[] {topic}, new int[] {2});
        sender = connect(topic + "s", (short) 900);
        for (int qos = 0; qos <= 2; qos++)
            sender.a(topic, ("{\"type\":\"news\",\"id\":" + qos + "}").getBytes(), qos, false);
        for (int qos = 0; qos <= 2; qos++)
            assertEquals(topic + "|" + qos + "|{\"type\":\"news\",\"id\":" + qos + "}", events.poll(5, TimeUnit.SECONDS));
        assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void pingsKeepAnIdleConnectionOpen() throws Exception {
        // mosquitto drops a client that sends nothing for 1.5 keep-alives
        device = connect(topic, (short) 1);
        device.a(recorder);
        device.a(new String[] {topic}, new int[1]);
        Thread.sleep(3500);
        assertTrue(device.b());
        sender = connect(topic + "s", (short) 900);
        sender.a(topic, "after".getBytes(), 1, false);
        assertEquals(topic + "|0|after", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void lossIsReportedAndDisconnectIsNot() throws Exception {
        device = connect(topic, (short) 900);
        device.a(recorder);
        // a second client with the same id makes the broker close the first one
        sender = connect(topic, (short) 900);
        assertEquals("lost", events.poll(5, TimeUnit.SECONDS));
        assertFalse(device.b());
        sender.a(recorder);
        sender.a();
        assertFalse(sender.b());
        assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS));
        try {
            device.a(topic, new byte[0], 0, false);
            fail();
        } catch (o e) {
            assertNotNull(e.getMessage());
        }
    }

    @Test
    public void refusedConnectThrows() throws Exception {
        try {
            k.a("tcp://127.0.0.1@1", null).a("cl/x", true, (short) 900);
            fail();
        } catch (o e) {
            // nothing listens on port 1
        }
        try {
            k.a("tcp://127.0.0.1:1883", null);
            fail();
        } catch (o e) {
            // the port follows an '@'
        }
    }
}
