/*
 * Runs the push connection as a started service. start and stop send action intents to onStart,
 * which starts or stops listening, sends a keep-alive or reconnects. Listening means holding one
 * MqttConnection in client and a NetworkChangeReceiver that follows connectivity. Failed connects
 * schedule a one-shot reconnect alarm with a growing interval. The started flag is persisted in
 * the "DemoPushService" preferences, so a recreated service resumes listening in onCreate.
 */
package com.bririvan.pushnotification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.valradex.packet.MqttException;
import com.valradex.packet.MqttConnectOptions;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;

import java.io.IOException;

public class PushService extends Service {
	static int port = 1883; //MQTT服务器端口
	static MqttConnectOptions connectOptions = null;
	static boolean cleanSession = true;
	/**
	 * Seconds (15*60 = 900) handed to MqttClient.connect. This is separate from the 28-minute
	 * keep-alive alarm that MqttConnection schedules.
	 */
	static short keepAliveInterval = 15*60;
	/**
	 * One QoS per subscribed topic. The single element defaults to 0.
	 */
	static int []subscribeQos = new int [1];
	private static int publishQos = 0;		// the qos of the published message
	private static boolean retained = false;
	public static String topicPrefix = "cl"; //MQTT消息主题前缀
	
	/**
	 * The actions evaluate to "cl.START", "cl.STOP", "cl.KEEP_ALIVE" and "cl.RECONNECT". The
	 * cancel methods rebuild intents with these same strings to match the scheduled alarms.
	 */
	private static final String startAction = topicPrefix + ".START";
	private static final String stopAction = topicPrefix + ".STOP";
	static final String keepAliveAction = topicPrefix + ".KEEP_ALIVE";
	private static final String reconnectAction = topicPrefix + ".RECONNECT";
	
	private boolean isStarted; 			// service started and listening to the network?
	private ConnectivityManager connectivityManager;
	private TelephonyManager telephonyManager;
	long lastConnectTime; 				// the last time an MQTT client connected
	public static String notificationTitle="淘最上海";
	public static boolean appStarted=false;
	SharedPreferences preferences;
	NotificationManager notificationManager;
	private MessageStore messageStore;

	MqttConnection client;
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	
	public static void start(Context context) {
		Intent i = new Intent(context, PushService.class);
		i.setAction(startAction);
		context.startService(i);
	}
	
	@Override public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override public void onCreate() {
		super.onCreate();
		lastConnectTime = System.currentTimeMillis();
		try {
			messageStore = new MessageStore();
		} catch (IOException e) {
		}
		
		preferences = getSharedPreferences("DemoPushService", MODE_PRIVATE);
		connectivityManager =(ConnectivityManager) getSystemService(
			Context.CONNECTIVITY_SERVICE);
		notificationManager =(NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		// The persisted flag survives process death while the field starts false, so
		// startListening proceeds. Any old keep-alive alarm is cancelled first; a successful
		// connect schedules a fresh one.
		if (preferences.getBoolean("isStarted", false)) {
			cancelKeepAlive();
			startListening();
		}
		
	}
	
	@Override public void onDestroy() {
		if (isStarted) {
			stopListening();
		}
		try {
			if (messageStore != null) {
				messageStore.close();
			}
		} catch (IOException e) {
		}
	}
	
	@Override public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
		CommonUtils.getDeviceId(telephonyManager,this);
		
		// A null intent is ignored, as are actions not listed here.
		if (intent != null) {
			if (intent.getAction().equals(stopAction)) {
				stopListening();
				this.stopSelf();
			} else if (intent.getAction().equals(startAction)) {
				startListening();
			} else if (intent.getAction().equals(keepAliveAction)) {
				sendKeepAlive();
			} else if (intent.getAction().equals(reconnectAction)) {
				if (isNetworkAvailable()) {
					reconnect();
				}
			}
		}
	}
	
