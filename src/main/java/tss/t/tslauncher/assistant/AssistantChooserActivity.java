/*
 * Shows a centered modal card where the user picks between the TS assistant and the Google
 * assistant, with the whole view tree built in code inside onCreate. createOptionCard builds both
 * option cards, and each card's click runs an AssistantChoiceTask built with this activity and
 * code 0 or 1. A checkbox-style label flips the shared remember flag, which updateRememberLabel
 * displays. onAssistantChosen reads that flag to decide whether to save the choice, then launches
 * the chosen assistant and finishes. When the liquid_glass setting is on, the device is capable,
 * and blur is available, the window blurs what lies behind it.
 */
package tss.t.tslauncher.assistant;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.core.ClickListener2;
import app.core.AppLocaleManager;
import app.core.AppUtils5;
import app.core.AssistantChoiceTask;
import app.core.AssistantLauncher;
import app.core.BaseActivity;
import app.core.DeviceInfoProvider;
import app.core.ElevationShadowDrawable;
import app.core.FocusSheen;
import app.core.FontCache;
import app.core.FontLoader;
import app.core.GlassStyle;
import app.core.HomeSettings;
import app.core.SignInProvider;
import app.core.StringFormatter;
import app.core.Task3;
import app.core.ThemeProvider;
import app.core.TsTheme;
import app.core.ViewActionRunnable;

import common.PerformanceClass;

import tss.t.tslauncher.tv.R;

/**
 * Chooser modal de asistente estilo Liquid Glass.
 * D-pad izq/der navega entre opciones, focus sheen automático, checkbox recordar.
 */
public final class AssistantChooserActivity extends BaseActivity {
	
	public static final int NONE = 0;
	
	/**
	 * Starts false and is flipped only by the checkbox click, so a choice is saved only after the
	 * user toggles it on; updateRememberLabel and onAssistantChosen both read it.
	 */
	public boolean remember;

	@Override
	public final void attachBaseContext(Context newBase) {
		// The wrapped context supplies this activity's resources, so every dpToPx call below uses
		// whatever display metrics that context reports.
		super.attachBaseContext(AppLocaleManager.applyDensityOverride(newBase));
	}

	public final int dpToPx(int dp) {
		// The float result is truncated by the cast, for example 24dp at density 2.0 gives 48px,
		// and at density 1.5 gives 36px.
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Blur de fondo cross-window ANTES de setContentView
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
				&& HomeSettings.getBooleanSetting(this, "liquid_glass")) {
			// Sin blur en gama baja; si la consulta falla se asume gama baja
			boolean lowEnd;
			try {
				lowEnd = DeviceInfoProvider.INSTANCE.get(this).tier == PerformanceClass.LOW;
			} catch (Throwable e) {
				lowEnd = true;
			}
			if (!lowEnd) {
				WindowManager wm = getSystemService(WindowManager.class);
				// The blur flag and radius are set only when the system reports cross-window blur
				// enabled, because that can be false at runtime even on API 31 and later.
				if (wm != null && wm.isCrossWindowBlurEnabled()) {
					// The radius scales with density, for example 28 at density 2.0 gives 56px.
					int blurRadius = (int) (28 * getResources().getDisplayMetrics().density);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
					WindowManager.LayoutParams attrs = getWindow().getAttributes();
					attrs.setBlurBehindRadius(blurRadius);
					getWindow().setAttributes(attrs);
				}
			}
		}

		final TsTheme theme = ThemeProvider.current(this);

		// ── Raíz ──
		FrameLayout root = new FrameLayout(this);
		root.setClipChildren(false);
		// Tapping the backdrop dismisses the chooser. The card is clickable (see below), so taps
		// on it are consumed and don't reach this listener.
		root.setOnClickListener(v -> finish());

		// ── Card ──
		LinearLayout card = new LinearLayout(this);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setGravity(Gravity.CENTER_HORIZONTAL);
		card.setClipChildren(false);
		card.setClipToPadding(false);
		card.setPadding(dpToPx(32), dpToPx(24), dpToPx(32), dpToPx(24));
		// Keeps the theme surface's RGB and forces alpha to 0xCC, for example surface 0xFF202020
		// becomes 0xCC202020.
		int cardFill = (0xCC000000) | (theme.surface & 0x00FFFFFF);
		card.setBackground(AppUtils5.createGlassDrawable(this, dpToPx(24),
				GlassStyle.copy(GlassStyle.DEFAULT, cardFill, 0, theme.surface, 46)));
		card.setClickable(true);

