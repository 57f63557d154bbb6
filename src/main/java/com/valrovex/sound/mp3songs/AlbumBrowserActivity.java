/*
 * Shows the device's albums, either all of them or only one artist's, and lets the search box and
 * the list's own filter text narrow them. onCreate wires the views and click listeners, registers
 * receivers for track changes and storage mount or unmount, binds to the playback service and
 * starts an asynchronous query. The adapter's query handler later delivers that query's cursor.
 * The static helpers give the companion classes in the unnamed package access to this screen's
 * fields, such as the artist id, the album cursor, the chosen album, the adapter, the search
 * widgets and the rescan handler. onDestroy undoes the receivers and the binding in reverse.
 */
package com.valrovex.sound.mp3songs;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Audio.Albums;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import unnamed.AlbumItemClickListener;
import unnamed.AlbumListAdapter;
import unnamed.AlbumSearchHandler;
import unnamed.AlbumSearchWatcher;
import unnamed.AlbumViewRefreshReceiver;
import unnamed.AppInfoClickListener;
import unnamed.MediaMountReceiver;
import unnamed.MediaUtils;

public class AlbumBrowserActivity extends Activity {
	/**
	 * Projection order is id, album name, artist, then album art.
	 */
	private static final String[] COLUMNS = {Albums._ID, Albums.ALBUM, Albums.ARTIST, Albums.ALBUM_ART};
	/**
	 * Static so getSearchField works without an instance; each onCreate replaces it with the
	 * newest screen's field, and queryAlbums reads whichever was set last.
	 */
	private static EditText searchField;

	public ListView albumListView;
	/**
	 * Stays null when no "artist" extra was given, and then the query covers every album.
	 */
	private String artistId;
	private Cursor albumCursor;
	private String currentAlbumId;
	private String currentAlbumName;
	private AlbumListAdapter adapter;
	private ImageButton searchButton;
	private final Handler rescanHandler = new AlbumSearchHandler(this);
	private final BroadcastReceiver refreshReceiver = new AlbumViewRefreshReceiver(this);
	private final BroadcastReceiver mountReceiver = new MediaMountReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_browser);
		// ArtistAlbumBrowserActivity passes the tapped artist's row id here as a string, which is
		// compared to the artist_id column.
		artistId = getIntent().getStringExtra("artist");
		albumListView = findViewById(R.id.list);
		searchField = findViewById(R.id.search_field);
		searchButton = findViewById(R.id.search_button);
		searchField.addTextChangedListener(new AlbumSearchWatcher(this));
		findViewById(R.id.info_button).setOnClickListener(new AppInfoClickListener(this));
		findViewById(R.id.artists_button).setOnClickListener(v -> startActivity(new Intent(this, ArtistAlbumBrowserActivity.class)));
		findViewById(R.id.nowplaying).setOnClickListener(v -> startActivity(new Intent(this, MediaPlaybackActivity.class)));
		albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
		// The adapter starts with no cursor and empty column mappings; the first query result
		// arrives through adapter.queryHandler.
		adapter = new AlbumListAdapter(getApplication(), this, R.layout.track_list_item_album, null, new String[0], new int[0]);
		albumListView.setAdapter(adapter);
		registerReceiver(refreshReceiver, new IntentFilter(MediaPlaybackService.META_CHANGED));
		IntentFilter mountFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		mountFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Media mount broadcasts carry a file: data URI, so without this scheme the filter would
		// match none of them.
		mountFilter.addDataScheme("file");
		registerReceiver(mountReceiver, mountFilter);
		MediaUtils.bindToService(this);
		MediaUtils.updateScanState(this);
		// This working title stays until the query completes and the handler sets the title from
		// the query's token, R.string.albums_title.
		setTitle(R.string.working_albums);
		// A null filter means only the search field's text, empty at this point, can narrow the
		// first query.
		queryAlbums(this, adapter.queryHandler, null);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		unregisterReceiver(mountReceiver);
		MediaUtils.unbindFromService(this);
		super.onDestroy();
	}

	/** Starts the query on the handler, or without one returns its cursor. */
	public static Cursor queryAlbums(AlbumBrowserActivity activity, AsyncQueryHandler handler, String filter) {
		// Reads the static search field, so onCreate must have run before any call.
		return queryAlbumsFiltered(activity, handler, filter, searchField.getText().toString());
	}

	/**
	 * Builds the selection in steps: the artist clause, then one LIKE pair per non-empty text,
	 * joined with AND. For example, artistId "7", filter null and search "ben" give "(artist_id =
	 * ?) AND (album LIKE ? OR artist LIKE ?)" with args {"7", "%ben%", "%ben%"}. With both texts
	 * set, a row must match both.
	 */
	public static Cursor queryAlbumsFiltered(AlbumBrowserActivity activity, AsyncQueryHandler handler, String filter, String searchText) {
		String where = activity.artistId == null ? null : "artist_id = ?";
		String[] args = activity.artistId == null ? null : new String[] {activity.artistId};
		for (String text : new String[] {filter, searchText}) {
			if (!TextUtils.isEmpty(text)) {
				where = DatabaseUtils.concatenateWhere(where, "album LIKE ? OR artist LIKE ?");
				args = DatabaseUtils.appendSelectionArgs(args, new String[] {"%" + text + "%", "%" + text + "%"});
			}
		}
		// Without a handler the query runs synchronously on the caller's thread, and the caller
		// owns the returned cursor.
		if (handler == null) {
			return activity.getContentResolver().query(Albums.EXTERNAL_CONTENT_URI, COLUMNS, where, args, Albums.ALBUM);
		}
		// The token is the title resource and the cookie is this screen. AlbumQueryHandler uses
		// both when the rows, sorted by album name, come back.
		handler.startQuery(R.string.albums_title, activity, Albums.EXTERNAL_CONTENT_URI, COLUMNS, where, args, Albums.ALBUM);
		return null;
	}

	public static String getArtistId(AlbumBrowserActivity activity) {
		return activity.artistId;
	}

	public static Cursor getAlbumCursor(AlbumBrowserActivity activity) {
		return activity.albumCursor;
	}

	public static void setAlbumCursor(AlbumBrowserActivity activity, Cursor cursor) {
		activity.albumCursor = cursor;
	}

	public static void setCurrentAlbumId(AlbumBrowserActivity activity, String albumId) {
		activity.currentAlbumId = albumId;
	}

	public static void setCurrentAlbumName(AlbumBrowserActivity activity, String albumName) {
		activity.currentAlbumName = albumName;
	}

	public static String getCurrentAlbumName(AlbumBrowserActivity activity) {
		return activity.currentAlbumName;
	}

	public static AlbumListAdapter getAdapter(AlbumBrowserActivity activity) {
		return activity.adapter;
	}

	public static EditText getSearchField() {
		return searchField;
	}

	public static ImageButton getSearchButton(AlbumBrowserActivity activity) {
		return activity.searchButton;
	}

	public static Handler getRescanHandler(AlbumBrowserActivity activity) {
		return activity.rescanHandler;
	}
}
