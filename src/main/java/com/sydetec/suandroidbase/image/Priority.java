package com.sydetec.suandroidbase.image;

/**
 * Order in which queued loads start; later constants go first.
 */
public enum Priority {
    NORMAL,
    HIGH,
    IMMEDIATE
}
