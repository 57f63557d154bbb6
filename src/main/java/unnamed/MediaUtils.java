/*
 * Process-wide helpers shared by the screens. One ServiceConnection holds the playback binder in
 * the static service field, and a cache maps album ids to decoded art. Two helpers update the
 * album screen's now-playing bar and storage-state view. Each screen binds in onCreate and unbinds
 * in onDestroy with the same connection object; service stays null until a binding first connects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;
import com.valrovex.sound.mp3songs.IMediaPlaybackService;
import com.valrovex.sound.mp3songs.MediaPlaybackService;
import com.valrovex.sound.mp3songs.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class MediaUtils
{
	public static IMediaPlaybackService service;
	/**
	 * Entries stay until clearAlbumArtCache; failed loads are not stored, so missing art is tried
	 * again on each call.
	 */
	private static final HashMap<Long, BitmapDrawable> artCache = new HashMap<>();
	/**
	 * Appending an album id to this base gives that album's art URI.
	 */
	private static final Uri ART_URI = Uri.parse("content://media/external/audio/albumart");
	private static final ServiceConnection connection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder)
		{
			// A direct cast works only because the service runs in this process and returns its
			// own Binder subclass.
			service = (IMediaPlaybackService) binder;
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			service = null;
		}
	};

	public static void bindToService(Context context)
	{
		// BIND_AUTO_CREATE creates the service if it is not running and keeps it alive while a
		// binding exists.
		context.bindService(new Intent(context, MediaPlaybackService.class), connection, Context.BIND_AUTO_CREATE);
	}

	public static void unbindFromService(Context context)
	{
		context.unbindService(connection);
	}

	public static BitmapDrawable getCachedArtwork(Context context, long albumId, BitmapDrawable defaultArt)
	{
		BitmapDrawable art = artCache.get(albumId);
		if (art == null)
		{
			// For example, album id 10 opens the base URI with /10 appended; on success the
			// drawable is cached and that same instance is returned afterwards. An unreadable
			// entry throws an IOException and yields defaultArt.
			try (InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(ART_URI, albumId)))
			{
				art = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
			}
			catch (IOException e)
			{
				return defaultArt;
			}
			artCache.put(albumId, art);
		}
		return art;
	}

	public static void clearAlbumArtCache()
	{
		artCache.clear();
	}

	public static long getCurrentAlbumId()
	{
		try
		{
			// -1 matches the service's own value for no track.
			return service == null ? -1 : service.getAlbumId();
		}
		catch (RemoteException e)
		{
			return -1;
		}
	}

	public static void updateNowPlaying(AlbumBrowserActivity activity)
	{
		TextView bar = activity.findViewById(R.id.nowplaying);
		try
		{
			// The bar stays hidden until a binding exists and a track has been opened.
			if (service == null || service.getTrackName() == null)
			{
				bar.setVisibility(View.GONE);
				return;
			}
			// Text is the track name, the separator string, then the artist.
			bar.setText(service.getTrackName() + activity.getString(R.string.albumsongseparator) + service.getArtistName());
			bar.setVisibility(View.VISIBLE);
		}
		catch (RemoteException e) { }
	}

	public static void updateScanState(AlbumBrowserActivity activity)
	{
		// "mounted" and "mounted_ro" can both be read
		boolean readable = Environment.getExternalStorageState().startsWith(Environment.MEDIA_MOUNTED);
		activity.findViewById(R.id.scan_state).setVisibility(readable ? View.GONE : View.VISIBLE);
	}
}