		// ── Título ──
		TextView titleView = new TextView(this);
		titleView.setText(getString(R.string.assistant_chooser_title));
		titleView.setTextSize(22);
		titleView.setTypeface(FontCache.getTypeface(this));
		titleView.setTextColor(theme.text);
		titleView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams titleLp =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLp.bottomMargin = dpToPx(18);
		card.addView(titleView, titleLp);

		// ── Row de opciones ──
		LinearLayout row = new LinearLayout(this);
		row.setClipChildren(false);
		row.setClipToPadding(false);
		row.setGravity(Gravity.CENTER);

		// An empty list only swaps the Google card's description to the unavailable text. The card
		// itself is still added and still clickable.
		List<?> googleOptions = AssistantLauncher.findAssistIntents(this);
		boolean googleAvailable = !googleOptions.isEmpty();

		// ── Opción TS ──
		ImageView tsIcon = new ImageView(this);
		tsIcon.setImageResource(R.drawable.ic_ts_assistant);
		// The TS card is built with choice code 0 here, and the Google card below uses 1.
		LinearLayout tsOption = createOptionCard(tsIcon,
				getString(R.string.assistant_choice_ts),
				getString(R.string.assistant_chooser_ts_desc),
				theme, new AssistantChoiceTask(this, 0));
		LinearLayout.LayoutParams tsLp =
				new LinearLayout.LayoutParams(dpToPx(250), LinearLayout.LayoutParams.WRAP_CONTENT);
		row.addView(tsOption, tsLp);

		// ── Opción Google ──
		TextView gIcon = new TextView(this);
		gIcon.setText("G");
		gIcon.setTextSize(20);
		gIcon.setTypeface(FontCache.getTypeface(this));
		gIcon.setGravity(Gravity.CENTER);
		gIcon.setTextColor(0xFFFFFFFF);
		GradientDrawable gBg = new GradientDrawable();
		gBg.setShape(GradientDrawable.OVAL);
		gBg.setColor(0xFF4285F4);
		gIcon.setBackground(gBg);

		String googleDesc = googleAvailable
				? getString(R.string.assistant_chooser_google_desc)
				: getString(R.string.assistant_chooser_google_unavailable);
		LinearLayout googleOption = createOptionCard(gIcon,
				getString(R.string.assistant_choice_google),
				googleDesc, theme,
				new AssistantChoiceTask(this, 1));
		LinearLayout.LayoutParams gLp =
				new LinearLayout.LayoutParams(dpToPx(250), LinearLayout.LayoutParams.WRAP_CONTENT);
		// Gives a 20dp gap between the two 250dp-wide cards, so the row is 520dp wide before the
		// card's 32dp side padding.
		gLp.setMarginStart(dpToPx(20));
		row.addView(googleOption, gLp);

