/*
 * Runs a step-by-step onboarding flow that walks the user through a welcome screen, one screen per
 * permission still shown by ItemFilters, an optional default-home screen and a closing screen.
 * onCreate builds the ordered step list and restores the position from saved state, then showStep
 * rebuilds the whole UI for the current step. Button actions, the back key and onResume call
 * advanceStep or finishOnboarding, which move stepIndex forward and skip steps already satisfied.
 * stepIndex, stepsSeen and awayForHome are the shared state, and onSaveInstanceState writes them
 * back under the keys onCreate reads.
 */
package tss.t.tslauncher.permissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import androidx.activity.result.ActivityResultLauncher;
import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.AppUtils6;
import app.core.AskPermission;
import app.core.AssistantUtils2;
import app.core.BaseActivity;
import app.core.CollectionUtils3;
import app.core.DeviceInfoProvider;
import app.core.DeviceProfile;
import app.core.EmptyListHolder;
import app.core.FailureResult3;
import app.core.FontCache;
import app.core.FontLoader;
import app.core.IntRangeIterator;
import app.core.ItemFilters;
import app.core.LauncherHelper;
import app.core.LayoutRunnable;
import app.core.ListIndexUtils;
import app.core.ListUtils;
import app.core.NamedItem;
import app.core.OnboardingStep;
import app.core.Pair2;
import app.core.Y0;
import app.core.PermissionItem;
import app.core.ActionDispatcher;
import app.core.StepAction;
import app.core.StepPermissionAction;
import app.core.ScreenBinding;
import app.core.StringFormatter;
import app.core.SwitchCallback;
import app.core.ThemeProvider;
import app.core.TsTheme;
import app.core.UnknownStateException;
import core.MathUtil;

import tss.t.tslauncher.tv.R;

/**
 * Every screen is built in code inside stageLayout rather than inflated, so the step list and
 * stepIndex together fully determine what is on screen.
 */
public final class OnboardingActivity extends BaseActivity {
    /**
     * Created at construction time with this activity as its context.
     */
    public final ScreenBinding onboardingStore = new ScreenBinding(this, "onboarding", new ActionDispatcher(3, this));
    /**
     * Cubic-bezier easing with control points (0.2, 0) and (0, 1), used only for the slide-in
     * animation in showStep.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
    /**
     * Ordered steps: WELCOME, one AskPermission per visible item, HOME only when
     * shouldShowNotifications was false, then DONE. It stays null when onCreate finishes early,
     * and onKeyDown, advanceStep, finishOnboarding and refreshAfterReturn all check for that.
     */
    public ArrayList steps;
    /**
     * May briefly hold steps.size() after advanceStep runs past the last step; currentStep clamps
     * it back into range before any use.
     */
    public int stepIndex;
    /**
     * Null when DeviceInfoProvider.get threw; getSetupMethod and the LauncherHelper calls receive
     * it as it is.
     */
    public DeviceProfile permissionState;
    public int textColor;
    /**
     * Names of steps already shown; insertion order is kept, and the set survives recreation
     * through the "steps_seen" bundle key, so each step's view event is logged once.
     */
    public final LinkedHashSet stepsSeen = new LinkedHashSet();
    public FrameLayout stageLayout;
    /**
     * Read and cleared in refreshAfterReturn and preserved across recreation; while true, the next
     * onResume rechecks the home setup.
     */
    public boolean awayForHome;
    /**
     * Registered in a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new Y0(2), new SwitchCallback(5, this));

    /**
     * Clamps stepIndex into [0, size-1] and writes it back before reading, e.g. an index of 5 with
     * 5 steps becomes 4. The caller must ensure steps is non-null and non-empty.
     */
    public final NamedItem currentStep() {
        int size = steps.size();
        stepIndex = size > 0 ? MathUtil.coerceIn(stepIndex, 0, size - 1) : 0;
        return (NamedItem) steps.get(stepIndex);
    }

