/*
 * Click listener for a previous button. Early in a track it moves to the previous track; later it
 * seeks to the start and plays. It does nothing while there is no service, and RemoteException is
 * ignored.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.valrovex.sound.mp3songs.MediaPlaybackActivity;

public final class PreviousOrRestartClickListener implements View.OnClickListener
{
	private MediaPlaybackActivity activity;
	
	public PreviousOrRestartClickListener(MediaPlaybackActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
  	public final void onClick(View v)
	{
      	if(MediaPlaybackActivity.getService(activity) != null)
	    {
      		try
            {
                // A position of 1500 calls prev(). A position of 2000 or more seeks to 0 and then
                // calls play().
                if(MediaPlaybackActivity.getService(activity).position() < 2000L)
                    MediaPlaybackActivity.getService(activity).prev();
                else
                {
                    MediaPlaybackActivity.getService(activity).seek(0L);
                   MediaPlaybackActivity.getService(activity).play();
                }
            }
            catch(RemoteException e) { }
	    }
	}
}
