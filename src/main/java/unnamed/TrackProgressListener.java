/*
 * Called on each tick of the now-playing screen with a position and the duration, both in
 * milliseconds.
 */
package unnamed;

public interface TrackProgressListener
{
	void onPlaybackUpdate(long pos, int duration);
}
