package unnamed;

import android.database.Cursor;
import android.widget.AlphabetIndexer;

public final class AlphabetCursorIndexer extends AlphabetIndexer
{
	public AlphabetCursorIndexer(Cursor cursor, int sortedColumnIndex, CharSequence alphabet)
	{
		super(cursor, sortedColumnIndex, alphabet);
	}
}
