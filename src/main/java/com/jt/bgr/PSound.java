/*
 * Plays one raw sound resource at a time through a MediaPlayer, with optional looping, pause and
 * resume, and a volume set in steps. Play stops and releases any earlier player before creating a
 * new one, and the completion listener starts the player again while isLoop is true.
 */
package com.jt.bgr;

import android.content.Context;
import android.media.MediaPlayer;

public class PSound {
	Context context;
	MediaPlayer mediaPlayer;
	public boolean isLoop;
	public boolean isPlay;
	private int RealVol;
	int MAXVOLUME;

	int nowSoundNum;
	private String FileName;

	public int isSoundOn;

	public PSound(Context c) {
		context = c;
		isLoop = false;
		isPlay = false;
		RealVol = 100;
		MAXVOLUME = 100;
		nowSoundNum = -1;
	}

	/**
	 * If MediaPlayer.create returns null nothing plays. isLoop is assigned only in the branch that
	 * starts playback.
	 */
	public void Play(int ID, boolean loop) {
		StopSound();// 미리 있던 소리 종료

		mediaPlayer = MediaPlayer.create(context, ID);
		if (mediaPlayer != null) {

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { //반복 하기
						public void onCompletion(MediaPlayer mp) {
							isPlay = false;
							if (isLoop == true) {
								isPlay = true;
								mp.start();
							}
						}
					});
			

			if (isPlay == false) {
				if (mediaPlayer != null) {
					isPlay = true;
					mediaPlayer.start();
				}

				if (mediaPlayer != null) {        //mediaplayer 볼륨 설정  0~1
					float fVolume = ((float) RealVol) / 100;
					mediaPlayer.setVolume(fVolume, fVolume);
				}
				isLoop = loop;
			}
		}
	}

	/**
	 * Clears isLoop first, so the completion listener cannot restart a player that is being
	 * released.
	 */
	public void StopSound() {
		isLoop = false;
		if (mediaPlayer != null) {
			isPlay = false;
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * isPlay stays true while paused, which lets Resume start the same player again.
	 */
	public void Pause() {
		if (mediaPlayer != null && isPlay == true)

		{
			mediaPlayer.pause();
		}
	}

	public void Resume() {
		if (mediaPlayer != null && isPlay == true) {
			mediaPlayer.start();
		}
	}

	/**
	 * Each step is MAXVOLUME / 5 = 20. For example vol 3 gives RealVol 60, which becomes a player
	 * volume of 0.6.
	 */
	public void setVolume(int vol) {
		RealVol = MAXVOLUME / 5 * vol;

		if (mediaPlayer != null) {
			float fVolume = ((float) RealVol) / 100;
			mediaPlayer.setVolume(fVolume, fVolume);
		}
	}
}
