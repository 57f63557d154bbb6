/*
 * Binds album rows from an album cursor into a list, with alphabet fast-scroll and type-to-filter.
 * Column indices and the AlphabetIndexer are refreshed from each new cursor. newView attaches a
 * view holder, and bindView fills it with album and artist names, cached art and a playing or idle
 * indicator. The current cursor is also stored on the owning AlbumBrowserActivity, and
 * changeCursor swaps only when the incoming cursor differs from that stored one. Filtering runs
 * through runQueryOnBackgroundThread, which remembers the last filter text.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;
import com.valrovex.sound.mp3songs.R;

public final class AlbumListAdapter extends SimpleCursorAdapter implements SectionIndexer
{
	/**
	 * Created with this adapter and the context's content resolver. The search watchers and the
	 * search handler pass it to the activity's album queries.
	 */
	public  AsyncQueryHandler queryHandler;
    private AlphabetIndexer alphabetIndexer;
    
    // Cursor column indices
    private int albumColumn;
    private int artistColumn;
    private int albumArtColumn;
    
    private final String unknownAlbumName;
    private final String unknownArtistName;
    private final Drawable playingDrawable;
    private final Drawable playIndicatorDrawable;
    private final BitmapDrawable defaultArtDrawable;
    private final Resources resources;
    public AlbumBrowserActivity activity;
    
    /**
     * These hold the last filter text queried and whether a filter query has run. They decide
     * whether the current cursor is reused.
     */
    private String currentFilter;
    private boolean filterActive;
    
    public AlbumListAdapter(Context context, AlbumBrowserActivity al, int layout, Cursor cursor, String[] from, int[] to)
    {
        super(context, R.layout.track_list_item_album, cursor, from, to);
        currentFilter = null;
        filterActive = false;
        activity = al;
        queryHandler = new AlbumQueryHandler(this, context.getContentResolver());
        unknownAlbumName = context.getString(R.string.unknown_album_name);
        unknownArtistName = context.getString(R.string.unknown_artist_name);
        // This local shadows the field. The field is assigned further down, before updateColumns
        // needs it for the fast-scroll alphabet.
        Resources resources = context.getResources();
        playingDrawable = resources.getDrawable(R.drawable.indicator_ic_mp_playing_list);
        playIndicatorDrawable = resources.getDrawable(R.drawable.list_play_indicator);
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.album_default);
        defaultArtDrawable = new BitmapDrawable(context.getResources(), bitmap);
        defaultArtDrawable.setFilterBitmap(false);
        defaultArtDrawable.setDither(false);
        this.resources = context.getResources();
        // This call must come after the resources field is set, because a non-null cursor builds
        // the AlphabetIndexer from a resources string.
        updateColumns(cursor);
    }
    
    private void updateColumns(Cursor cursor)
    {
    	// A null cursor leaves the previous indices and indexer in place. getColumnIndexOrThrow
    	// throws if any of the three columns is missing.
    	if(cursor != null)
    	{
    		albumColumn = cursor.getColumnIndexOrThrow("album");
    		artistColumn = cursor.getColumnIndexOrThrow("artist");
    		albumArtColumn = cursor.getColumnIndexOrThrow("album_art");
    		
    		// The indexer is created once and is only pointed at a new cursor after that.
    		if(alphabetIndexer != null)
	        {
	            alphabetIndexer.setCursor(cursor);
	        } else
	        {
	            alphabetIndexer = new AlphabetIndexer(cursor, albumColumn, resources.getString(R.string.fast_scroll_alphabet));
	        }
    	}
    }
    
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        View v = super.newView(context, cursor, parent);
        AlbumItemViewHolder tag = new AlbumItemViewHolder();
        tag.albumName = v.findViewById(R.id.line1);
        tag.artistName = v.findViewById(R.id.line2);
        tag.playIndicator = v.findViewById(R.id.play_indicator);
        tag.icon = v.findViewById(R.id.icon);
        // The default art is set as the background, so when bindView clears the foreground image
        // the default art still shows.
        tag.icon.setBackgroundDrawable(defaultArtDrawable);
        tag.icon.setPadding(0, 0, 1, 0);
        v.setTag(tag);
        return v;
    }
    
    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        AlbumItemViewHolder viewHolder = (AlbumItemViewHolder)view.getTag();
        String album = cursor.getString(albumColumn);
        boolean unknownAlbum = false;
        // A null or literal "<unknown>" album shows the localized unknown name and also skips the
        // art lookup below.
        if (album == null || album.equals("<unknown>"))
        {
        	album = unknownAlbumName;
        	unknownAlbum = true;
        }
        viewHolder.albumName.setText(album);
        String artist = cursor.getString(artistColumn);
        if (artist == null || artist.equals("<unknown>"))
        {
        	artist = unknownArtistName;
        }
        viewHolder.artistName.setText(artist);
        
        ImageView imageView = viewHolder.icon;
        String uri = cursor.getString(albumArtColumn);
        // Column 0 is taken as the album id, both for the artwork lookup and for the playing
        // comparison.
        long id = cursor.getLong(0);
        if (unknownAlbum || uri == null || uri.length() == 0)
        {
        	imageView.setImageDrawable(null);
        }
        else
        {
	        // Looks up cached artwork for this id and passes the default art along to
	        // getCachedArtwork.
	        Drawable drawable = MediaUtils.getCachedArtwork(context, id, defaultArtDrawable);
	        imageView.setImageDrawable(drawable);
        }
        long playingAlbumId = MediaUtils.getCurrentAlbumId();
        ImageView indicatorView = viewHolder.playIndicator;
        // A row whose id equals MediaUtils' current album id gets the playing drawable. Every
        // other row gets the idle indicator.
        indicatorView.setImageDrawable(id == playingAlbumId ? playingDrawable : playIndicatorDrawable);
    }
    
    @Override
	public void changeCursor(Cursor c)
	{
    	// Once the activity is finishing, an incoming cursor is closed and then handled as null.
    	if(activity.isFinishing() && c != null)
    	{
    		c.close();
    		c = null;
    	}
    	// Passing the cursor the activity already holds does nothing. Otherwise the cursor is
    	// stored on the activity, the column indices are refreshed, and super.changeCursor swaps
    	// it in and closes the old one.
    	if(c != AlbumBrowserActivity.getAlbumCursor(activity))
    	{
    		AlbumBrowserActivity.setAlbumCursor(activity, c);
    		updateColumns(c);
    		super.changeCursor(c);
    	}
	}
    
    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence s)
    {
    	Cursor cursor;
    	String query = s.toString();
    	if(!filterActive || query != null || currentFilter != null)
    	{
	    	// Text equal to the last filter reuses the current cursor. New text runs queryAlbums
	    	// with a null handler and records the text as the current filter.
	    	if(query != null && query.equals(currentFilter))
	    	{
	    		cursor = getCursor();
	    	} else
	    	{
	    		cursor = AlbumBrowserActivity.queryAlbums(activity, null, query);
	    		currentFilter = query;
	    		filterActive = true;
	    	}
	    } else
    	{
    		cursor = getCursor();
    	}
    	return cursor;
    }
    
	@Override
	public Object[] getSections()
    {
        // alphabetIndexer is set only once a non-null cursor has arrived, so section lookups need
        // such a cursor first.
        return alphabetIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int section)
    {
        return alphabetIndexer.getPositionForSection(section);
    }

	@Override
	public int getSectionForPosition(int position)
    {
        return 0;
    }
}
