/*
 * On a media broadcast, refreshes the album browser's scan state and sends an empty message 0 to
 * its rescan handler. For ACTION_MEDIA_UNMOUNTED alone, it also clears the cached album art.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;

public final class MediaMountReceiver extends BroadcastReceiver
{
	private AlbumBrowserActivity activity;
	
	public MediaMountReceiver(AlbumBrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
    {
        MediaUtils.updateScanState(activity);
        AlbumBrowserActivity.getRescanHandler(activity).sendEmptyMessage(0);
        if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
        	MediaUtils.clearAlbumArtCache();
        }
    }
}
