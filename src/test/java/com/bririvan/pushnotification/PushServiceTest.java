/*
 * Runs PushService inside Robolectric against a live MQTT broker from TestBroker, driving it
 * through onStartCommand with actions made of topicPrefix followed by ".START", ".KEEP_ALIVE",
 * ".RECONNECT" or ".STOP". setUp writes the device id both through GuessPriceDao and into the
 * DemoPushService preferences before the service is created. A second client, tester, connects to
 * the same broker to publish pushes to cl/<id> and to hear what the service publishes.
 * Notifications are read through the shadow NotificationManager, along with the intents their
 * PendingIntents hold.
 */
package com.bririvan.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bririvan.life.activity.a_chihuo_restaurantdetail_activity;
import com.bririvan.life.activity.d_myplan_activity;
import com.bririvan.life.activity.mainActivity01;
import com.bririvan.life.prefs.GuessPriceDao;
import com.valradex.packet.TestBroker;
import com.valradex.packet.MqttClient;
import com.valradex.packet.MqttCallback;
import com.valradex.packet.MqttClientFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The push service against a real mosquitto: connect and subscribe to cl/<deviceid>, a published
 * message becoming a notification that opens the right screen, the keep-alive publish, the
 * reconnect back-off, and network loss and return.
 */
@RunWith(RobolectricTestRunner.class)
public final class PushServiceTest {
    /**
     * Derived from the clock for each test instance, so runs sharing a broker use different
     * topics; the modulo keeps the id to at most eight digits.
     */
    private final String deviceId = "d" + System.nanoTime() % 100000000;
    /**
     * Filled by the tester's callback and polled with a timeout by the test thread.
     */
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
    private Context context;
    private PushService service;
    private MqttClient tester;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // port is static, so it is set again before every test; failedConnectsBackOff changes it
        // to 1.
        PushService.port = TestBroker.port();
        GuessPriceDao.putPref(context, "deviceid", deviceId);
        // commit writes synchronously, so the id is in place before the service is created on the
        // next line.
        context.getSharedPreferences("DemoPushService", Context.MODE_PRIVATE).edit().putString("deviceID", deviceId).commit();
        service = Robolectric.buildService(PushService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        if (tester != null)
            tester.disconnect();
        // Stopping the service after every test ends its connection, so the next test's .START
        // begins without one.
        command(".STOP");
    }

    private void command(String action) {
        // The action is topicPrefix followed by the command suffix; flags 0 and start id 1 are
        // fixed.
        service.onStartCommand(new Intent(context, PushService.class).setAction(PushService.topicPrefix + action), 0, 1);
    }

    private void listen(String topic) throws Exception {
        tester = MqttClientFactory.create("tcp://127.0.0.1@" + PushService.port, null);
        tester.connect("t" + deviceId, true, (short) 900);
        tester.setCallback(new MqttCallback() {
            @Override
            public void connectionLost() {
            }

            @Override
            public void messageArrived(String t, byte[] payload, int qos, boolean retained) {
                heard.add(t + " " + new String(payload));
            }
        });
        // The quality-of-service array has one element, left at 0.
        tester.subscribe(new String[] {topic}, new int[1]);
    }

    private Notification pushAndWait(String json) throws Exception {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means a non-zero count can only come from this push, not from an earlier
        // one.
        nm.cancelAll();
        tester.publish("cl/" + deviceId, json.getBytes("UTF-8"), 0, false);
        // Checks up to 50 times at 100 ms, about five seconds in all, for the notification to
        // appear.
        for (int i = 0; i < 50 && shadowOf(nm).size() == 0; i++)
            Thread.sleep(100);
        return shadowOf(nm).getNotification(0);
    }