    /**
     * The base context is wrapped before super so this activity's resources and strings resolve
     * through AppLocaleManager's context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(AppLocaleManager.wrap(context));
    }

    /**
     * Decides whether onboarding is needed at all, builds the step list, picks the starting step
     * from saved state, then draws it without animation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int previewIndex;
        super.onCreate(savedInstanceState);
        Object deviceInfo;
        try {
            deviceInfo = DeviceInfoProvider.INSTANCE.get(this);
        } catch (Throwable e) {
            deviceInfo = new FailureResult3(e);
        }
        // A Failure result (a thrown load) becomes null, so later code only has to handle a
        // missing profile.
        this.permissionState = (DeviceProfile) (deviceInfo instanceof FailureResult3 ? null : deviceInfo);
        List visibleItems = ItemFilters.getVisibleItems(this);
        boolean grantedNotifications = LauncherHelper.shouldShowNotifications(this, this.permissionState);
        // With nothing left to ask and no home step needed, the same "onboarding_done" flag
        // finishOnboarding writes is set and the activity closes before steps is ever assigned.
        if (visibleItems.isEmpty() && grantedNotifications) {
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ts_permissions", 0).edit();
            editor.putBoolean("onboarding_done", true);
            editor.apply();
            finish();
            return;
        }
        // WELCOME always comes first and DONE always last, so the list is never empty and
        // currentStep can index it safely.
        List welcome = Collections.singletonList(OnboardingStep.WELCOME);
        ArrayList arrayList = new ArrayList(CollectionUtils3.sizeOrDefault(visibleItems, 10));
        Iterator it = visibleItems.iterator();
        while (it.hasNext()) {
            arrayList.add(new AskPermission((PermissionItem) it.next()));
        }
        // HOME is added only when shouldShowNotifications returned false, e.g. two visible items
        // with false gives [WELCOME, ask, ask, HOME, DONE].
        ArrayList steps = this.steps = ListUtils.append(
            ListUtils.concat(
                ListUtils.concat(welcome, arrayList),
                !grantedNotifications ? Collections.singletonList(OnboardingStep.HOME) : EmptyListHolder.INSTANCE
            ),
            OnboardingStep.DONE
        );
        ArrayList arrayList2 = new ArrayList(CollectionUtils3.sizeOrDefault(steps, 10));
        Iterator it2 = steps.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((NamedItem) it2.next()).name);
        }
        List list = arrayList2;
        // Restoring prefers the saved step name, because the list can differ between runs; the
        // "index" key is used only when no name was saved.
        String string = savedInstanceState != null ? savedInstanceState.getString("step_id") : null;
        Integer intObj = savedInstanceState != null && savedInstanceState.containsKey("index") ? Integer.valueOf(savedInstanceState.getInt("index")) : null;
        Iterable permissionItems = PermissionItem.all();
        ArrayList arrayList3 = new ArrayList(CollectionUtils3.sizeOrDefault(permissionItems, 10));
        Iterator it3 = permissionItems.iterator();
        while (it3.hasNext()) {
            arrayList3.add(((PermissionItem) it3.next()).name().toLowerCase(Locale.ROOT));
        }
        // Fixed reference order of all possible step ids, used to place a saved step that is no
        // longer in the list.
        ArrayList knownStepIds = ListUtils.append(arrayList3, "set_default_home");
        if (!list.isEmpty()) {
            if (string != null) {
                int indexOf = list.indexOf(string);
                if (indexOf >= 0) {
                    previewIndex = indexOf;
                } else {
                    // For example, if the saved id is at position 1 here and the list holds a step
                    // whose id is at position 2, that step is chosen; welcome and done are never
                    // picked, and ids not found here rank at -1 and are passed over.
                    int indexOf2 = knownStepIds.indexOf(string);
                    if (indexOf2 >= 0) {
                        // A saved step that no longer exists resumes at the first later step
                        previewIndex = -1;
                        Iterator it5 = list.iterator();
                        int index = 0;
                        while (it5.hasNext()) {
                            Object next = it5.next();
                            if (!AppHelpers2.equalsNullSafe(next, "welcome") && !AppHelpers2.equalsNullSafe(next, "done") && knownStepIds.indexOf(next) > indexOf2) {
                                previewIndex = index;
                                break;
                            }
                            index++;
                        }
                        // When no later step exists, the last step, DONE, is used.
                        if (previewIndex < 0) {
                            previewIndex = ListIndexUtils.lastIndex(list);
                        }
                    } else {
                        previewIndex = 0;
                    }
                }
            } else {
                // A saved index of 7 with 5 steps becomes 4; a missing index starts at 0.
                int savedIndex = intObj != null ? intObj.intValue() : 0;
                int size = list.size();
                previewIndex = size > 0 ? MathUtil.coerceIn(savedIndex, 0, size - 1) : 0;
            }
        } else {
            previewIndex = 0;
        }
        this.stepIndex = previewIndex;
        Collection stringArrayList;
        // Restored before the first showStep, so a step already viewed before recreation is not
        // logged again.
        if (savedInstanceState != null && (stringArrayList = savedInstanceState.getStringArrayList("steps_seen")) != null) {
            this.stepsSeen.addAll(stringArrayList);
        }
        this.awayForHome = savedInstanceState != null && savedInstanceState.getBoolean("away_for_home");
        TsTheme theme = ThemeProvider.current(this);
        this.textColor = theme.accent;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackground(theme.createBackgroundDrawable());
        this.stageLayout = frameLayout;
        setContentView(frameLayout);
        // No animation on the first draw, including after recreation.
        showStep(false);
    }

    /**
     * Tags the primary button so showStep can give it focus, sets a 52dp height and wrapped width,
     * and adds a 16dp start margin to every button after the first.
     */
    public static final void addButton(LinearLayout linearLayout, OnboardingActivity onboardingActivity, TextView textView, boolean isPrimary) {
        if (isPrimary) {
            textView.setTag("primary");
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            -2,
            (int)TypedValue.applyDimension(1, 52, onboardingActivity.getResources().getDisplayMetrics())
        );
        if (linearLayout.getChildCount() > 0) {
            layoutParams.setMarginStart(
                (int)TypedValue.applyDimension(1, 16, onboardingActivity.getResources().getDisplayMetrics())
            );
        }
        linearLayout.addView(textView, layoutParams);
    }

