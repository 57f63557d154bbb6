/*
 * Click listener that forwards any click to MediaPlaybackActivity.nextTrack for its activity,
 * ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.valrovex.sound.mp3songs.MediaPlaybackActivity;

public final class NextTrackClickListener implements View.OnClickListener
{
	private MediaPlaybackActivity activity;
	
	public NextTrackClickListener(MediaPlaybackActivity activity)
	{
		this.activity = activity;
	}
    
	@Override
	public final void onClick(View v)
    {
        MediaPlaybackActivity.nextTrack(activity);
    }
}
