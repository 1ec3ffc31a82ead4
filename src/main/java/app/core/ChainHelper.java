/*
 * Builds one row or column of a wrapping constraint layout. addWidget is called once per widget to
 * add up sizes, count match-constraint widgets and pick a reference widget, the one with the
 * largest size. measureChain then splits a measured size among the match-constraint widgets and
 * recounts the totals. layoutChain wires the anchors between neighbouring widgets, to the outer
 * anchors and to the reference widget. The widgets are the entries of layout.widgets from
 * firstIndex, widgetCount long, and every loop stops at layout.widgetsCount. reset swaps the
 * anchors and paddings but keeps the counters.
 */
package app.core;

public final class ChainHelper {
    public int firstIndex;
    /**
     * The reference widget, which places the whole chain on the cross axis in layoutChain. While
     * it is null, layoutChain only resets the widgets and connects nothing.
     */
    public ChainWidget largestWidget;
    public int widgetCount;
    public int largestSize;
    public ChainAnchor innerStartAnchor;
    /**
     * layoutChain uses endAnchor as the target for top edges and innerStartAnchor for bottom
     * edges. startAnchor and innerEndAnchor serve the left and right edges, in both orientations.
     */
    public ChainAnchor endAnchor;
    public int orientation;
    public final ConstraintContainer layout;
    /**
     * Counts widgets whose behavior on the chain axis is 3. measureChain divides by it and returns
     * at once when it is zero.
     */
    public int weightedCount;
    public ChainAnchor innerEndAnchor;
    public int totalCrossSize;
    public int startPadding;
    public int topPadding;
    public int endPadding;
    public int measureMode;
    /**
     * In orientation 0 totalMainSize sums widths plus spacing and totalCrossSize holds the largest
     * cross value. In orientation 1 the roles swap: totalCrossSize is the sum and totalMainSize
     * the largest.
     */
    public int totalMainSize;
    public int bottomPadding;
    public ChainAnchor startAnchor;

    /**
     * Anchors a, b, c and d become startAnchor, endAnchor, innerEndAnchor and innerStartAnchor, in
     * that order. Paddings are copied from layout once here, so later padding changes reach the
     * helper only through reset.
     */
    public ChainHelper(ConstraintContainer layout, int orientation, ChainAnchor a, ChainAnchor b, ChainAnchor c,
                       ChainAnchor d, int measureMode) {
        this.layout = layout;
        largestWidget = null;
        largestSize = 0;
        totalMainSize = 0;
        totalCrossSize = 0;
        firstIndex = 0;
        widgetCount = 0;
        weightedCount = 0;

        this.orientation = orientation;
        startAnchor = a;
        endAnchor = b;
        innerEndAnchor = c;
        innerStartAnchor = d;
        startPadding = layout.paddingStart;
        topPadding = layout.paddingTop;
        endPadding = layout.paddingEnd;
        bottomPadding = layout.paddingBottom;
        this.measureMode = measureMode;
    }

