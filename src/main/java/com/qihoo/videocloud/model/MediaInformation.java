/*
 * Holds the video and audio properties of a media stream (frame size, frame rate, decoder names,
 * channel count, sample rate and bitrates) and exposes them only through getters and a toString.
 */
package com.qihoo.videocloud.model;

public class MediaInformation {

	//视频信息
	private int videoWidth = 0;

	private int videoHeight = 0;

	private int videoFps = 0;

	private String videoDecodeName;

	//音频信息
	private String audioDecodeName;

	private int audioChannel = 0;

	private int audioSampleRate = 0;

	/**
	 * The numeric fields read 0 until assigned and the decoder names read null; bitrate is kept
	 * separate from audioBitrate.
	 */
	private int bitrate = 0;

	private int audioBitrate = 0;


	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public int getVideoFps() {
		return videoFps;
	}

	public String getVideoDecodeName() {
		return videoDecodeName;
	}

	public String getAudioDecodeName() {
		return audioDecodeName;
	}

	public int getAudioChannel() {
		return audioChannel;
	}

	public int getAudioSampleRate() {
		return audioSampleRate;
	}

	public int getBitrate() {
		return bitrate;
	}

	public int getAudioBitrate() {
		return audioBitrate;
	}

	@Override
	public String toString() {
		// Decoder names are wrapped in quotes, so a null name prints as 'null'.
		return "MediaInformation{" +
				"videoWidth=" + videoWidth +
				", videoHeight=" + videoHeight +
				", videoFps=" + videoFps +
				", videoDecodeName='" + videoDecodeName + '\'' +
				", audioDecodeName='" + audioDecodeName + '\'' +
				", audioChannel=" + audioChannel +
				", audioSampleRate=" + audioSampleRate +
				", bitrate=" + bitrate +
				", audioBitrate=" + audioBitrate +
				'}';
	}
}
