/*
 * Turns a WebView into a TV browser driven entirely by remote keys. onCreate builds the view tree
 * by hand: a toolbar with navigation buttons, an address field and an ad-block shield sits above a
 * progress strip and the WebView, and a cursor view and key hint float over them in the root
 * frame. dispatchKeyEvent routes each key by mode (fullscreen video, address bar or page). In page
 * mode it moves the cursor with accelerating steps, scrolls the page at the edges through
 * moveCursor, and turns OK into synthetic touch events at cursorX/cursorY. The web field acts as a
 * shared gate: when the WebView cannot be built, or after onDestroy, it is null and methods return
 * early. Two ad-block flags drive the shield label and the popup setting, and onResume refreshes
 * them.
 */
package tss.t.tslauncher.browser;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.ClickListener2;
import app.core.AdBlocker;
import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.AppUtils6;
import app.core.BaseActivity;
import app.core.BrowserAction;
import app.core.BrowserChromeClient;
import app.core.BrowserToolbarAction;
import app.core.BrowserWebClient;
import app.core.ClickDispatcher3;
import app.core.ListUtils;
import app.core.DeferredTask5;
import app.core.DownloadUnsupportedListener;
import app.core.EditorActionHandler;
import app.core.ExternalLinkChecker;
import app.core.FailureResult3;
import app.core.FontCache;
import app.core.Pair2;
import app.core.PlayerUtils;
import app.core.StringUtils;
import app.core.Task3;

import tss.t.tslauncher.tv.R;

/**
 * On-device browser built for TV: the page renders in a WebView and is
 * driven by a cursor you move with the d-pad instead of touch.
 *
 * BACK walks web history first, and only leaves the browser once the history is
 * exhausted.
 */
public final class BrowserActivity extends BaseActivity {

	/** Smallest step when a d-pad key is held, in dp. */
	private static final int STEP_MIN = 14;
	/** Largest step a d-pad hold accelerates to, in dp. */
	private static final int STEP_MAX = 50;
	/** Distance from a screen edge that starts scrolling the page, in dp. */
	private static final int EDGE_MARGIN = 36;
	/** Cursor diameter, in dp. */
	private static final int CURSOR_SIZE = 22;
	/** Address bar height, in dp. */
	private static final int BAR_HEIGHT = 40;
	/** Repeat count at which {@link #STEP_MAX} is reached. */
	private static final int ACCEL_CLIMB = 12;

	// ---- colours ----
	private static final int CHROME = 0xFF111827;
	private static final int FIELD = 0xFF1F2937;
	private static final int ACCENT = 0xFF38BDF8;
	private static final int TEXT_PRIMARY = 0xFFFFFFFF;
	private static final int READY = 0xFF34D399;
	private static final int CAUTION = 0xFFFBBF24;
	private static final int SHIELD_ON_BG = 0x3334D399;
	private static final int HINT_BG = 0xD9111827;

	public static final int NO_FLAGS = 0;

	public FrameLayout root;
	public WebView web;
	public View cursor;
	public TextView keyHint;
	public TextView shield;
	public ImageView backBtn;
	public ImageView forwardBtn;
	public EditText address;
	public LinearLayout toolbar;
	public ProgressBar progress;

	/** Fullscreen video richiesto dal sito; null fuori dalla riproduzione. */
	public View customView;
	public WebChromeClient.CustomViewCallback customViewCallback;

	/**
	 * Cursor centre in the WebView's own pixel coordinates, the same space the synthetic touch
	 * events use; updateCursorPosition maps it into root coordinates for drawing.
	 */
	public float cursorX;
	public float cursorY;

	/**
	 * adblockEnabled also needs the "adblock" preference, which defaults to true, so it can only
	 * be true while adblockAvailable is true.
	 */
	public boolean adblockAvailable;
	/**
	 * Declared volatile, with an AtomicInteger for the count, so values written on one thread are
	 * seen on others without locking.
	 */
	public volatile boolean adblockEnabled;
	public final AtomicInteger blockedCount = new AtomicInteger();