    /**
     * Returns "role_request" on a TV context already holding the default launcher role. Otherwise
     * it returns "accessibility" when the profile reports accessibility active, lists any
     * accessibility services, or another home app ranks higher. Failing all of these it returns
     * "role_request" on API 29+ with canRequestRole set, and "guide" in every other case,
     * including a null profile.
     */
    public final String getSetupMethod() {
        if (LauncherHelper.isDefaultLauncherRole(this) && LauncherHelper.isTvContext(this)) {
            return "role_request";
        }
        // A null profile passes both checks, so the result then depends only on
        // hasHigherPriorityHomeApp and returns "guide" when that is false.
        if (this.permissionState == null || !this.permissionState.isAccessibilityActive()) {
            if (this.permissionState == null || this.permissionState.accessibilityServices == null || this.permissionState.accessibilityServices.isEmpty()) {
                if (!LauncherHelper.hasHigherPriorityHomeApp(this)) {
                    boolean canRequestRole = Build.VERSION.SDK_INT >= 29 && this.permissionState != null && this.permissionState.canRequestRole;
                    return canRequestRole ? "role_request" : "guide";
                }
            }
        }
        return "accessibility";
    }

    /**
     * Key code 4 is the back key, and it is always consumed here; every other key goes to the
     * default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == 4) {
            if (this.steps == null) {
                finish();
            } else {
                NamedItem item3 = currentStep();
                // Back on a permission or HOME step skips it like "later"; on DONE it completes,
                // on WELCOME it records a skip of the whole flow. Any other step type throws.
                if (!(item3 instanceof AskPermission) && !AppHelpers2.equalsNullSafe(item3, OnboardingStep.HOME)) {
                    if (AppHelpers2.equalsNullSafe(item3, OnboardingStep.DONE)) {
                        finishOnboarding(true);
                    } else if (AppHelpers2.equalsNullSafe(item3, OnboardingStep.WELCOME)) {
                        finishOnboarding(false);
                    } else {
                        throw new UnknownStateException();
                    }
                } else {
                    advanceStep();
                }
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Runs from onResume; awayForHome is cleared first so the result is logged once per trip away.
     */
    public final void refreshAfterReturn() {
        if (this.awayForHome && this.steps != null) {
            this.awayForHome = false;
            boolean v25 = LauncherHelper.shouldShowNotifications(this, this.permissionState);
            Pair2[] array = new Pair2[]{new Pair2("method", getSetupMethod()), new Pair2("success", Boolean.valueOf(v25)), new Pair2("source", "onboarding")};
            AppUtils6.logFunnelEvent(this, "set_default_result", array);
            // A true result on the HOME step moves past it. A false result redraws HOME without
            // animation so its text reflects the current setup method.
            if (v25 && AppHelpers2.equalsNullSafe(currentStep(), OnboardingStep.HOME)) {
                advanceStep();
            } else if (!v25 && AppHelpers2.equalsNullSafe(currentStep(), OnboardingStep.HOME)) {
                showStep(false);
            }
        }
    }

