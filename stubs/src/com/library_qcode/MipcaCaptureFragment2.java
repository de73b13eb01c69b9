package com.library_qcode;

/**
 * Stand-in for the QR-code scanner fragment of com.library_qcode, which no registry serves. With
 * no camera and no decoding (see MipcaCaptureFragment) the two scanners are the same: each hands
 * the listener the text given to deliverScan.
 */
public class MipcaCaptureFragment2 extends MipcaCaptureFragment {
}
