package unnamed;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.Cell;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Turns patterns into text and makes captcha patterns.
 */
public class PatternSerializer {
    // Cells are numbered row by row as on the widest grid the lock offers (5 x 5), so the same
    // index never stands for two cells, whatever the grid.
    private static final int MAX_MATRIX_WIDTH = 5;
    // Captchas are drawn on the smallest grid, which every pattern view has.
    private static final int CAPTCHA_MATRIX_WIDTH = 3;

    private static final Random random = new SecureRandom();

    /** One character per cell: '0' plus the cell's index. */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder result = new StringBuilder(pattern.size());
        for (Cell cell : pattern) {
            result.append((char) ('0' + cell.getRow() * MAX_MATRIX_WIDTH + cell.getColumn()));
        }
        return result.toString();
    }

    /**
     * A random path of {@code size} distinct cells, each a neighbour (side or corner) of the one
     * before it, so it can be drawn as shown.
     */
    public static ArrayList<Cell> createCaptchaPattern(int size) {
        // The grid holds no longer path, and an empty one would never be drawn.
        size = Math.max(1, Math.min(size, CAPTCHA_MATRIX_WIDTH * CAPTCHA_MATRIX_WIDTH));
        while (true) {
            ArrayList<Cell> pattern = new ArrayList<>(size);
            pattern.add(new Cell(random.nextInt(CAPTCHA_MATRIX_WIDTH), random.nextInt(CAPTCHA_MATRIX_WIDTH)));
            while (pattern.size() < size) {
                List<Cell> free = freeNeighbours(pattern);
                if (free.isEmpty()) {
                    break;
                }
                pattern.add(free.get(random.nextInt(free.size())));
            }
            // A dead end before the size is reached: start again.
            if (pattern.size() == size) {
                return pattern;
            }
        }
    }

    private static List<Cell> freeNeighbours(List<Cell> pattern) {
        Cell last = pattern.get(pattern.size() - 1);
        List<Cell> free = new ArrayList<>();
        for (int row = last.getRow() - 1; row <= last.getRow() + 1; row++) {
            for (int column = last.getColumn() - 1; column <= last.getColumn() + 1; column++) {
                if (row < 0 || column < 0 || row >= CAPTCHA_MATRIX_WIDTH || column >= CAPTCHA_MATRIX_WIDTH) {
                    continue;
                }
                Cell cell = new Cell(row, column);
                if (!pattern.contains(cell)) {
                    free.add(cell);
                }
            }
        }
        return free;
    }
}
