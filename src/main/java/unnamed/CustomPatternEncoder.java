package unnamed;

import android.content.Context;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.Cell;

import java.util.List;

/**
 * Turns a drawn pattern into the characters that are saved and compared. PatternUnlockLayout
 * uses the class named by PatternStorage.getEncoderClass, else PatternSerializer.
 */
public interface CustomPatternEncoder {
    char[] encode(Context context, List<Cell> pattern);
}