    /**
     * Moves to the next step that still needs the user, logs nothing itself, and either shows that
     * step or completes onboarding past the end.
     */
    /** The home role dialog's answer: checked like any return to the screen. */
    public final void handleActivityResult() {
        refreshAfterReturn();
    }

    public final void advanceStep() {
        if (!this.isFinishing() && this.steps != null) {
            ArrayList arrayList = new ArrayList(CollectionUtils3.sizeOrDefault(this.steps, 10));
            Iterator it4 = this.steps.iterator();
            while (it4.hasNext()) {
                arrayList.add(((NamedItem) it4.next()).name);
            }
            List list = arrayList;
            // Starts at -1 or above, so the first increment lands on index 0 or later.
            int temp = this.stepIndex < -1 ? -1 : this.stepIndex;
            NamedItem stepIfNeeded;
            // Skip over steps that are already satisfied
            do {
                temp++;
                // Stops at the last index (DONE) or at welcome/done. Otherwise a permission step
                // already granted, or HOME when shouldShowNotifications is true, is skipped. For
                // example, from WELCOME in [WELCOME, A, B, DONE] with A granted and B not, the
                // loop stops at index 2.
                if (temp >= list.size() - 1 || AppHelpers2.equalsNullSafe(list.get(temp), "welcome") || AppHelpers2.equalsNullSafe(list.get(temp), "done")) {
                    break;
                }
                String tempStep = (String) list.get(temp);
                stepIfNeeded = (NamedItem) this.steps.get(list.indexOf(tempStep));
            } while (stepIfNeeded instanceof AskPermission
                    ? ((AskPermission) stepIfNeeded).permission.isGranted(this)
                    : AppHelpers2.equalsNullSafe(stepIfNeeded, OnboardingStep.HOME) && LauncherHelper.shouldShowNotifications(this, this.permissionState));
            int permissionStepIdx = temp;
            // From DONE (index 3 of 4) the loop stops at 4, which is kept since it does not exceed
            // the size, and the check below finishes onboarding as completed.
            if (temp > list.size()) {
                permissionStepIdx = list.size();
            }
            this.stepIndex = permissionStepIdx;
            // Reaching steps.size() is the only way completion comes from advancing.
            if (permissionStepIdx >= this.steps.size()) {
                finishOnboarding(true);
            } else {
                showStep(true);
            }
        }
    }

    /**
     * Logs completion (steps viewed and total) or a skip (current step and position), then sets
     * "onboarding_done" and closes.
     */
    public final void finishOnboarding(boolean completed) {
        // Guards against a second call while finishing, which would otherwise log a duplicate
        // completion or skip event.
        if (!isFinishing()) {
            if (this.steps != null) {
                if (completed) {
                    Pair2[] array9 = new Pair2[]{new Pair2("steps_seen", Integer.valueOf(this.stepsSeen.size())), new Pair2("step_count", Integer.valueOf(this.steps.size()))};
                    AppUtils6.logFunnelEvent(this, "onboarding_complete", array9);
                } else {
                    NamedItem currentStep = currentStep();
                    Pair2[] array11 = new Pair2[]{new Pair2("step_id", currentStep.name), new Pair2("step_index", Integer.valueOf(this.stepIndex)), new Pair2("step_count", Integer.valueOf(this.steps.size()))};
                    AppUtils6.logFunnelEvent(this, "onboarding_skip", array11);
                }
            }
            // Written even when steps is null, so an early exit also counts as done.
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ts_permissions", 0).edit();
            editor.putBoolean("onboarding_done", true);
            editor.apply();
            finish();
        }
    }

