/*
 * Robolectric tests that drive the home activity through its own views and check what it shows,
 * starts and stores. Before each test a fresh, fully set-up activity is built. Helpers find views
 * by id, click them, read the intents the activity started and feed results back as if a picker
 * had returned. Other helpers dispatch synthetic touches to the frame view and read its image
 * matrix. In every picking test, pick must run before answer, because answer needs the request
 * that pick pulled from the activity's queue.
 */
package com.example.myappname;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.DEVFK.la7yaMontagepro.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The class uses native graphics so that decoded resources and drawn views carry real pixels for
 * the sameAs and PNG checks. One test switches to LEGACY because it relies on ShadowBitmapFactory
 * size hints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

	private static final String PLAY = "play.google.com/store/apps/details?id=com.DEVFK.la7yaMontagepro";

	/**
	 * setup() takes the activity through create, start, resume and visible before each test, so
	 * each test starts on the start screen.
	 */
	private home activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(home.class).setup().get();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		// performClick returns true only when a click listener is attached, so a button with no
		// listener fails here rather than later.
		assertTrue(view(id).performClick());
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The start screen (layout1) must already be hidden right after the click. The next for-result
	 * request must carry the given code: 1888 for the camera and 1 for the gallery.
	 */
	private IntentForResult pick(int button, int requestCode) {
		click(button);
		assertEquals(GONE, view(R.id.layout1).getVisibility());
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		return request;
	}

	private void answer(IntentForResult request, int resultCode, Intent data) {
		// A null data intent stands for a cancelled pick. An Intent with no data stands for a pick
		// that returned no uri.
		shadowOf(activity).receiveResult(request.intent, resultCode, data);
	}

	private Bitmap bitmap(int imageView) {
		// The cast assumes the ImageView holds a BitmapDrawable. Any other drawable throws
		// ClassCastException, and a null drawable throws NullPointerException.
		return ((BitmapDrawable) ((ImageView) view(imageView)).getDrawable()).getBitmap();
	}

	private Bitmap photo() {
		return bitmap(R.id.original_photo);
	}

	private boolean shows(int imageView, int drawable) {
		// sameAs requires the same size, config and pixels. The resource is decoded through the
		// activity's resources, so both bitmaps use the same density.
		return bitmap(imageView).sameAs(BitmapFactory.decodeResource(activity.getResources(), drawable));
	}

	private void touch(int action, float... xy) {
		// xy holds x,y pairs, and pointer i gets id i at (xy[2i], xy[2i+1]). For example,
		// touch(ACTION_MOVE, 50, 100, 250, 100) sends two pointers, at (50,100) and (250,100). A
		// trailing odd value is dropped by the integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The arguments after the coords are metaState, buttonState, xPrecision, yPrecision,
		// deviceId, edgeFlags, source and flags. The down and event times are both the current
		// uptime.
		view(R.id.the_frame).dispatchTouchEvent(
				MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * The nine values are read in Matrix order, so callers index them with constants such as
	 * Matrix.MTRANS_X.
	 */
	private float[] frameMatrix() {
		float[] values = new float[9];
		((ImageView) view(R.id.the_frame)).getImageMatrix().getValues(values);
		return values;
	}

	/** The strip and the banner show together; showscroll and the rotation controls take their place. */
	private void assertStrip(int strip, int controls) {
		assertEquals(strip, view(R.id.Scrollframe).getVisibility());
		assertEquals(controls, view(R.id.showscroll).getVisibility());
		assertEquals(controls, view(R.id.rotatiocontrol).getVisibility());
		assertEquals(strip, view(R.id.adView1).getVisibility());
	}

	/** A JPEG that holds only an EXIF orientation. */
	private static byte[] jpeg(int orientation) {
		return new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
				'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0,
				(byte) 0xFF, (byte) 0xD9};
	}

	private File picture() {
		// listFiles returns null if the directory is missing. Asserting exactly one PNG means a
		// second write, or a leftover file, fails here.
		File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
		assertEquals(1, files.length);
		return files[0];
	}

	@Test
	public void startShowsStartScreenOverEditor() {
		// The window must have no title bar and must be fullscreen. The start screen must be shown
		// over the editor, the banner must have been asked to load, the_4 must be fading and the
		// 40th thumbnail must already show its frame.
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(view(R.id.layout1).isShown());
		assertEquals(VISIBLE, view(R.id.layout2).getVisibility());
		assertTrue(((AdView) view(R.id.adView1)).isLoading());
		assertTrue(view(R.id.the_4).getAnimation() instanceof AlphaAnimation);
		assertTrue(shows(R.id.prevframe40, R.drawable.frame40));
	}

	@Test
	public void cameraPhotoIsShownAndCancelOrNoUriBringsStartBack() {
		IntentForResult camera = pick(R.id.from_cam, 1888);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// With no stream or size hint registered for this uri, the test expects a photo 100 pixels
		// wide.
		answer(camera, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		assertEquals(100, photo().getWidth());
		assertNotNull(activity.interstitial);

		// A cancel and an OK result with no uri both bring the start screen back.
		answer(pick(R.id.from_cam, 1888), Activity.RESULT_CANCELED, null);
		assertEquals(VISIBLE, view(R.id.layout1).getVisibility());
		answer(pick(R.id.from_cam, 1888), Activity.RESULT_OK, new Intent());
		assertEquals(VISIBLE, view(R.id.layout1).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void largePhotoIsHalvedAndTurnedAsItsExifSays() {
		// Each source is paired with each orientation. The 2000x1500 hint comes out halved to
		// 1000x750, and ORIENTATION_ROTATE_90 then swaps it to 750x1000. The uri ends in the
		// orientation value, so each case gets its own stream.
		int[][] sources = {{R.id.from_cam, 1888}, {R.id.from_lib, 1}};
		int[][] sizes = {{ExifInterface.ORIENTATION_NORMAL, 1000, 750}, {ExifInterface.ORIENTATION_ROTATE_90, 750, 1000}};
		for (int[] source : sources) {
			for (int[] size : sizes) {
				Uri uri = Uri.parse("content://media/external/images/media/" + size[0]);
				ShadowBitmapFactory.provideWidthAndHeightHints(uri, 2000, 1500);
				shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg(size[0])));
				((ImageView) view(R.id.original_photo)).setImageBitmap(null);
				answer(pick(source[0], source[1]), Activity.RESULT_OK, new Intent().setData(uri));
				assertEquals(size[1], photo().getWidth());
				assertEquals(size[2], photo().getHeight());
			}
		}
	}

	@Test
	public void galleryPhotoIsShown() {
		IntentForResult gallery = pick(R.id.from_lib, 1);
		Intent content = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
		assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
		assertEquals("image/*", content.getType());
		answer(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
		assertEquals(100, photo().getHeight());
		assertEquals(GONE, view(R.id.layout1).getVisibility());
	}

	@Test
	public void cancelledOrEmptyPickBringsStartBack() {
		answer(pick(R.id.from_lib, 1), Activity.RESULT_CANCELED, null);
		assertEquals(VISIBLE, view(R.id.layout1).getVisibility());
		answer(pick(R.id.from_lib, 1), Activity.RESULT_OK, new Intent());
		assertEquals(VISIBLE, view(R.id.layout1).getVisibility());
	}

	@Test
	public void eachThumbnailPutsItsFrame() throws Exception {
		for (int i = 1; i <= 40; i++) {
			// Reflection looks up R.id.prevframeN and R.drawable.frameN for N from 1 to 40. A
			// missing field throws NoSuchFieldException, and the message names the frame that
			// failed.
			click(R.id.class.getField("prevframe" + i).getInt(null));
			assertTrue("frame" + i, shows(R.id.the_frame, R.drawable.class.getField("frame" + i).getInt(null)));
		}
	}

	@Test
	public void dragMovesAndPinchZoomsTheFrame() {
		click(R.id.prevframe1);
		// Moving one finger from (50,50) to (80,90) must translate the frame by (30,40).
		touch(MotionEvent.ACTION_DOWN, 50, 50);
		touch(MotionEvent.ACTION_MOVE, 80, 90);
		touch(MotionEvent.ACTION_UP, 80, 90);
		assertEquals(30, frameMatrix()[Matrix.MTRANS_X], 0.01);
		assertEquals(40, frameMatrix()[Matrix.MTRANS_Y], 0.01);

		// The fingers start 100 apart (100 to 200) and end 200 apart (50 to 250), so the scale is
		// 2. Scaling about the midpoint x=150 from tx=30 gives 2*30 + 150*(1-2) = -90.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		assertEquals(2, frameMatrix()[Matrix.MSCALE_X], 0.01);
		assertEquals(-90, frameMatrix()[Matrix.MTRANS_X], 0.01);
	}

	@Test
	public void fingersTooCloseDoNotZoom() {
		click(R.id.prevframe1);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// Fingers only 5 pixels apart must not start a zoom, even when they then spread by 200.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100);
		touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
		assertEquals(1, frameMatrix()[Matrix.MSCALE_X], 0.01);
	}

	@Test
	public void rotateButtonsTurnTheFrame() {
		// Each click turns the frame by 2 degrees. One left click gives -2, and two right clicks
		// then give -2 + 4 = 2.
		click(R.id.rotateleft);
		assertEquals(-2, view(R.id.the_frame).getRotation(), 0.01);
		click(R.id.rotateright);
		click(R.id.rotateright);
		assertEquals(2, view(R.id.the_frame).getRotation(), 0.01);
	}

	@Test
	public void frameStripHidesAndShows() {
		click(R.id.hidescroll);
		// Idling the looper for a second lets the strip animation finish before the visibilities
		// are checked.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertStrip(GONE, VISIBLE);

		click(R.id.showscroll);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertStrip(VISIBLE, GONE);
	}

	@Test
	public void savePhotoWritesPngAndAddsItToGallery() throws Exception {
		click(R.id.savephoto);
		File file = picture();
		// The file name must be the app name followed by digits and .png.
		assertTrue(file.getName().matches(activity.getString(R.string.app_name) + "\\d+\\.png"));
		byte[] png = Files.readAllBytes(file.toPath());
		Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(view(R.id.finalpic).getWidth(), saved.getWidth());
		assertEquals(view(R.id.finalpic).getHeight(), saved.getHeight());
		assertEquals("Image Saved successfully", ShadowToast.getTextOfLatestToast());
		// The first MediaStore insert must record the saved file's absolute path in its DATA
		// column.
		ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
		assertNotNull(activity.interstitial);
	}

	@Test
	public void shareSendsTheWrittenPicture() {
		click(R.id.share);
		// Sharing writes the picture the same way as saving, then offers that file's uri through
		// an ACTION_SEND chooser.
		File file = picture();
		Intent chooser = started();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void newPhotoBringsStartBack() {
		pick(R.id.from_cam, 1888);
		click(R.id.newphoto);
		assertEquals(VISIBLE, view(R.id.layout1).getVisibility());
		assertNotNull(activity.interstitial);
	}

	@Test
	public void rateOpensMarketOrElseTheWeb() {
		// Without activity checking, the market intent is simply recorded. After that, only the
		// http address resolves, and checkActivities makes unresolvable starts fail, so the test
		// expects the activity to fall back to the web address.
		click(R.id.rate);
		assertEquals("market://details?id=com.DEVFK.la7yaMontagepro", started().getDataString());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + PLAY));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		click(R.id.rate);
		assertEquals("http://" + PLAY, started().getDataString());
	}

	@Test
	public void shareMyAppSendsItsAddress() {
		click(R.id.sharemyapp);
		Intent chooser = started();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("text/plain", send.getType());
		// The shared text is the Share_my_app_text string, three spaces, then the https address.
		assertEquals(activity.getString(R.string.Share_my_app_text) + "   https://" + PLAY,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void facebookOpensThePage() {
		click(R.id.myfb);
		Intent browser = started();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(activity.getString(R.string.fb_link), browser.getDataString());
	}

	@Test
	public void exitAdLoadsAndOtherAdsShowOnceLoaded() {
		// The exit ad (interstitial1) must have loaded during setup. After newphoto and an idle,
		// interstitial is no longer loaded, because show() clears the loaded flag once the ad has
		// loaded.
		assertTrue(activity.recived);
		assertTrue(activity.interstitial1.isLoaded());
		click(R.id.newphoto);
		shadowOf(getMainLooper()).idle();
		assertFalse("shown once loaded", activity.interstitial.isLoaded());
	}

	@Test
	@SuppressWarnings("removal")
	public void backLeavesEditorThenShowsExitAdThenExits() {
		SecurityManager before = System.getSecurityManager();
		int[] status = {-1};
		// checkPermission is overridden to allow everything, so installing and later restoring the
		// manager is not refused. checkExit records the exit code and throws, so the JVM keeps
		// running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			// The first back press returns from the editor to the start screen. After an idle, the
			// second press shows and uses up the exit ad without finishing. The third press must
			// finish the activity and exit with code 0, which checkExit turns into the expected
			// SecurityException.
			pick(R.id.from_cam, 1888);
			activity.onBackPressed();
			assertEquals(VISIBLE, view(R.id.layout1).getVisibility());

			shadowOf(getMainLooper()).idle();
			activity.onBackPressed();
			assertFalse(activity.interstitial1.isLoaded());
			assertFalse(activity.isFinishing());

			assertThrows(SecurityException.class, activity::onBackPressed);
		} finally {
			// Restoring the manager in finally keeps the exit hook from leaking into other tests,
			// even when an assertion fails.
			System.setSecurityManager(before);
		}
		assertEquals(0, status[0]);
		assertTrue(activity.isFinishing());
	}
}