	/** Down time of the press currently in progress, so the matching ACTION_UP can echo it. */
	public long downTime;

	@Override
	public final void attachBaseContext(Context base) {
		// dp() reads getResources(), which come from the context passed here, so the density
		// override applied here sizes every view in the activity.
		super.attachBaseContext(AppLocaleManager.applyDensityOverride(base));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		root = new FrameLayout(this);
		root.setBackgroundColor(0xFF000000);

		// WebView construction can fail when the system WebView is missing or broken.
		Object created;
		// Construction is wrapped so a failure yields a FailureResult3 instead of crashing; the
		// instanceof test below reduces that to a null web.
		try {
			created = new WebView(this);
		} catch (Throwable e) {
			created = new FailureResult3(e);
		}
		web = created instanceof FailureResult3 ? null : (WebView) created;
		// With no WebView, only the error text is shown and onCreate returns before the toolbar,
		// cursor, shield and other views are created. The null checks on web throughout the class
		// keep later callbacks away from those null fields.
		if (web == null) {
			TextView error = new TextView(this);
			error.setText(getString(R.string.feed_cannot_open_page));
			error.setTextSize(20f);
			error.setTextColor(TEXT_PRIMARY);
			error.setGravity(Gravity.CENTER);
			root.addView(error, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			setContentView(root);
			return;
		}

		// The assignment inside the expression records availability even when the preference is
		// off; the preference is read only when the gate is open.
		adblockEnabled = (adblockAvailable = AdBlocker.isAdBlockEnabled(this))
				&& getSharedPreferences("ts_browser", MODE_PRIVATE).getBoolean("adblock", true);
		// Load the filter lists off the UI thread.
		if (adblockAvailable) {
			new Thread(new BrowserAction(this, 0), "adblock-load").start();
		}

		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setAllowContentAccess(false);
		settings.setMediaPlaybackRequiresUserGesture(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setSupportMultipleWindows(false);
		// Script-opened windows are allowed only while ad-block is off.
		settings.setJavaScriptCanOpenWindowsAutomatically(!adblockEnabled);

		web.setFocusable(true);
		web.setFocusableInTouchMode(true);
		web.setDownloadListener(new DownloadUnsupportedListener(this));
		web.setWebViewClient(new BrowserWebClient(this));
		web.setWebChromeClient(new BrowserChromeClient(this));

		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);

		toolbar = new LinearLayout(this);
		toolbar.setOrientation(LinearLayout.HORIZONTAL);
		toolbar.setGravity(Gravity.CENTER_VERTICAL);
		toolbar.setBackgroundColor(CHROME);
		toolbar.setPadding(dp(24), dp(8), dp(24), dp(8));

		backBtn = createToolbarButton(R.drawable.ic_browser_back, R.string.browser_back, new BrowserToolbarAction(this, 0));
		forwardBtn = createToolbarButton(R.drawable.ic_browser_forward, R.string.browser_forward, new BrowserToolbarAction(this, 1));
		ImageView reloadBtn = createToolbarButton(R.drawable.ic_refresh, R.string.browser_reload, new BrowserToolbarAction(this, 2));
		ImageView homeBtn = createToolbarButton(R.drawable.ic_browser_home, R.string.browser_home, new BrowserToolbarAction(this, 3));

		// Each nav button gets a square BAR_HEIGHT cell with 6 dp after it; the address field's
		// zero width and weight of 1 then take whatever width these buttons and the shield leave.
		for (View nav : (List<View>) ListUtils.listOf(new View[]{ backBtn, forwardBtn, reloadBtn, homeBtn })) {
			LinearLayout.LayoutParams navLayout = new LinearLayout.LayoutParams(
					dp(BAR_HEIGHT), dp(BAR_HEIGHT));
			navLayout.setMarginEnd(dp(6));
			toolbar.addView(nav, navLayout);
		}

		address = new EditText(this);
		address.setHint(getString(R.string.browser_url_hint));
		address.setTextSize(15f);
		address.setTypeface(FontCache.inputTypeface(this));
		address.setTextColor(TEXT_PRIMARY);
		address.setHintTextColor(0x80FFFFFF);
		address.setSingleLine(true);
		address.setMaxLines(1);
		address.setEllipsize(TextUtils.TruncateAt.END);
		address.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
		// NO_EXTRACT_UI stops the IME from replacing the screen with its own full-screen editor;
		// select-all on focus lets a typed URL replace the current one.
		address.setImeOptions(EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		address.setSelectAllOnFocus(true);
		address.setBackground(createRoundedBackground(FIELD, dp(BAR_HEIGHT / 2)));
		address.setPadding(dp(18), 0, dp(18), 0);
		address.setOnEditorActionListener(new EditorActionHandler(2, this));
		LinearLayout.LayoutParams addressLayout = new LinearLayout.LayoutParams(
				0, dp(BAR_HEIGHT), 1f);
		addressLayout.setMarginStart(dp(6));
		addressLayout.setMarginEnd(dp(12));
		toolbar.addView(address, addressLayout);

		shield = new TextView(this);
		shield.setTextSize(13f);
		shield.setTypeface(FontCache.labelTypeface(this));
		shield.setGravity(Gravity.CENTER_VERTICAL);
		shield.setCompoundDrawablePadding(dp(6));
		shield.setPadding(dp(14), 0, dp(16), 0);
		shield.setFocusable(true);
		shield.setClickable(true);
		shield.setMaxLines(1);
		shield.setOnClickListener(new ClickDispatcher3(8, this));
		toolbar.addView(shield, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, dp(BAR_HEIGHT)));

		column.addView(toolbar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progress.setMax(100);
		progress.setIndeterminate(false);
		progress.setProgressTintList(ColorStateList.valueOf(ACCENT));
		column.addView(progress, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(3)));

		// Zero height with weight 1 lets the WebView fill whatever height the toolbar and the 3 dp
		// progress strip leave.
		column.addView(web, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		root.addView(column, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Cursore: un dot chiaro con un cerchio scuro per leggere bene su pagine chiare o scure.
		View cursorView = new View(this);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(0x80FFFFFF);
		GradientDrawable ring = new GradientDrawable();
		ring.setShape(GradientDrawable.OVAL);
		ring.setColor(0xE6FFFFFF);
		ring.setStroke(dp(3), 0xE6111827);
		LayerDrawable cursorIcon = new LayerDrawable(new android.graphics.drawable.Drawable[]{ dot, ring });
		// Layer 1, the ring, is inset 2 dp on each side, so layer 0 shows as a 2 dp rim outside
		// the ring's stroke.
		cursorIcon.setLayerInset(1, dp(2), dp(2), dp(2), dp(2));
		cursorView.setBackground(cursorIcon);
		cursorView.setElevation(dp(6));
		cursor = cursorView;
		// The layout params only give the cursor its 22 dp size at the top-left of root. Its
		// visible position comes entirely from the translation set in updateCursorPosition.
		root.addView(cursor, new FrameLayout.LayoutParams(dp(CURSOR_SIZE), dp(CURSOR_SIZE)));

		keyHint = new TextView(this);
		keyHint.setText(getString(R.string.browser_hint));
		keyHint.setTextSize(13f);
		keyHint.setTextColor(TEXT_PRIMARY);
		GradientDrawable hintBg = new GradientDrawable();
		hintBg.setColor(HINT_BG);
		hintBg.setCornerRadius(dp(16));
		keyHint.setBackground(hintBg);
		keyHint.setPadding(dp(16), dp(8), dp(16), dp(8));
		keyHint.setElevation(dp(8));
		FrameLayout.LayoutParams hintLayout = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		hintLayout.bottomMargin = dp(24);
		root.addView(keyHint, hintLayout);

		setContentView(root);

		// The shield label depends on the flags assigned above, so this runs only after they are
		// set and the shield exists.
		updateShieldState();

		// With a start URL or restored state the page takes focus.
		String startUrl = urlFromIntent(getIntent());
		// restoreState returns null when the bundle holds no usable WebView state, so a fresh load
		// happens both on first start and on a failed restore. A successful restore keeps the
		// restored page and ignores startUrl.
		if (savedInstanceState == null || web.restoreState(savedInstanceState) == null) {
			if (startUrl != null) {
				loadUrl(startUrl);
			} else {
				// With no start URL, a default page loads and a task is posted on the address
				// field to run from the message queue.
				loadUrl("https://www.google.com/");
				address.post(new BrowserAction(this, 2));
			}
		}
		// On a first launch without a start URL, focus is not moved to the page here.
		if (startUrl != null || savedInstanceState != null) {
			web.requestFocus();
		}

		// Park the cursor once the view has a size.
		web.post(new DeferredTask5(6, this, web));

		// The hint gets a task scheduled 6000 ms after creation; focusAddressBar hides it sooner
		// if the user opens the address bar first.
		keyHint.postDelayed(new BrowserAction(this, 3), 6000L);
	}

	/**
	 * Reads the URL from a VIEW intent's data or from the "url" extra; only
	 * accepted URLs are returned, trimmed.
	 */
	public static String urlFromIntent(Intent intent) {
		String url = null;
		// The data URI is used only for ACTION_VIEW; any other action, or a VIEW intent with no
		// data, falls back to the "url" extra, and a null intent yields null.
		if (AppHelpers2.equalsNullSafe(intent != null ? intent.getAction() : null, Intent.ACTION_VIEW)) {
			url = intent.getDataString();
		}
		if (url == null) {
			url = intent != null ? intent.getStringExtra("url") : null;
		}
		if (url == null) {
			return null;
		}
		String trimmed = StringUtils.trim(url).toString();
		// Surrounding spaces are trimmed before the check; anything AppUtils6.isHttpUrl rejects
		// returns null, which callers treat the same as no URL.
		if (trimmed == null || !AppUtils6.isHttpUrl(trimmed)) {
			return null;
		}
		return trimmed;
	}

	/** Dims the back and forward buttons when there is no history in that direction. */
	public static final void updateNavButtons(BrowserActivity activity) {
		WebView view = activity.web;
		if (view == null) {
			return;
		}
		// Only the alpha changes; at 0.4 the buttons stay focusable and clickable.
		activity.backBtn.setAlpha(view.canGoBack() ? 1f : 0.4f);
		activity.forwardBtn.setAlpha(view.canGoForward() ? 1f : 0.4f);
	}

	public final void focusAddressBar() {
		address.requestFocus();
		// Cancelling first stops a running fade from overwriting the zero alpha set next, so the
		// hint disappears at once.
		keyHint.animate().cancel();
		keyHint.setAlpha(0f);
	}

	/** Icon button for the toolbar, focusable with the d-pad. */
	public final ImageView createToolbarButton(int iconRes, int hintRes, Task3 onClick) {
		ImageView button = new ImageView(this);
		button.setImageResource(iconRes);
		button.setContentDescription(getString(hintRes));
		button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		button.setPadding(dp(8), dp(8), dp(8), dp(8));
		// The transparent idle colour means only the focused state shows a ring; a radius of
		// BAR_HEIGHT / 2 = 20 dp turns the 40 dp square into a circle.
		button.setBackground(createRoundedBackground(Color.TRANSPARENT, dp(BAR_HEIGHT / 2)));
		button.setFocusable(true);
		button.setClickable(true);
		button.setOnClickListener(new ClickListener2(2, onClick));
		return button;
	}

	/**
	 * -----------------------------------------------------------------
	 * D-pad cursor
	 * -----------------------------------------------------------------
	 */

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		WebView view = web;
		// None of the views this method uses exist without a WebView, so default dispatch is all
		// that is left.
		if (view == null) {
			return super.dispatchKeyEvent(event);
		}
		boolean down = event.getAction() == KeyEvent.ACTION_DOWN;

		// Fullscreen video: BACK (on release) leaves it; other keys go through
		// the normal dispatch.
		if (customView != null) {
			// BACK is consumed on both down and up. Acting on release and swallowing the press
			// keeps the down event from also reaching onKeyDown and stepping back through web
			// history.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (!down) {
					hideCustomView();
				}
				return true;
			}
			return super.dispatchKeyEvent(event);
		}

		// Address-bar mode: only BACK and DOWN are handled here.
		if (toolbar.hasFocus()) {
			int code = event.getKeyCode();
			// BACK or DOWN closes the IME, then heads back to the page.
			if (code != KeyEvent.KEYCODE_BACK && code != KeyEvent.KEYCODE_DPAD_DOWN) {
				return super.dispatchKeyEvent(event);
			}
			// Both edges are consumed and the action runs on release, so DOWN never moves focus
			// inside the toolbar and BACK never reaches onKeyDown.
			if (!down) {
				Object service = getSystemService(Context.INPUT_METHOD_SERVICE);
				InputMethodManager imm = service instanceof InputMethodManager
						? (InputMethodManager) service : null;
				if (imm != null) {
					imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
				}
				view.requestFocus();
			}
			return true;
		}

		// Accelerazione: passi crescenti su hold lungo dei tasti direzionali.
		int repeat = event.getRepeatCount();
		if (repeat > ACCEL_CLIMB) {
			repeat = ACCEL_CLIMB;
		}
		int step = dp(STEP_MIN + (STEP_MAX - STEP_MIN) * repeat / ACCEL_CLIMB);

		switch (event.getKeyCode()) {
			// Arrows are consumed on release as well as press, so the WebView never receives them
			// and focus cannot leave the page through them.
			case KeyEvent.KEYCODE_DPAD_UP:
				if (down) {
					moveCursor(0, -step);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (down) {
					moveCursor(0, step);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (down) {
					moveCursor(-step, 0);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (down) {
					moveCursor(step, 0);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_NUMPAD_ENTER:
				// A click is a synthetic touch press/release at the cursor position.
				if (down && event.getRepeatCount() == 0) {
					// downTime is saved so the release built below carries the same down time as
					// the press, which is how MotionEvent ties the two into one gesture.
					long pressTime = downTime = SystemClock.uptimeMillis();
					WebView target = web;
					if (target != null) {
						MotionEvent press = MotionEvent.obtain(pressTime, SystemClock.uptimeMillis(),
								MotionEvent.ACTION_DOWN, cursorX, cursorY, 0);
						press.setSource(InputDevice.SOURCE_TOUCHSCREEN);
						target.dispatchTouchEvent(press);
						press.recycle();
					}
					// Press feedback: the cursor shrinks to 80% in 80 ms and returns to full size
					// over 120 ms on release.
					cursor.animate().scaleX(0.80f).scaleY(0.80f).setDuration(80).start();
				} else if (!down) {
					long pressTime = downTime;
					WebView target = web;
					if (target != null) {
						MotionEvent release = MotionEvent.obtain(pressTime, SystemClock.uptimeMillis(),
								MotionEvent.ACTION_UP, cursorX, cursorY, 0);
						release.setSource(InputDevice.SOURCE_TOUCHSCREEN);
						target.dispatchTouchEvent(release);
						release.recycle();
					}
					cursor.animate().scaleX(1f).scaleY(1f).setDuration(120).start();
				}
				return true;
			case KeyEvent.KEYCODE_MENU:
				if (down) {
					focusAddressBar();
				}
				return true;
			case KeyEvent.KEYCODE_PAGE_UP:
			case KeyEvent.KEYCODE_CHANNEL_UP:
				if (down) {
					// Passing false scrolls by half the view height instead of jumping to the top
					// or bottom of the page.
					view.pageUp(false);
				}
				return true;
			case KeyEvent.KEYCODE_PAGE_DOWN:
			case KeyEvent.KEYCODE_CHANNEL_DOWN:
				if (down) {
					view.pageDown(false);
				}
				return true;
			default:
				// Every other key, including BACK in page mode, goes through default dispatch and
				// so reaches onKeyDown.
				return super.dispatchKeyEvent(event);
		}
	}

	public final void moveCursor(int dx, int dy) {
		WebView view = web;
		if (view == null) {
			return;
		}
		int margin = dp(EDGE_MARGIN);
		float nx = cursorX + dx;
		float ny = cursorY + dy;

		// Spinge la pagina se il cursore tenta di uscire sopra e c’è ancora margine da scrollare.
		if (ny < margin && dy < 0) {
			// Worked in dp: a cursor at y 40 with a 14 step gives ny 26, under the 36 margin, so
			// the page scrolls up 28 and the cursor parks at 36. Once it sits at 36 with nothing
			// left to scroll above, the next UP hands focus to the address bar instead.
			if (view.canScrollVertically(-1) || cursorY > margin) {
				view.scrollBy(0, 2 * dy);
				ny = margin;
			} else {
				focusAddressBar();
				return;
			}
		}
		// Downward pushes scroll by twice the step without checking scrollability and pin the
		// cursor on the bottom margin line.
		if (ny > view.getHeight() - margin && dy > 0) {
			view.scrollBy(0, 2 * dy);
			ny = view.getHeight() - margin;
		}
		// Same paging on reaching the sides.
		if (nx < margin && dx < 0) {
			// Sideways, the cursor is pinned at the margin whether or not the page can scroll; the
			// page moves only if it can.
			if (view.canScrollHorizontally(-1)) {
				view.scrollBy(2 * dx, 0);
			}
			nx = margin;
		}
		if (nx > view.getWidth() - margin && dx > 0) {
			if (view.canScrollHorizontally(1)) {
				view.scrollBy(2 * dx, 0);
			}
			nx = view.getWidth() - margin;
		}

		// The final clamp to 0..size covers views smaller than two margins, where getWidth() -
		// margin could fall below the left margin or even below zero.
		cursorX = PlayerUtils.clampFloat(nx, 0f, view.getWidth());
		cursorY = PlayerUtils.clampFloat(ny, 0f, view.getHeight());
		// Only updateCursorPosition moves the visible cursor, so any other change to
		// cursorX/cursorY must be followed by it.
		updateCursorPosition();
	}

	public final void updateCursorPosition() {
		WebView view = web;
		if (view == null) {
			return;
		}
		// Subtracting half the 22 dp size centres the cursor on the point; at density 2, dp(22) is
		// 44 px and half is 22 px.
		float half = dp(CURSOR_SIZE) / 2f;
		// The cursor is a child of root while the web view may sit inside other
		// views; convert through the ancestor chain so the two stay aligned.
		float ox = 0f;
		float oy = 0f;
		View v = view;
		// The walk adds each view's left/top until it reaches the cursor's parent, or stops at
		// null if that parent is never an ancestor.
		while (v != null && v != cursor.getParent()) {
			ox += v.getLeft();
			oy += v.getTop();
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		cursor.setTranslationX(ox + cursorX - half);
		cursor.setTranslationY(oy + cursorY - half);
	}

	// -----------------------------------------------------------------
	// Ad-block shield
	// -----------------------------------------------------------------

	public final void updateShieldState() {
		Pair2 state;
		// Availability is tested first, so a closed gate shows the locked text whatever
		// adblockEnabled holds. Only the enabled text embeds blockedCount, so the number shown is
		// the one read at this call.
		if (!adblockAvailable) {
			state = new Pair2(getString(R.string.browser_adblock_locked), CAUTION);
		} else if (adblockEnabled) {
			state = new Pair2(getString(R.string.browser_adblock_on, blockedCount.get()), READY);
		} else {
			state = new Pair2(getString(R.string.browser_adblock_off), 0xB3FFFFFF);
		}
		String text = (String) state.first;
		int color = ((Number) state.second).intValue();
		shield.setText(text);
		shield.setTextColor(color);
		// The background follows adblockEnabled alone, independent of which label was chosen.
		shield.setBackground(createRoundedBackground(
				adblockEnabled ? SHIELD_ON_BG : FIELD, dp(BAR_HEIGHT / 2)));
		Drawable icon = getDrawable(R.drawable.ic_browser_shield);
		if (icon != null) {
			// mutate gives this drawable its own state, so the tint does not spread to other users
			// of the same resource.
			icon = icon.mutate();
		}
		if (icon != null) {
			icon.setTint(color);
		}
		if (icon != null) {
			// setCompoundDrawablesRelative draws with the drawable's existing bounds, so they must
			// be set to 18 dp first.
			icon.setBounds(0, 0, dp(18), dp(18));
		}
		shield.setCompoundDrawablesRelative(icon, null, null, null);
	}

	public final void loadUrl(String url) {
		WebView view = web;
		if (view == null) {
			return;
		}
		// A URL that ExternalLinkChecker declines for in-app loading returns with nothing loaded
		// and the address bar unchanged.
		if (!ExternalLinkChecker.shouldLoadInApp(this, url, null)) {
			return;
		}
		view.loadUrl(url);
		address.setText(url);
	}

	public final void hideCustomView() {
		// A second call does nothing, because the field is cleared before the callback runs.
		if (customView == null) {
			return;
		}
		root.removeView(customView);
		customView = null;
		if (customViewCallback != null) {
			customViewCallback.onCustomViewHidden();
		}
		customViewCallback = null;
		cursor.setVisibility(View.VISIBLE);
		if (web != null) {
			web.requestFocus();
		}
	}

	/**
	 * The cast truncates: at density 1.5, dp(3) is 4.5, which becomes 4 px, and dp(14) is 21 px;
	 * BAR_HEIGHT / 2 is already the integer 20 before conversion.
	 */
	public final int dp(int value) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public final StateListDrawable createRoundedBackground(int idleColor, int radiusPx) {
		StateListDrawable drawable = new StateListDrawable();
		GradientDrawable focused = new GradientDrawable();
		focused.setColor(0x33FFFFFF);
		focused.setCornerRadius(radiusPx);
		focused.setStroke(dp(2), ACCENT);
		// StateListDrawable takes the first matching state set, and an empty set matches every
		// state, so the focused entry must be added before the idle one or it would never show.
		drawable.addState(new int[]{ android.R.attr.state_focused }, focused);
		GradientDrawable idle = new GradientDrawable();
		idle.setColor(idleColor);
		idle.setCornerRadius(radiusPx);
		drawable.addState(new int[]{}, idle);
		return drawable;
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (web != null) {
			web.onResume();
		}
		// The ad-block gate may have changed while paused; refresh the flags,
		// the popup setting and the shield only when it did.
		boolean newGate = AdBlocker.isAdBlockEnabled(this);
		// Refresh happens only when the gate changes; a preference change made while paused is not
		// reread here. The web check also keeps this away from the null shield when no WebView
		// exists.
		if (web != null && newGate != adblockAvailable) {
			adblockAvailable = newGate;
			adblockEnabled = newGate
					&& getSharedPreferences("ts_browser", MODE_PRIVATE).getBoolean("adblock", true);
			WebView view = web;
			if (view != null) {
				// The popup setting mirrors the rule in onCreate.
				view.getSettings().setJavaScriptCanOpenWindowsAutomatically(!adblockEnabled);
			}
			updateShieldState();
		}
	}

	@Override
	public final void onPause() {
		if (web != null) {
			web.onPause();
		}
		super.onPause();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (web != null) {
			// Writes into the bundle that onCreate later passes to restoreState.
			web.saveState(outState);
		}
	}

	/**
	 * Back: page history first; otherwise the default handling.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		WebView view = web;
		// Reached only for keys that dispatchKeyEvent hands to default dispatch, so in page mode;
		// BACK with no history left falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && view != null && view.canGoBack()) {
			view.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent; an intent without an accepted
		// URL leaves the current page as it is.
		setIntent(intent);
		String url = urlFromIntent(intent);
		if (url != null) {
			loadUrl(url);
			if (web != null) {
				web.requestFocus();
			}
		}
	}

	@Override
	public final void onDestroy() {
		if (web != null) {
			// The WebView is detached from its parent before destroy, and web is then set to null
			// so later callbacks stop at their null checks.
			ViewParent parent = web.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(web);
			}
			web.destroy();
		}
		web = null;
		super.onDestroy();
	}
}