    /**
     * Font sizes are in sp, the TextView default unit. Both typefaces live in FontCache, so after
     * the first load every screen reuses them.
     */
    public final TextView createText(String text, float textSize, int textColor, boolean bold) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        Typeface typeface;
        // Fonts are loaded once and cached, falling back to the default typeface
        if (bold) {
            typeface = FontCache.semibold;
            if (typeface == null) {
                Object result;
                try {
                    result = FontLoader.getFont(getApplicationContext(), R.font.be_vietnam_pro_semibold);
                } catch (Throwable e) {
                    result = new FailureResult3(e);
                }
                // A failed load caches Typeface.DEFAULT, so the load is not retried on later
                // calls.
                Typeface loaded = (Typeface) (result instanceof FailureResult3 ? null : result);
                typeface = loaded == null ? Typeface.DEFAULT : loaded;
                FontCache.semibold = typeface;
            }
        } else {
            typeface = FontCache.regular;
            if (typeface == null) {
                Object result;
                try {
                    result = FontLoader.getFont(getApplicationContext(), R.font.be_vietnam_pro_regular);
                } catch (Throwable e) {
                    result = new FailureResult3(e);
                }
                typeface = (Typeface) (result instanceof FailureResult3 ? null : result);
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                }
                FontCache.regular = typeface;
            }
        }
        textView.setTypeface(typeface);
        return textView;
    }

    /**
     * Rebuilds the entire screen for the current step and replaces stageLayout's children, so
     * callers only change stepIndex and call this.
     */
    public final void showStep(boolean animated) {
        NamedItem targetView2 = currentStep();
        // add returns true only the first time a name enters the set, so the view event is logged
        // once per step.
        if (this.stepsSeen.add(targetView2.name)) {
            Pair2[] array = new Pair2[]{new Pair2("step_id", targetView2.name), new Pair2("step_index", Integer.valueOf(this.stepIndex)), new Pair2("step_count", Integer.valueOf(this.steps.size()))};
            AppUtils6.logFunnelEvent(this, "onboarding_step_view", array);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(0);
        root.setGravity(16);
        int pad3 = AssistantUtils2.dpToPx(this, 64);
        root.setPadding(
            AssistantUtils2.dpToPx(this, 96),
            pad3,
            AssistantUtils2.dpToPx(this, 96),
            AssistantUtils2.dpToPx(this, 56)
        );
        String hero;
        if (targetView2.equals(OnboardingStep.WELCOME)) {
            hero = "\uD83D\uDC4B";
        } else if (targetView2.equals(OnboardingStep.DONE)) {
            hero = "✅";
        } else if (targetView2.equals(OnboardingStep.HOME)) {
            hero = "\uD83C\uDFE0";
        } else {
            if (!(targetView2 instanceof AskPermission)) {
                throw new UnknownStateException();
            }
            hero = ((AskPermission) targetView2).permission.emoji();
        }
        TextView heroView = AssistantUtils2.createGradientLabel(this, hero, 180, textColor);
        LinearLayout.LayoutParams heroParams = new LinearLayout.LayoutParams(
            AssistantUtils2.dpToPx(this, 180),
            AssistantUtils2.dpToPx(this, 180)
        );
        heroParams.setMarginEnd(AssistantUtils2.dpToPx(this, 64));
        root.addView(heroView, heroParams);
        LinearLayout info = new LinearLayout(this);
        info.setOrientation(1);
        info.setClipChildren(false);
        info.setClipToPadding(false);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        // Counts only permission steps for the "step x of y" label; the overflow check throws
        // instead of wrapping to a negative count.
        int permissionStepCount = 0;
        if (!this.steps.isEmpty()) {
            for (Object element : this.steps) {
                if (element instanceof AskPermission && ++permissionStepCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        boolean isPermissionStep = targetView2 instanceof AskPermission;
        String eyebrow;
        if (isPermissionStep) {
            // The position is taken from the full list, where WELCOME sits at index 0, so the
            // first permission step shows 1; with two permission steps the label reads step 1 of
            // 2.
            eyebrow = getString(R.string.onb_step, Integer.valueOf(this.steps.indexOf(targetView2)), Integer.valueOf(permissionStepCount));
        } else if (targetView2.equals(OnboardingStep.HOME)) {
            eyebrow = getString(R.string.onb_home_eyebrow);
        } else {
            eyebrow = getString(R.string.app_name);
        }
        // The mask keeps the accent's RGB and forces a fully opaque alpha.
        info.addView(createText(eyebrow, 15.0f, textColor & 0xffffff | 0xff000000, true));
        Pair2 texts;
        if (targetView2.equals(OnboardingStep.WELCOME)) {
            texts = new Pair2(getString(R.string.onb_welcome_title), getString(R.string.onb_welcome_body));
        } else if (targetView2.equals(OnboardingStep.DONE)) {
            texts = new Pair2(getString(R.string.onb_done_title), getString(R.string.onb_done_body));
        } else if (targetView2.equals(OnboardingStep.HOME)) {
            String title = getString(R.string.onb_home_title);
            String body = getString(getSetupMethod().equals("accessibility") ? R.string.onb_home_body_accessibility
                    : R.string.onb_home_body_default);
            texts = new Pair2(title, body);
        } else {
            if (!isPermissionStep) {
                throw new UnknownStateException();
            }
            PermissionItem permission = ((AskPermission) targetView2).permission;
            texts = new Pair2(getString(permission.titleRes()), getString(permission.bodyRes()));
        }
        String title = (String) texts.first;
        String body = (String) texts.second;
        TextView titleView = createText(title, 38.0f, -1, true);
        titleView.setPadding(0, AssistantUtils2.dpToPx(this, 8), 0, AssistantUtils2.dpToPx(this, 12));
        info.addView(titleView);
        TextView bodyView = createText(body, 20.0f, -855638017, false);
        bodyView.setLineSpacing(0.0f, 1.2f);
        bodyView.setMaxWidth(AssistantUtils2.dpToPx(this, 680));
        info.addView(bodyView, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(0);
        buttons.setPadding(AssistantUtils2.dpToPx(this, 6), AssistantUtils2.dpToPx(this, 36), AssistantUtils2.dpToPx(this, 6), AssistantUtils2.dpToPx(this, 8));
        buttons.setClipChildren(false);
        buttons.setClipToPadding(false);
        // Each step gets a primary action and, except DONE, a secondary one; StepAction's integer
        // selects its handler, and permission steps pass the step itself to StepPermissionAction.
        if (targetView2.equals(OnboardingStep.WELCOME)) {
            addButton(buttons, this, AssistantUtils2.createButton(this, getString(R.string.onb_start), textColor, true, new StepAction(this, 0)), true);
            addButton(buttons, this, AssistantUtils2.createButton(this, getString(R.string.onb_skip_all), textColor, false, new StepAction(this, 1)), false);
        } else if (targetView2.equals(OnboardingStep.DONE)) {
            addButton(buttons, this, AssistantUtils2.createButton(this, getString(R.string.onb_finish), textColor, true, new StepAction(this, 2)), true);
        } else if (targetView2.equals(OnboardingStep.HOME)) {
            addButton(buttons, this, AssistantUtils2.createButton(this, getString(R.string.onb_home_action), textColor, true, new StepAction(this, 3)), true);
            addButton(buttons, this, AssistantUtils2.createButton(this, getString(R.string.perm_later), textColor, false, new StepAction(this, 4)), false);
        } else {
            if (!isPermissionStep) {
                throw new UnknownStateException();
            }
            addButton(buttons, this, AssistantUtils2.createButton(this, getString(R.string.perm_allow), textColor, true, new StepPermissionAction(0, this, (AskPermission) targetView2)), true);
            addButton(buttons, this, AssistantUtils2.createButton(this, getString(R.string.perm_later), textColor, false, new StepAction(this, 5)), false);
        }
        info.addView(buttons);
        root.addView(info, new LinearLayout.LayoutParams(0, -2, 1.0f));
        FrameLayout container = new FrameLayout(this);
        container.setClipChildren(false);
        container.addView(root, new FrameLayout.LayoutParams(-1, -1));
        // Page indicator dots, the current step drawn wider
        LinearLayout dots = new LinearLayout(this);
        dots.setGravity(17);
        // One dot per step, current step drawn 24dp wide and the others 8dp; the 10000 radius
        // rounds every dot into a pill.
        Iterator iterator = ListIndexUtils.indices(this.steps).iterator();
        while (((IntRangeIterator) iterator).hasNext) {
            int index = ((IntRangeIterator) iterator).nextInt();
            View dot = new View(this);
            GradientDrawable drawable = StringFormatter.roundedRect(10000.0f);
            // The current dot gets a different color from the rest.
            drawable.setColor(index == this.stepIndex ? -1 : 1308622847);
            dot.setBackground(drawable);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                (int) TypedValue.applyDimension(1, index == this.stepIndex ? 24 : 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 8, getResources().getDisplayMetrics())
            );
            float margin = 4;
            dotParams.setMarginStart((int) TypedValue.applyDimension(1, margin, getResources().getDisplayMetrics()));
            dotParams.setMarginEnd((int) TypedValue.applyDimension(1, margin, getResources().getDisplayMetrics()));
            dots.addView(dot, dotParams);
        }
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(-2, -2, 81);
        dotsParams.bottomMargin = (int) TypedValue.applyDimension(1, 36, getResources().getDisplayMetrics());
        container.addView(dots, dotsParams);
        // Old views are dropped before the new container goes in, so only one step is ever on
        // screen.
        this.stageLayout.removeAllViews();
        this.stageLayout.addView(container, new FrameLayout.LayoutParams(-1, -1));
        // The new step fades in from 40dp to the right over 260 ms; the first draw skips this.
        if (animated) {
            container.setAlpha(0.0f);
            container.setTranslationX((int) TypedValue.applyDimension(1, 40, getResources().getDisplayMetrics()));
            container.animate().alpha(1.0f).translationX(0.0f).setInterpolator(this.interpolator).setDuration(260L).start();
        }
        // Focus goes to the button tagged in addButton, which matters for key and D-pad
        // navigation; steps without a tagged button keep the default focus.
        View primary = container.findViewWithTag("primary");
        if (primary != null) {
            primary.requestFocus();
        }
        // Posted so LayoutRunnable runs on the UI thread after the current work, once the
        // container has been added to the view tree.
        container.post(new LayoutRunnable(container, 1));
    }

    /**
     * Every return to the activity checks whether the user came back from the home setup.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.refreshAfterReturn();
    }

    /**
     * Saves the step by name rather than index, so onCreate can place it in a list that may differ
     * after recreation; nothing is saved when steps is null.
     */
    @Override
    public final void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        ArrayList localSteps = this.steps;
        if (localSteps != null) {
            int index = this.stepIndex;
            int size = localSteps.size();
            // Same clamping as currentStep, so an index left at steps.size() by advanceStep saves
            // the name of DONE.
            index = size > 0 ? MathUtil.coerceIn(index, 0, size - 1) : 0;
            out.putString("step_id", ((NamedItem)localSteps.get(index)).name);
            out.putStringArrayList("steps_seen", new ArrayList(this.stepsSeen));
            out.putBoolean("away_for_home", this.awayForHome);
        }
    }

    /**
     * Set to 0 in the static initializer below.
     */
    public static final int FIRST_INDEX;

    static {
        FIRST_INDEX = 0;
    }
}
