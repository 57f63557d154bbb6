/*
 * Forwards TrackProgressListener updates to MediaPlaybackActivity.updateProgress, passing duration
 * before position, the reverse of the callback's order.
 */
package unnamed;

import com.valrovex.sound.mp3songs.MediaPlaybackActivity;

public final class PlaybackProgressListener implements TrackProgressListener {
	
	private MediaPlaybackActivity activity;
	
	public PlaybackProgressListener(MediaPlaybackActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void onPlaybackUpdate(long pos, int duration)
	{
		MediaPlaybackActivity.updateProgress(activity, duration, pos);
	}
}
