/*
 * Builds and shows a full-screen disclosure dialog whose body comes from one string resource.
 * showDisclosure reads the theme colors and splits the message into non-empty lines. It sorts
 * those lines into an intro, bullet items and a closing note. It then nests layouts: an icon
 * beside a column that holds a brand line, the title, a scroll area with the parsed text and the
 * accept/decline chips. createStyledText builds every text label and caches both fonts in
 * ThemeResources, so each font is loaded at most once. dpToPx converts all dp sizes.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.core.Ft0;
import app.core.QA;
import app.core.Qk0;
import app.core.FailureResult3;
import app.core.xk;
import app.core.yk;
import app.core.yt0;
import app.core.zk;
import tss.t.tslauncher.tv.R;

public abstract class DisclosureDialog {
    /**
     * Five icons, used only when the message yields exactly five bullets, matched to them by
     * position.
     */
    public static final List bulletIcons = yk.nil(new String[]{"🏠", "🎤", "📱", "👪", "🌐"});

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates toward zero: at density 2.0,
     * 28 dp gives 56 px; at density 1.5, 1 dp gives 1.5, which truncates to 1.
     */
    public static final int dpToPx(Activity activity, int i) {
        return (int) TypedValue.applyDimension(1, i, activity.getResources().getDisplayMetrics());
    }

    /**
     * f is the size in sp (the unit setTextSize uses by default), i is the color, and z picks
     * semibold over regular. Each weight is looked up in its ThemeResources field first and loaded
     * only while that field is null.
     */
    public static final TextView createStyledText(Activity activity, String str, float f, int i, boolean z) {
        Typeface semibold;
        TextView textView = new TextView(activity);
        textView.setText(str);
        textView.setTextSize(f);
        textView.setTextColor(i);
        if (z) {
            Typeface typeface = FontCache.semiboldTypeface;
            if (typeface == null) {
                Object loaded;
                try {
                    loaded = Qk0.l(activity.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                } catch (Throwable e) {
                    loaded = new FailureResult3(e);
                }
                // a font that fails to load falls back to the default typeface
                Typeface typeface2 = (Typeface) (!(loaded instanceof FailureResult3) ? loaded : null);
                semibold = typeface2 == null ? Typeface.DEFAULT : typeface2;
                // The fallback is cached too, so a failed load is never retried and later calls
                // reuse Typeface.DEFAULT.
                FontCache.semiboldTypeface = semibold;
            } else {
                semibold = typeface;
            }
        } else {
            Typeface typeface3 = FontCache.regular;
            if (typeface3 == null) {
                Object loaded2;
                try {
                    loaded2 = Qk0.l(activity.getApplicationContext(), R.font.be_vietnam_pro_regular);
                } catch (Throwable e) {
                    loaded2 = new FailureResult3(e);
                }
                Typeface typeface4 = (Typeface) (!(loaded2 instanceof FailureResult3) ? loaded2 : null);
                semibold = typeface4 == null ? Typeface.DEFAULT : typeface4;
                FontCache.regular = semibold;
            } else {
                semibold = typeface3;
            }
        }
        textView.setTypeface(semibold);
        // Adds 2 dp of extra space between lines and keeps the multiplier at 1.
        textView.setLineSpacing(dpToPx(activity, 2), 1.0f);
        return textView;
    }

    public static void showDisclosure(final Activity activity, final Task3 onAccept) {
        DisclosureText disclosureText;
        TsTheme theme = ThemeProvider.current(activity);
        int accent = theme.accent;
        int textPrimary = theme.text;
        // Keeps only the accent's RGB with alpha 0, so later ORs set the alpha. For example,
        // 0xFF3366FF becomes 0x003366FF, and ORed with 0x66000000 it gives the 40% stroke
        // 0x663366FF.
        int textSecondary = accent & 16777215;
        String string = activity.getString(R.string.home_guide_a11y_disclosure_message);
        Iterable lines = yt0.bof(string);
        ArrayList arrayList = new ArrayList(zk.pad(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            arrayList.add(yt0.h((String) it.next()).toString());
        }
        Iterable<String> iterable = (List) arrayList;
        // Empty strings are dropped here, so blank lines never become intro, bullet or note
        // entries.
        ArrayList arrayList2 = new ArrayList();
        for (String str : iterable) {
            if (str.length() > 0) {
                arrayList2.add(str);
            }
        }
        // the message is split into an intro, the bullet lines and a closing note
        Iterator it2 = arrayList2.iterator();
        // i ends at the index of the first line for which Ft0.nil with the bullet mark holds, or
        // at -1 when no line passes.
        int i = 0;
        while (true) {
            if (!it2.hasNext()) {
                i = -1;
                break;
            } else {
                if (Ft0.nil((String) it2.next(), "•", false)) {
                    break;
                }
                i++;
            }
        }
        ListIterator listIterator = arrayList2.listIterator(arrayList2.size());
        int i2;
        while (true) {
            if (!listIterator.hasPrevious()) {
                i2 = -1;
                break;
            }
            if (Ft0.nil((String) listIterator.previous(), "•", false)) {
                // After previous(), nextIndex() is the index of the line just returned, so i2 is
                // the last bullet line; whenever i >= 0, i2 >= i as well.
                i2 = listIterator.nextIndex();
                break;
            }
        }
        if (i < 0) {
            // With no bullet line, every line goes into the intro joined by newlines, and the note
            // stays empty.
            disclosureText = new DisclosureText(xk.job(arrayList2, "\n", null, null, null, 62), "", QA.lo);
        } else {
            ArrayList arrayList3 = new ArrayList();
            // The sublist starts at a bullet line, so arrayList3 already holds an entry when a
            // continuation arrives. Example: lines A, B, •x, y, •z, C give i=2 and i2=4. The loop
            // sees •x, y and •z and yields two entries: the one built from •x with " y" appended,
            // and the one from •z.
            for (String str2 : (List<String>) arrayList2.subList(i, i2 + 1)) {
                if (Ft0.nil(str2, "•", false)) {
                    arrayList3.add(yt0.h(yt0.hob(str2, "•")).toString());
                } else {
                    // a line without a bullet continues the previous bullet
                    arrayList3.set(yk.bol(arrayList3), xk.boj(arrayList3) + " " + str2);
                }
            }
            // The intro is the lines before the first bullet joined by spaces ("A B" in the
            // example). The note is the lines after the last bullet joined by newlines ("C").
            disclosureText = new DisclosureText(xk.job(arrayList2.subList(0, i), " ", null, null, null, 62), xk.job(arrayList2.subList(i2 + 1, arrayList2.size()), "\n", null, null, null, 62), arrayList3);
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(0);
        // Both gradient stops are forced opaque by ORing in alpha 0xFF.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{theme.backgroundStart | 0xff000000, theme.backgroundEnd | 0xff000000});
        gradientDrawable.setCornerRadius(dpToPx(activity, 28));
        gradientDrawable.setStroke(dpToPx(activity, 1), 0x66000000 | textSecondary);
        linearLayout.setBackground(gradientDrawable);
        linearLayout.setPadding(dpToPx(activity, 36), dpToPx(activity, 30), dpToPx(activity, 40), dpToPx(activity, 26));
        linearLayout.setElevation(dpToPx(activity, 24));
        TextView textViewCreateGradientLabel = AssistantUtils2.createGradientLabel(activity, "🛡️", 104, accent);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(activity, 104), dpToPx(activity, 104));
        layoutParams.setMarginEnd(dpToPx(activity, 30));
        layoutParams.topMargin = dpToPx(activity, 6);
        linearLayout.addView(textViewCreateGradientLabel, layoutParams);
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(1);
        // Width 0 with weight 1 gives this column all the width left beside the 104 dp icon and
        // its 30 dp margin.
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
        // The primary text color at alpha 0xCC (80%), used for the intro and the note.
        int mutedTextColor = textPrimary & 16777215 | 0xcc000000;
        linearLayout2.addView(createStyledText(activity, "TS Launcher TV", 14.0f, accent, true));
        TextView textViewCreateStyledText = createStyledText(activity, activity.getString(R.string.home_guide_a11y_disclosure_title), 24.0f, textPrimary, true);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = dpToPx(activity, 4);
        linearLayout2.addView(textViewCreateStyledText, layoutParams2);
        LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setOrientation(1);
        String str3 = disclosureText.intro;
        // An empty intro adds no view.
        if (str3.length() > 0) {
            TextView textViewCreateStyledText2 = createStyledText(activity, str3, 15.0f, mutedTextColor, false);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams3.bottomMargin = dpToPx(activity, 6);
            linearLayout3.addView(textViewCreateStyledText2, layoutParams3);
        }
        int index = 0;
        for (Object obj : (List) disclosureText.bullets) {
            int i3 = index + 1;
            if (index < 0) {
                yk.lax();
                throw null;
            }
            String str4 = (String) obj;
            LinearLayout linearLayout4 = new LinearLayout(activity);
            linearLayout4.setOrientation(0);
            linearLayout4.setGravity(48);
            TextView textView = new TextView(activity);
            // each bullet gets its own icon only when the counts match
            CharSequence str5 = ((List) disclosureText.bullets).size() == bulletIcons.size() ? (CharSequence) bulletIcons.get(index) : "•";
            // With four bullets, every row shows the plain mark; with five, row n shows icon n.
            textView.setText(str5);
            textView.setTextSize(15.0f);
            textView.setGravity(17);
            textView.setIncludeFontPadding(false);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            // Shape 1 is OVAL, which makes a round 30 dp badge tinted with the accent at alpha
            // 0x33.
            gradientDrawable2.setShape(1);
            gradientDrawable2.setColor(textSecondary | 0x33000000);
            textView.setBackground(gradientDrawable2);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(dpToPx(activity, 30), dpToPx(activity, 30));
            layoutParams4.setMarginEnd(dpToPx(activity, 12));
            linearLayout4.addView(textView, layoutParams4);
            TextView textViewCreateStyledText3 = createStyledText(activity, str4, 15.0f, textPrimary, false);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams5.topMargin = dpToPx(activity, 4);
            linearLayout4.addView(textViewCreateStyledText3, layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams6.topMargin = dpToPx(activity, 8);
            linearLayout3.addView(linearLayout4, layoutParams6);
            index = i3;
        }
        String str6 = disclosureText.note;
        // The boxed note appears only when some text follows the last bullet.
        if (str6.length() > 0) {
            LinearLayout linearLayout5 = new LinearLayout(activity);
            linearLayout5.setOrientation(0);
            GradientDrawable gradientDrawable3 = new GradientDrawable();
            gradientDrawable3.setCornerRadius(dpToPx(activity, 14));
            gradientDrawable3.setColor(textSecondary | 0x1f000000);
            gradientDrawable3.setStroke(dpToPx(activity, 1), textSecondary | 0x55000000);
            linearLayout5.setBackground(gradientDrawable3);
            linearLayout5.setPadding(dpToPx(activity, 16), dpToPx(activity, 12), dpToPx(activity, 16), dpToPx(activity, 12));
            TextView textViewCreateStyledText4 = createStyledText(activity, "🔒", 16.0f, textPrimary, false);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams7.setMarginEnd(dpToPx(activity, 12));
            linearLayout5.addView(textViewCreateStyledText4, layoutParams7);
            linearLayout5.addView(createStyledText(activity, str6, 14.0f, mutedTextColor, false), new LinearLayout.LayoutParams(0, -2, 1.0f));
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams8.topMargin = dpToPx(activity, 16);
            linearLayout3.addView(linearLayout5, layoutParams8);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(true);
        scrollView.setVerticalFadingEdgeEnabled(true);
        scrollView.setFadingEdgeLength(dpToPx(activity, 24));
        scrollView.setFocusable(true);
        // 393216 is FOCUS_BLOCK_DESCENDANTS, so the scroll view takes focus itself and its text
        // rows never do.
        scrollView.setDescendantFocusability(393216);
        scrollView.addView(linearLayout3);
        // 52% of the screen height, truncated: 1080 px gives 561.
        int i4 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.52f);
        FixedWidthFrame fixedWidthFrame = new FixedWidthFrame(activity, i4);
        fixedWidthFrame.addView(scrollView);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams9.topMargin = dpToPx(activity, 12);
        linearLayout2.addView(fixedWidthFrame, layoutParams9);
        LinearLayout linearLayout6 = new LinearLayout(activity);
        linearLayout6.setOrientation(0);
        linearLayout6.setGravity(16);
        // The accept chip carries the dialog and onAccept in a DeferredAction; the decline chip
        // gets an UnlockCallback that holds only the dialog.
        TextView textViewCreateChipView = AssistantUtils2.createChipView(activity, activity.getString(R.string.home_guide_a11y_disclosure_accept), accent, true, new DeferredAction(0, dialog, onAccept));
        TextView textViewCreateChipView2 = AssistantUtils2.createChipView(activity, activity.getString(R.string.home_guide_a11y_disclosure_decline), accent, false, new UnlockCallback(0, dialog));
        linearLayout6.addView(textViewCreateChipView, new LinearLayout.LayoutParams(-2, dpToPx(activity, 52)));
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-2, dpToPx(activity, 52));
        layoutParams10.setMarginStart(dpToPx(activity, 14));
        linearLayout6.addView(textViewCreateChipView2, layoutParams10);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams11.topMargin = dpToPx(activity, 20);
        linearLayout2.addView(linearLayout6, layoutParams11);
        FrameLayout frameLayout = new FrameLayout(activity);
        // A translucent black scrim, 0xC0000000.
        frameLayout.setBackgroundColor(-1073741824);
        // The card width is the smaller of 820 dp and 86% of the screen width. At 1920 px and
        // density 2.0 that is min(1640, 1651) = 1640. Gravity 17 centers the card.
        frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(Math.min(dpToPx(activity, 820), (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.86f)), -2, 17));
        dialog.setContentView(frameLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            // A full-screen window, so the scrim covers the whole display.
            window.setLayout(-1, -1);
        }
        // Back can dismiss the dialog without going through either chip.
        dialog.setCancelable(true);
        // the card starts hidden and slightly shrunk until the dialog is shown
        linearLayout.setAlpha(0.0f);
        linearLayout.setScaleX(0.96f);
        linearLayout.setScaleY(0.96f);
        // DialogShowListener receives the card, still at alpha 0 and scale 0.96, together with the
        // accept chip.
        dialog.setOnShowListener(new DialogShowListener(linearLayout, textViewCreateChipView));
        dialog.show();
    }
}
