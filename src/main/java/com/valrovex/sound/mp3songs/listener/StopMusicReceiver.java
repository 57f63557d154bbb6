/*
 * Pauses playback through the shared MediaUtils service when any broadcast arrives. It does
 * nothing while that service reference is null, and a RemoteException from pause is ignored.
 */
package com.valrovex.sound.mp3songs.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import unnamed.MediaUtils;

public class StopMusicReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (MediaUtils.service != null) {
			try {
				MediaUtils.service.pause();
			} catch (RemoteException e) {
			}
		}
	}
}
