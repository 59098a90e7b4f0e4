/*
 * Wraps one MQTT session for PushService. The constructor connects, subscribes and arms a
 * repeating keep-alive alarm. connectionLost hands recovery back to the service. messageArrived
 * turns each payload into a notification whose tap target depends on the pushed type. PushService
 * keeps the instance in its client field; clearing that field is how both classes signal that a
 * new connection may be built.
 */
package com.bririvan.pushnotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.valradex.packet.MqttClient;
import com.valradex.packet.MqttCallback;
import com.valradex.packet.MqttClientFactory;
import com.valradex.packet.MqttException;
import com.valradex.packet.MqttDisconnectException;
import com.bririvan.life.activity.R;
import com.bririvan.life.activity.a_chihuo_restaurantdetail_activity;
import com.bririvan.life.activity.d_message_activity;
import com.bririvan.life.activity.d_myplan_activity;
import com.bririvan.life.activity.mainActivity01;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.model.PushDataBean;

import java.io.UnsupportedEncodingException;

/**
 * One connection per instance. The constructor connects, subscribes to "cl/<deviceId>" and
 * schedules the keep-alive alarm. It throws MqttException on failure, and PushService.connect
 * turns that into a retry alarm.
 */
final class MqttConnection implements MqttCallback {
	/**
	 * Owning service. Its preferences, notification manager, client field and alarm helpers are
	 * used directly from here.
	 */
	final PushService service;
	MqttClient client;



	public MqttConnection(PushService service,String brokerHostName,String deviceId) throws MqttException {
		this.service = service;

		client = null;
		// create a client handle
		String url="tcp://"+brokerHostName+"@"+PushService.port;
		client = MqttClientFactory.create(url,PushService.connectOptions);
		String connectionStatusTopic = PushService.topicPrefix + "/" + service.preferences.getString("deviceID","");
		// The first argument is built from the "deviceID" preference, which is empty when unset.
		// cleanSession true and a keep-alive of 15*60 seconds come from PushService.
		client.connect(connectionStatusTopic, PushService.cleanSession, PushService.keepAliveInterval);
		// set this wrapper as the callback handler
		client.setCallback(this);
		connectionStatusTopic = PushService.topicPrefix + "/" + deviceId;

		// When the client is not connected, the subscribe is skipped without an exception and the
		// constructor still completes.
		if (client != null && client.isConnected()) {
			String[] topic = {connectionStatusTopic};
			// subscribe client to the topic filter and a specified QOS
			client.subscribe(topic, PushService.subscribeQos);
		}
		// PushService.connect compares this time with the stored retry interval when deciding
		// whether to back off or reset.
		service.lastConnectTime = System.currentTimeMillis();
		Intent i = new Intent();
		i.setClass(service, PushService.class);
		i.setAction(PushService.keepAliveAction);
		// Request code 0 plus this component and action match the PendingIntent that
		// PushService.cancelKeepAlive builds, so that call removes this alarm.
		PendingIntent pi = PendingIntent.getService(service, 0, i, 0);
		AlarmManager alarm = (AlarmManager)service.getSystemService(service.ALARM_SERVICE);
		// Fires first 28 minutes from now (28*60*1000 = 1,680,000 ms), then every 28 minutes,
		// waking the device. Each firing delivers keepAliveAction to PushService.onStart, which
		// publishes a keep-alive.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP,
			System.currentTimeMillis() + 28 * 60 * 1000,
			28 * 60 * 1000, pi);
	}
		

	public final void disconnect(){
		try {
			// The alarm is cancelled first so no keep-alive fires for a closed connection. An
			// MqttDisconnectException from the disconnect is swallowed.
			service.cancelKeepAlive();
			client.disconnect();
		}
		catch (MqttDisconnectException ex) {
		}
	}
	
	/* called when the client lost the connection */
	@Override
	public final void connectionLost() {
		PushService parent = service;
		parent.cancelKeepAlive();
		// PushService.reconnect only connects while client is null, so clearing it is required.
		// Without a network, the NetworkChangeReceiver triggers the reconnect later.
		parent.client = null;
		if (parent.isNetworkAvailable()) {
			parent.reconnect();
		}
	}
	
	/* called when a message arrives from the server */
	@Override
	public final void messageArrived(final String topic, final byte[] payload,  final int qos,final boolean retained) {
		try {
		String json_string=new String(payload,"UTF-8");
		PushDataBean pdbean=PushDataBean.parse(json_string);
		// Payloads that PushDataBean.parse rejects with null are dropped with no notification.
		if (pdbean == null) {
			return;
		}
		
		boolean isStarted=(Boolean) GuessPriceDao.getPref(service,"ISAPPSTART", false);
		PushService.appStarted=isStarted;
		Notification n = new Notification();
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_ALL;
		n.icon = R.drawable.logo1;
		n.when = System.currentTimeMillis();

		Intent intent = null;
		// If the app is running, the intent opens the screen for the type directly. Otherwise it
		// opens mainActivity01 with a "jumpto" extra naming that screen. "programs" uses the
		// channel action in both branches.
		if(isStarted)
		{
			if(pdbean.getType().equals("restaurants"))
			{
				intent = new Intent(service,a_chihuo_restaurantdetail_activity.class);
				intent.putExtra("restaurant_id", pdbean.getId());
			}
			else if(pdbean.getType().equals("programs"))
			{
				intent = new Intent(service,mainActivity01.class);
				intent.setAction("com.bririvan.action.b_channel_main");
				intent.putExtra("extra", "programs");
			}
			else if(pdbean.getType().equals("news"))
			{
				intent = new Intent(service,d_message_activity.class);
				intent.putExtra("isfromadnews",isStarted);
			}
			else if(pdbean.getType().equals("plans"))
			{
				intent = new Intent(service,d_myplan_activity.class);
			}
		}
		else
		{
			intent = new Intent(service,mainActivity01.class);
			if(pdbean.getType().equals("restaurants"))
			{
				intent.putExtra("restaurant_id", pdbean.getId());
				intent.putExtra("jumpto","a_chihuo_restaurantdetail");
			}
			else if(pdbean.getType().equals("programs"))
			{
				intent.setAction("com.bririvan.action.b_channel_main");
				intent.putExtra("extra", "programs");
			}
			else if(pdbean.getType().equals("news"))
			{
				intent.putExtra("isfromadnews",isStarted);
				intent.putExtra("jumpto","d_message");
			}
			else if(pdbean.getType().equals("plans"))
			{
				intent.putExtra("jumpto", "d_myplan");
				
			}
		}
		// A running app with a type other than the four handled leaves intent null; such pushes
		// open the main activity.
		if (intent == null) {
			intent = new Intent(service,mainActivity01.class);
		}
		// NEW_TASK is needed to start an activity from a Service context. CLEAR_TOP brings an
		// existing instance of the target forward instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		
		
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0, so tapping
		// delivers this message's extras.
		PendingIntent pi = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		n.setLatestEventInfo(service,
			PushService.notificationTitle,
			pdbean.getMessage(),
			pi);
	
		// Fixed id 0 means each push replaces the previous notification instead of adding a new
		// one.
		service.notificationManager.notify(0, n);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
