package com.talrobex.idiom.library.idiom.bean;

/**
 * Where a word placed in an idiom's blank came from: the keyboard of words still to place, or
 * another frame.
 */
public enum ReturnWorldForm {
    KEYBOARD,
    FRAME
}
