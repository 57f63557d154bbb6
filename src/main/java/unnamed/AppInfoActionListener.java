/*
 * Click listener that hands its AppInformationActivity to AppLinkHelper.openLink, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.valrovex.sound.mp3songs.AppInformationActivity;

public final class AppInfoActionListener implements View.OnClickListener
{
	private AppInformationActivity activity;
	
	public AppInfoActionListener(AppInformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
    {
        AppLinkHelper.openLink(activity);
    }
}
