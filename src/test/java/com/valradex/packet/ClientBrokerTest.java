/*
 * Runs MqttClient against a real broker that TestBroker finds or starts on loopback. Each test
 * connects clients through connect, and recorder pushes their callback events into a blocking
 * queue that the test polls with timeouts. tearDown disconnects whichever clients a test created.
 * A nanoTime suffix keeps topics and client ids apart between runs that share one broker.
 */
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
    /**
     * nanoTime modulo a million gives at most six digits, so "cl/t" plus the suffix, plus the
     * sender's extra "s", stays within the 23-byte client-id limit.
     */
    private final String topic = "cl/t" + System.nanoTime() % 1000000;
    private MqttClient device;
    private MqttClient sender;

    private final MqttCallback recorder = new MqttCallback() {
        @Override
        public void connectionLost() {
            events.add("lost");
        }

        @Override
        public void messageArrived(String t, byte[] payload, int qos, boolean retained) {
            // The payload is decoded with the platform charset; these tests only send ASCII.
            events.add(t + "|" + qos + "|" + new String(payload));
        }
    };

    private MqttClient connect(String clientId, short keepAlive) throws Exception {
        // The port follows an '@', not a ':' (refusedConnectThrows checks this), and the second
        // argument is null in every test here.
        MqttClient client = MqttClientFactory.create("tcp://127.0.0.1@" + TestBroker.port(), null);
        client.connect(clientId, true, keepAlive);
        return client;
    }

    @After
    public void tearDown() throws Exception {
        // This also runs on clients that are already lost or disconnected, so disconnect has to
        // return quietly for them, as lossIsReportedAndDisconnectIsNot relies on.
        for (MqttClient c : new MqttClient[] {device, sender})
            if (c != null)
                c.disconnect();
    }

    @Test
    public void subscribedClientReceivesAtEachQos() throws Exception {
        device = connect(topic, (short) 900);
        device.setCallback(recorder);
        assertTrue(device.isConnected());
        // A QoS 2 subscription lets each message arrive at the QoS it was published with, because
        // the broker delivers at the lower of the two.
        device.subscribe(new String[] {topic}, new int[] {2});
        sender = connect(topic + "s", (short) 900);
        for (int qos = 0; qos <= 2; qos++)
            sender.publish(topic, ("{\"type\":\"news\",\"id\":" + qos + "}").getBytes(), qos, false);
        // Events must arrive in publish order, each tagged with its own QoS from 0 to 2.
        for (int qos = 0; qos <= 2; qos++)
            assertEquals(topic + "|" + qos + "|{\"type\":\"news\",\"id\":" + qos + "}", events.poll(5, TimeUnit.SECONDS));
        // No further event within 300 ms means no duplicate delivery of the QoS 1 or QoS 2
        // message.
        assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void pingsKeepAnIdleConnectionOpen() throws Exception {
        // mosquitto drops a client that sends nothing for 1.5 keep-alives
        device = connect(topic, (short) 1);
        device.setCallback(recorder);
        // new int[1] requests one subscription at QoS 0.
        device.subscribe(new String[] {topic}, new int[1]);
        // 3.5 s of silence with a keep-alive of 1 s goes well past the 1.5 s cutoff, so only the
        // client's own pings keep the connection open.
        Thread.sleep(3500);
        assertTrue(device.isConnected());
        sender = connect(topic + "s", (short) 900);
        // Published at QoS 1 to a QoS 0 subscription, so it is expected at QoS 0.
        sender.publish(topic, "after".getBytes(), 1, false);
        assertEquals(topic + "|0|after", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void lossIsReportedAndDisconnectIsNot() throws Exception {
        device = connect(topic, (short) 900);
        device.setCallback(recorder);
        // a second client with the same id makes the broker close the first one
        sender = connect(topic, (short) 900);
        assertEquals("lost", events.poll(5, TimeUnit.SECONDS));
        assertFalse(device.isConnected());
        // The callback set on sender shows that a client's own disconnect produces no "lost"
        // event.
        sender.setCallback(recorder);
        sender.disconnect();
        assertFalse(sender.isConnected());
        assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS));
        try {
            // Publishing on a lost connection must throw an MqttException that carries a message.
            device.publish(topic, new byte[0], 0, false);
            fail();
        } catch (MqttException e) {
            assertNotNull(e.getMessage());
        }
    }

    @Test
    public void refusedConnectThrows() throws Exception {
        try {
            MqttClientFactory.create("tcp://127.0.0.1@1", null).connect("cl/x", true, (short) 900);
            fail();
        } catch (MqttException e) {
            // nothing listens on port 1
        }
        try {
            MqttClientFactory.create("tcp://127.0.0.1:1883", null);
            fail();
        } catch (MqttException e) {
            // the port follows an '@'
        }
    }
}
