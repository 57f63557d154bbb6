package com.valrovex.sound.mp3songs.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopMusicReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
