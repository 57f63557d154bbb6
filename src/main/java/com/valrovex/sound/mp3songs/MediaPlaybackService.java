/*
 * Plays a list of MediaStore audio ids with one MediaPlayer and gives the screens an in-process
 * Binder to control it. open stores the list and index. openCurrent then swaps the metadata cursor
 * for the new track's, restarts the player on its content URI and broadcasts META_CHANGED and
 * PLAYSTATE_CHANGED. Completion of a track advances through next, and the getters read the cursor
 * kept from the last openCurrent.
 */
package com.valrovex.sound.mp3songs;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;

import java.io.IOException;

public class MediaPlaybackService extends Service {
	/**
	 * Action strings the screens register their receivers for.
	 */
	public static final String META_CHANGED = "com.valrovex.sound.mp3songs.metachanged";
	public static final String PLAYSTATE_CHANGED = "com.valrovex.sound.mp3songs.playstatechanged";

	private final MediaPlayer player = new MediaPlayer();
	private final ServiceBinder binder = new ServiceBinder();
	/**
	 * Empty until open is called; position indexes into it.
	 */
	private long[] list = {};
	private int position;
	private Cursor track;
	/**
	 * Buffering percentage, 0 to 100; bufferedPosition scales the duration by it.
	 */
	private int bufferedPercent;

	@Override
	public void onCreate() {
		super.onCreate();
		// When a track ends, the next one starts; after the last, next only broadcasts a
		// play-state change.
		player.setOnCompletionListener(mp -> binder.next());
		player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		player.release();
		super.onDestroy();
	}

	private void openCurrent() {
		// Needs 0 <= position < list.length, which open and next must keep.
		Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, list[position]);
		if (track != null) {
			track.close();
		}
		track = getContentResolver().query(uri, new String[] {"title", "artist", "album", "album_id"}, null, null, null);
		track.moveToFirst();
		bufferedPercent = 100; // a local file is all there; a stream reports less through the buffering listener
		try {
			// reset returns the player to its idle state whatever it was doing, so a new data
			// source can be set.
			player.reset();
			player.setDataSource(this, uri);
			// prepare blocks until the source is ready; an IOException skips start but both
			// broadcasts still go out.
			player.prepare();
			player.start();
		} catch (IOException e) {
		}
		sendBroadcast(new Intent(META_CHANGED));
		sendBroadcast(new Intent(PLAYSTATE_CHANGED));
	}

	private final class ServiceBinder extends Binder implements IMediaPlaybackService {
		public void open(long[] newList, int newPosition) {
			list = newList;
			position = newPosition;
			openCurrent();
		}

		public boolean isPlaying() {
			return player.isPlaying();
		}

		public void play() {
			player.start();
			sendBroadcast(new Intent(PLAYSTATE_CHANGED));
		}

		public void pause() {
			player.pause();
			sendBroadcast(new Intent(PLAYSTATE_CHANGED));
		}

		public void togglePlayback() {
			if (isPlaying()) {
				pause();
			} else {
				play();
			}
		}

		public void prev() {
			// Clamped at 0, so prev on the first track reopens it from the start.
			position = Math.max(position - 1, 0);
			openCurrent();
		}

		public void next() {
			// For example, with three ids and position 2 there is no next track, so only the
			// play-state broadcast goes out.
			if (position + 1 < list.length) {
				position++;
				openCurrent();
			} else {
				sendBroadcast(new Intent(PLAYSTATE_CHANGED));
			}
		}

		public long position() {
			return player.getCurrentPosition();
		}

		public long duration() {
			return player.getDuration();
		}

		public long bufferedPosition() {
			// Multiplies before dividing to keep precision; duration 200000 ms at 40 percent gives
			// 80000 ms.
			return duration() * bufferedPercent / 100;
		}

		public void seek(long pos) {
			player.seekTo((int) pos);
		}

		public String getTrackName() {
			// Null before any track is opened; MediaUtils.updateNowPlaying hides the bar on this
			// null.
			return track == null ? null : track.getString(0);
		}

		public String getArtistName() {
			return track.getString(1);
		}

		public String getAlbumName() {
			return track.getString(2);
		}

		public long getAlbumId() {
			// Column indexes 0 to 3 follow openCurrent's projection of title, artist, album and
			// album_id; -1 stands for no track.
			return track == null ? -1 : track.getLong(3);
		}
	}
}
