/*
 * Holds one album row's text and image views so a reused row needs no repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumItemViewHolder
{
	TextView albumName;
	TextView artistName;
	ImageView playIndicator;
	ImageView icon;
}
