/*
 * Empties the artist screen's static search field on click, and setText then runs the field's text
 * watchers with empty text.
 */
package unnamed;

import android.view.View;

import com.valrovex.sound.mp3songs.ArtistAlbumBrowserActivity;

final class ClearArtistSearchListener implements View.OnClickListener
{
	ClearArtistSearchListener(ArtistSearchWatcher asw)
	{
	}

	@Override
	public final void onClick(View v)
	{
		ArtistAlbumBrowserActivity.getSearchField().setText("");
	}
}
