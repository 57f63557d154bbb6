package host;

import com.valrovex.sound.mp3songs.AlbumBrowserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (mvn -q test -Dtest=Launch): prints what the launcher's album screen lists. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Host.setUp();
		Host.rows(((AlbumBrowserActivity) Host.launch()).albumListView).forEach(System.out::println);
	}
}
