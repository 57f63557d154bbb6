/*
 * Lists one album's tracks, ordered by track number, with the album id and title taken from the
 * "album" and "albumName" extras. A tap hands every track id, in list order, to the playback
 * service starting at the tapped row, then opens the now-playing screen.
 */
package com.valrovex.sound.mp3songs;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore.Audio.Media;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import unnamed.MediaUtils;

public class TrackBrowserActivity extends ListActivity {
	private Cursor tracks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("albumName"));
		// managedQuery ties the cursor's lifecycle to this activity's.
		tracks = managedQuery(Media.EXTERNAL_CONTENT_URI, new String[] {Media._ID, Media.TITLE, Media.ARTIST},
				Media.ALBUM_ID + " = ?", new String[] {getIntent().getStringExtra("album")}, Media.TRACK);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, tracks,
				new String[] {Media.TITLE, Media.ARTIST}, new int[] {android.R.id.text1, android.R.id.text2}));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row position matches the cursor row because the adapter shows rows in cursor order,
		// so it serves as the index into this id array.
		long[] list = new long[tracks.getCount()];
		for (int i = 0; i < list.length; i++) {
			tracks.moveToPosition(i);
			list[i] = tracks.getLong(0);
		}
		try {
			MediaUtils.service.open(list, position);
		} catch (RemoteException e) {
		}
		startActivity(new Intent(this, MediaPlaybackActivity.class));
	}
}