		// Añadir row
		card.addView(row, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// ── Checkbox recordar ──
		TextView checkboxView = new TextView(this);
		checkboxView.setFocusable(true);
		checkboxView.setClickable(true);
		checkboxView.setTextSize(16);
		checkboxView.setTextColor(theme.text);
		checkboxView.setGravity(Gravity.CENTER);
		checkboxView.setPadding(dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
		checkboxView.setBackground(AppUtils5.createGlassDrawable(this, dpToPx(20), GlassStyle.PANEL));
		updateRememberLabel(checkboxView, this);
		// The label isn't bound to the flag, so it must be redrawn right after each toggle.
		checkboxView.setOnClickListener(v -> {
			remember = !remember;
			updateRememberLabel(checkboxView, this);
		});
		FocusSheen.applyWithDefaults(checkboxView, 20f, 0, 1.05f, false, false, 0x24);
		LinearLayout.LayoutParams cbLp =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		cbLp.topMargin = dpToPx(20);
		card.addView(checkboxView, cbLp);

		root.addView(card, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// Focus inicial
		LinearLayout initialFocus =
				(AssistantLauncher.getAssistantChoice(this) == SignInProvider.GOOGLE && googleAvailable)
				? googleOption : tsOption;
		// Google gets initial focus only when the stored choice is GOOGLE and an assist intent
		// exists, otherwise TS does. Posting defers the action until the root is attached by
		// setContentView.
		root.post(new ViewActionRunnable(initialFocus, 0));

		setContentView(root);
	}

	public final LinearLayout createOptionCard(View icon, String title, String desc,
			TsTheme theme, Task3 onClick) {
		LinearLayout option = new LinearLayout(this);
		option.setOrientation(LinearLayout.VERTICAL);
		option.setGravity(Gravity.CENTER_HORIZONTAL);
		option.setFocusable(true);
		option.setClickable(true);
		option.setPadding(dpToPx(18), dpToPx(18), dpToPx(18), dpToPx(18));

		Drawable optBg;
		// With liquid_glass on, the card gets an elevation-shadow drawable; otherwise it gets a
		// plain 18dp rounded rect filled with the PANEL color.
		if (HomeSettings.getBooleanSetting(this, "liquid_glass")) {
			optBg = new ElevationShadowDrawable(getResources().getDisplayMetrics().density, dpToPx(18), GlassStyle.PANEL);
		} else {
			GradientDrawable opt = StringFormatter.createRoundedRect(dpToPx(18));
			opt.setColor(GlassStyle.PANEL.fillColor);
			optBg = opt;
		}
		option.setBackground(optBg);
		option.setOnClickListener(new ClickListener2(1, onClick));

		option.addView(icon, new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));

		TextView titleView = new TextView(this);
		titleView.setText(title);
		titleView.setTextSize(18);
		// Fuente medium cacheada; si no carga se usa la por defecto
		Typeface typeface = FontCache.mediumTypeface;
		// The medium font is stored in a static field, and even a failed load stores
		// Typeface.DEFAULT, so loading is attempted at most once until that field is cleared.
		if (typeface == null) {
			try {
				typeface = FontLoader.getFont(getApplicationContext(), R.font.be_vietnam_pro_medium);
			} catch (Throwable e) {
				typeface = null;
			}
			if (typeface == null) {
				typeface = Typeface.DEFAULT;
			}
			FontCache.mediumTypeface = typeface;
		}
		titleView.setTypeface(typeface);
		titleView.setTextColor(theme.text);
		titleView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams titleLp =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLp.topMargin = dpToPx(10);
		option.addView(titleView, titleLp);

		TextView descView = new TextView(this);
		descView.setText(desc);
		descView.setTextSize(13);
		// Keeps the theme text RGB and forces alpha to 0xB3, for example 0xFFFFFFFF becomes
		// 0xB3FFFFFF, so the description reads dimmer than the title.
		descView.setTextColor((theme.text & 0x00FFFFFF) | 0xB3000000);
		descView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams descLp =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		descLp.topMargin = dpToPx(4);
		option.addView(descView, descLp);

		FocusSheen.applyWithDefaults(option, 18f, 0, 1.06f, false, false, 0x64);
		return option;
	}

	public final void onAssistantChosen(SignInProvider choice) {
		// The choice is stored by its enum name, so the saved string always matches a
		// SignInProvider constant. apply() writes asynchronously before the launch.
		if (remember) {
			SharedPreferences.Editor editor = getSharedPreferences("ts_assistant", Context.MODE_PRIVATE).edit();
			editor.putString("assistant_choice", choice.name());
			editor.apply();
		}
		// The overlay mode comes from the launching intent and defaults to false when the extra is
		// absent.
		boolean overlay = getIntent().getBooleanExtra("extra_overlay", false);
		// Any choice other than GOOGLE falls through to the TS assistant.
		switch (choice) {
			case GOOGLE -> AssistantLauncher.launchGoogleAssistant(this, overlay);
			default -> AssistantLauncher.launchTsAssistant(this, overlay);
		}
		// Finishes unconditionally after the launch call, so the chooser never stays on screen
		// behind the launched assistant.
		finish();
	}

	public static final void updateRememberLabel(TextView checkboxView, AssistantChooserActivity activity) {
		// Prefixes a checked or unchecked ballot-box character, plus two spaces, to the localized
		// remember text.
		checkboxView.setText((activity.remember ? "\u2611  " : "\u2610  ")
				+ activity.getString(R.string.assistant_chooser_remember));
	}
}
