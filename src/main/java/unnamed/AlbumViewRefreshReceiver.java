/*
 * On any received broadcast, invalidates every visible album row so that bindView runs again,
 * including the playing-indicator check. It then calls MediaUtils.updateNowPlaying for the
 * activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;

public final class AlbumViewRefreshReceiver extends BroadcastReceiver
{
	private AlbumBrowserActivity activity;
	
	public AlbumViewRefreshReceiver(AlbumBrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
    {
        activity.albumListView.invalidateViews();
        MediaUtils.updateNowPlaying(activity);
    }
}
