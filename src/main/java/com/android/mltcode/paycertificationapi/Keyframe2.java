/*
 * Holds one keyframe's frame range, start and end values, progress range and spacing in public
 * mutable fields that setValues fills in a single call.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.RestrictTo;

/**
 * Frame, value and progress data of a keyframe.
 */
public class Keyframe2<T> {
	public float startFrame;
	public float endFrame;
	public T startValue;
	public T endValue;
	public float startProgress;
	public float endProgress;
	public float spacing;

	public float getEndProgress() {
		return endProgress;
	}

	@RestrictTo({RestrictTo.Scope.LIBRARY})
	public Keyframe2<T> setValues(float startFrame, float endFrame, T startValue, T endValue, float startProgress,
	                              float endProgress, float spacing) {
		// Nothing is checked here, so reversed ranges or null values are stored just as given.
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		this.startValue = startValue;
		this.endValue = endValue;
		this.startProgress = startProgress;
		this.endProgress = endProgress;
		this.spacing = spacing;
		// Returning this lets a new keyframe be created and filled in one expression.
		return this;
	}

	public T getEndValue() {
		return this.endValue;
	}

	public T getStartValue() {
		return this.startValue;
	}

	public float getSpacing() {
		return this.spacing;
	}

	public float getStartFrame() {
		return this.startFrame;
	}

	public float getEndFrame() {
		return this.endFrame;
	}

	public float getStartProgress() {
		return this.startProgress;
	}
}