    /**
     * minCross > 0 shifts the reference widget by one spacing and ties it to the widget that the
     * outer anchor targets. isReverse walks positions from the end of the range. hasAlignment adds
     * the far-edge constraint on the cross axis and lets the last-style overrides apply.
     */
    public final void layoutChain(int minCross, boolean isReverse, boolean hasAlignment) {

        int chainSize = widgetCount;

        // clear chain widget state before re-layout
        {
            // Widgets are reset before the early return below, so they lose their earlier state
            // even when no new connections follow.
            int idx = 0;
            while (idx < chainSize) {
                if (firstIndex + idx >= layout.widgetsCount) break;
                ChainWidget w = layout.widgets[firstIndex + idx];
                if (w != null) {
                    w.reset();
                }
                idx++;
            }
        }

        if (chainSize == 0 || largestWidget == null) {
            return;
        }

        // fill holds only with alignment and no cross offset. In that case packing 2, and in the
        // horizontal branch any unknown packing, stretches each widget between the outer anchors
        // instead of between the reference widget's edges.
        boolean fill = hasAlignment && minCross == 0;

        // find first and last visible positions
        int lastVisibleEnd = -1, lastVisibleIdx = -1;
        {
            int pos = 0;
            // Both hold traversal positions, not array offsets. lastVisibleEnd keeps the first
            // position with visibility 0 and lastVisibleIdx the last one, and both stay -1 when no
            // widget qualifies. Example: visibilities 8, 0, 0, 8 walked forward give 1 and 2.
            while (pos < chainSize) {
                // Reversal maps positions back from the end: with chainSize 4, pos 0 reads offset
                // 3 and pos 3 reads offset 0.
                int actualIdx = isReverse ? (chainSize - 1 - pos) : pos;
                if (firstIndex + actualIdx >= layout.widgetsCount) break;
                ChainWidget w = layout.widgets[firstIndex + actualIdx];
                if (w != null && w.visibility == 0) {
                    if (lastVisibleEnd == -1) {
                        lastVisibleEnd = pos;
                    }
                    lastVisibleIdx = pos;
                }
                pos++;
            }
        }

        if (orientation == 0) {
            // horizontal chain; the largest widget places the row vertically
            ChainWidget first = largestWidget;
            first.verticalStyle = layout.verticalChainStyle;
            ChainAnchor topAnchor = first.topAnchor;
            ChainAnchor bottomAnchor = first.bottomAnchor;
            int startAnchorMargin = topPadding;

            // The top offset is topPadding, plus verticalSpacing when minCross > 0. For example,
            // padding 8 and spacing 4 give 12.
            if (minCross > 0) {
                startAnchorMargin += layout.verticalSpacing;
            }

            topAnchor.connect(endAnchor, startAnchorMargin);
            if (hasAlignment) {
                bottomAnchor.connect(innerStartAnchor, bottomPadding);
            }
            if (minCross > 0) {
                // This needs endAnchor.target to be non-null. The widget it points at gets its
                // bottom tied to the reference widget's top.
                endAnchor.target.bottomAnchor.connect(topAnchor, 0);
            }

            // find first widget with match constraint for packing
            ChainWidget baselineRef = first;
            // With packing 3 and a non-match reference, the first match widget in traversal order
            // becomes baselineRef. If there is none, baselineRef stays the reference widget, and
            // its false isMatch keeps the baseline branch below from running.
            if (layout.horizontalPacking == 3 && !first.isMatch) {
                int pos = 0;
                while (pos < chainSize) {
                    int actualIdx = isReverse ? (chainSize - 1 - pos) : pos;
                    if (firstIndex + actualIdx >= layout.widgetsCount) break;
                    ChainWidget w = layout.widgets[firstIndex + actualIdx];
                    if (w != null && w.isMatch) {
                        baselineRef = w;
                        break;
                    }
                    pos++;
                }
            }

            ChainWidget prev = null;
            int pos = 0;
            while (pos < chainSize) {
                int actualIdx = isReverse ? (chainSize - 1 - pos) : pos;
                if (firstIndex + actualIdx >= layout.widgetsCount) break;
                ChainWidget w = layout.widgets[firstIndex + actualIdx];
                // Null slots are skipped without updating prev, so the next widget links to the
                // last non-null one.
                if (w == null) { pos++; continue; }

                ChainAnchor wTop = w.topAnchor;
                ChainAnchor wBottom = w.bottomAnchor;
                ChainAnchor wLeft = w.leftAnchor;

                // first widget connects to start anchor
                if (pos == 0) {
                    // Position 0 is first in traversal order, which is the last array entry when
                    // reversed.
                    w.connect(wLeft, startAnchor, startPadding);
                }

                // determine horizontal style/bias for the chain head
                if (actualIdx == 0) {
                    // The head is always the widget at offset firstIndex, whatever the direction.
                    // When reversed, its bias is mirrored: 0.3 becomes 0.7.
                    int hStyle = layout.horizontalChainStyle;
                    float hBias = isReverse ? (1.0f - layout.horizontalBias) : layout.horizontalBias;
                    int firstStyle;
                    int lastStyle;

                    // The first-style override applies only to the chain that starts at offset 0.
                    // Otherwise the last-style override applies under hasAlignment. In both cases
                    // -1 means no override.
                    if (firstIndex == 0 && (firstStyle = layout.firstHorizontalStyle) != -1) {
                        hStyle = firstStyle;
                        hBias = isReverse ? (1.0f - layout.firstHorizontalBias) : layout.firstHorizontalBias;
                    } else if (hasAlignment && (lastStyle = layout.lastHorizontalStyle) != -1) {
                        hStyle = lastStyle;
                        hBias = isReverse ? (1.0f - layout.lastHorizontalBias) : layout.lastHorizontalBias;
                    }
                    w.horizontalStyle = hStyle;
                    w.horizontalBias = hBias;
                }

                // last widget connects to end anchor
                if (pos == chainSize - 1) {
                    // A one-widget chain reaches both this branch and the start branch, so it gets
                    // both outer connections.
                    w.connect(w.rightAnchor, innerEndAnchor, endPadding);
                }

                // connect to previous widget
                if (prev != null) {
                    ChainAnchor prevRight = prev.rightAnchor;
                    // The link runs both ways: this left edge goes to prev's right edge with
                    // horizontalSpacing, and prev's right edge goes back to this left edge with
                    // margin 0.
                    wLeft.connect(prevRight, layout.horizontalSpacing);

                    // At the first visible position, the left margin becomes startPadding. At
                    // lastVisibleIdx + 1, prev is the last visible widget, and its right margin
                    // becomes endPadding. Each change happens only when the anchor reports
                    // hasMargin, and position 0 never gets here because prev is still null.
                    if (pos == lastVisibleEnd) {
                        int margin = startPadding;
                        if (wLeft.hasMargin()) wLeft.margin = margin;
                    }
                    prevRight.connect(wLeft, 0);
                    if (pos == lastVisibleIdx + 1) {
                        int margin = endPadding;
                        if (prevRight.hasMargin()) prevRight.margin = margin;
                    }
                }

                // vertical alignment within chain
                if (w != first) {
                    // The reference widget is skipped because its edges are already tied to the
                    // outer anchors. Packing 0 aligns tops, 1 aligns bottoms, and 2 or any other
                    // value aligns both, or stretches to the outer anchors under fill. Packing 3
                    // lands in that default for widgets not linked by baseline.
                    int vPack = layout.horizontalPacking;
                    if (vPack == 3 && baselineRef.isMatch && w != baselineRef && w.isMatch) {
                        w.baseline.connect(baselineRef.baseline, 0);
                    } else {
                        switch (vPack) {
                            case 0:
                                wTop.connect(topAnchor, 0);
                                break;
                            case 1:
                                wBottom.connect(bottomAnchor, 0);
                                break;
                            case 2:
                            default:
                                if (fill) {
                                    wTop.connect(endAnchor, topPadding);
                                    wBottom.connect(innerStartAnchor, bottomPadding);
                                } else {
                                    wTop.connect(topAnchor, 0);
                                    wBottom.connect(bottomAnchor, 0);
                                }
                                break;
                        }
                    }
                }
                prev = w;
                pos++;
            }

        } else {
            // vertical chain; the largest widget places the column horizontally
            ChainWidget first = largestWidget;
            // The reference's left edge goes to startAnchor, or its right edge to innerEndAnchor
            // when reversed. The opposite edge is added only under hasAlignment.
            first.horizontalStyle = layout.horizontalChainStyle;
            ChainAnchor leftAnchor = first.leftAnchor;
            ChainAnchor rightAnchor = first.rightAnchor;
            int startAnchorMargin = startPadding;

            if (minCross > 0) {
                startAnchorMargin += layout.horizontalSpacing;
            }

            if (isReverse) {
                rightAnchor.connect(innerEndAnchor, startAnchorMargin);
                if (hasAlignment) {
                    leftAnchor.connect(startAnchor, endPadding);
                }
                if (minCross > 0) {
                    // This needs innerEndAnchor.target to be non-null. Its widget's left edge is
                    // tied to the reference widget's right edge.
                    innerEndAnchor.target.leftAnchor.connect(rightAnchor, 0);
                }
            } else {
                leftAnchor.connect(startAnchor, startAnchorMargin);
                if (hasAlignment) {
                    rightAnchor.connect(innerEndAnchor, endPadding);
                }
                if (minCross > 0) {
                    startAnchor.target.rightAnchor.connect(leftAnchor, 0);
                }
            }

            ChainWidget prev = null;
            int pos = 0;
            // This loop always walks array order and ignores isReverse.
            while (pos < chainSize) {
                if (firstIndex + pos >= layout.widgetsCount) break;
                ChainWidget w = layout.widgets[firstIndex + pos];
                if (w == null) { pos++; continue; }

                ChainAnchor wTop = w.topAnchor;
                ChainAnchor wRight = w.rightAnchor;
                ChainAnchor wLeft = w.leftAnchor;

                // first widget in chain connects to outer anchor
                if (pos == 0) {
                    // Here style and bias are set on the widget at position 0, and the bias is
                    // never mirrored.
                    w.connect(wTop, endAnchor, topPadding);
                    int vStyle = layout.verticalChainStyle;
                    float vBias = layout.verticalBias;
                    int firstStyle;

                    if (firstIndex == 0 && (firstStyle = layout.firstVerticalStyle) != -1) {
                        vStyle = firstStyle;
                        vBias = layout.firstVerticalBias;
                    } else if (hasAlignment) {
                        int lastStyle = layout.lastVerticalStyle;
                        if (lastStyle != -1) {
                            vStyle = lastStyle;
                            vBias = layout.lastVerticalBias;
                        }
                    }
                    w.verticalStyle = vStyle;
                    w.verticalBias = vBias;
                }

                if (pos == chainSize - 1) {
                    w.connect(w.bottomAnchor, innerStartAnchor, bottomPadding);
                }

                if (prev != null) {
                    ChainAnchor prevBottom = prev.bottomAnchor;
                    // This uses the same two-way link as the horizontal branch: this top goes to
                    // prev's bottom with verticalSpacing, then prev's bottom goes back with margin
                    // 0.
                    wTop.connect(prevBottom, layout.verticalSpacing);

                    if (pos == lastVisibleEnd) {
                        int margin = topPadding;
                        if (wTop.hasMargin()) wTop.margin = margin;
                    }
                    prevBottom.connect(wTop, 0);
                    if (pos == lastVisibleIdx + 1) {
                        int margin = bottomPadding;
                        if (prevBottom.hasMargin()) prevBottom.margin = margin;
                    }
                }

                // horizontal alignment within vertical chain
                if (w != first) {
                    // Reversal mirrors packings 0 and 1, so 0 pins right edges and 1 pins left
                    // edges. Reversed packing 2 pins both edges and has no fill variant. In either
                    // direction, packing values other than 0 to 2 add no horizontal constraint.
                    if (isReverse) {
                        int hPack = layout.verticalPacking;
                        switch (hPack) {
                            case 0:
                                wRight.connect(rightAnchor, 0);
                                break;
                            case 1:
                                wLeft.connect(leftAnchor, 0);
                                break;
                            case 2:
                                wLeft.connect(leftAnchor, 0);
                                wRight.connect(rightAnchor, 0);
                                break;
                        }
                    } else {
                        int hPack = layout.verticalPacking;
                        switch (hPack) {
                            case 0:
                                wLeft.connect(leftAnchor, 0);
                                break;
                            case 1:
                                wRight.connect(rightAnchor, 0);
                                break;
                            case 2:
                                if (fill) {
                                    wLeft.connect(startAnchor, startPadding);
                                    wRight.connect(innerEndAnchor, endPadding);
                                } else {
                                    wLeft.connect(leftAnchor, 0);
                                    wRight.connect(rightAnchor, 0);
                                }
                                break;
                        }
                    }
                }
                prev = w;
                pos++;
            }
        }
    }

