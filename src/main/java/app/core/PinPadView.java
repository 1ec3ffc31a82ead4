/*
 * Builds a numeric PIN pad: a masked display, a two-line message area and a four-by-three grid of
 * focusable keys holding digits, an erase key and OK. Digits collect in pinBuffer up to eight, and
 * submitPin hands the PIN to pinVerifier, which returns an error string or null. When
 * lockoutEnabled is set, a positive lockout time from ParentalStore disables every key, and
 * updateCountdown shows the remaining time, posting a CountdownTicker each second on the main
 * looper. Key clicks go to ClickListener with the key label and this view.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import tss.t.tslauncher.tv.R;

// ===
// PIN PAD VIEW (drawn grid lock screen)
// ===
public
final class PinPadView extends LinearLayout {

  public final boolean lockoutEnabled;
  /**
   * Takes the entered PIN and returns an error message to show, or null when there is none.
   */
  public final ContextListener pinVerifier;
  public final TextView pinDisplay;
  public final TextView messageView;
  /**
   * Digits typed so far, never longer than eight; emptied after every submission that reaches
   * pinVerifier.
   */
  public final StringBuilder pinBuffer;
  public final ArrayList<TextView> keyViews;
  public final Handler handler;
  // true while the view shows an active lockout countdown
  public boolean inLockout;

  public
  PinPadView(Context context, boolean lockoutEnabled,
      ContextListener pinVerifier) {
    super(context);
    this.pinBuffer = new StringBuilder();
    this.keyViews = new ArrayList<TextView>();
    this.handler = new Handler(Looper.getMainLooper());
    this.lockoutEnabled = lockoutEnabled;
    this.pinVerifier = pinVerifier;
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    pinDisplay = new TextView(context);
    pinDisplay.setTextSize(30f);
    pinDisplay.setTextColor(Color.WHITE);
    pinDisplay.setLetterSpacing(0.3f);
    pinDisplay.setGravity(Gravity.CENTER);
    pinDisplay.setText("\u2013");
    addView(pinDisplay, new LayoutParams(
        ParentalLockOverlay.toDp(context, 260),
        LayoutParams.WRAP_CONTENT));

    messageView = new TextView(context);
    messageView.setTextSize(14f);
    messageView.setTextColor(0xfffca5a5);
    messageView.setGravity(Gravity.CENTER);
    // Two minimum lines keep the height fixed, so the grid does not shift when a message appears
    // or clears.
    messageView.setMinLines(2);
    addView(messageView, new LayoutParams(
        ParentalLockOverlay.toDp(context, 260),
        LayoutParams.WRAP_CONTENT));
    // the key grid: focusable keys, the focused key is drawn as a white circle
    String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"},
        {"\u232b", "0", "OK"}};
    for (String[] row : rows) {
      LinearLayout rowLayout = new LinearLayout(context);
      rowLayout.setOrientation(HORIZONTAL);
      rowLayout.setGravity(Gravity.CENTER);
      for (String key : row) {
        TextView keyView = new TextView(getContext());
        keyView.setText(key);
        keyView.setTextSize(24f);
        keyView.setGravity(Gravity.CENTER);
        keyView.setFocusable(true);
        keyView.setClickable(true);
        keyView.setTextColor(Color.WHITE);
        Handler mainHandler = ParentalLockOverlay.mainHandler;
        // Every key is a 60 dp square with a 5 dp margin on each side.
        int keySize = ParentalLockOverlay.toDp(keyView.getContext(), 60);
        LinearLayout.LayoutParams keyParams =
            new LinearLayout.LayoutParams(keySize,
            keySize);
        keyParams.setMargins(ParentalLockOverlay.toDp(
            keyView.getContext(), 5), ParentalLockOverlay
            .toDp(keyView.getContext(), 5), ParentalLockOverlay
            .toDp(keyView.getContext(), 5), ParentalLockOverlay
            .toDp(keyView.getContext(), 5));
        keyView.setLayoutParams(keyParams);
        styleKey(keyView, false);
        keyView.setOnFocusChangeListener(
            new FocusDispatcher(11, keyView));
        keyView.setOnClickListener(
            new ClickListener(15, key, this));
        keyViews.add(keyView);
        rowLayout.addView(keyView);
      }
      addView(rowLayout, new LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
    // Must run after the grid exists, since it disables keyViews; a lockout already in force when
    // the pad opens leaves the keys disabled from the start.
    updateCountdown();
  }

  public static
  void styleKey(TextView key, boolean focused) {
    Drawable bg;
    if (focused) {
      GradientDrawable g = new GradientDrawable();
      g.setShape(GradientDrawable.OVAL);
      g.setColor(Color.WHITE);
      bg = g;
    } else {
      Context context = key.getContext();
      // Unfocused keys get a glass background when the liquid_glass flag is on, otherwise a flat
      // rounded rectangle in the same style's fill color; the huge corner radius rounds each 60 dp
      // key fully.
      GlassStyle style = GlassStyle.copy(GlassStyle.DEFAULT, 0, 0, 654311423, 47);
      Object flagsLock = FeatureFlags.LOCK;
      if (FeatureFlags.isEnabled(context, "liquid_glass")) {
        bg = new ElevationShadowDrawable(context.getResources().getDisplayMetrics().density, 10000f, style);
      } else {
        GradientDrawable g = StringFormatter.roundedRect(10000f);
        bg = g;
        g.setColor(style.fillColor);
      }
    }
    key.setBackground(bg);
    key.setTextColor(focused ? 0xff0b1020 : Color.WHITE);
  }

  // reflect the lockout state: disable the pad and show a live countdown
  public
  void updateCountdown() {
    // With lockout disabled the time counts as 0, so the pad never locks; any positive stored time
    // counts as locked.
    long lockoutUntil = lockoutEnabled
        ? ParentalStore
            .PROVIDER
            .getParentalStore(getContext())
            .getLockoutUntil()
        : 0L;
    boolean locked = lockoutUntil > 0;
    for (TextView key : keyViews) {
      key.setEnabled(!locked);
      key.setAlpha(locked ? 0.35f : 1f);
    }
    if (locked) {
      // Remaining seconds, never below 1, are shown as minutes:seconds with two-digit seconds,
      // e.g. 125000 ms left gives 125 s, shown as "2:05".
      long secondsLeft = Math.max(1,
          (lockoutUntil - System.currentTimeMillis()) / 1000);
      messageView.setText(getContext()
          .getResources()
          .getQuantityString(R.plurals.parental_pin_too_many_tries,
          5, 5)
          + " "
          + getContext().getString(R.string.parental_retry_in_countdown,
          secondsLeft / 60 + ":" + String.format(Locale.ROOT, "%02d",
          secondsLeft % 60)));
      inLockout = true;
      Runnable tick = new CountdownTicker(this, 1);
      // Each call made while locked posts one more CountdownTicker one second later on the main
      // looper.
      handler.postDelayed(tick, 1000);
    } else if (inLockout) {
      inLockout = false;
      messageView.setText("");
    }
  }

  public
  void appendDigit(String key) {
    if (lockoutEnabled && ParentalStore
        .PROVIDER
        .getParentalStore(getContext())
        .getLockoutUntil() > 0) {
      return; // the whole pad is locked
    }
    // Digits beyond eight are dropped, and reaching eight submits at once, e.g. the eighth press
    // calls submitPin and the buffer empties.
    if (pinBuffer.length() < 8) {
      pinBuffer.append(key);
    }
    refreshDisplay();
    if (pinBuffer.length() == 8) {
      submitPin();
    }
  }

  public
  void submitPin() {
    // With fewer than four digits, shows the length hint and keeps the buffer so more digits can
    // be typed.
    if (pinBuffer.length() < 4) {
      messageView.setText(getContext().getString(
          R.string.parental_pin_length));
      return;
    }
    String pin = pinBuffer.toString();
    ContextListener listener = this.pinVerifier;
    String error = (String) listener.apply(pin);
    // The buffer is cleared whether or not the PIN was accepted.
    pinBuffer.setLength(0);
    refreshDisplay();
    if (error != null) {
      messageView.setText(error);
      // On error, moves the pad 18 px sideways over 50 ms with a CountdownTicker as the end
      // action, then re-reads the lockout time so the keys reflect it.
      animate().translationX(18f).setDuration(50)
          .withEndAction(
          new CountdownTicker(this, 0))
          .start();
      updateCountdown();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    handler.removeCallbacksAndMessages(null);
    updateCountdown();
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

  public
  void refreshDisplay() {
    int len = pinBuffer.length();
    // An en dash stands for an empty PIN, otherwise one dot per digit, e.g. three digits show
    // three dots.
    String display = len == 0
        ? "\u2013"
        : StringUtil.repeat(len, "\u25cf");
    pinDisplay.setText(display);
  }
}