    @Test
    public void publishedMessageOpensItsScreen() throws Exception {
        command(".START");
        // The check runs as soon as onStartCommand returns, so the connect must complete within
        // that call.
        assertTrue(service.client.client.isConnected());
        // Subscribes to the keep-alive topic so the .KEEP_ALIVE publish at the end can be heard.
        listen(PushService.topicPrefix + "/keepalive");

        // With ISAPPSTART false, a news push opens mainActivity01 with jumpto "d_message" instead
        // of opening a screen directly.
        GuessPriceDao.putPref(context, "ISAPPSTART", false);
        Notification n = pushAndWait("{\"type\":\"news\",\"id\":3,\"message\":\"hello\"}");
        assertNotNull(n);
        assertEquals(PushService.notificationTitle, shadowOf(n).getContentTitle());
        assertEquals("hello", shadowOf(n).getContentText());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(mainActivity01.class.getName(), open.getComponent().getClassName());
        assertEquals("d_message", open.getStringExtra("jumpto"));

        // a restaurant push, the app not started: the tab host hands the restaurant id on to 105
        n = pushAndWait("{\"type\":\"restaurants\",\"id\":5,\"message\":\"new\"}");
        // setup() runs the host's startup with the notification's intent, which must start the
        // restaurant detail screen with the id 5 from the push.
        mainActivity01 host = Robolectric.buildActivity(mainActivity01.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(a_chihuo_restaurantdetail_activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getExtras().getInt("restaurant_id"));

        // With ISAPPSTART true, a plans push opens d_myplan_activity directly.
        GuessPriceDao.putPref(context, "ISAPPSTART", true);
        n = pushAndWait("{\"type\":\"plans\",\"id\":4,\"message\":\"plan\"}");
        open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(d_myplan_activity.class.getName(), open.getComponent().getClassName());

        command(".KEEP_ALIVE");
        // Each heard entry is the topic, a space and the payload, so the keep-alive goes to
        // "cl/keepalive" and carries the device id.
        assertEquals("cl/keepalive " + deviceId, heard.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void unknownOrPlainTextPushKeepsTheConnection() throws Exception {
        command(".START");
        listen(PushService.topicPrefix + "/keepalive");
        GuessPriceDao.putPref(context, "ISAPPSTART", true);

        // a text that is no JSON shows nothing; a type the app does not handle opens the tab host
        tester.publish("cl/" + deviceId, "hello".getBytes("UTF-8"), 0, false);
        Notification other = pushAndWait("{\"type\":\"coupons\",\"id\":2,\"message\":\"other\"}");
        // neither ends the connection: the next push still arrives
        Notification news = pushAndWait("{\"type\":\"news\",\"id\":3,\"message\":\"hello\"}");
        assertNotNull(news);
        assertEquals("hello", shadowOf(news).getContentText());
        // other still holds the coupons notification even though the second pushAndWait cancelled
        // all notifications.
        assertEquals("other", shadowOf(other).getContentText());
        assertEquals(mainActivity01.class.getName(), shadowOf(other.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void failedConnectsBackOff() throws Exception {
        // Nothing listens on port 1, so every connect fails and the service schedules a retry.
        PushService.port = 1;
        // Each failure multiplies the interval by four, starting from 10 s: 40000, 160000 and
        // 640000 ms. The next step, 2560000 ms, is capped at 1800000 ms, and later failures stay
        // at the cap.
        long[] expected = {40000L, 160000L, 640000L, 1800000L, 1800000L};
        for (int i = 0; i < expected.length; i++) {
            long before = System.currentTimeMillis();
            command(i == 0 ? ".START" : ".RECONNECT");
            // The interval is kept in the service's preferences, so it carries over from one
            // command to the next.
            long interval = service.preferences.getLong("retryInterval", 0);
            assertEquals(expected[i], interval);
            ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
            long at = alarms.peekNextScheduledAlarm().triggerAtTime;
            // The alarm must fall one interval after the command: no earlier than the time before
            // the call plus the interval, no later than the time after the call plus the interval.
            assertTrue(at >= before + interval && at <= System.currentTimeMillis() + interval);
        }
        // a failure long after the last good connect starts again at 10 s
        service.lastConnectTime = 0;
        command(".RECONNECT");
        assertEquals(10000L, service.preferences.getLong("retryInterval", 0));
    }

    @Test
    public void networkLossDisconnectsAndReturnReconnects() throws Exception {
        command(".START");
        MqttClient first = service.client.client;
        assertTrue(first.isConnected());

        // A Wi-Fi DISCONNECTED broadcast; idling the main looper then delivers it to the service's
        // receiver.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
        // On network loss the service drops its connection wrapper, and the old client ends up
        // disconnected.
        assertNull(service.client);
        assertFalse(first.isConnected());

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
        // The CONNECTED broadcast makes the service build a new wrapper with a connected client.
        assertTrue(service.client.client.isConnected());
    }
}