    /**
     * Replaces only the anchors, paddings and measure mode. widgetCount, weightedCount, the totals
     * and largestWidget keep their values, so the widgets already added stay in the chain.
     */
    public final void reset(int orientation, ChainAnchor startAnchor,
                            ChainAnchor endAnchor, ChainAnchor innerEndAnchor,
                            ChainAnchor innerStartAnchor, int startPadding,
                            int topPadding, int endPadding, int bottomPadding,
                            int measureMode) {
        this.orientation = orientation;
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
        this.innerEndAnchor = innerEndAnchor;
        this.innerStartAnchor = innerStartAnchor;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.endPadding = endPadding;
        this.bottomPadding = bottomPadding;
        this.measureMode = measureMode;
    }

    /**
     * Splits measuredSize evenly with integer division, so the remainder is dropped: 100 over 3
     * widgets gives 33 each. It then recomputes the totals and the reference widget from the new
     * sizes.
     */
    public final void measureChain(int measuredSize) {
        // The early return also avoids a division by zero. Totals left by addWidget are kept
        // unchanged.
        if (weightedCount == 0) {
            return;
        }

        int chainSize = widgetCount;
        int weightedShare = measuredSize / weightedCount;

        // first pass: measure weighted widgets
        {
            int pos = 0;
            while (pos < chainSize) {
                if (firstIndex + pos >= layout.widgetsCount) break;
                ChainWidget w = layout.widgets[firstIndex + pos];

                if (orientation == 0) {
                    // horizontal chain measure
                    if (w != null && w.behaviors[0] == 3 && w.horizontalMin == 0) {
                        // The chain axis is measured with mode 1 and the share. The other axis
                        // keeps the widget's own behavior and current size. Widgets with a nonzero
                        // min are not remeasured.
                        layout.measure(1, weightedShare, w.behaviors[1], w.getHeight(), w);
                    }
                } else {
                    // vertical chain measure
                    if (w != null && w.behaviors[1] == 3 && w.verticalMin == 0) {
                        layout.measure(w.behaviors[0], w.getWidth(), 1, weightedShare, w);
                    }
                }
                pos++;
            }
        }

        // reset and accumulate sizes
        totalMainSize = 0;
        // The totals are cleared only after the measure pass, so the second pass counts the new
        // sizes.
        totalCrossSize = 0;
        largestWidget = null;
        largestSize = 0;

        chainSize = widgetCount;
        {
            int pos = 0;
            while (pos < chainSize) {
                if (firstIndex + pos >= layout.widgetsCount) break;
                ChainWidget w = layout.widgets[firstIndex + pos];
                if (w == null) { pos++; continue; }

                if (orientation == 0) {
                    // Widths come from getWidth here, unlike addWidget, so match-constraint
                    // widgets now count with their measured width.
                    int mainDim = w.getWidth();
                    int direction = layout.horizontalSpacing;
                    if (w.visibility == 8) {
                        direction = 0;
                    }
                    // Example: widths 100, 50 and 80 with spacing 10, all with visibility other
                    // than 8, give 110 + 60 + 90 = 260.
                    totalMainSize += mainDim + direction;

                    int crossDim = layout.getPadding(w, measureMode);
                    // The strict comparison keeps the earlier widget when sizes tie.
                    if (largestWidget == null || largestSize < crossDim) {
                        largestWidget = w;
                        largestSize = crossDim;
                        totalCrossSize = crossDim;
                    }
                } else {
                    int mainDim = layout.getSize(w, measureMode);
                    int crossDim = layout.getPadding(w, measureMode);
                    int direction = layout.verticalSpacing;
                    if (w.visibility == 8) {
                        direction = 0;
                    }
                    totalCrossSize += crossDim + direction;

                    if (largestWidget == null || largestSize < mainDim) {
                        largestWidget = w;
                        largestSize = mainDim;
                        totalMainSize = mainDim;
                    }
                }
                pos++;
            }
        }
    }

