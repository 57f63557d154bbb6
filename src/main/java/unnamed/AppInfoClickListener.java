/*
 * Click listener that opens AppInformationActivity from the album browser with an explicit intent.
 * It ignores the clicked view and adds no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;
import com.valrovex.sound.mp3songs.AppInformationActivity;

public final class AppInfoClickListener implements View.OnClickListener
{
    private AlbumBrowserActivity activity;
	
	public AppInfoClickListener(AlbumBrowserActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
    {
        Intent appInfoIntent = new Intent(activity, AppInformationActivity.class);
        activity.startActivity(appInfoIntent);
    }
}
