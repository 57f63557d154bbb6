package host;

import android.content.*;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.*;

/**
 * Stand-in for Android's MediaStore provider, which Robolectric lacks: a table of tracks, with albums and artists as
 * views of it, for content://media/external/audio/{media,albums,artists}[/id], and album art files at .../albumart/id.
 */
public class MediaStoreStub extends ContentProvider {
	private static final String ALBUMS = "(SELECT album_id AS _id, album, artist, artist_id, album_art FROM tracks GROUP BY album_id)";
	private static final String ARTISTS = "(SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums"
			+ " FROM tracks GROUP BY artist_id)";
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE tracks (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, artist_id INTEGER, album TEXT,"
				+ " album_id INTEGER, album_art TEXT, track INTEGER, duration INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		String kind = uri.getPathSegments().get(2);
		builder.setTables(kind.equals("albums") ? ALBUMS : kind.equals("artists") ? ARTISTS : "tracks");
		if (uri.getPathSegments().size() > 3) {
			selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
			args = DatabaseUtils.appendSelectionArgs(args, new String[] {uri.getLastPathSegment()});
		}
		return builder.query(db, projection, selection, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("tracks", null, values));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		try (Cursor c = db.rawQuery("SELECT album_art FROM tracks WHERE album_id = ? AND album_art != ''", new String[] {uri.getLastPathSegment()})) {
			if (!c.moveToFirst()) {
				throw new FileNotFoundException(uri.toString());
			}
			return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
		}
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every URI, unlike Android's MediaStore provider, which reports each URI's
		// MIME type.
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		// Changes nothing and reports 0 rows, unlike Android's MediaStore, which updates the
		// matching rows; delete below behaves likewise.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}
}
