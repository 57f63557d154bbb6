/*
 * Handles a tap on an album row by launching a track picker for that album. It builds an
 * ACTION_PICK intent of the track directory type that carries the tapped album id and the
 * activity's artist id. It moves the activity's shared album cursor to the tapped row, stores that
 * row's id and name back on the activity, and passes the name along as an extra.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
    private AlbumBrowserActivity activity;
	
	public AlbumItemClickListener(AlbumBrowserActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(AdapterView parent, View v, int position, long id)
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(Uri.EMPTY, "vnd.android.cursor.dir/track");
        intent.putExtra("album", Long.toString(id));
        intent.putExtra("artist", AlbumBrowserActivity.getArtistId(activity));
        // The cursor must be on the tapped row before the reads below. This also leaves the
        // activity's shared cursor on that row afterwards.
        AlbumBrowserActivity.getAlbumCursor(activity).moveToPosition(position);
        AlbumBrowserActivity.setCurrentAlbumId(activity, AlbumBrowserActivity.getAlbumCursor(activity)
            .getString( AlbumBrowserActivity.getAlbumCursor(activity).getColumnIndexOrThrow(MediaStore.Audio.Albums._ID)));
        
        AlbumBrowserActivity.setCurrentAlbumName(activity,	AlbumBrowserActivity.getAlbumCursor(activity).getString(
        	 AlbumBrowserActivity.getAlbumCursor(activity).getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM)));
        
        // The name is read back from the activity, so the extra matches the value just stored.
        intent.putExtra("albumName",  AlbumBrowserActivity.getCurrentAlbumName(activity));
        activity.startActivity(intent);
    }
}
