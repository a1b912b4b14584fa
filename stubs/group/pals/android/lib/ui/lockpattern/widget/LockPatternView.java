// Stand-in for the group.pals lock-pattern library's LockPatternView: a small working pattern view,
// a grid of matrixWidth x matrixWidth dots joined by one stroke of the finger.
package group.pals.android.lib.ui.lockpattern.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

    /**
     * Animate is drawn the same as Correct here, with no playback, unlike the library's view,
     * where Animate plays the pattern back dot by dot.
     */
    public enum DisplayMode {Correct, Animate, Wrong}

    public interface OnPatternListener {
        /** The finger went down: a new pattern starts. */
        void onPatternStart();

        /** The finger was lifted over a pattern of at least one cell. */
        void onPatternDetected(List<Cell> pattern);

        /** The pattern was cleared (the view calls it when a touch is cancelled). */
        void onPatternCleared();

        /** A cell was added to the pattern being drawn. */
        void onPatternCellAdded(List<Cell> pattern);
    }

    public static class Cell implements Parcelable {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * 31 + column;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(row);
            dest.writeInt(column);
        }

        public static final Creator<Cell> CREATOR = new Creator<Cell>() {
            @Override
            public Cell createFromParcel(Parcel in) {
                return new Cell(in.readInt(), in.readInt());
            }

            @Override
            public Cell[] newArray(int size) {
                return new Cell[size];
            }
        };
    }

    // Cell images, drawn scaled to the cell (null draws a plain circle): the dots
    // of a free and a selected cell, the rings of a free and a selected cell, and the ring of a
    // selected cell in Wrong mode.
    public Bitmap bitmapBtnDefault, bitmapBtnTouched, bitmapCircleDefault, bitmapCircleGreen, bitmapCircleRed;

    private int matrixWidth = 3;
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener listener;
    private boolean stealthMode;
    private boolean tactileFeedback;
    private boolean drawing;
    private float touchX, touchY;
    private int colorPath = Color.WHITE;
    private int colorPathWrong = Color.RED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMatrixWidth(int matrixWidth) {
        this.matrixWidth = matrixWidth;
        clearPattern();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setInStealthMode(boolean stealthMode) {
        this.stealthMode = stealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setColorPath(int color) {
        colorPath = color;
        invalidate();
    }

    public void setColorPathWrong(int color) {
        colorPathWrong = color;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public List<Cell> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void setPattern(DisplayMode mode, List<Cell> cells) {
        pattern.clear();
        pattern.addAll(cells);
        drawing = false;
        setDisplayMode(mode);
    }

    /** Clears the pattern (back to Correct mode). */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        setDisplayMode(DisplayMode.Correct);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square unless the parent fixes a side.
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        int side = w == 0 || h == 0 ? Math.max(w, h) : Math.min(w, h);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : side);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) matrixWidth;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) matrixWidth;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    // The cell whose dot is within 35% of a cell's size of the point, or null.
    private Cell cellAt(float x, float y) {
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth());
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight());
        if (row < 0 || column < 0 || row >= matrixWidth || column >= matrixWidth) return null;
        float dx = x - centerX(column), dy = y - centerY(row);
        float r = Math.min(cellWidth(), cellHeight()) * 0.35f;
        return dx * dx + dy * dy <= r * r ? new Cell(row, column) : null;
    }

    private void addCellAt(float x, float y) {
        Cell cell = cellAt(x, y);
        if (cell == null || pattern.contains(cell)) return;
        if (!pattern.isEmpty()) {
            // Dots passed over on the way from the last cell are added too.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row, dc = cell.column - last.column;
            int steps = gcd(Math.abs(dr), Math.abs(dc));
            for (int i = 1; i < steps; i++) {
                Cell between = new Cell(last.row + dr / steps * i, last.column + dc / steps * i);
                if (!pattern.contains(between)) addCell(between);
            }
        }
        addCell(cell);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private void addCell(Cell cell) {
        pattern.add(cell);
        if (tactileFeedback) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (listener != null) listener.onPatternCellAdded(getPattern());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This stub calls onPatternStart on every touch-down, even one that hits no dot,
                // unlike the library's view, which starts a pattern only when the touch-down lands
                // on a dot.
                clearPattern();
                drawing = true;
                if (listener != null) listener.onPatternStart();
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                addCellAt(event.getX(), event.getY());
                drawing = false;
                if (!pattern.isEmpty() && listener != null) listener.onPatternDetected(getPattern());
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) listener.onPatternCleared();
                break;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = displayMode == DisplayMode.Wrong;
        // Stealth mode hides the pattern only while it is drawn as correct.
        boolean show = !stealthMode || displayMode != DisplayMode.Correct;
        float size = Math.min(cellWidth(), cellHeight());
        int pathColor = wrong ? colorPathWrong : colorPath;

        if (show && !pattern.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) path.moveTo(centerX(cell.column), centerY(cell.row));
                else path.lineTo(centerX(cell.column), centerY(cell.row));
            }
            if (drawing) path.lineTo(touchX, touchY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size * 0.08f);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(pathColor);
            canvas.drawPath(path, paint);
        }

        for (int row = 0; row < matrixWidth; row++) {
            for (int column = 0; column < matrixWidth; column++) {
                boolean selected = show && pattern.contains(new Cell(row, column));
                float cx = centerX(column), cy = centerY(row);
                drawImage(canvas, !selected ? bitmapCircleDefault : wrong ? bitmapCircleRed : bitmapCircleGreen,
                        cx, cy, size * 0.4f,
                        selected ? pathColor : Color.TRANSPARENT, Paint.Style.STROKE);
                drawImage(canvas, selected ? bitmapBtnTouched : bitmapBtnDefault, cx, cy, size * 0.1f,
                        selected ? pathColor : Color.LTGRAY, Paint.Style.FILL);
            }
        }
    }

    private void drawImage(Canvas canvas, Bitmap bitmap, float cx, float cy, float radius, int color, Paint.Style style) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(cx - radius, cy - radius, cx + radius, cy + radius), null);
        } else if (color != Color.TRANSPARENT) {
            paint.setStyle(style);
            paint.setStrokeWidth(radius * 0.1f);
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
