/*
 * Click listener that calls togglePlayback on the activity's service when a service is present. A
 * RemoteException from that call is caught and dropped, so a failed toggle gives no sign.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.valrovex.sound.mp3songs.MediaPlaybackActivity;

public final class TogglePlaybackClickListener implements View.OnClickListener
{
	private MediaPlaybackActivity activity;
	
	public TogglePlaybackClickListener(MediaPlaybackActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
       if(MediaPlaybackActivity.getService(activity) != null)
	        try
            {
                MediaPlaybackActivity.getService(activity).togglePlayback();
            }
            catch(RemoteException e) { }
	}
}
