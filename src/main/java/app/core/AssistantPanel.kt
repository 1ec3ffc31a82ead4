/*
 * Builds a full-height assistant overlay entirely in code and moves it between idle, listening,
 * thinking, answer, action and error modes as the controller reports progress. The constructor
 * lays out the panel from top to bottom: a header with the mic orb and transcript line, a status
 * pill with a waveform, a tip bar, answer, consent and guide cards, optional typed input, a video
 * strip and suggestion chips. Each show method sets `state`, syncs the mic mode and status text,
 * and toggles card visibility. The transcript line is shared by live speech, rotating example
 * phrases and guide titles, and every write to it goes through `setTranscript`. Views and the
 * main-looper handler must be used on the main thread.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import java.util.Locale
import tss.t.tscore.dtos.YTVideoDTO
import tss.t.tslauncher.tv.R

/**
 * Owns every view of the panel and the small state machine behind them. Callers take `panelLayout`
 * and drive the panel through the show and hide methods. Clicks and typed text are passed back
 * through `controller`, and `withInput` decides whether a text field is built at all.
 */
class AssistantPanel(
    @JvmField val context: Context,
    @JvmField val controller: AssistantCallback,
    val withInput: Boolean,
) {

    /**
     * Counts example rotations. It is only incremented by `rotateRunnable` and is taken modulo the
     * current example count when read, so it can run past the list size without going out of
     * range.
     */
    @JvmField
    var exampleIndex = 0
    /**
     * Uptime at the start of the most recent transcript fade-out, used by `setTranscript` to
     * decide whether a new update should queue behind it.
     */
    var lastUpdateTime = 0L
    /**
     * Text and colour waiting to be shown when the running fade-out ends. A non-null value also
     * signals that a fade-out is in flight.
     */
    var pendingUpdate: Pair<String, Int>? = null
    /**
     * True while an example phrase, not real speech, occupies the transcript line. `rotateExample`
     * returns early while it is set.
     */
    @JvmField
    var showingExample = false
    /**
     * Runs the delayed example rotation on the main thread, so the rotation can touch views
     * directly.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    init {
        val accent = ThemeProvider.current(context).accent
        val red = Color.red(accent) / 255.0
        val green = Color.green(accent) / 255.0
        val lum = 0.2126 * red + 0.7152 * green + 0.0722 * (Color.blue(accent) / 255.0)
        if (lum < 0.35) {
            VoiceOrbView.palette
        }
    }

    /**
     * Written only by the show methods. `updateTranscript`, `onSpeaking` and `resumeFromGuide`
     * branch on it.
     */
    var state = PanelMode.IDLE
    /**
     * Assigned from outside this class. An empty list makes `rotateExample` clear the line instead
     * of rotating.
     */
    @JvmField
    var examples: List<String> = emptyList()
    /**
     * Transcript saved when the guide opens, so `resumeFromGuide` can put it back. It is stored as
     * empty when an example was showing, so that examples restart after the guide closes.
     */
    var lastTranscript: CharSequence = ""

    // Advances to the next example once the current one has been shown.
    val rotateRunnable = Runnable {
        // Clearing the flag first is required, because `rotateExample` does nothing while it is
        // still true.
        showingExample = false
        exampleIndex++
        rotateExample()
    }

    /**
     * Clicking the orb only moves focus back onto itself, through a post. Its `mode` is the value
     * that `refreshStatusPill` reads.
     */
    @JvmField
    val micButton = VoiceOrbView(context).apply {
        contentDescription =
            context.getString(R.string.assistant_overlay_listen_again, *emptyArray<Any>())
        setOnClickListener { requestMicFocus() }
    }
    /**
     * Waveform strip in the status row. `setMicMode` keeps it in the same mode as the orb.
     */
    @JvmField
    val orbView = WaveView(context)

    /**
     * These views are assigned while the constructor runs. Methods that may run before that check
     * `isInitialized` first.
     */
    lateinit var status: TextView
    lateinit var transcript: TextView
    lateinit var langPill: TextView
    lateinit var statusDot: View
    lateinit var statusPill: LinearLayout
    lateinit var tipBar: LinearLayout
    lateinit var answerCard: LinearLayout
    lateinit var answerText: TextView
    lateinit var answerScroll: ClippedScrollView
    lateinit var reportPill: TextView
    lateinit var signInPill: TextView
    lateinit var reportReasons: LinearLayout
    lateinit var reportReasonsScroll: HorizontalScrollView
    lateinit var consentCard: LinearLayout
    lateinit var consentTitle: TextView
    lateinit var consentText: TextView
    lateinit var consentScroll: ClippedScrollView
    lateinit var consentButtons: LinearLayout
    lateinit var guideCard: LinearLayout
    lateinit var guideTips: LinearLayout
    lateinit var guideDevices: TextView
    lateinit var guideButtons: LinearLayout
    /**
     * Stays null when `withInput` is false, so every use goes through a safe call.
     */
    var inputField: EditText? = null
    lateinit var videoBlock: LinearLayout
    lateinit var videoTitle: TextView
    lateinit var videoRow: LinearLayout
    lateinit var suggestRow: LinearLayout
    lateinit var chips: LinearLayout

    /**
     * Root view handed to the caller. All sections below are stacked into it in the order they are
     * added.
     */
    val panelLayout: PanelLayout

    init {
        // The panel is passed in together with the context, so `PanelLayout` can reach back into
        // this object.
        panelLayout = PanelLayout(this, context).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            setPadding(dp(64), dp(76), dp(64), dp(34))
            gravity = Gravity.BOTTOM
            // Minimum height equal to the full display height, so the gradient always covers the
            // screen and bottom gravity pushes the content down to the lower edge.
            minimumHeight = (context.resources.displayMetrics.heightPixels * 1.0f).toInt()
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, gradientColors,
            )
            // A clickable root consumes touches and clicks, so they do not fall through to
            // whatever lies behind the overlay.
            isClickable = true
        }

        // Header: mic orb, transcript column, mic / language / help pills.
        val header = LinearLayout(context).apply {
            // Row order is orb, transcript column, mic pill, language pill, help pill.
            gravity = Gravity.CENTER_VERTICAL
            clipChildren = false
        }
        header.addView(micButton, LinearLayout.LayoutParams(dp(80), dp(80)))
        val wordmarkColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // `status` is created here but is placed inside the status pill further down. Only
        // `transcript` joins the header column.
        status = TextView(context).apply {
            textSize = 13f
            typeface = FontCache.bodyFace(context)
            setTextColor(0xFFC9CED8.toInt())
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }.also {
            transcript = TextView(context).apply {
                textSize = 27f
                typeface = FontCache.titleFace(context)
                setTextColor(0xFFF2F4F8.toInt())
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setLineSpacing(0f, 1.05f)
            }
            wordmarkColumn.addView(transcript, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        header.addView(wordmarkColumn, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = dp(20)
            marginEnd = dp(16)
        })
        // The language pill's click only asks the controller to cycle the language. Its label is
        // not refreshed here, unlike the mic pill's.
        langPill = createChip(controller.languageLabel(), 14f) { controller.cycleLanguage() }.apply {
            contentDescription = context.getString(R.string.assistant_ui_language, *emptyArray<Any>())
        }
        // Declared before it is assigned, so the click lambda can refer to the chip it is building
        // and rewrite its label after `cycleMic` changes the selection.
        lateinit var micPill: TextView
        micPill = createChip(controller.micLabel(), 14f) {
            controller.cycleMic()
            micPill.text = controller.micLabel()
        }.apply {
            contentDescription = context.getString(R.string.assistant_ui_stt_desc, *emptyArray<Any>())
        }
        header.addView(micPill, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = dp(10)
        })
        header.addView(langPill, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = dp(10)
        })
        header.addView(
            createChip(context.getString(R.string.assistant_ui_help, *emptyArray<Any>()), 14f) {
                markMicTipSeen()
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT),
        )
        panelLayout.addView(header, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        // Status readout: colored dot · live state line · waveform strip.
        val statusRow = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            clipChildren = false
        }
        // The dot's background must stay a `GradientDrawable`, because `refreshStatusPill` casts
        // it to recolour it.
        statusDot = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0xFFC9CED8.toInt())
            }
        }.also {
            statusPill = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(10), dp(4), dp(12), dp(4))
                addView(it, LinearLayout.LayoutParams(dp(7), dp(7)).apply { marginEnd = dp(7) })
                addView(status, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            statusRow.addView(statusPill, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        // Takes the width left over beside the pill (weight 1) at a fixed 40 dp height.
        statusRow.addView(orbView, LinearLayout.LayoutParams(0, dp(40), 1f).apply {
            marginStart = dp(12)
        })
        panelLayout.addView(statusRow, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(4)
        })
        // Gives the pill and dot their first colours from the orb's starting mode. `statusPill` is
        // already assigned at this point, so the guard inside passes.
        refreshStatusPill()
        // Worked number: the 80 dp orb plus the transcript column's 20 dp start margin gives this
        // 100 dp.
        val indent = dp(100) // body lines up under the mic orb.

        // Mic tip bar, hidden until shown.
        tipBar = LinearLayout(context).apply {
            // Starts hidden. Its chip calls `markMicTipSeen`, which records the tip as seen and
            // opens the guide.
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    // Palette entry 3 is the same index the status pill reads from `ModeColors`.
                    setColor(VoiceOrbView.palette[3])
                }
            }, LinearLayout.LayoutParams(dp(8), dp(8)).apply { marginEnd = dp(10) })
            addView(TextView(context).apply {
                text = context.getString(R.string.assistant_tip_first, *emptyArray<Any>())
                textSize = 15f
                typeface = FontCache.labelFace(context)
                setTextColor(0xFFC9CED8.toInt())
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(createChip(context.getString(R.string.assistant_tip_more, *emptyArray<Any>()), 14f) {
                markMicTipSeen()
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                marginStart = dp(12)
            })
        }
        panelLayout.addView(tipBar, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(14)
            marginStart = indent
        })

        // Answer card: bounded scroll so long answers stay navigable.
        answerCard = LinearLayout(context).apply {
            // Starts hidden. `showAnswerText` fades it in and recolours it for errors, and the
            // show methods hide it again.
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(14), dp(20), dp(14))
            visibility = View.GONE
            answerText = TextView(context).apply {
                textSize = 20f
                typeface = FontCache.labelFace(context)
                setTextColor(0xFFF2F4F8.toInt())
                setLineSpacing(0f, 1.12f)
            }.also {
                // The scroll view is not focusable while an answer is being set. Its focus
                // listener keeps the scrollbar from fading whenever the view does hold focus.
                answerScroll = ClippedScrollView(context, dp(150)).apply {
                    isVerticalScrollBarEnabled = true
                    isFocusable = false
                    addView(it)
                    setOnFocusChangeListener { _, hasFocus ->
                        answerScroll.isScrollbarFadingEnabled = !hasFocus
                    }
                }
                addView(answerScroll, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT))

                // Both pills are built with an empty click action and hidden. `showReportPill` and
                // `showSignIn` install the real listeners each time they show them.
                reportPill = createChip(context.getString(R.string.assistant_report, *emptyArray<Any>()), 15f) {}.apply {
                    visibility = View.GONE
                }
                addView(reportPill, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp(10)
                })
                signInPill = createChip(context.getString(R.string.assistant_sign_in_button, *emptyArray<Any>()), 15f) {}.apply {
                    visibility = View.GONE
                }
                addView(signInPill, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp(10)
                })

                // Reason chips live in a horizontal scroller that starts hidden.
                // `hideReportReasons` hides it and drops the chips.
                reportReasons = LinearLayout(context).apply {
                    clipChildren = false
                    clipToPadding = false
                    setPadding(dp(4), dp(6), dp(4), dp(4))
                }
                reportReasonsScroll = HorizontalScrollView(context).apply {
                    isHorizontalScrollBarEnabled = false
                    clipChildren = false
                    clipToPadding = false
                    visibility = View.GONE
                    addView(reportReasons)
                }
                addView(reportReasonsScroll, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp(6)
                })
            }
            }
        panelLayout.addView(answerCard, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(14)
            marginStart = indent
        })

        // Consent card: title, scrollable text and action buttons.
        consentCard = LinearLayout(context).apply {
            // This fill colour is one of those `roundedBackground` matches, so the card gets a 1
            // dp border.
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(16), dp(20), dp(16))
            background = roundedBackground(0xFF1A1E26.toInt(), dp(16).toFloat())
            visibility = View.GONE
            clipChildren = false
            clipToPadding = false
            consentTitle = TextView(context).apply {
                textSize = 20f
                typeface = FontCache.titleFace(context)
                setTextColor(0xFFF2F4F8.toInt())
            }.also { addView(it, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
            consentText = TextView(context).apply {
                textSize = 16f
                typeface = FontCache.labelFace(context)
                setTextColor(0xFFC9CED8.toInt())
                setLineSpacing(0f, 1.12f)
            }.also {
                consentScroll = ClippedScrollView(context, dp(240)).apply {
                    isVerticalScrollBarEnabled = true
                    isFocusable = false
                    addView(it)
                    setOnFocusChangeListener { _, hasFocus ->
                        consentScroll.isScrollbarFadingEnabled = !hasFocus
                    }
                }.also { addView(it, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp(8) })
                }
            }
            // Buttons are filled in from outside this class. `hideGuide` and `dismissConsent`
            // remove them when the card closes.
            consentButtons = LinearLayout(context).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(dp(4), dp(6), dp(4), dp(4))
            }.also { addView(it, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(10) }) }
        }
        panelLayout.addView(consentCard, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(14)
            marginStart = indent
        })

        // Guide card: tips, detected microphones and action buttons.
        guideCard = LinearLayout(context).apply {
            // `showGuide` refills the tips, the device line and the buttons on each call. The
            // buttons sit in a horizontal scroller so a long action list does not wrap.
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(16), dp(20), dp(16))
            background = roundedBackground(0xFF1A1E26.toInt(), dp(16).toFloat())
            visibility = View.GONE
            clipChildren = false
            clipToPadding = false
            guideTips = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                .also { addView(it, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
            guideDevices = TextView(context).apply {
                textSize = 14f
                typeface = FontCache.labelFace(context)
                setTextColor(0xFF9AA3B2.toInt())
                visibility = View.GONE
            }.also { addView(it, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(10) }) }
            guideButtons = LinearLayout(context).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(dp(4), dp(6), dp(4), dp(4))
            }
            addView(HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                clipChildren = false
                clipToPadding = false
                addView(guideButtons)
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(10) })
        }
        panelLayout.addView(guideCard, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(14)
            marginStart = indent
        })

        // Typed input, only when enabled.
        if (withInput) {
            // Starts hidden even when built. `showGuide` hides it again, and nothing here makes it
            // visible.
            inputField = EditText(context).apply {
                hint = context.getString(R.string.assistant_input_hint, *emptyArray<Any>())
                textSize = 18f
                typeface = FontCache.labelFace(context)
                setTextColor(0xFFF2F4F8.toInt())
                setHintTextColor(0xFF9AA3B2.toInt())
                setPadding(dp(18), dp(10), dp(18), dp(10))
                background = focusableBackground(dp(14).toFloat(), 0xFF1A1E26.toInt(), 0xFF262C38.toInt())
                // IME_ACTION_GO makes the keyboard's action key submit through the listener below.
                imeOptions = EditorInfo.IME_ACTION_GO
                setSingleLine()
                visibility = View.GONE
                setOnEditorActionListener { v, _, _ ->
                    val text = v.text.toString().trim()
                    // Worked example: "  play jazz  " is trimmed to "play jazz", the field is
                    // cleared and the text goes to the controller exactly like spoken input. Blank
                    // input returns false, so the editor action is left unhandled.
                    if (text.isNotEmpty()) {
                        v.text = null
                        controller.onTranscript(text)
                        true
                    } else false
                }
            }
            panelLayout.addView(inputField, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(14)
                marginStart = indent
            })
        }

        // Videos: title and a horizontal row of video cards.
        videoBlock = LinearLayout(context).apply {
            // Hidden until `showVideos` fills `videoRow`. `hideVideos` hides it and empties the
            // row.
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            clipChildren = false
            clipToPadding = false
            videoTitle = TextView(context).apply {
                textSize = 14f
                typeface = FontCache.bodyFace(context)
                setTextColor(0xFF9AA3B2.toInt())
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }.also { addView(it) }
            videoRow = LinearLayout(context).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(dp(4), dp(8), dp(4), dp(6))
            }.also { addView(HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                clipChildren = false
                clipToPadding = false
                addView(it)
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(4)
            }) }
        }
        panelLayout.addView(videoBlock, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(14)
            marginStart = indent
        })

        // Suggestion chips.
        suggestRow = LinearLayout(context).apply {
            // The fixed label sits above a horizontal scroller. The chips inside it are supplied
            // from outside this class. The whole row is hidden while the guide or the videos are
            // showing.
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            addView(TextView(context).apply {
                text = context.getString(R.string.assistant_ui_try_saying, *emptyArray<Any>())
                textSize = 14f
                typeface = FontCache.bodyFace(context)
                setTextColor(0xFF9AA3B2.toInt())
            })
            chips = LinearLayout(context).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(dp(4), dp(8), dp(4), dp(4))
            }.also {
                addView(HorizontalScrollView(context).apply {
                    isHorizontalScrollBarEnabled = false
                    clipChildren = false
                    clipToPadding = false
                    addView(it)
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp(4)
                })
            }
            }
        panelLayout.addView(suggestRow, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(16)
            marginStart = indent
        })
    }

    /**
     * Posted so that the focus request runs after the visibility changes made in the same pass
     * have been applied.
     */
    fun requestMicFocus() { micButton.post { micButton.requestFocus() } }

    /**
     * Single place that keeps the orb, the waveform and the status pill in the same mode.
     */
    fun setMicMode(mode: VoiceState) {
        micButton.mode = mode
        orbView.setMode(mode)
        refreshStatusPill()
    }

    /** Status readout: pill and dot colored by the current mic mode. */
    fun refreshStatusPill() {
        // `setMicMode` may run before the status row has been built. This guard makes the call a
        // no-op until then.
        if (!::statusPill.isInitialized) return
        val color = ModeColors.of(micButton.mode)[3]
        // Idle uses lower alphas, 18 for the fill and 50 for the stroke, against 38 and 110
        // otherwise, so the pill looks quieter when nothing is happening.
        val idle = micButton.mode == VoiceState.IDLE
        statusPill.background = GradientDrawable().apply {
            cornerRadius = dp(16).toFloat()
            setColor(UiHelper.withAlpha(color, if (idle) 18 else 38))
            setStroke(dp(1), UiHelper.withAlpha(color, if (idle) 50 else 110))
        }
        (statusDot.background as GradientDrawable).setColor(color)
    }

    fun markMicTipSeen() {
        // Writes the flag into the application context's private preferences file. `edit` from
        // androidx applies the change asynchronously.
        context.applicationContext.getSharedPreferences("ts_assistant", Context.MODE_PRIVATE)
            .edit { putBoolean("mic_tip_seen", true) }
        val info = controller.info()
        // Opens the guide as if the user asked for help, using `ErrorCode.MANUAL`, then lets the
        // controller reset its timer. The help pill runs this too.
        showGuide(AppUtils5.buildGuideItems(info, ErrorCode.MANUAL), info)
        controller.reset()
    }

    fun setStatus(text: String, dim: Boolean) {
        status.text = text
        // `dim` picks the softer text colour. Idle, answer and error statuses pass true, listening
        // and thinking pass false.
        status.setTextColor(if (dim) 0xFFC9CED8.toInt() else 0xFFF2F4F8.toInt())
        refreshStatusPill()
    }

    fun updateTranscript(text: String) {
        // Blank text in idle or listening mode brings the example phrases back. In every other
        // mode it stops the examples and clears the line.
        if (text.isBlank()) {
            if (state == PanelMode.IDLE || state == PanelMode.LISTENING) {
                rotateExample()
            } else {
                cancelExampleRotation()
                setTranscript(0xFFF2F4F8.toInt(), "", false)
            }
            return
        }
        // The line fades only when it replaces an example or an empty line. Later partial results
        // such as "play" then "play jazz" swap in place without fading on every word.
        val animate = showingExample || transcript.text.isNullOrBlank()
        cancelExampleRotation()
        setTranscript(0xFFF2F4F8.toInt(), text, animate)
    }

    fun onSpeaking(on: Boolean) {
        // Speech starting only switches the orb when a plain answer is showing, so action mode
        // keeps its processing look.
        if (on) {
            if (state == PanelMode.ANSWER) setMicMode(VoiceState.SPEAKING)
        } else if (micButton.mode == VoiceState.SPEAKING) {
            setMicMode(if (state == PanelMode.ERROR) VoiceState.ERROR else VoiceState.DONE)
        }
    }

    fun showIdle() {
        state = PanelMode.IDLE
        setMicMode(VoiceState.IDLE)
        setStatus(context.getString(R.string.assistant_ui_ready, *emptyArray<Any>()), true)
        // A real transcript left from before is kept. If an example is already running,
        // `rotateExample` returns at once and the scheduled rotation carries on.
        if (transcript.text.isNullOrBlank() || showingExample) rotateExample()
    }

    fun showListening(held: Boolean, queued: Boolean) {
        state = PanelMode.LISTENING
        hideGuide()
        setMicMode(VoiceState.LISTENING)
        // A held mic takes priority over a queued request when both flags are true.
        val res = when {
            held -> R.string.assistant_ui_listening_hold
            queued -> R.string.assistant_ui_listening_server
            else -> R.string.assistant_ui_listening
        }
        setStatus(context.getString(res, *emptyArray<Any>()), false)
        answerCard.visibility = View.GONE
        hideVideos()
        suggestRow.visibility = View.VISIBLE
        // Replaces any leftover transcript with an example phrase, unless an example is already
        // showing.
        rotateExample()
    }

    fun showThinking() {
        state = PanelMode.THINKING
        setMicMode(VoiceState.THINKING)
        setStatus(context.getString(R.string.assistant_ui_thinking, *emptyArray<Any>()), false)
        // In thinking mode an empty update takes the non-idle branch of `updateTranscript`, which
        // stops the examples and blanks the line.
        if (showingExample) updateTranscript("")
    }

    /** Shows an answer, or the acting status when an action runs. */
    fun showAnswer(text: String, transcript: String, action: Boolean) {
        // The `transcript` parameter shadows the `transcript` view inside this method. For plain
        // answers it becomes the dim status line, while actions show the acting status at normal
        // brightness.
        state = if (action) PanelMode.ACTION else PanelMode.ANSWER
        hideGuide()
        hideVideos()
        setMicMode(if (action) VoiceState.PROCESSING else VoiceState.DONE)
        setStatus(
            if (action) context.getString(R.string.assistant_ui_acting, *emptyArray<Any>()) else transcript,
            !action,
        )
        showAnswerText(text, false)
        tipBar.visibility = View.GONE
        suggestRow.visibility = View.VISIBLE
    }

    fun showError(text: String) {
        // Unlike `showAnswer`, this leaves the tip bar's visibility alone.
        state = PanelMode.ERROR
        hideGuide()
        hideVideos()
        setMicMode(VoiceState.ERROR)
        setStatus(context.getString(R.string.assistant_ui_speak_again, *emptyArray<Any>()), true)
        // A real transcript stays on screen. Only an example phrase is cleared.
        if (showingExample) {
            cancelExampleRotation()
            setTranscript(0xFFF2F4F8.toInt(), "", false)
        }
        showAnswerText(text, true)
        suggestRow.visibility = View.VISIBLE
    }

    fun showAnswerText(text: String, error: Boolean) {
        // Pills from the previous answer are removed first. Callers that need them show them again
        // after this returns.
        hideActionPills()
        answerText.text = text
        answerText.setTextColor(if (error) 0xFFFFD0B5.toInt() else 0xFFF2F4F8.toInt())
        answerCard.background = roundedBackground(
            if (error) 0xFF2A1C17.toInt() else 0xFF1A1E26.toInt(), dp(16).toFloat(),
        )
        val card = answerCard
        // Only a hidden card slides up 18 dp and fades in over 280 ms. A card that is already
        // visible just changes its text and colours.
        if (card.visibility != View.VISIBLE) {
            card.alpha = 0f
            card.translationY = dp(18).toFloat()
            card.visibility = View.VISIBLE
            card.animate().alpha(1f).translationY(0f).setDuration(280)
                .setInterpolator(decelerateInterpolator).start()
        }
        // Always reopen the answer at the top.
        answerScroll.scrollTo(0, 0)
        // Scrolls to the top now and again after the queued layout work, so that the reset also
        // holds once the new text has been measured.
        answerScroll.isFocusable = false
        answerScroll.post { answerScroll.scrollTo(0, 0) }
    }

    fun showGuide(plan: GuideItems, info: AssistantInfo) {
        val devices = info.devices
        // Saved only when the guide is not already open, so showing a second guide page does not
        // overwrite the saved line with the first page's title.
        if (!isGuideVisible()) lastTranscript = if (showingExample) "" else transcript.text
        cancelExampleRotation()
        // The guide's title takes over the transcript line without animation. This is why the old
        // text was saved first.
        setTranscript(0xFFF2F4F8.toInt(), context.getString(plan.titleRes, *emptyArray<Any>()), false)
        tipBar.visibility = View.GONE
        answerCard.visibility = View.GONE
        suggestRow.visibility = View.GONE
        inputField?.visibility = View.GONE

        // Tips, each with a colored dot.
        guideTips.removeAllViews()
        // Worked example: tip dots cycle through four palette entries, so the fifth tip (i = 4)
        // uses `palette[0]` again.
        plan.tips.forEachIndexed { i, t ->
            val tipText = context.getString(t.textRes(), *emptyArray<Any>())
            val row = LinearLayout(context).apply {
                gravity = Gravity.TOP
                addView(View(context).apply {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(VoiceOrbView.palette[i % 4])
                    }
                }, LinearLayout.LayoutParams(dp(8), dp(8)).apply {
                    topMargin = dp(9)
                    marginEnd = dp(12)
                })
                addView(TextView(context).apply {
                    text = tipText
                    textSize = 16f
                    // The regular font is loaded once and cached in `FontCache`. A failed or null
                    // load falls back to `Typeface.DEFAULT`, and the fallback is cached as well.
                    typeface = FontCache.regular ?: (runCatching {
                        ResourcesCompat.getFont(context.applicationContext, R.font.be_vietnam_pro_regular)
                    }.getOrNull() ?: Typeface.DEFAULT).also { FontCache.regular = it }
                    setTextColor(0xFFF2F4F8.toInt())
                    setLineSpacing(0f, 1.1f)
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            guideTips.addView(row, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply { if (i > 0) topMargin = dp(8) })
        }

        // With devices ["A", "B"] the message gets "A, B". With no devices the line is hidden
        // rather than left with stale text.
        if (devices.isNotEmpty()) {
            guideDevices.text = context.getString(
                R.string.assistant_guide_mic_found, *arrayOf<Any>(devices.joinToString(", ")),
            )
            guideDevices.visibility = View.VISIBLE
        } else {
            guideDevices.visibility = View.GONE
        }

        guideButtons.removeAllViews()
        plan.actions.forEach { action ->
            guideButtons.addView(
                createChip(context.getString(action.labelRes(), *emptyArray<Any>()), 14f) {
                    // Every guide button hands its action straight back to the controller, and
                    // this class does not interpret it.
                    controller.onAction(action)
                },
                pillLayoutParams(),
            )
        }
        guideCard.visibility = View.VISIBLE
        // Focus goes to the first action after the card becomes visible. With no actions, focus is
        // left wherever it was.
        guideButtons.getChildAt(0)?.let { first ->
            guideCard.post { first.requestFocus() }
        }
    }

    fun showSignIn(action: () -> Any?) {
        // The listener is replaced on every call, so only the latest action runs. The pill also
        // takes focus immediately.
        signInPill.visibility = View.VISIBLE
        signInPill.setOnClickListener { action() }
        signInPill.requestFocus()
    }

    fun showReportPill(report: () -> Any?) {
        reportPill.visibility = View.VISIBLE
        reportPill.setOnClickListener { report() }
    }

    fun hideActionPills() {
        // The sign-in pill is checked with `isInitialized` before use. All three are cleared
        // together so that no stale actions survive a new answer.
        if (::signInPill.isInitialized) signInPill.visibility = View.GONE
        reportPill.visibility = View.GONE
        hideReportReasons()
    }

    fun hideReportReasons() {
        // Allows the call before the answer card exists. Removing the chips keeps the old reasons
        // from reappearing next time.
        if (!::reportReasonsScroll.isInitialized) return
        reportReasonsScroll.visibility = View.GONE
        reportReasons.removeAllViews()
    }

    fun resumeFromGuide(): Boolean {
        // Returns false when no guide is open, so the caller can handle the key in some other way.
        if (!isGuideVisible()) return false
        hideGuide()
        suggestRow.visibility = View.VISIBLE
        // The answer card comes back only in states that had one. Restoring the saved text goes
        // through `updateTranscript`, so an empty value restarts the examples in idle or listening
        // mode and clears the line otherwise.
        if (state == PanelMode.ANSWER || state == PanelMode.ACTION || state == PanelMode.ERROR) answerCard.visibility = View.VISIBLE
        updateTranscript(lastTranscript.toString())
        requestMicFocus()
        return true
    }

    fun hideGuide() {
        // Also closes any consent card and removes its buttons, so both overlays disappear
        // together when listening or answering starts.
        if (guideCard.visibility != View.GONE) guideCard.visibility = View.GONE
        if (::consentCard.isInitialized && consentCard.visibility != View.GONE) {
            consentCard.visibility = View.GONE
            consentButtons.removeAllViews()
        }
    }

    fun isGuideVisible() = guideCard.visibility == View.VISIBLE

    /** Hides the consent card and returns to the ready state. */
    fun dismissConsent(): Boolean {
        // Returns false when no consent card is open. Otherwise it closes the card and goes back
        // to the ready status with focus on the mic.
        if (!isConsentVisible()) return false
        consentCard.visibility = View.GONE
        consentButtons.removeAllViews()
        suggestRow.visibility = View.VISIBLE
        setStatus(context.getString(R.string.assistant_ui_ready, *emptyArray<Any>()), true)
        requestMicFocus()
        return true
    }

    /**
     * False before the consent card has been built.
     */
    fun isConsentVisible() = ::consentCard.isInitialized && consentCard.visibility == View.VISIBLE

    /**
     * Returns a new instance on every call, with a 12 dp gap after each guide button.
     */
    fun pillLayoutParams() = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
    ).apply { marginEnd = dp(12) }

    fun showVideos(query: String, videos: List<YTVideoDTO>) {
        // The row is emptied first, so each call replaces the previous results instead of adding
        // to them.
        val row = videoRow
        row.removeAllViews()
        videoTitle.text = context.getString(R.string.assistant_videos_title, *arrayOf<Any>(query))
        videos.forEach { v ->
            val duration = v.duration
            // h:mm:ss when an hour or longer, else m:ss.
            val durationText = if (duration <= 0L) {
                null
            } else {
                // Worked example: 3725 s gives 1 h, 2 min, 5 s and shows as "1:02:05", while 185 s
                // shows as "3:05". A zero or negative duration shows no badge. `Locale.ROOT` keeps
                // the digit format the same in every locale.
                val hours = duration / 3600
                val minutes = duration % 3600 / 60
                val seconds = duration % 60
                if (hours > 0L) {
                    String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
                }
            }
            row.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Each card can take focus and be clicked, opening that video. On focus it scales
                // to 1.05 over 150 ms and back down when focus leaves.
                isFocusable = true
                isClickable = true
                setPadding(dp(6), dp(6), dp(6), dp(8))
                background = focusableBackground(dp(14).toFloat(), 0x00000000, 0xFF262C38.toInt())
                contentDescription = v.name
                setOnClickListener {
                    controller.reset()
                    controller.openVideo(v)
                }
                setOnFocusChangeListener { view, hasFocus ->
                    val scale = if (hasFocus) 1.05f else 1f
                    view.animate().scaleX(scale).scaleY(scale).setDuration(150)
                        .setInterpolator(decelerateInterpolator).start()
                }
                addView(
                    FrameLayout(context).apply {
                        addView(
                            ImageView(context).apply {
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                background = roundedBackground(0xFF1A1E26.toInt(), dp(10).toFloat())
                                clipToOutline = true
                                // The outline clip rounds the thumbnail to the same 10 dp radius
                                // as its background. The image URL comes from `thumbnail` first
                                // and then from the first entry of `thumbnails`. Any Glide error
                                // is swallowed, so the card keeps its plain background.
                                outlineProvider = object : android.view.ViewOutlineProvider() {
                                    override fun getOutline(view: View, outline: android.graphics.Outline) {
                                        outline.setRoundRect(0, 0, view.width, view.height, dp(10).toFloat())
                                    }
                                }
                                (v.thumbnail?.url ?: v.thumbnails.firstOrNull()?.url)
                                    ?.let { try { Glide.with(this).load(it).into(this) } catch (_: Throwable) {} }
                            },
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT,
                            ),
                        )
                        durationText?.let { dur ->
                            addView(
                                TextView(context).apply {
                                    text = dur
                                    textSize = 12f
                                    // The medium font is loaded once through the same
                                    // cache-and-fallback pattern that `createChip` uses.
                                    typeface = FontCache.medium ?: (runCatching {
                                        ResourcesCompat.getFont(context.applicationContext, R.font.be_vietnam_pro_medium)
                                    }.getOrNull() ?: Typeface.DEFAULT).also { FontCache.medium = it }
                                    setTextColor(0xFFF2F4F8.toInt())
                                    setPadding(dp(6), dp(2), dp(6), dp(2))
                                    background = roundedBackground(0xCC000000.toInt(), dp(6).toFloat())
                                },
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM or Gravity.END,
                                ).apply {
                                    setMargins(0, 0, dp(6), dp(6))
                                },
                            )
                        }
                    },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(130)),
                )
                addView(TextView(context).apply {
                    text = v.name
                    textSize = 14f
                    typeface = FontCache.bodyFace(context)
                    setTextColor(0xFFF2F4F8.toInt())
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    setLineSpacing(0f, 1.05f)
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { topMargin = dp(8) })
                // The uploader line is left out when the name is null or blank.
                v.uploaderName?.takeIf { !it.isBlank() }?.let { uploader ->
                    addView(TextView(context).apply {
                        text = uploader
                        textSize = 12f
                        typeface = FontCache.labelFace(context)
                        setTextColor(0xFF9AA3B2.toInt())
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply { topMargin = dp(2) })
                }
            }, LinearLayout.LayoutParams(dp(232), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = dp(14)
            })
        }
        // A trailing chip after the cards opens a YouTube search for the same query.
        row.addView(
            createChip(context.getString(R.string.assistant_videos_open_youtube, *emptyArray<Any>()), 15f) {
                LauncherHelper.openYouTubeSearch(context, query)
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginEnd = dp(14)
            },
        )
        // The video strip replaces the suggestion chips on screen.
        suggestRow.visibility = View.GONE
        // Fades in on every call, even if the block was already visible, because alpha is reset to
        // 0 first.
        videoBlock.let { block ->
            block.alpha = 0f
            block.translationY = dp(18).toFloat()
            block.visibility = View.VISIBLE
            block.animate().alpha(1f).translationY(0f).setDuration(280)
                .setInterpolator(decelerateInterpolator).start()
        }
        // The first card takes focus.
        row.getChildAt(0)?.let { first -> row.post { first.requestFocus() } }
    }

    fun hideVideos() {
        if (!::videoBlock.isInitialized || videoBlock.visibility == View.GONE) return
        videoBlock.visibility = View.GONE
        videoRow.removeAllViews()
    }

    /** Shows the current example phrase and schedules the next one. */
    fun rotateExample() {
        // With no examples the rotation stops and the line is blanked.
        if (examples.isEmpty()) {
            cancelExampleRotation()
            setTranscript(0xFFF2F4F8.toInt(), "", false)
            return
        }
        // Prevents a second call from restarting the current example. The next one comes only from
        // `rotateRunnable`.
        if (showingExample) return
        showingExample = true
        // Worked example: with three examples and `exampleIndex` at 4, the phrase shown is
        // `examples[1]`.
        val example = examples[exampleIndex % examples.size]
        setTranscript(
            0xFF9AA3B2.toInt(),
            context.getString(R.string.assistant_ui_try_example, *arrayOf<Any>(example)),
            true,
        )
        // Any earlier rotation is removed first, so only one is ever pending. The next phrase
        // comes after 3500 ms.
        handler.removeCallbacks(rotateRunnable); handler.postDelayed(rotateRunnable, 3500)
    }

    fun cancelExampleRotation() {
        // Clearing the flag here lets the next `rotateExample` call start again right away.
        showingExample = false
        handler.removeCallbacks(rotateRunnable)
    }

    /** Updates the transcript line; rapid updates are queued behind a running fade-out. */
    fun setTranscript(color: Int, text: String, animate: Boolean) {
        val now = SystemClock.uptimeMillis()
        // A fade-out started less than 310 ms ago is still in flight, so the newest text replaces
        // the queued one and appears when the fade ends. Worked example: a fade starts at t = 0
        // and a second update arrives at t = 100; that second text shows at about 160 ms.
        if (pendingUpdate != null && now - lastUpdateTime < 310) {
            pendingUpdate = text to color; return
        }
        pendingUpdate = null
        // A cancelled animator does not run its end action. Clearing `pendingUpdate` just before
        // this keeps that dropped action from mattering.
        transcript.animate().cancel()
        // The line fades out only when it is attached and has text to fade. Otherwise the new text
        // is set directly, with an optional fade-in.
        if (animate && transcript.isAttachedToWindow && !transcript.text.isNullOrEmpty()) {
            pendingUpdate = text to color
            lastUpdateTime = now
            transcript.animate().alpha(0f).translationY(-dp(10).toFloat())
                .setDuration(160).setInterpolator(accelerateInterpolator)
                .withEndAction {
                    // Reads whatever text was queued last, which may differ from the text that
                    // started this fade.
                    val next = pendingUpdate
                    pendingUpdate = null
                    if (next != null) {
                        transcript.setTextColor(next.second)
                        transcript.text = next.first
                        animateTranscriptIn()
                    }
                }.start()
        } else {
            transcript.setTextColor(color)
            transcript.text = text
            if (animate && transcript.isAttachedToWindow) animateTranscriptIn()
            else { transcript.alpha = 1f; transcript.translationY = 0f }
        }
    }

    fun animateTranscriptIn() {
        // Starts 14 dp lower and invisible, then rises and fades in over 300 ms.
        transcript.translationY = dp(14).toFloat(); transcript.alpha = 0f
        transcript.animate().alpha(1f).translationY(0f).setDuration(300)
            .setInterpolator(decelerateInterpolator).start()
    }

    fun createChip(text: String, size: Float, onClick: () -> kotlin.Unit): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = size
            // Loaded once and cached in `FontCache.medium`. If loading throws or returns null,
            // `Typeface.DEFAULT` is used and cached instead.
            typeface = FontCache.medium ?: (runCatching {
                ResourcesCompat.getFont(context.applicationContext, R.font.be_vietnam_pro_medium)
            }.getOrNull() ?: Typeface.DEFAULT).also { FontCache.medium = it }
            gravity = Gravity.CENTER
            maxLines = 1
            isFocusable = true
            isClickable = true
            setPadding(dp(18), dp(9), dp(18), dp(9))
            // The focused state swaps in a different fill, and the text colours below are paired
            // with those fills.
            background = focusableBackground(dp(22).toFloat(), 0xFF232833.toInt(), 0xFFF2F4F8.toInt())
            // Dark ink on the light focused background, light ink otherwise.
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                    intArrayOf(0xFF0B0E14.toInt(), 0xFFF2F4F8.toInt()),
                ),
            )
            setOnClickListener { onClick() }
            // Focus scales the chip to 1.05 over 120 ms, and the chip shrinks back when focus
            // leaves.
            setOnFocusChangeListener { view, hasFocus ->
                val scale = if (hasFocus) 1.05f else 1f
                view.animate().scaleX(scale).scaleY(scale).setDuration(120).start()
            }
        }
    }

    fun focusableBackground(radius: Float, color: Int, focusedColor: Int): StateListDrawable {
        return StateListDrawable().apply {
            // The focused state is added first because a `StateListDrawable` uses the first
            // matching entry. The empty state set comes last and acts as the default.
            addState(intArrayOf(android.R.attr.state_focused), roundedBackground(focusedColor, radius))
            addState(intArrayOf(), roundedBackground(color, radius))
        }
    }

    /** Rounded fill; card and chip colors get a thin border, the focused fill a light ring. */
    fun roundedBackground(color: Int, radius: Float): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = radius
            setColor(color)
            // The border is chosen by exact colour value. The card and chip fills get a 1 dp
            // border and the focused input fill a 2 dp ring. Any other colour, such as the
            // transparent video-card fill or the chip's focused fill, gets no stroke.
            when (color) {
                0xFF1A1E26.toInt(), 0xFF232833.toInt(), 0xFF2A1C17.toInt() ->
                    setStroke(dp(1), 0xFF2E3542.toInt())
                0xFF262C38.toInt() -> setStroke(dp(2), 0xFFF2F4F8.toInt())
            }
        }
    }

    fun dp(value: Int): Int {
        // Every size in this class is passed through this helper.
        return UiHelper.dpToPx(context, value.toFloat()).toInt()
    }

    companion object {

        /**
         * Eight gradient stops share one RGB value while alpha rises from 0x80 to 0xFA. The top of
         * the panel stays see-through and the bottom, where the content sits, is nearly opaque.
         */
        @JvmField
        val gradientColors = intArrayOf(
            0x800B0E13.toInt(), 0xE00B0E13.toInt(), 0xEC0B0E13.toInt(), 0xF20B0E13.toInt(),
            0xF50B0E13.toInt(), 0xF70B0E13.toInt(), 0xF90B0E13.toInt(), 0xFA0B0E13.toInt(),
        )
        /**
         * These interpolators are shared by all of this class's enter and exit animations.
         */
        @JvmField
        val decelerateInterpolator = DecelerateInterpolator(1.6f)
        @JvmField
        val accelerateInterpolator = AccelerateInterpolator(1.4f)
    }
}
