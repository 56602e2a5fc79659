/*
 * Puts a supplied TransitionDrawable on the siren screen's root view as its background and starts
 * a 2000 ms crossfade, packaged as a coroutine body. The activity and drawable are fixed at
 * construction. create copies both into a fresh instance with a new completion, and invoke builds
 * that copy and runs its body at once.
 */
package app.siren;

import app.ui.binding.SirenBinding;

import android.graphics.drawable.TransitionDrawable;

import com.torreza.flashlightled.ui.disco_light.siren.SirenActivity;

import df.f_2;
import ef.a_2;
import ff.h_2;
import ig.m_2;
import lf.e_2;
import continuation.b0_2;
import kotlin.Unit;

public final class SirenFade2000msFirst extends h_2 implements e_2 {
    public final TransitionDrawable drawable;
    public final SirenActivity activity;

    public SirenFade2000msFirst(SirenActivity sirenActivity, TransitionDrawable transitionDrawable, f_2 completion) {
        super(2, completion);
        this.activity = sirenActivity;
        this.drawable = transitionDrawable;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        m_2.o0(result);
        SirenBinding binding = (SirenBinding) this.activity.getBinding();
        TransitionDrawable transitionDrawable = this.drawable;
        // The drawable is attached as background before starting, so the view redraws as the
        // transition advances.
        binding.root.setBackground(transitionDrawable);
        // Linear fade: at 1000 ms the second layer is near alpha 127 of 255, and fully shown at
        // 2000 ms.
        transitionDrawable.startTransition(2000);
        return Unit.INSTANCE;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        return new SirenFade2000msFirst(this.activity, this.drawable, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SirenFade2000msFirst siren2000First = (SirenFade2000msFirst) create((b0_2) scope, (f_2) completion);
        z_2 unit = Unit.INSTANCE;
        siren2000First.invokeSuspend(unit);
        return unit;
    }
}
