/*
 * Drives the app through its screens as a user would. Each test starts from a fresh Host setup and
 * the launcher's album list, opens the album at row 2, taps a track, and checks both the playback
 * screen's views and the service those views control. The album browser and the service proxy from
 * MediaUtils are taken anew before every test. Time passes only when a test idles the main looper,
 * and that also sets how far playback has run.
 */
package com.valrovex.sound.mp3songs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import host.Host;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.MediaUtils;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	private AlbumBrowserActivity albums;
	private IMediaPlaybackService service;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		albums = (AlbumBrowserActivity) Host.launch();
		service = MediaUtils.service;
	}

	private TrackBrowserActivity openDawn() throws Exception {
		// The row view is null; the click handler gets row 2 and that row's adapter id, which
		// opens the album's track list.
		albums.albumListView.performItemClick(null, 2, albums.albumListView.getItemIdAtPosition(2));
		return (TrackBrowserActivity) Host.next(albums);
	}

	/**
	 * Returns the playback screen's root view, so findViewById reaches every control on it.
	 */
	private View play(int trackRow) throws Exception {
		TrackBrowserActivity tracks = openDawn();
		tracks.getListView().performItemClick(null, trackRow, 0);
		return Host.next(tracks).getWindow().getDecorView();
	}

	/**
	 * Advancing the main looper's clock moves ShadowMediaPlayer's play position and runs anything
	 * due by then, such as a track's completion.
	 */
	private static void playFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void anAlbumOpensToItsTracksInOrderAndATapPlaysOne() throws Exception {
		TrackBrowserActivity tracks = openDawn();
		assertEquals("Dawn", tracks.getTitle());
		assertEquals("Morning Light", ((Cursor) tracks.getListAdapter().getItem(0)).getString(1));
		View player = play(1);
		assertTrue(service.isPlaying());
		assertEquals("Open Road Ana Reyes Dawn", Host.text(player, R.id.trackname) + " " + Host.text(player, R.id.artistname) + " " + Host.text(player, R.id.albumname));
	}

	@Test
	public void thePlaybackScreenShowsProgressAndTheAlbumArtOrDefaultDiscAndItsButtonsDriveTheService() throws Exception {
		View player = play(0);
		ImageView wheel = player.findViewById(R.id.wheel);
		// assertSame proves the disc shows the very Bitmap cached for album 10, not a fresh decode
		// of the art.
		assertSame(MediaUtils.getCachedArtwork(albums, 10, null).getBitmap(), ((BitmapDrawable) wheel.getDrawable()).getBitmap());
		playFor(1000);
		ProgressBar progress = player.findViewById(R.id.progress);
		// Progress is in milliseconds, and the 50 ms slack allows for the screen's refresh tick.
		assertEquals(1000, progress.getProgress(), 50);
		assertEquals(5000, progress.getSecondaryProgress());
		assertEquals("00:01 00:05", Host.text(player, R.id.currenttime) + " " + Host.text(player, R.id.totaltime));
		player.findViewById(R.id.pause).performClick();
		assertFalse(service.isPlaying());
		player.findViewById(R.id.pause).performClick();
		assertTrue(service.isPlaying());
		player.findViewById(R.id.next).performClick();
		// The screen learns of the track change through looper messages, so its text stays stale
		// until the looper is idled.
		Host.idle();
		assertEquals("Open Road", Host.text(player, R.id.trackname));
		player.findViewById(R.id.prev).performClick();
		Host.idle();
		assertEquals("Morning Light", Host.text(player, R.id.trackname));
		service.open(new long[] {3}, 0);
		Host.idle();
		// Going by the test's name, this width tells the default disc apart from album art, here
		// for a track opened straight on the service.
		assertEquals(128, ((BitmapDrawable) wheel.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void backRestartsTheTrackAfterTwoSecondsAndGoesToThePreviousOneBefore() throws Exception {
		View player = play(1);
		// 2.5 s is past the two-second mark, so back restarts the current track rather than
		// changing it.
		playFor(2500);
		player.findViewById(R.id.back).performClick();
		Host.idle();
		assertEquals("Open Road", service.getTrackName());
		assertTrue(service.position() < 100);
		// The position is now under two seconds, so the same button goes to the previous track
		// instead.
		player.findViewById(R.id.back).performClick();
		assertEquals("Morning Light", service.getTrackName());
		assertTrue(service.isPlaying());
	}

	@Test
	public void theEndOfATrackMovesOnAndTheEndOfTheListStops() throws Exception {
		play(0);
		// 5.1 s passes the first track's 5 s length, so playback has moved on to the next track.
		playFor(5100);
		assertEquals("Open Road", service.getTrackName());
		assertTrue(service.isPlaying());
		playFor(4100);
		assertEquals("Open Road", service.getTrackName());
		assertFalse(service.isPlaying());
	}

	@Test
	public void headphonesOutPausesPlayback() throws Exception {
		service.open(new long[] {3}, 0);
		// The broadcast stands for unplugged headphones, and idling delivers it before the check.
		albums.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		Host.idle();
		assertFalse(service.isPlaying());
	}
}
