/*
 * Lists artists with their album counts, narrowed by the search box, and opens the album screen
 * for the artist tapped. The list starts empty. The adapter's query handler receives each result
 * cursor and replaces the working title with the artists title.
 */
package com.valrovex.sound.mp3songs;

import android.app.ListActivity;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Artists;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import unnamed.ArtistListAdapter;
import unnamed.ArtistSearchWatcher;

public class ArtistAlbumBrowserActivity extends ListActivity {
	private static final String[] COLUMNS = {Artists._ID, Artists.ARTIST, Artists.NUMBER_OF_ALBUMS};
	/**
	 * Static like the album screen's field, so ClearArtistSearchListener can empty it without
	 * holding the activity; the latest onCreate sets it.
	 */
	private static EditText searchField;

	private ImageButton searchButton;
	private ArtistListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.artist_browser);
		searchField = findViewById(R.id.search_field);
		searchButton = findViewById(R.id.search_button);
		searchField.addTextChangedListener(new ArtistSearchWatcher(this));
		adapter = new ArtistListAdapter(this);
		setListAdapter(adapter);
		setTitle(R.string.working_artists);
		// Both texts are null, so the first query lists every artist, sorted by name.
		queryArtistsFiltered(this, adapter.queryHandler, null, null);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row id is the artist's _ID, sent as a string because AlbumBrowserActivity reads it
		// with getStringExtra.
		startActivity(new Intent(this, AlbumBrowserActivity.class).putExtra("artist", String.valueOf(id)));
	}

	// The artist list has no filter of its own: only the search text narrows it
	public static void queryArtistsFiltered(ArtistAlbumBrowserActivity activity, AsyncQueryHandler handler, String filter, String searchText) {
		// For example, "cole" gives "artist LIKE ?" with "%cole%", while null or "" give no
		// selection at all.
		String where = TextUtils.isEmpty(searchText) ? null : "artist LIKE ?";
		String[] args = where == null ? null : new String[] {"%" + searchText + "%"};
		// Unlike the album query, this one has no synchronous path, so the handler must not be
		// null.
		handler.startQuery(R.string.artists_title, activity, Artists.EXTERNAL_CONTENT_URI, COLUMNS, where, args, Artists.ARTIST);
	}

	public static ArtistListAdapter getAdapter(ArtistAlbumBrowserActivity activity) {
		return activity.adapter;
	}

	public static EditText getSearchField() {
		return searchField;
	}

	public static ImageButton getSearchButton(ArtistAlbumBrowserActivity activity) {
		return activity.searchButton;
	}
}
