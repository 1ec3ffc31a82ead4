/*
 * Builds one row of an app list in code: a rounded art frame with a fallback letter under an
 * image, a text column with a name row, badges and two secondary lines, and a trailing label at
 * the end. The constructor creates and styles every child view once from the theme. After that,
 * bind fills them from an AppEntry, and setArt switches the frame between the letter and a
 * drawable. boundArtKey remembers whose art is shown, so binding the same entry again leaves the
 * art alone unless none had been set yet.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import tss.t.tslauncher.tv.R;

public final class AppListItemView extends LinearLayout {
  public final TextView title;
  public final ImageView image;
  public final TextView nameLabel;
  public final TextView pathLabel;
  public final TextView detailLabel;
  public final TextView trailingLabel;
  public final TextView systemBadge;
  public final TextView disabledBadge;
  public final TextView noIconBadge;
  public final LinearLayout textColumn;
  public final TsTheme item;
  public final int secondaryTextColor;
  /**
   * Art key of the entry last bound; bind compares it with the new entry's key to decide whether
   * the letter and image must be reset.
   */
  public String boundArtKey;

  public final String getBoundArtKey() {
    return this.boundArtKey;
  }

  public final ImageView getImage() {
    return this.image;
  }

  public final void bind(AppEntry9 entry, Drawable artDrawable) {
    boolean enabled = entry.enabled;
    String label = entry.label;
    this.nameLabel.setText(label);
    this.pathLabel.setText(entry.packageName);
    this.detailLabel.setText(entry.detail);
    this.trailingLabel.setText(entry.sizeText);
    // 0 is View.VISIBLE and 8 is View.GONE, so hidden badges take no room in the name row.
    int systemVisibility = entry.system ? 0 : 8;
    this.systemBadge.setVisibility(systemVisibility);
    int disabledVisibility = enabled ? 8 : 0;
    this.disabledBadge.setVisibility(disabledVisibility);
    // The no-icon badge is shown for an app that has no launcher activity.
    int noIconVisibility = !entry.onHome ? 0 : 8;
    this.noIconBadge.setVisibility(noIconVisibility);
    // Disabled entries dim only the text column to 70% alpha; the art frame and the trailing label
    // stay opaque.
    this.textColumn.setAlpha(enabled ? 1.0F : 0.7F);
    // A new art key means the row now shows a different entry, so the letter and image are reset
    // even when artDrawable is null, which clears the previous entry's image.
    if (!AppHelpers2.equalsNullSafe(this.boundArtKey, entry.artKey())) {
      this.boundArtKey = entry.artKey();
      // First letter of the label, shown while no art is available
      String fallbackTitle = StringUtils.take(
              1, StringUtils.trim(label).toString());
      // Locale.ROOT keeps the case mapping independent of the device language; for a label "
      // maps" the trimmed first letter becomes "M".
      String upperCase = fallbackTitle.toUpperCase(Locale.ROOT);
      this.title.setText(upperCase);
      this.setArt(artDrawable);
    } else if (artDrawable != null && this.image.getDrawable() == null) {
      this.setArt(artDrawable);
    }
  }

  /**
   * Both the title and the image fill the art frame. Null art empties the image and shows the
   * letter; non-null art hides the letter.
   */
  public final void setArt(Drawable artDrawable) {
    TextView textView = this.title;
    ImageView imageView = this.image;
    if (artDrawable == null) {
      imageView.setImageDrawable(null);
      textView.setVisibility(0);
    } else {
      textView.setVisibility(8);
      // Banners fill the frame, icons are inset
      if (AppHelper.isBanner(artDrawable)) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(0, 0, 0, 0);
      } else {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Non-banner art gets 9 dp of inset on every side inside the 104x58 dp frame.
        int padding = UiHelper.dpToPxRounded(this.getContext(), 9);
        imageView.setPadding(padding, padding, padding, padding);
      }
      imageView.setImageDrawable(artDrawable);
    }
  }

  public AppListItemView(Context context, TsTheme item) {
    super(context);
    this.item = item;
    // Theme text color at alpha 166 of 255, used for the path and detail lines.
    this.secondaryTextColor = UiHelper.withAlpha(item.text, 166);
    FrameLayout artFrame = new FrameLayout(context);
    this.image = new ImageView(context);
    this.title = new TextView(context);
    this.nameLabel = new TextView(context);
    this.systemBadge = CommonUtils.createLabelView(-7092739, context, context.getString(R.string.manager_badge_system));
    this.disabledBadge = CommonUtils.createLabelView(-219739, context, context.getString(R.string.manager_badge_disabled));
    this.noIconBadge = CommonUtils.createLabelView(-208051, context, context.getString(R.string.manager_badge_no_icon));
    this.pathLabel = new TextView(context);
    this.detailLabel = new TextView(context);
    this.trailingLabel = new TextView(context);
    this.textColumn = new LinearLayout(context);
    this.setOrientation(0);
    this.setGravity(16);
    this.setFocusable(true);
    this.setClickable(true);
    this.setLongClickable(true);
    this.setPadding(UiHelper.dpToPxRounded(context, 14),
            UiHelper.dpToPxRounded(context, 10),
            UiHelper.dpToPxRounded(context, 22),
            UiHelper.dpToPxRounded(context, 10));
    float cornerRadiusPx = UiHelper.dpToPx(context, 16.0F);
    GlassStyle glassStyle = GlassStyle.DEFAULT;
    int surface = item.surface;
    // Derives the row style from the default glass style and the theme surface at two alpha
    // levels; its fillColor is also the fill of the plain background.
    GlassStyle glassStyle2 = GlassStyle.copy(
            glassStyle, UiHelper.withAlpha(surface, 140), 0, UiHelper.withAlpha(surface, 224), 46);
    // The liquid_glass setting is read only here, so a row keeps its background style until it is
    // rebuilt.
    if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
      float density = context.getResources().getDisplayMetrics().density;
      Drawable rowBackground = new ElevationShadowDrawable(density, cornerRadiusPx, glassStyle2);
      this.setBackground(rowBackground);
    } else {
      GradientDrawable rowBackground2 = StringFormatter.roundedRect(cornerRadiusPx);
      rowBackground2.setColor(glassStyle2.fillColor);
      this.setBackground(rowBackground2);
    }
    int artBackground = UiHelper.withAlpha(-1, 20);
    artFrame.setBackground(UiHelper.roundedBackground(UiHelper.dpToPx(context, 10.0F),
            artBackground, 0, 0));
    // Clipping to the rounded background's outline keeps center-cropped banners inside the 10 dp
    // corners.
    artFrame.setClipToOutline(true);
    this.title.setGravity(17);
    this.title.setTextSize(20.0F);
    this.title.setTypeface(FontCache.titleTypeface(context));
    this.title.setTextColor(UiHelper.withAlpha(item.text, 208));
    android.widget.FrameLayout.LayoutParams titleParams = new android.widget.FrameLayout
            .LayoutParams(-1, -1);
    artFrame.addView(this.title, titleParams);
    android.widget.FrameLayout.LayoutParams imageParams = new android.widget.FrameLayout
            .LayoutParams(-1, -1);
    // The image is added after the title, so it is drawn above it in the frame.
    artFrame.addView(this.image, imageParams);
    LayoutParams artParams = new LayoutParams(UiHelper.dpToPxRounded(context, 104),
            UiHelper.dpToPxRounded(context, 58));
    artParams.setMarginEnd(UiHelper.dpToPxRounded(context, 18));
    this.addView(artFrame, artParams);
    this.textColumn.setOrientation(1);
    LinearLayout nameRow = new LinearLayout(context);
    nameRow.setOrientation(0);
    nameRow.setGravity(16);
    this.nameLabel.setTextSize(17.0F);
    this.nameLabel.setTypeface(FontCache.titleTypeface(context));
    this.nameLabel.setTextColor(item.text);
    this.nameLabel.setMaxLines(1);
    this.nameLabel.setEllipsize(TextUtils.TruncateAt.END);
    // Weight 1 lets the name take the spare width and end-ellipsize, while the badges after it
    // keep their wrapped size.
    LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-2, -2, 1.0F);
    nameParams.setMarginEnd(UiHelper.dpToPxRounded(context, 4));
    nameRow.addView(this.nameLabel, nameParams);
    TextView[] badges = new TextView[]{this.systemBadge, this.disabledBadge, this.noIconBadge};
    for (TextView badge : (List<TextView>) ArrayUtils.listOf(badges)) {
      LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(-2, -2);
      badgeParams.setMarginStart(UiHelper.dpToPxRounded(context, 6));
      nameRow.addView(badge, badgeParams);
    }

    this.textColumn.addView(nameRow, new LinearLayout.LayoutParams(-2, -2));
    this.pathLabel.setTextSize(12.5F);
    this.pathLabel.setTextColor(this.secondaryTextColor);
    this.pathLabel.setMaxLines(1);
    // Middle ellipsis keeps both the start and the end of a long path visible.
    this.pathLabel.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    this.pathLabel.setPadding(0, UiHelper.dpToPxRounded(context, 2), 0, 0);
    this.textColumn.addView(this.pathLabel, new LinearLayout.LayoutParams(-1, -2));
    this.detailLabel.setTextSize(12.5F);
    this.detailLabel.setTextColor(this.secondaryTextColor);
    this.detailLabel.setMaxLines(1);
    this.detailLabel.setEllipsize(TextUtils.TruncateAt.END);
    this.detailLabel.setPadding(0, UiHelper.dpToPxRounded(context, 1), 0, 0);
    this.textColumn.addView(this.detailLabel, new LinearLayout.LayoutParams(-1, -2));
    // Zero width with weight 1 makes the text column fill whatever space the art frame and the
    // trailing label leave over.
    this.addView(this.textColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
    this.trailingLabel.setTextSize(16.0F);
    // Semibold font is loaded once and cached; falls back to the default typeface
    Typeface semibold = FontCache.semiboldTypeface;
    if (semibold == null) {
      Object loaded;
      try {
        loaded = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
      } catch (Throwable e) {
        loaded = new FailureResult3(e);
      }
      // A failed load is wrapped in ResultFailure and treated the same as a null result.
      semibold = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
      if (semibold == null) {
        semibold = Typeface.DEFAULT;
      }
      // The fallback is cached as well, so a failed load is not retried for later rows.
      FontCache.semiboldTypeface = semibold;
    }
    this.trailingLabel.setTypeface(semibold);
    this.trailingLabel.setTextColor(this.item.text);
    this.trailingLabel.setGravity(Gravity.END);
    this.trailingLabel.setMaxLines(1);
    LinearLayout.LayoutParams trailingParams = new LinearLayout.LayoutParams(-2, -2);
    trailingParams.setMarginStart(UiHelper.dpToPxRounded(context, 16));
    this.addView(this.trailingLabel, trailingParams);
    this.setOnFocusChangeListener(new FocusChangeDispatcher2(1, this, context));
    FocusSheen.applyWithDefaults(this, 16.0F, 0, 1.025F, false, false, 84);
  }
}
