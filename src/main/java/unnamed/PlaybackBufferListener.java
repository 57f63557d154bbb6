/*
 * Forwards TrackProgressListener updates to MediaPlaybackActivity.updateBufferProgress, passing
 * duration before position, the reverse of the callback's order.
 */
package unnamed;

import com.valrovex.sound.mp3songs.MediaPlaybackActivity;

public final class PlaybackBufferListener implements TrackProgressListener {
	
	private MediaPlaybackActivity activity;
	
	public PlaybackBufferListener(MediaPlaybackActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void onPlaybackUpdate(long pos, int duration)
	{
		MediaPlaybackActivity.updateBufferProgress(activity, duration, pos);
	}
}
