package unnamed;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.widget.CursorAdapter;

public final class AlbumQueryHandler extends AsyncQueryHandler
{
	private final CursorAdapter adapter;

	public AlbumQueryHandler(CursorAdapter adapter, ContentResolver resolver)
	{
		super(resolver);
		this.adapter = adapter;
	}

	// The cookie is the screen that asked; the token, its title once the list is back
	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor)
	{
		adapter.changeCursor(cursor);
		((Activity) cookie).setTitle(token);
	}
}
