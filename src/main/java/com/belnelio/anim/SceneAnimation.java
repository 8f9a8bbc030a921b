package com.belnelio.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * Frame animation on a view's background: the frames play in turn, each for the given
 * milliseconds, over and over.
 */
public class SceneAnimation {

	public SceneAnimation(View view, int[] frames, int duration) {
		AnimationDrawable animation = new AnimationDrawable();
		for (int frame : frames) {
			animation.addFrame(view.getResources().getDrawable(frame), duration);
		}
		animation.setOneShot(false);
		view.setBackgroundDrawable(animation);
		animation.start();
	}
}
