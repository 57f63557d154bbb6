/*
 * Reacts to edits in the artist search field and starts a filtered async artist query with the
 * field's current text. Only onTextChanged acts: it reattaches the list adapter, shows a working
 * title, and switches the search button between its clear and search roles.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrovex.sound.mp3songs.ArtistAlbumBrowserActivity;
import com.valrovex.sound.mp3songs.R;

public final class ArtistSearchWatcher implements TextWatcher
{
	private ArtistAlbumBrowserActivity activity;
	
	public ArtistSearchWatcher(ArtistAlbumBrowserActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable s)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	    // The text comes from the static search field, not from the callback's argument.
	    String searchText = ArtistAlbumBrowserActivity.getSearchField().getText().toString();
		if(ArtistAlbumBrowserActivity.getAdapter(activity) != null)
	    {
			activity.setListAdapter(ArtistAlbumBrowserActivity.getAdapter(activity));
	        activity.setTitle(R.string.working_artists);
	        if (searchText != null && !searchText.equals(""))
	        {
	        	ArtistAlbumBrowserActivity.getSearchButton(activity).setImageResource(R.drawable.ic_close_ad);
	        	// A new clear listener is attached on every edit that leaves the text non-empty.
	        	ArtistAlbumBrowserActivity.getSearchButton(activity).setOnClickListener(new ClearArtistSearchListener(this));
	        }
	        else
	        {
	        	// Only the icon changes here, so a clear listener attached earlier stays on the
	        	// button.
	        	ArtistAlbumBrowserActivity.getSearchButton(activity).setImageResource(R.drawable.ic_search);
	        }
	        ArtistAlbumBrowserActivity.queryArtistsFiltered(activity, ArtistAlbumBrowserActivity.getAdapter(activity).queryHandler, null, searchText);
	    }
	}
}