	public static void stop(Context context) {
		Intent i = new Intent(context, PushService.class);
		i.setAction(stopAction);
		context.startService(i);
	}
	
	private void setStarted(boolean started) {
		// commit() writes synchronously, so a later onCreate reads the current value.
		preferences.edit().putBoolean("isStarted", started).commit();
		isStarted = started;
	}
	
	private synchronized void startListening() {
		// The isStarted guard stops repeated start intents from opening another connection.
		if (!isStarted) {
			connect();
			registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}
	
	private synchronized void stopListening() {
		if (isStarted) {
			setStarted(false);
			unregisterReceiver(networkReceiver);
			cancelReconnect();
			if (client != null) {
				client.disconnect();
				client = null;
			}
		}
	}
	
	private synchronized void connect() {
		String deviceID=(String)GuessPriceDao.getPref(this, "deviceid", "");
		if(deviceID!=null)
		{
		try {
			// The broker host comes from the "push.host" system property when set; otherwise the
			// built-in default is used.
			client = new MqttConnection(this, System.getProperty("push.host", "203.0.113.54"),deviceID);
		} catch (MqttException ex) {
			// With no network, no alarm is set; NetworkChangeReceiver calls reconnect when
			// connectivity returns.
			if (isNetworkAvailable()) {
				long lastTime = lastConnectTime;
				long interval = preferences.getLong("retryInterval", 10000L);
				long now = System.currentTimeMillis();
				// A failure within the stored interval of the last connect multiplies the interval
				// by 4, capped at 30 minutes; otherwise it resets to 10 s. Example: 10,000 becomes
				// 40,000, then 160,000, and so on up to 1,800,000 ms.
				if (now - lastTime < interval) {
					interval = Math.min(
						interval * 4,
						30*60*1000);
				} else {
					interval = 10*1000;
				}
				preferences.edit().putLong("retryInterval", interval).commit();

				Intent i = new Intent();
				i.setClass(this, PushService.class);
				i.setAction(reconnectAction);
				PendingIntent p = PendingIntent.getService(this, 0, i, 0);
				AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
				alarm.set(AlarmManager.RTC_WAKEUP, now + interval, p);
			}
		}
			// Runs after both success and failure, so reconnect() can retry later. reconnect needs
			// isStarted true and a null client.
			setStarted(true);
		}
	}

	/**
	 * Publishes the "deviceID" preference bytes to "cl/keepalive" at QoS 0, not retained, and only
	 * while a connected client exists.
	 */
	private synchronized void sendKeepAlive() {
		try {
			if (isStarted && client != null) {
				MqttConnection connection = client;
				String connectionStatusTopic = topicPrefix + "/keepalive";
				String deviceID = connection.service.preferences.getString("deviceID","");
				if (connection.client != null && connection.client.isConnected()) {
					connection.client.publish(connectionStatusTopic, deviceID.getBytes(), publishQos, retained);
				}
			}
		} catch (MqttException e) {
			// On a publish failure the connection is dropped and any pending reconnect alarm is
			// cancelled. client becomes null, so the next reconnect() builds a new one.
			client.disconnect();
			client = null;
			cancelReconnect();
		}
	}

	/**
	 * Rebuilds an intent equal to MqttConnection's keep-alive intent (same component and action,
	 * request code 0), so AlarmManager.cancel finds that alarm.
	 */
	final void cancelKeepAlive() {
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(keepAliveAction);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
		alarm.cancel(pi);
	}
	
	final synchronized void reconnect() {
		// Connects only while listening and without a live connection, so repeated broadcasts or
		// alarms do not stack connections.
		if (isStarted && client == null) {
			connect();
		}
	}
	
	/**
	 * Returns false when there is no active network.
	 */
	final boolean isNetworkAvailable() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return info.isConnected();
	}
	
	public final void cancelReconnect() {
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(reconnectAction);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
		alarm.cancel(pi);
	}
	
}
