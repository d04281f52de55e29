package com.zq.virtualcall.tools.callback;

/**
 * Callbacks the screens hand to the title bar and to the payment helper.
 */
public class Cilck {
    /** A tap on the title bar's right-hand image or text. */
    public interface OnClick {
        void onClick();
    }

    /** The end of a payment: Yes when it is paid, NO otherwise. */
    public interface PayCallback {
        void Yes();

        void NO();
    }
}
