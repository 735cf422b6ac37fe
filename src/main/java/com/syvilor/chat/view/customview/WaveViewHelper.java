/*
 * Animates a WaveView through one AnimatorSet that plays three property animators together: an
 * endless linear horizontal shift, a single 100 ms rise of the water level from 0.55 to 0.75, and
 * an amplitude that swings from min to max and back every 5 s each way. The set is built once in
 * the constructor. start() turns the wave on and plays the set, and cancel() ends it.
 */
package com.syvilor.chat.view.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制WaveView开始波动，关闭波动，设置动画振幅频率，高度等
 */
public class WaveViewHelper {

    private AnimatorSet mAnimatorSet;

    private WaveView mWaveView;

    public WaveViewHelper(WaveView waveView) {
        mWaveView = waveView;
        // Defaults are an amplitude of 0.05 to 0.09 and a 2000 ms shift cycle.
        initAnimation(0.05f,0.09f,2000);
    }

    /**
     * waveShiftDuration is the duration in ms of one horizontal shift cycle.
     */
    public WaveViewHelper(WaveView wave, float minAmplitudeRatio, float maxAmplitudeRatio, long waveShiftDuration) {
        mWaveView = wave;
        initAnimation(minAmplitudeRatio, maxAmplitudeRatio, waveShiftDuration);
    }

    public void start() {
        // The wave is switched on before the set starts. The constructor always builds the set, so
        // it is non-null here.
        mWaveView.setShowWave(true);
        if(mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    private void initAnimation(float minAmplitudeRatio, float maxAmplitudeRatio, long waveShiftDuration) {
        List<Animator> animators = new ArrayList<>();
        //横向移动
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(waveShiftDuration);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);
        //上升
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0.55f, 0.75f);
        waterLevelAnim.setDuration(100);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);
        //振幅变化
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio",minAmplitudeRatio,maxAmplitudeRatio);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }


    public void cancel() {
        if (mAnimatorSet != null) {
            // end() jumps the finite level animator to its final 0.75.
            mAnimatorSet.end();
        }
    }
}
