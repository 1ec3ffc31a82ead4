/*
 * Shared focus-change listener in which type, fixed at construction, picks one of eleven styling
 * behaviours. The four Object fields hold whatever that branch casts them to, so a handler built
 * with mismatched objects throws ClassCastException on its first focus change. Most branches swap
 * the view's background between a focused and an unfocused look. They give the title a fixed color
 * on focus and a theme color otherwise, and some scale the view. The default branch instead chains
 * another listener and fades a ring drawable's alpha, keeping the running animator in shared state
 * so the next change can cancel it.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.files.ReceivedFilesActivity;
import tss.t.tslauncher.notifications.NotificationPanelActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class FocusHandler implements View.OnFocusChangeListener {
    /**
     * Values 0 to 9 select a named branch in onFocusChange, and any other value falls through to
     * the ring-fade default.
     */
    public final int type;
    public final Object label;
    public final Object container;
    public final Object owner;

    public final Object theme;

    /**
     * Generic constructor; what each Object argument must be depends on type, as shown by the
     * matching case in onFocusChange.
     */
    public FocusHandler(Object owner, Object container, Object label, Object theme, int type) {
        this.type = type;
        this.owner = owner;
        this.container = container;
        this.label = label;
        this.theme = theme;
    }

    /**
     * Text-row constructor: label takes the first TextView and container the second, the reverse
     * of the generic constructor's order. Cases 5, 8 and 9 read label as the main text, container
     * as the secondary text and theme as the accent text.
     */
    public FocusHandler(BaseActivity baseActivity, TextView textView, TextView textView2, TextView textView3, int i) {
        this.type = i;
        this.owner = baseActivity;
        this.label = textView;
        this.container = textView2;
        this.theme = textView3;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.type) {
            case 0:
                // Cases 0, 3 and 4 share one pattern: owner is the focused background, container
                // is the unfocused one, and only the unfocused text color comes from a theme. They
                // differ in where that theme is read from and in whether the view scales.
                Drawable drawable = (GradientDrawable) this.owner;
                Drawable drawable2 = (Drawable) this.container;
                TextView textView = (TextView) this.label;
                DetailPanel binding = (DetailPanel) this.theme;
                v.setBackground(hasFocus ? drawable : drawable2);
                textView.setTextColor(hasFocus ? -16052192 : ((TsTheme) binding.theme).text);
                return;
            case 1:
                ShelfFragment shelfFragment = (ShelfFragment) this.owner;
                FrameLayout frameLayout = (FrameLayout) this.container;
                TextView textView2 = (TextView) this.label;
                FrameLayout frameLayout2 = (FrameLayout) this.theme;
                // The focus animation runs on both gain and loss; only a gain also scrolls the
                // shelf to frameLayout2.
                shelfFragment.animateFocus(frameLayout, textView2, hasFocus);
                if (hasFocus) {
                    shelfFragment.scrollToView(frameLayout2);
                    return;
                }
                return;
            case 2:
                DockHomeFragment homeFragment = (DockHomeFragment) this.owner;
                ArrayList<View> arrayList = (ArrayList) this.container;
                TextView textView3 = (TextView) this.label;
                String str = (String) this.theme;
                // Cards are revealed on every focus change, before the gain or loss handling
                // below.
                homeFragment.revealCards();
                if (hasFocus) {
                    // indexOf is -1 when v is not in the list, and that value reaches scaleCards
                    // unchanged.
                    int indexOf = arrayList.indexOf(v);
                    DockHomeFragment.scaleAroundFocus(arrayList, homeFragment, indexOf);
                    if (homeFragment.pendingTask == null) {
                        textView3.setText(str);
                    }
                    // job is called at once only for a laid-out view with a nonzero width;
                    // otherwise the same work is queued with v.post as a ViewTask2 to run later.
                    if (v.isLaidOut() && v.getWidth() > 0) {
                        DockHomeFragment.showTooltip(v, textView3, homeFragment);
                        return;
                    } else {
                        v.post(new ViewTask2(v, textView3, homeFragment, 0));
                        return;
                    }
                }
                // On loss, the label stays as it is if any card in the list is focused, so moving
                // focus between cards of this list does not hide it. It fades to alpha 0 over 120
                // ms only when no card in the list holds focus.
                Iterator<View> it = arrayList.iterator();
                while (it.hasNext()) {
                    if (it.next().isFocused()) {
                        return;
                    }
                }
                textView3.animate().alpha(0.0f).setDuration(120L).start();
                return;
            case 3:
                GradientDrawable gradientDrawable = (GradientDrawable) this.owner;
                GradientDrawable gradientDrawable2 = (GradientDrawable) this.container;
                TextView textView4 = (TextView) this.label;
                RailContext dependencyHolder = (RailContext) this.theme;
                v.setBackground(hasFocus ? gradientDrawable : gradientDrawable2);
                textView4.setTextColor(hasFocus ? -16052192 : ((TsTheme) dependencyHolder.cache).text);
                return;
            case 4:
                Drawable drawable3 = (GradientDrawable) this.owner;
                Drawable drawable4 = (Drawable) this.container;
                TextView textView5 = (TextView) this.label;
                TsTheme tsTheme = (TsTheme) this.theme;
                v.setBackground(hasFocus ? drawable3 : drawable4);
                textView5.setTextColor(hasFocus ? -16052192 : tsTheme.text);
                v.animate().scaleX(hasFocus ? 1.06f : 1.0f).scaleY(hasFocus ? 1.06f : 1.0f).setDuration(150L).setInterpolator(UiHelper.STANDARD_EASING).start();
                return;
            case 5:
                KeyMappingsActivity keyMappingsActivity = (KeyMappingsActivity) this.owner;
                TextView textView6 = (TextView) this.label;
                TextView textView7 = (TextView) this.container;
                TextView textView8 = (TextView) this.theme;
                List list = KeyMappingsActivity.links;
                // Cases 5 and 8 follow one pattern: the activity builds the background for the
                // focus state, and its theme is read only when unfocused. A theme that was never
                // set throws through throwUninitializedProperty, and the throw null after it is
                // never reached.
                v.setBackground(keyMappingsActivity.createRowBackground(hasFocus));
                int rowTextColor;
                if (hasFocus) {
                    rowTextColor = -16052192;
                } else {
                    TsTheme rowTheme = keyMappingsActivity.theme;
                    if (rowTheme == null) {
                        AppHelpers2.throwUninitialized("theme");
                        throw null;
                    }
                    rowTextColor = rowTheme.text;
                }
                textView6.setTextColor(rowTextColor);
                // The secondary and accent views are optional in this branch and are skipped when
                // null.
                if (textView7 != null) {
                    // focused rows show the subtitle in a fixed dim color
                    int subtitleColor = -12102295;
                    if (!hasFocus) {
                        TsTheme subtitleTheme = keyMappingsActivity.theme;
                        if (subtitleTheme == null) {
                            AppHelpers2.throwUninitialized("theme");
                            throw null;
                        }
                        // Unfocused secondary text keeps the low 24 bits of the theme text color
                        // and takes its top byte from -1509949440, so it shows the same hue with a
                        // different alpha.
                        subtitleColor = (subtitleTheme.text & 16777215) | -1509949440;
                    }
                    textView7.setTextColor(subtitleColor);
                }
                if (textView8 != null) {
                    int accentColor;
                    if (hasFocus) {
                        accentColor = -8635667;
                    } else {
                        TsTheme accentTheme = keyMappingsActivity.theme;
                        if (accentTheme == null) {
                            AppHelpers2.throwUninitialized("theme");
                            throw null;
                        }
                        accentColor = accentTheme.accent;
                    }
                    textView8.setTextColor(accentColor);
                }
                v.animate().scaleX(hasFocus ? 1.02f : 1.0f).scaleY(hasFocus ? 1.02f : 1.0f).setDuration(120L).start();
                return;
            case 6:
                // Cases 6 and 7 pass all styling to a static helper, handing over the stored
                // objects in a fixed order plus hasFocus.
                NotificationPanelActivity.applyRowStyle((LinearLayout) this.owner, (NotificationPanelActivity) this.container, (TextView) this.label, (TextView) this.theme, hasFocus);
                return;
            case 7:
                ParentalLockOverlay.applyFocusStyle((LinearLayout) this.owner, (Context) this.container, (TextView) this.label, (ImageView) this.theme, hasFocus);
                return;
            case 8:
                PersonalizeActivity personalizeActivity = (PersonalizeActivity) this.owner;
                TextView textView9 = (TextView) this.label;
                TextView textView10 = (TextView) this.container;
                TextView textView11 = (TextView) this.theme;
                int defaultFlag = PersonalizeActivity.defaultFlag;
                // This case follows the same rules as case 5, with the background taken from
                // createCardBackground.
                v.setBackground(personalizeActivity.createCardBackground(hasFocus));
                int cardTextColor;
                if (hasFocus) {
                    cardTextColor = -16052192;
                } else {
                    TsTheme cardTheme = personalizeActivity.theme;
                    if (cardTheme == null) {
                        AppHelpers2.throwUninitialized("theme");
                        throw null;
                    }
                    cardTextColor = cardTheme.text;
                }
                textView9.setTextColor(cardTextColor);
                if (textView10 != null) {
                    // focused cards show the subtitle in a fixed dim color
                    int cardSubtitleColor = -12102295;
                    if (!hasFocus) {
                        TsTheme cardSubtitleTheme = personalizeActivity.theme;
                        if (cardSubtitleTheme == null) {
                            AppHelpers2.throwUninitialized("theme");
                            throw null;
                        }
                        cardSubtitleColor = (cardSubtitleTheme.text & 16777215) | -1509949440;
                    }
                    textView10.setTextColor(cardSubtitleColor);
                }
                if (textView11 != null) {
                    int cardAccentColor;
                    if (hasFocus) {
                        cardAccentColor = -8635667;
                    } else {
                        TsTheme cardAccentTheme = personalizeActivity.theme;
                        if (cardAccentTheme == null) {
                            AppHelpers2.throwUninitialized("theme");
                            throw null;
                        }
                        cardAccentColor = cardAccentTheme.accent;
                    }
                    textView11.setTextColor(cardAccentColor);
                }
                v.animate().scaleX(hasFocus ? 1.02f : 1.0f).scaleY(hasFocus ? 1.02f : 1.0f).setDuration(120L).start();
                return;
            case 9:
                ReceivedFilesActivity receivedFilesActivity = (ReceivedFilesActivity) this.owner;
                TextView textView12 = (TextView) this.label;
                TextView textView13 = (TextView) this.container;
                TextView textView14 = (TextView) this.theme;
                int basePadding = ReceivedFilesActivity.basePadding;
                v.setBackground(receivedFilesActivity.cardBackground(hasFocus));
                int fileTextColor;
                if (hasFocus) {
                    fileTextColor = -16052192;
                } else {
                    TsTheme fileTheme = receivedFilesActivity.theme;
                    if (fileTheme == null) {
                        AppHelpers2.throwUninitialized("theme");
                        throw null;
                    }
                    fileTextColor = fileTheme.text;
                }
                textView12.setTextColor(fileTextColor);
                // Unlike cases 5 and 8, the secondary and accent views are not null-checked here,
                // so this branch needs all three TextViews. The unfocused secondary color comes
                // from alphaColor(166), and the view is never scaled.
                textView13.setTextColor(hasFocus ? -12102295 : receivedFilesActivity.alphaColor(166));
                int fileAccentColor;
                if (hasFocus) {
                    fileAccentColor = -8635667;
                } else {
                    TsTheme fileAccentTheme = receivedFilesActivity.theme;
                    if (fileAccentTheme == null) {
                        AppHelpers2.throwUninitialized("theme");
                        throw null;
                    }
                    fileAccentColor = fileAccentTheme.accent;
                }
                textView14.setTextColor(fileAccentColor);
                return;
            default:
                View.OnFocusChangeListener listener = (View.OnFocusChangeListener) this.owner;
                Callback6 focusAnimator = (Callback6) this.container;
                RingShadowDrawable ringDrawable = (RingShadowDrawable) this.label;
                View targetView = (View) this.theme;
                // The optional listener stored in owner runs first, so the behaviour it wraps
                // still happens before the ring fade.
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
                // Any fade still running from the previous change is cancelled so that two
                // animators never write the ring alpha at once.
                if (focusAnimator.value != null) {
                    ((ValueAnimator) focusAnimator.value).cancel();
                }
                // Starting from the drawable's current alpha lets an interrupted fade continue
                // from where it stopped; a gain fades to 255 over 200 ms and a loss fades to 0
                // over 150 ms.
                int startAlpha = ringDrawable.alpha;
                int endAlpha = hasFocus ? 255 : 0;
                ValueAnimator animator = ValueAnimator.ofInt(startAlpha, endAlpha);
                animator.setDuration(hasFocus ? 200 : 150);
                animator.setInterpolator(FocusSheen.FAST_OUT_SLOW_IN);
                animator.addUpdateListener(new AlphaAnimationListener(ringDrawable, targetView));
                animator.start();
                // It is kept so the next focus change can cancel it.
                focusAnimator.value = animator;
                break;
        }
    }
}
