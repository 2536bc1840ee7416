package com.cyvadex.common.ui.zxing.pdf417.encoder;

/**
 * The mode of compaction
 */
public enum Compaction {

    /**
     * Declaration order fixes the ordinals, so reordering changes ordinal() and compareTo().
     */
    AUTO,
    TEXT,
    BYTE,
    NUMERIC

}
