/*
 * Now-playing screen showing the current track's name, artist, album and album art, with a
 * progress bar and elapsed and total times. A receiver refreshes the text and art whenever the
 * service reports a metadata or play-state change. A ticker polls position and buffer every half
 * second, but only between onResume and onPause. Button taps go to listener classes that call back
 * into static helpers such as nextTrack. The two progress listeners get each tick's values. All
 * calls use the shared MediaUtils.service reference set when the binding connects.
 */
package com.valrovex.sound.mp3songs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.MediaUtils;
import unnamed.NextTrackClickListener;
import unnamed.PlaybackBufferListener;
import unnamed.PlaybackProgressListener;
import unnamed.PreviousOrRestartClickListener;
import unnamed.PreviousTrackClickListener;
import unnamed.TogglePlaybackClickListener;
import unnamed.TrackProgressListener;

public class MediaPlaybackActivity extends Activity {
	/**
	 * Created during construction on the main thread, so this no-argument Handler posts the ticker
	 * to the main looper.
	 */
	private final Handler handler = new Handler();
	private final TrackProgressListener progressListener = new PlaybackProgressListener(this);
	private final TrackProgressListener bufferListener = new PlaybackBufferListener(this);
	/**
	 * Decoded once per onCreate and passed as the fallback when an album's art cannot be opened.
	 */
	private BitmapDrawable defaultDisc;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			// Read anew on each tick because the service connection can replace or clear it.
			IMediaPlaybackService service = MediaUtils.service;
			try {
				// The same int duration feeds both listeners, so the buffered bar shares the
				// played bar's scale.
				int duration = (int) service.duration();
				progressListener.onPlaybackUpdate(service.position(), duration);
				bufferListener.onPlaybackUpdate(service.bufferedPosition(), duration);
			} catch (RemoteException e) {
			}
			// Reposting itself keeps a 500 ms loop alive until onPause removes it, and it
			// reschedules even after a RemoteException.
			handler.postDelayed(this, 500);
		}
	};

	private final BroadcastReceiver statusListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_playback);
		defaultDisc = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.default_disc));
		findViewById(R.id.pause).setOnClickListener(new TogglePlaybackClickListener(this));
		findViewById(R.id.next).setOnClickListener(new NextTrackClickListener(this));
		findViewById(R.id.prev).setOnClickListener(new PreviousTrackClickListener(this));
		findViewById(R.id.back).setOnClickListener(new PreviousOrRestartClickListener(this));
		IntentFilter filter = new IntentFilter(MediaPlaybackService.META_CHANGED);
		filter.addAction(MediaPlaybackService.PLAYSTATE_CHANGED);
		// Registered from onCreate to onDestroy, so refreshes also arrive while the screen is
		// paused.
		registerReceiver(statusListener, filter);
		MediaUtils.bindToService(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the current track at once instead of waiting for the next broadcast.
		refresh();
		handler.post(ticker);
	}

	@Override
	protected void onPause() {
		// Stops polling while the screen is not in front; onResume posts the ticker again.
		handler.removeCallbacks(ticker);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(statusListener);
		MediaUtils.unbindFromService(this);
		super.onDestroy();
	}

	// The track, with its album art (or the default disc) as the Wheel's disc
	private void refresh() {
		IMediaPlaybackService service = MediaUtils.service;
		// A RemoteException skips the rest of the update, so older text or art stays on screen.
		try {
			show(R.id.trackname, service.getTrackName());
			show(R.id.artistname, service.getArtistName());
			show(R.id.albumname, service.getAlbumName());
			((ImageView) findViewById(R.id.wheel)).setImageBitmap(MediaUtils.getCachedArtwork(this, service.getAlbumId(), defaultDisc).getBitmap());
		} catch (RemoteException e) {
		}
	}

	private void show(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/**
	 * The activity argument is not needed; the service reference is process-wide.
	 */
	public static IMediaPlaybackService getService(MediaPlaybackActivity activity) {
		return MediaUtils.service;
	}

	public static void nextTrack(MediaPlaybackActivity activity) {
		try {
			getService(activity).next();
		} catch (RemoteException e) {
		}
	}

	public static void previousTrack(MediaPlaybackActivity activity) {
		try {
			getService(activity).prev();
		} catch (RemoteException e) {
		}
	}

	/**
	 * Values are in milliseconds from MediaPlayer. For example, duration 215000 and pos 65000 set
	 * max 215000 and progress 65000, and formatElapsedTime(65) and formatElapsedTime(215) show
	 * "01:05" and "03:35".
	 */
	public static void updateProgress(MediaPlaybackActivity activity, int duration, long pos) {
		ProgressBar progress = activity.findViewById(R.id.progress);
		progress.setMax(duration);
		progress.setProgress((int) pos);
		activity.show(R.id.currenttime, DateUtils.formatElapsedTime(pos / 1000));
		activity.show(R.id.totaltime, DateUtils.formatElapsedTime(duration / 1000));
	}

	/**
	 * Moves only the secondary, buffered progress; the bar's max comes from updateProgress.
	 */
	public static void updateBufferProgress(MediaPlaybackActivity activity, int duration, long pos) {
		((ProgressBar) activity.findViewById(R.id.progress)).setSecondaryProgress((int) pos);
	}
}
