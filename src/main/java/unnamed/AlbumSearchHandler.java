/*
 * On any message, re-runs the activity's unfiltered album query through the adapter's async query
 * handler. Messages are ignored while the activity has no adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;

public final class AlbumSearchHandler extends Handler
{
	private AlbumBrowserActivity activity;
	
	public AlbumSearchHandler(AlbumBrowserActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
    {
		if (AlbumBrowserActivity.getAdapter(activity) != null)
        {
    		AlbumBrowserActivity.queryAlbums(activity, AlbumBrowserActivity.getAdapter(activity).queryHandler, null);
        }
    }
}
