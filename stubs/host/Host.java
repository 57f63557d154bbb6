/*
 * Builds a Robolectric device for the tests: storage marked mounted, MediaStoreStub filled from
 * each tracks.csv row, each track's duration given to ShadowMediaPlayer, and
 * MediaPlaybackService's binder bound; the helpers then start activities, drain the main looper
 * and read list rows.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;
import com.valrovex.sound.mp3songs.*;
import java.nio.file.*;
import java.util.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's part that Robolectric lacks, for the start and the tests: mounted storage, MediaStoreStub
 * filled from tracks.csv (the media scanner's part), track durations for ShadowMediaPlayer, the service's binder.
 */
public final class Host {
	public static void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreStub.class, "media");
		List<String> lines = Files.readAllLines(Paths.get("stubs/tracks.csv"));
		String[] columns = lines.get(0).split(",");
		for (String line : lines.subList(1, lines.size())) {
			ContentValues values = new ContentValues();
			for (int i = 0; i < columns.length; i++) {
				// The limit of -1 keeps trailing empty fields, so a row ending in a comma still
				// gives every column a value.
				values.put(columns[i], line.split(",", -1)[i]);
			}
			Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(values.getAsInteger("duration"), 0));
		}
		MediaPlaybackService service = Robolectric.setupService(MediaPlaybackService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlaybackService.class), service.onBind(null));
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
	}

	/** Lets the list filter's thread answer and the main looper deliver it. */
	public static void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Starts the activity that Android resolves for the intent. */
	public static Activity start(Intent intent) throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		idle();
		return activity;
	}

	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	public static Activity next(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity());
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.line1) + " / " + text(row, R.id.line2));
		}
		return rows;
	}
}
