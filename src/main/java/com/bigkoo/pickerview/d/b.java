/*
 * Maps a gravity to a slide animation resource; only Gravity.BOTTOM yields one, chosen by isOpen,
 * and any other gravity returns -1.
 */
package com.bigkoo.pickerview.d;

import android.view.Gravity;

import com.bigkoo.pickerview.R;

public class b {
    public static int a(int gravity, boolean isOpen) {
        int animationId = -1;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationId = isOpen ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return animationId;
    }
}
