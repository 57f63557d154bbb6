/*
 * Robolectric tests that launch the album screen through the Host helper and check the title,
 * rows, art, search and filtering, the now-playing bar, mount and unmount handling, the artist
 * screen and the about screen. Each test starts from a fresh launch in setUp. Tests call Host.idle
 * after actions that start queries or send broadcasts, before checking results.
 */
package com.valrovex.sound.mp3songs;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.*;
import host.Host;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.MediaUtils;

@RunWith(RobolectricTestRunner.class)
public class AlbumBrowserActivityTest {
	private AlbumBrowserActivity screen;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		screen = (AlbumBrowserActivity) Host.launch();
	}

	/**
	 * A null convertView makes the adapter build a new row, so the result reflects the adapter's
	 * current state.
	 */
	private ImageView rowImage(int position, int id) {
		return screen.albumListView.getAdapter().getView(position, null, screen.albumListView).findViewById(id);
	}

	/**
	 * Reads, through Robolectric's shadow, which resource the drawable was created from.
	 */
	private static int resId(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsAlbumsByNameWithUnknownNamesAndArtWhereThereIsSome() {
		// The title leaves the working text only when the query completes, so this also checks
		// that the query finished.
		assertEquals("Albums", screen.getTitle());
		assertEquals(asList("Unknown album / Ben Cole", "City / Ana Reyes", "Dawn / Ana Reyes", "Tides / Ben Cole"), Host.rows(screen.albumListView));
		// The row's icon must be the very drawable cached for album id 10, not a second decode.
		assertSame(MediaUtils.getCachedArtwork(screen, 10, null), rowImage(2, R.id.icon).getDrawable());
		// A row for an album without art shows no drawable.
		assertNull(rowImage(1, R.id.icon).getDrawable());
		assertEquals(27, AlbumBrowserActivity.getAdapter(screen).getSections().length);
	}

	@Test
	public void searchTextAndTheListsOwnFilterFindAlbumsAndTheCloseButtonClears() throws Exception {
		AlbumBrowserActivity.getSearchField().setText("ben");
		Host.idle();
		assertEquals(asList("Unknown album / Ben Cole", "Tides / Ben Cole"), Host.rows(screen.albumListView));
		// While text is present, the search button shows the close icon; clicking it must clear
		// the text and bring back all four albums.
		assertEquals(R.drawable.ic_close_ad, resId(AlbumBrowserActivity.getSearchButton(screen)));
		AlbumBrowserActivity.getSearchButton(screen).performClick();
		Host.idle();
		assertEquals(4, screen.albumListView.getCount());
		// The list's own filter text narrows the rows apart from the search field.
		screen.albumListView.setFilterText("tid");
		Host.idle();
		assertEquals(asList("Tides / Ben Cole"), Host.rows(screen.albumListView));
	}

	@Test
	public void aTrackChangeMovesTheIndicatorAndShowsTheNowPlayingBar() throws Exception {
		View bar = screen.findViewById(R.id.nowplaying);
		assertEquals(View.GONE, bar.getVisibility());
		// Opens a one-track list directly on the bound service; the metadata broadcast should then
		// show the bar and move the playing indicator to row 3.
		MediaUtils.service.open(new long[] {4}, 0);
		Host.idle();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("Harbour - Ben Cole", Host.text(bar.getRootView(), R.id.nowplaying));
		assertEquals(R.drawable.indicator_ic_mp_playing_list, resId(rowImage(3, R.id.play_indicator)));
		bar.performClick();
		assertTrue(Host.next(screen) instanceof MediaPlaybackActivity);
	}

	@Test
	public void unmountSaysStorageCantBeReadRequeriesAndDropsTheArtMountUndoesIt() throws Exception {
		View scanState = screen.findViewById(R.id.scan_state);
		BitmapDrawable art = MediaUtils.getCachedArtwork(screen, 10, null);
		Object cursor = AlbumBrowserActivity.getAlbumCursor(screen);
		// The storage state is changed before the broadcast, so the handling sees the unmounted
		// state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		screen.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
		Host.idle();
		assertEquals(View.VISIBLE, scanState.getVisibility());
		// Unmounting must bring a new album cursor and empty the art cache, so id 10 decodes to a
		// new drawable.
		assertNotSame(cursor, AlbumBrowserActivity.getAlbumCursor(screen));
		BitmapDrawable reread = MediaUtils.getCachedArtwork(screen, 10, null);
		assertNotSame(art, reread);
		// A read-only mount counts as readable, since updateScanState only checks that the state
		// starts with the mounted value.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		screen.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		Host.idle();
		assertEquals(View.GONE, scanState.getVisibility());
		// Mounting again must not clear the cache, so the drawable from the unmount step is
		// returned unchanged.
		assertSame(reread, MediaUtils.getCachedArtwork(screen, 10, null));
	}

	/**
	 * Joins a row's two lines, the artist name and the album count, with a space.
	 */
	private static String artistRow(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return Host.text(row, android.R.id.text1) + " " + Host.text(row, android.R.id.text2);
	}

	@Test
	public void artistsAreListedWithAlbumCountsFoundByNameAndATapListsOnlyTheirAlbums() throws Exception {
		screen.findViewById(R.id.artists_button).performClick();
		ArtistAlbumBrowserActivity artists = (ArtistAlbumBrowserActivity) Host.next(screen);
		assertEquals("Artists", artists.getTitle());
		ArtistAlbumBrowserActivity.getSearchField().setText("cole");
		Host.idle();
		assertEquals(1, artists.getListView().getCount());
		assertEquals("Ben Cole 2", artistRow(artists.getListView(), 0));
		ArtistAlbumBrowserActivity.getSearchButton(artists).performClick();
		Host.idle();
		assertEquals(2, artists.getListView().getCount());
		// Passing the row's item id makes onListItemClick send that artist's id, so the next
		// screen lists only that artist's albums.
		artists.getListView().performItemClick(null, 1, artists.getListView().getItemIdAtPosition(1));
		AlbumBrowserActivity byArtist = (AlbumBrowserActivity) Host.next(artists);
		assertEquals(asList("Unknown album / Ben Cole", "Tides / Ben Cole"), Host.rows(byArtist.albumListView));
	}

	@Test
	public void theAboutButtonLeadsToTheStorePage() throws Exception {
		screen.findViewById(R.id.info_button).performClick();
		Host.next(screen).findViewById(R.id.info_action).performClick();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store URI must carry this app's own package name.
		assertEquals("market://details?id=com.valrovex.sound.mp3songs", store.getDataString());
	}
}
