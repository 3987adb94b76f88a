/*
 * Draws a three-by-three lock grid and turns one touch stroke into a pattern. The stroke is kept
 * twice, in step: as a list of Cell objects and as a string of dot numbers. A touch going down
 * clears both, and every touch point may add the dot under it. Lifting the finger hands copies of
 * both to the listener. onDraw reads the same two records, together with displayMode, to draw
 * lines between dots in the order they were drawn and to enlarge the dots already in the pattern.
 */
package com.ixsanor.socialnetworkingsites.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots to draw a lock pattern on. A touch going down starts a new pattern, moving
 * over a dot adds it once, and lifting reports the pattern to the listener, together with the
 * dots' numbers 1 to 9 (row by row) in the order drawn, such as "1235".
 */
public class MaterialLockView extends View {

    /**
     * Only the colour of the drawn path and its dots depends on this: Wrong draws them red, and
     * Correct draws them teal.
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    /** One dot of the grid. */
    public static class Cell {
        public final int row, column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /** Receives each finished pattern. */
    public abstract static class OnPatternListener {
        /**
         * The default does nothing, so a subclass overrides only what it needs; SimplePattern
         * holds the dot numbers, such as "1235".
         */
        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    /**
     * The cells in the order they were drawn; onDraw joins each cell to the one before it.
     */
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * The same pattern as digits, one per cell; addCellAt searches it to skip a dot that is
     * already in the pattern.
     */
    private final StringBuilder simplePattern = new StringBuilder();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener onPatternListener;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        // Scales by screen density, so the line is 12 dp wide; on a density of 2 that is 24
        // pixels.
        pathPaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        simplePattern.setLength(0);
        // Clearing also returns the view to Correct, so a red wrong pattern stays on screen only
        // until the next touch goes down.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts from an empty pattern, so a pattern is always a single
                // stroke.
                clearPattern();
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addCellAt(event.getX(), event.getY());
                if (onPatternListener != null)
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern), simplePattern.toString());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Adds the dot under the point, if the point is near a dot that the pattern lacks. */
    private void addCellAt(float x, float y) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        // The cell comes from the touch point divided by the cell size: on a 300 x 300 view each
        // cell is 100 pixels, so (160, 50) falls in column 1, row 0.
        int column = (int) (x / cellWidth), row = (int) (y / cellHeight);
        // A point to the right of or below the view gives 3 or more, and a point to the left of or
        // above it gives a negative value; both are ignored.
        if (row < 0 || row > 2 || column < 0 || column > 2)
            return;
        // Only the middle of a cell counts, so a diagonal line does not catch its neighbours.
        float dx = x - (column + 0.5f) * cellWidth, dy = y - (row + 0.5f) * cellHeight;
        // On the 300 x 300 view the radius is 33.3; the point (160, 50) lies 10 pixels from the
        // centre (150, 50), so it counts.
        float hitRadius = Math.min(cellWidth, cellHeight) / 3f;
        if (dx * dx + dy * dy > hitRadius * hitRadius)
            return;
        // Dots are numbered row by row from 1, so row 1, column 2 is dot 6.
        String number = String.valueOf(row * 3 + column + 1);
        // A dot already in the pattern is skipped, so each number appears at most once.
        if (simplePattern.indexOf(number) >= 0)
            return;
        pattern.add(new Cell(row, column));
        simplePattern.append(number);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        float dotRadius = Math.min(cellWidth, cellHeight) / 10f;
        // The path colour is chosen on each draw, so setDisplayMode only needs to call invalidate.
        pathPaint.setColor(displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0, 150, 136));
        // Starting at 1 draws one line per pair of neighbours; a pattern of fewer than two cells
        // draws no line.
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, pathPaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Dots in the pattern are drawn 1.5 times larger and in the path colour; the
                // others stay small and grey.
                boolean drawn = simplePattern.indexOf(String.valueOf(row * 3 + column + 1)) >= 0;
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight,
                        drawn ? dotRadius * 1.5f : dotRadius, drawn ? pathPaint : dotPaint);
            }
        }
    }
}
