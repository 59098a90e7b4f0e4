/*
 * Caller threads, the reader thread and the ping timer share one socket: send serializes the
 * writes, and the client's monitor guards inFlight and received. A request with an id is marked
 * pending in inFlight and written, and its caller waits until the reader stores the matching reply
 * or until a timeout, a disconnect or a lost link wakes it. connect must come first, since it
 * opens the streams that send uses.
 */
package com.valradex.packet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MQIsdp version 3 client over one TCP connection, made by MqttClientFactory.create. Subscribe
 * and QoS 1/2 publish wait for their reply. A reader thread receives, and a timer sends PINGREQ
 * when nothing was sent or nothing was received for half the keep-alive, so neither side waits a
 * whole keep-alive for a message.
 */
public final class MqttClient {
    /** Connect, CONNACK and reply timeout, in ms. */
    static final int TIMEOUT = 30000;
    /**
     * Marker for an awaited reply; complete replaces only this object, so a reply that arrives
     * after its waiter gave up is dropped.
     */
    private static final Object PENDING = new Object();

    private final String host;
    private final int port;
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    /**
     * Volatile because isConnected, publish and the reader loop read it without the monitor.
     */
    private volatile boolean connected;
    private volatile MqttCallback callback;
    private Timer pinger;
    /**
     * The timer compares these with the keep-alive while send and the reader update them, hence
     * volatile.
     */
    private volatile long lastSent;
    private volatile long lastReceived;
    private int lastMessageId;
    /** Outgoing message id to PENDING, then to the reply that ends its flow. */
    private final LongHashMap inFlight = new LongHashMap();
    /** Ids of received QoS 2 messages whose PUBREL has not come yet: each is delivered once. */
    private final LongHashMap received = new LongHashMap();

    MqttClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Connects and waits for CONNACK; throws MqttException unless the broker accepts (return
     * code 0).
     */
    public void connect(String clientId, boolean cleanSession, short keepAlive) throws MqttException {
        ConnectPacket connect = new ConnectPacket();
        connect.setClientId(clientId);
        connect.cleanSession = cleanSession;
        connect.keepAlive = keepAlive;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), TIMEOUT);
            // This read timeout bounds only the wait for CONNACK.
            socket.setSoTimeout(TIMEOUT);
            in = new BufferedInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            send(connect);
            MqttPacket reply = MqttPacket.read(in);
            if (!(reply instanceof ConnAckPacket))
                throw new MqttException("MQIsdp CONNACK expected");
            int code = ((ConnAckPacket) reply).getReturnCode();
            if (code != 0)
                throw new MqttException("MQIsdp connection refused, return code " + code);
            // From here on, reads block without limit; the timer, not a read timeout, decides when
            // a quiet link is dead.
            socket.setSoTimeout(0);
        } catch (IOException e) {
            close();
            throw new MqttException("MQIsdp connect to " + host + ":" + port + " failed: " + e);
        } catch (MqttException e) {
            close();
            throw e;
        }
        // Set before the timer starts: left at its starting 0, the first run would see more than
        // 1.5 keep-alives of silence and close at once.
        lastReceived = System.currentTimeMillis();
        connected = true;
        Thread reader = new Thread(new Reader(), "MQIsdp reader");
        reader.setDaemon(true);
        reader.start();
        if (keepAlive > 0)
            startPinger(keepAlive * 1000L);
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Subscribes and waits for SUBACK. */
    public void subscribe(String[] topics, int[] qos) throws MqttException {
        int id = nextMessageId();
        await(new SubscribePacket(id, topics, qos), id);
    }

    /** QoS 0 is sent and done; QoS 1 waits for PUBACK; QoS 2 for PUBREC, PUBREL, PUBCOMP. */
    public void publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        if (!connected)
            throw new MqttException("MQIsdp client not connected");
        if (qos == 0) {
            send(new PublishPacket(topic, payload, 0, retained, 0));
        } else {
            int id = nextMessageId();
            // For QoS 2 only PUBCOMP completes the id; meanwhile the reader answers PUBREC with
            // PUBREL.
            await(new PublishPacket(topic, payload, qos, retained, id), id);
        }
    }

    /** Sends DISCONNECT and closes the socket; the callback hears nothing of it. */
    public void disconnect() throws MqttDisconnectException {
        boolean was;
        // Cleared under the monitor before sending, so the reader's exit skips connectionLost, and
        // waiting await calls wake and fail.
        synchronized (this) {
            was = connected;
            connected = false;
            notifyAll();
        }
        try {
            if (was)
                send(new DisconnectPacket());
        } catch (MqttException e) {
            throw new MqttDisconnectException(e.getMessage());
        } finally {
            close();
        }
    }

    private synchronized int nextMessageId() {
        do {
            // Cycles 1 to 65535 and never gives 0: 65535 % 0xffff is 0, so 1 comes after 65535;
            // ids still in inFlight are skipped.
            lastMessageId = lastMessageId % 0xffff + 1;
        } while (inFlight.get(lastMessageId) != null);
        return lastMessageId;
    }

    private MqttPacket await(MqttPacket request, int id) throws MqttException {
        synchronized (this) {
            if (!connected)
                throw new MqttException("MQIsdp client not connected");
            // Registered before the write, so a reply that arrives before the wait starts still
            // finds PENDING and is kept.
            inFlight.put(id, PENDING);
        }
        try {
            send(request);
        } catch (MqttException e) {
            synchronized (this) {
                // Freed on a failed write, since no reply can come for it.
                inFlight.remove(id);
            }
            throw e;
        }
        synchronized (this) {
            long end = System.currentTimeMillis() + TIMEOUT;
            long left;
            try {
                // left is recomputed against a fixed deadline after each wake-up; the > 0 test
                // also avoids wait(0), which would wait without limit.
                while (connected && inFlight.get(id) == PENDING && (left = end - System.currentTimeMillis()) > 0)
                    wait(left);
            } catch (InterruptedException e) {
                // Restores the flag and falls through; a reply that has already arrived is still
                // returned.
                Thread.currentThread().interrupt();
            }
            // Removed on every outcome, so nextMessageId can reuse the id.
            Object reply = inFlight.remove(id);
            if (!(reply instanceof MqttPacket))
                throw new MqttException("MQIsdp no reply to message " + id);
            return (MqttPacket) reply;
        }
    }

    /**
     * Fills only a slot that is still PENDING, then wakes all waiters, and each of them rechecks
     * its own id.
     */
    private synchronized void complete(int id, MqttPacket reply) {
        if (inFlight.get(id) == PENDING) {
            inFlight.put(id, reply);
            notifyAll();
        }
    }

    private void send(MqttPacket packet) throws MqttException {
        byte[] data = packet.encode();
        try {
            // Locking the stream keeps callers' messages, the reader's acknowledgements and the
            // timer's pings from interleaving their bytes.
            synchronized (out) {
                out.write(data);
                out.flush();
            }
            lastSent = System.currentTimeMillis();
        } catch (IOException e) {
            // Closing makes the reader's blocked read fail, and the reader then reports the loss.
            close();
            throw new MqttException("MQIsdp send failed: " + e);
        }
    }

    private void startPinger(final long keepAliveMs) {
        // With a 60 s keep-alive the timer checks every 15 s, pings once 30 s pass without sending
        // or receiving, and closes after more than 90 s without receiving; the period is never
        // under 100 ms.
        final long period = Math.max(keepAliveMs / 4, 100);
        pinger = new Timer("MQIsdp ping", true);
        pinger.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                if (now - lastReceived > keepAliveMs * 3 / 2) {
                    // No PINGRESP nor anything else for 1.5 keep-alives: the link is dead. The
                    // reader sees the closed socket and reports the loss.
                    close();
                } else if (now - lastSent >= keepAliveMs / 2 || now - lastReceived >= keepAliveMs / 2) {
                    try {
                        send(new PingRequestPacket());
                    } catch (MqttException e) {
                        // send closed the socket; the reader reports the loss
                    }
                }
            }
        }, period, period);
    }

    /**
     * Repeatable, since send, the timer, the reader and disconnect may all call it; clearing
     * connected is left to the reader's exit.
     */
    private synchronized void close() {
        if (pinger != null)
            pinger.cancel();
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            // closing anyway
        }
    }

    /** Receives until the socket fails or disconnect() is called, and dispatches each message. */
    private final class Reader implements Runnable, PacketVisitor {
        @Override
        public void run() {
            boolean lost;
            try {
                while (!isComplete()) {
                    MqttPacket packet = MqttPacket.read(in);
                    // Any message, not only PINGRESP, counts as a sign of life.
                    lastReceived = System.currentTimeMillis();
                    packet.accept(this);
                }
            } catch (IOException e) {
                // connection closed or broken
            } catch (PacketException e) {
                // the stream can't be followed after a malformed message
            } finally {
                synchronized (MqttClient.this) {
                    // True after socket failures and malformed messages, including a close by the
                    // timer or by a failed send, but false after disconnect(), which clears it
                    // first.
                    lost = connected;
                    connected = false;
                    // Wakes every await, which then sees connected false and throws.
                    MqttClient.this.notifyAll();
                }
                close();
            }
            MqttCallback cb = callback;
            if (lost && cb != null)
                cb.connectionLost();
        }

        @Override
        public boolean isComplete() {
            return !connected;
        }

        @Override
        public void visit(PublishPacket p) {
            boolean deliver = true;
            try {
                if (p.getQos() == 1) {
                    send(new PubAckPacket(p.getMessageId()));
                } else if (p.getQos() == 2) {
                    synchronized (MqttClient.this) {
                        // put returns the previous entry, so a resent QoS 2 message is
                        // acknowledged again but delivered only once until its PUBREL arrives.
                        deliver = received.put(p.getMessageId(), p) == null;
                    }
                    send(new PubRecPacket(p.getMessageId()));
                }
            } catch (MqttException e) {
                // send closed the socket; the next read ends the loop
            }
            MqttCallback cb = callback;
            if (deliver && cb != null)
                cb.messageArrived(p.getTopic(), p.getPayload(), p.getQos(), p.isRetain());
        }

        @Override
        public void visit(PubRecPacket p) {
            try {
                send(new PubRelPacket(p.getMessageId()));
            } catch (MqttException e) {
                // send closed the socket; await gives up when the reader ends
            }
        }

        @Override
        public void visit(PubRelPacket p) {
            synchronized (MqttClient.this) {
                // Freeing the id lets a later message that reuses it be delivered.
                received.remove(p.getMessageId());
            }
            try {
                send(new PubCompPacket(p.getMessageId()));
            } catch (MqttException e) {
                // send closed the socket
            }
        }

        @Override
        public void visit(SubAckPacket p) {
            complete(p.getMessageId(), p);
        }

        @Override
        public void visit(UnsubAckPacket p) {
            complete(p.getMessageId(), p);
        }

        @Override
        public void visit(ConnAckPacket p) {
            // only expected once, read by the connect itself
        }

        @Override
        public void visit(PingRequestPacket p) {
            // brokers don't ping clients
        }

        @Override
        public void visit(PubAckPacket p) {
            complete(p.getMessageId(), p);
        }

        @Override
        public void visit(PubCompPacket p) {
            complete(p.getMessageId(), p);
        }
    }
}
