/*
 * Cursor adapter that puts the artist name and album count into a two-line row. It starts without
 * a cursor; its AlbumQueryHandler swaps in each query result and sets the title.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.widget.SimpleCursorAdapter;

public final class ArtistListAdapter extends SimpleCursorAdapter
{
	public final AsyncQueryHandler queryHandler;

	public ArtistListAdapter(Context context)
	{
		super(context, android.R.layout.simple_list_item_2, null, new String[] {"artist", "number_of_albums"},
			new int[] {android.R.id.text1, android.R.id.text2});
		queryHandler = new AlbumQueryHandler(this, context.getContentResolver());
	}
}