    /**
     * Only the sizes and the reference choice come from w. layoutChain later connects the entries
     * of layout.widgets by offset, so w should be the next entry of that range.
     */
    public final void addWidget(ChainWidget w) {
        boolean horizontal = orientation == 0;

        if (horizontal) {
            // horizontal: accumulate widths
            int mainDim = layout.getSize(w, measureMode);
            int direction;

            if (w.behaviors[0] == 3) {
                // match-constraint width
                weightedCount++;
                // A match-constraint width counts as 0, so only its spacing is added. measureChain
                // later adds the measured width.
                mainDim = 0;
            }

            direction = layout.horizontalSpacing;
            // Visibility 8 drops the spacing but keeps the width, so a hidden 50-wide widget still
            // adds 50.
            if (w.visibility == 8) {
                direction = 0;
            }
            totalMainSize += mainDim + direction;

            int padding = layout.getPadding(w, measureMode);
            if (largestWidget == null || largestSize < padding) {
                largestWidget = w;
                largestSize = padding;
                totalCrossSize = padding;
            }
        } else {
            // vertical: accumulate heights
            int mainDim = layout.getSize(w, measureMode);
            int crossDim = layout.getPadding(w, measureMode);

            if (w.behaviors[1] == 3) {
                // match-constraint height
                weightedCount++;
                crossDim = 0;
            }

            int direction = layout.verticalSpacing;
            if (w.visibility == 8) {
                direction = 0;
            }
            // In vertical chains the cross total is the sum. It skips match-constraint values and
            // adds verticalSpacing for each widget without visibility 8.
            totalCrossSize += crossDim + direction;

            if (largestWidget == null || largestSize < mainDim) {
                largestWidget = w;
                largestSize = mainDim;
                totalMainSize = mainDim;
            }
        }

        widgetCount++;
    }

    public final int getMainSize() {
        if (orientation == 0) {
            // Each added widget carried one spacing, so one trailing spacing is removed: 260
            // becomes 250 with spacing 10. In orientation 1 the main total is a single largest
            // size and is returned as it is.
            return totalMainSize - layout.horizontalSpacing;
        }
        return totalMainSize;
    }

    public final int getCrossSize() {
        if (orientation == 1) {
            // In orientation 1 the cross total is the sum, so one trailing verticalSpacing is
            // removed. In orientation 0 it is the largest single value.
            return totalCrossSize - layout.verticalSpacing;
        }
        return totalCrossSize;
    }
}
