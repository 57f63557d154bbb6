/*
 * On click, empties the album browser's static search field by setting its text to an empty
 * string.
 */
package unnamed;

import android.view.View;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;

final class ClearSearchClickListener implements View.OnClickListener
{
	ClearSearchClickListener(AlbumSearchWatcher asw)
	{
	}
	
	@Override
	public final void onClick(View v)
    {
    	AlbumBrowserActivity.getSearchField().setText("");
    }
}
