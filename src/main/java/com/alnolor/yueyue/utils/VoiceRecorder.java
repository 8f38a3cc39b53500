/*
 * Records microphone audio as AMR narrow-band into a file created through the shared file cache,
 * and reports a sound level while recording. startRecording and stopRecording must be paired:
 * stopping releases the recorder, so the next start builds a fresh one.
 */
package com.alnolor.yueyue.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import com.alnolor.j_libs.cache.FileCache;
import com.alnolor.j_libs.managers.ManagerRegistry;

import java.io.IOException;

public class VoiceRecorder {
	private final Context context;
	private FileCache fileHelper;
	private MediaRecorder recorder = null;
	private double amplitude = 0.0D;
	
	public VoiceRecorder(Context context){
		this.context = context;
		if (fileHelper == null){
    		fileHelper = ManagerRegistry.getInstance().getStore();
    	}
	}
	
	public void startRecording(String filename) {
		// Nothing is recorded, and no error is reported, unless external storage is mounted.
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
			if(recorder == null){
				recorder = new MediaRecorder();
			}
			try {
	            // MediaRecorder requires this order: source, then format, then encoder and output
	            // file, then prepare before start.
	            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
	            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	            String recFilePath = fileHelper.createFile(filename, null);
	            recorder.setOutputFile(recFilePath);
	            recorder.prepare();
	            recorder.start();
	            amplitude = 0.0D;
	        } catch (IOException e) {
	            e.printStackTrace();
	            // If setup fails, the recorder is dropped, so a later start creates a new one.
	            recorder.reset();
                recorder.release();
                recorder = null;
	        }
		}
}

	public void stopRecording() {
        if (recorder != null) {
	        try {
	        	recorder.stop();
	        	recorder.release();
	        	recorder = null;
			} catch (Exception e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
			}
        }
    }
	
	/**
	 * Return the current amplitude that is being received.
	 */
	public double getAmplitude() {
		// getMaxAmplitude returns the peak since the previous call, from 0 to 32767, so the result
		// runs from 0 to about 12.1. It is 0 when nothing is recording.
		return (recorder != null ? (recorder.getMaxAmplitude() / 2700.0) : 0);
	}
	
}
