/*
 * Reacts to edits in the album search field and starts a filtered async album query with the
 * field's current text. Only onTextChanged acts: it reattaches the adapter, shows a working title,
 * and switches the search button between its clear and search roles.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;
import com.valrovex.sound.mp3songs.R;

public final class AlbumSearchWatcher implements TextWatcher
{
	private AlbumBrowserActivity activity;

	public AlbumSearchWatcher(AlbumBrowserActivity activity)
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
	    String searchText = AlbumBrowserActivity.getSearchField().getText().toString();

		if(AlbumBrowserActivity.getAdapter(activity) != null)
	    {
			activity.albumListView.setAdapter(AlbumBrowserActivity.getAdapter(activity));
	        activity.setTitle(R.string.working_albums);
	        if (searchText != null && !searchText.equals(""))
	        {
	        	AlbumBrowserActivity.getSearchButton(activity).setImageResource(R.drawable.ic_close_ad);
	        	// A new clear listener is attached on every edit that leaves the text non-empty.
	        	AlbumBrowserActivity.getSearchButton(activity).setOnClickListener(new ClearSearchClickListener(this));
	        }
	        else
	        {
	        	// Only the icon changes here, so a clear listener attached earlier stays on the
	        	// button.
	        	AlbumBrowserActivity.getSearchButton(activity).setImageResource(R.drawable.ic_search);
	        }
	        AlbumBrowserActivity.queryAlbumsFiltered(activity, AlbumBrowserActivity.getAdapter(activity).queryHandler, null, searchText);
	    }
	}
}
