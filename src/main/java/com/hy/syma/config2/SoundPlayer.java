/*
 * Plays short voice and effect prompts through one shared SoundPool. loadSounds loads five raw
 * resources and one language-specific set of files, and records each pool id with its length in
 * milliseconds in soundDurations. Each playX method checks the sound-tips preference and passes an
 * id to play. play sounds the button click at once and puts every other id on a queue. A
 * background thread plays queued ids one by one and sleeps for each sound's recorded length, so
 * queued prompts never overlap. release stops that thread, frees the pool and clears the
 * singleton.
 */
package com.hy.syma.config2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hy.f11_mini.R;
import com.hy.syma.util.DeviceStorage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Also the pool's load listener: each finished load posts an empty message to the main-thread
 * handler.
 */
public class SoundPlayer implements OnLoadCompleteListener {

	/**
	 * The one player that getInstance hands out; release sets it back to null, so the next
	 * getInstance call builds a new player with its own pool and thread.
	 */
	private static SoundPlayer instance;
	private Context context;
	private SoundPool soundPool;

	private AudioManager audioManager;
	private AppPreferences settings;
	/**
	 * Pool ids for the language-specific prompts; each holds 0 until loadSounds assigns it.
	 */
	int descendSoundId,cancelDescendSoundId,followMeReadySoundId;
	int surroundExitSoundId,readyToFlySoundId,startSurroundSoundId,distanceLimitSoundId,heightLimitSoundId;
	/**
	 * -1 means not loaded. loadSounds tests cameraSoundId against -1 to decide whether anything
	 * still needs loading, and release sets these back to -1.
	 */
	public int cameraSoundId = -1,buttonSoundId =-1, duSoundId=-1;
	public int alarmSoundId = -1,flightSoundId=-1;
	private Handler handler;
	int  flyHintSoundId,compassCalibrationSoundId,verticalCalibrationSoundId,stopReturnHomeSoundId,returnHomeSoundId;
	int placeDroneSoundId;
	String language;
    int gpsModeSoundId,exitFollowMeSoundId,unlockSoundId,lowVoltageSoundId,attitudeModeSoundId;
	/**
	 * Synchronized, so concurrent first calls create only one player. The player stores the
	 * application context, not the context passed in.
	 */
	public static synchronized SoundPlayer getInstance(Context context) {
		if (instance == null)
			instance = new SoundPlayer(context.getApplicationContext());
		return instance;
	}

	/**
	 * Public, so direct use creates a pool and playback thread apart from the shared instance. The
	 * thread starts here, before loadSounds, and blocks until the first id is queued.
	 */
	public SoundPlayer(Context context) {
		this.context = context;
		settings = AppPreferences.getInstance(context);
		DeviceStorage.getInstance(context);
		// Up to 16 streams at once on the music stream; the third argument, srcQuality, is 0.
		soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(this);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// soundQueue and soundDurations are declared further down, but field initializers run
		// before this body, so both exist before the thread starts.
		playbackThread = new PlaybackThread();
		playbackThread.start();

		// Messages from onLoadComplete arrive here on the main thread.
		handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				int what = msg.what;
			}
		};
	}

	/**
	 * Ids waiting to play, in the order play added them. The queue is unbounded, so put never
	 * waits for space.
	 */
	private LinkedBlockingQueue<Integer> soundQueue = new LinkedBlockingQueue<Integer>();
	/**
	 * Checked only between sounds. release() also interrupts the thread, so a blocked take()
	 * ends at once.
	 */
	private volatile boolean released = false;
	private Thread playbackThread;

	// Plays queued sounds one after another, waiting for each to finish
	private class PlaybackThread extends Thread {
		/**
		 * Each pass plays one id at full volume, with no loop and at rate 1.0, then sleeps for the
		 * id's length in soundDurations before taking the next. For example, a prompt recorded as
		 * 1500 ms holds the next queued prompt back for 1.5 s. An interrupt during the sleep is
		 * caught by the inner catch, and the loop then rechecks released. An interrupt during take
		 * leaves through the outer catch and ends the thread.
		 */
		@Override
		public void run() {
			try {
				while (!released) {
					// Blocks until play queues an id.
					int soundId = soundQueue.take();
					soundPool.play(soundId, 1.0f , 1.0f, 0, 0, 1.0f);
					try {
						Thread.sleep(soundDurations.get(soundId));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pool id to length in ms, as measured with MediaPlayer when the sound was loaded. loadSounds
	 * clears and fills it, and the playback thread reads it for every queued id.
	 */
	Map<Integer, Integer> soundDurations = new HashMap<>();

	/**
	 * Measures a raw resource by pointing a temporary MediaPlayer at its android.resource URI and
	 * preparing it synchronously. Returns 0 on IOException, and finally releases the player
	 * whether the call returns normally or throws.
	 */
	private int getResourceDuration(Context context, int resId) {
		MediaPlayer mp = new MediaPlayer();
		try {
			Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
			mp.setDataSource(context, uri);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.prepare();
			return mp.getDuration();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mp.release();
		}
		return 0;
	}


	/**
	 * Same measurement as getResourceDuration, but for a file path, opened through a file URI.
	 */
	private int getFileDuration(Context context, String path) {
		MediaPlayer mp = new MediaPlayer();
		try {
			Uri uri = Uri.fromFile(new File(path));
			mp.setDataSource(context, uri);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.prepare();
			return mp.getDuration();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mp.release();
		}
		return 0;
	}

	/**
	 * Returns {pool id, length in ms}. The pool decodes the sound asynchronously, while the length
	 * is measured on the calling thread before this returns.
	 */
	private Integer[] loadResource(SoundPool soundPool, Context context, int resId) {
		int soundId = soundPool.load(context, resId, 1);
		int duration = getResourceDuration(context, resId);
		return new Integer[] { soundId, duration };
	}

	/**
	 * Like loadResource, but for a file path. The length is measured with the context field, since
	 * no context parameter is passed in.
	 */
	private Integer[] loadFile(SoundPool soundPool, String path) {
		int soundId = soundPool.load(path, 1);
		int duration = getFileDuration(context, path);
		return new Integer[] { soundId, duration };
	}

	/**
	 * Every playX method follows this pattern: nothing happens while the sound-tips preference is
	 * off; otherwise the id goes through play and, unless it is the button click, into the queue.
	 */
	public void playStartSurround() {
		if (settings.isSoundTips())
			play(startSurroundSoundId);
	}

	/**
	 * Waits behind any prompts already queued.
	 */
	public void playStopReturnHome() {
		if (settings.isSoundTips())
			play(stopReturnHomeSoundId);
	}


	/**
	 * Plays the unlock file chosen for the current language by loadSounds.
	 */
	public void playUnlock() {
		if (settings.isSoundTips())
			play(unlockSoundId);
	}






	/**
	 * released is set before the interrupt, so the thread sees it when the interrupt ends its
	 * sleep, and a blocked take ends through the interrupt. Ids still queued are not played. Each
	 * fixed sound that is loaded is unloaded and its id set back to -1.
	 */
	public void release() {
		released = true;
		playbackThread.interrupt();
		if (cameraSoundId != -1) {
			soundPool.unload(cameraSoundId);
			soundPool.release();
			cameraSoundId = -1;
		}
		if (alarmSoundId != -1) {
			soundPool.unload(alarmSoundId);
			soundPool.release();
			alarmSoundId = -1;
		}
		if (buttonSoundId != -1) {
			soundPool.unload(buttonSoundId);
			soundPool.release();
			buttonSoundId = -1;
		}
		if (flightSoundId != -1) {
			soundPool.unload(flightSoundId);
			soundPool.release();
			flightSoundId = -1;
		}
		if (duSoundId != -1) {
			soundPool.unload(duSoundId);
			soundPool.release();
			duSoundId = -1;
		}

		// Runs whether or not any of the fixed sounds above were loaded.
		soundPool.release();

		// The next getInstance call builds a new player.
		instance = null;
	}




	/**
	 * Loads only while cameraSoundId is -1, so calls after the first full load do nothing. It
	 * clears soundDurations, loads five raw resources, then chooses a file set by the saved
	 * locale's language: "zh", "de", or any other value. Each file's {id, length} pair goes into
	 * soundDurations, and most also go into a field. The call blocks while every file is opened
	 * and prepared to measure its length.
	 */
	public void loadSounds() {
		if (cameraSoundId == -1) {
			soundDurations.clear();
			// The camera, button, alarm, fly and du sounds come from raw resources and are the
			// same in every language.
			Integer[] cameraSound = loadResource(soundPool, context, R.raw.camera);
			soundDurations.put(cameraSound[0], cameraSound[1]);
			cameraSoundId = cameraSound[0];

			Integer[] buttonSound = loadResource(soundPool, context, R.raw.button);
			soundDurations.put(buttonSound[0], buttonSound[1]);
			buttonSoundId = buttonSound[0];

			Integer[] alarmSound = loadResource(soundPool, context, R.raw.alarm);
			soundDurations.put(alarmSound[0], alarmSound[1]);
			alarmSoundId = alarmSound[0];

			Integer[] flySound = loadResource(soundPool, context, R.raw.fly);
			soundDurations.put(flySound[0], flySound[1]);
			flightSoundId = flySound[0];

			Integer[] duSound = loadResource(soundPool, context, R.raw.du);
			soundDurations.put(duSound[0], duSound[1]);
			duSoundId = duSound[0];

			// Only the exact codes "zh" and "de" select their own branches; any other code,
			// including a regional variant with a different language part, falls to the last
			// branch.
			language=AppPreferences.getLocale(context).getLanguage();
			if (language.equals("zh")) {


				// The files are read from a sound folder under the app's private files directory;
				// loadSounds only reads them and never writes there. A file that can't be opened
				// gets length 0.
				Integer[] gpsModeSound = loadFile(soundPool, context.getFilesDir()+"/sound/GPS模式.mp3");
				soundDurations.put(gpsModeSound[0], gpsModeSound[1]);
				gpsModeSoundId = gpsModeSound[0];

				Integer[] GPSWeakSound = loadFile(soundPool, context.getFilesDir()+"/sound/GPS信号弱.mp3");
				soundDurations.put(GPSWeakSound[0], GPSWeakSound[1]);
				int GPSWeakSoundId = GPSWeakSound[0];

				Integer[] drone_horizontal_sound = loadFile(soundPool, context.getFilesDir()+"/sound/把飞机放在水平面.mp3");
				soundDurations.put(drone_horizontal_sound[0], drone_horizontal_sound[1]);
				placeDroneSoundId = drone_horizontal_sound[0];


				Integer[] heightLimitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/到达高度限制.mp3");
				soundDurations.put(heightLimitSounds[0], heightLimitSounds[1]);
				heightLimitSoundId = heightLimitSounds[0];


				Integer[] DistanceLimitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/到达距离限制.mp3");
				soundDurations.put(DistanceLimitSounds[0], DistanceLimitSounds[1]);
				distanceLimitSoundId = DistanceLimitSounds[0];





				Integer[] ReturnHomeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/返回起飞点.mp3");
				soundDurations.put(ReturnHomeSounds[0], ReturnHomeSounds[1]);
				returnHomeSoundId = ReturnHomeSounds[0];


				Integer[] FlySounds = loadFile(soundPool, context.getFilesDir()+"/sound/飞行.mp3");
				soundDurations.put(FlySounds[0], FlySounds[1]);
				flyHintSoundId = FlySounds[0];

				Integer[] FollowSounds = loadFile(soundPool, context.getFilesDir()+"/sound/跟随.mp3");
				soundDurations.put(FollowSounds[0], FollowSounds[1]);
				followMeReadySoundId = FollowSounds[0];


				Integer[] DescendSounds = loadFile(soundPool, context.getFilesDir()+"/sound/降落.mp3");
				soundDurations.put(DescendSounds[0], DescendSounds[1]);
				descendSoundId = DescendSounds[0];



				Integer[] StartSurroundSounds = loadFile(soundPool, context.getFilesDir()+"/sound/开始环绕.mp3");
				soundDurations.put(StartSurroundSounds[0], StartSurroundSounds[1]);
				startSurroundSoundId = StartSurroundSounds[0];


				Integer[] ReadyToFlySounds = loadFile(soundPool, context.getFilesDir()+"/sound/可以起飞.mp3");
				soundDurations.put(ReadyToFlySounds[0], ReadyToFlySounds[1]);
				readyToFlySoundId = ReadyToFlySounds[0];

				Integer[] ExitFollowMeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/取消跟随.mp3");
				soundDurations.put(ExitFollowMeSounds[0], ExitFollowMeSounds[1]);
				exitFollowMeSoundId = ExitFollowMeSounds[0];



				Integer[] SurroundExitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/取消环绕.mp3");
				soundDurations.put(SurroundExitSounds[0], SurroundExitSounds[1]);
				surroundExitSoundId = SurroundExitSounds[0];




				Integer[] CancelDescendSounds = loadFile(soundPool, context.getFilesDir()+"/sound/取消降落.mp3");
				soundDurations.put(CancelDescendSounds[0], CancelDescendSounds[1]);
				cancelDescendSoundId = CancelDescendSounds[0];


				Integer[] PhoneGPSSounds = loadFile(soundPool, context.getFilesDir()+"/sound/手机GPS信号弱.mp3");
				soundDurations.put(PhoneGPSSounds[0], PhoneGPSSounds[1]);
				int PhoneGPSSoundsId = PhoneGPSSounds[0];



				Integer[] VerticalCalibrationSounds = loadFile(soundPool, context.getFilesDir()+"/sound/水平校准成功.mp3");
				soundDurations.put(VerticalCalibrationSounds[0], VerticalCalibrationSounds[1]);
				verticalCalibrationSoundId = VerticalCalibrationSounds[0];



				Integer[] StopReturnHomeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/停止返航.mp3");
				soundDurations.put(StopReturnHomeSounds[0], StopReturnHomeSounds[1]);
				stopReturnHomeSoundId = StopReturnHomeSounds[0];


				Integer[] lowVoltageSounds = loadFile(soundPool, context.getFilesDir()+"/sound/无人机电压低.mp3");
				soundDurations.put(lowVoltageSounds[0], lowVoltageSounds[1]);
				lowVoltageSoundId = lowVoltageSounds[0];



				Integer[] WaitForGPSSounds = loadFile(soundPool, context.getFilesDir()+"/sound/正在搜索GPS信号.mp3");
				soundDurations.put(WaitForGPSSounds[0], WaitForGPSSounds[1]);
				int WaitForGPSSoundId= WaitForGPSSounds[0];


				Integer[] CompassFaultAlertSounds = loadFile(soundPool, context.getFilesDir()+"/sound/指南针受到干扰.mp3");
				soundDurations.put(CompassFaultAlertSounds[0], CompassFaultAlertSounds[1]);
				int CompassFaultAlertSoundId = CompassFaultAlertSounds[0];


				Integer[] AttitudeModeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/姿态模式.mp3");
				soundDurations.put(AttitudeModeSounds[0], AttitudeModeSounds[1]);
				attitudeModeSoundId = AttitudeModeSounds[0];


				Integer[] CompassSounds = loadFile(soundPool, context.getFilesDir()+"/sound/指南针校准成功.mp3");
				soundDurations.put(CompassSounds[0], CompassSounds[1]);
				compassCalibrationSoundId = CompassSounds[0];//compass_calibration_okay

				// The unlock prompt in this set is an m4a file; the other files in this set are
				// mp3.
				Integer[] unlockSounds = loadFile(soundPool, context.getFilesDir()+"/sound/chinese_unlock.m4a");
				soundDurations.put(unlockSounds[0], unlockSounds[1]);
				unlockSoundId = unlockSounds[0];
			}
			else  if(language.equals("de")){

				Integer[] gpsModeSound = loadFile(soundPool, context.getFilesDir()+"/sound/de_GPS模式.aac");
				soundDurations.put(gpsModeSound[0], gpsModeSound[1]);
				gpsModeSoundId = gpsModeSound[0];

				Integer[] GPSWeakSound = loadFile(soundPool, context.getFilesDir()+"/sound/GPS信号弱.mp3");
				soundDurations.put(GPSWeakSound[0], GPSWeakSound[1]);
				int GPSWeakSoundId = GPSWeakSound[0];

				Integer[] drone_horizontal_sound = loadFile(soundPool, context.getFilesDir()+"/sound/de_把飞机放在水平地面上.aac");
				soundDurations.put(drone_horizontal_sound[0], drone_horizontal_sound[1]);
				placeDroneSoundId = drone_horizontal_sound[0];


				Integer[] heightLimitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_到达高度限制.aac");
				soundDurations.put(heightLimitSounds[0], heightLimitSounds[1]);
				heightLimitSoundId = heightLimitSounds[0];


				Integer[] DistanceLimitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_到达距离限制.aac");
				soundDurations.put(DistanceLimitSounds[0], DistanceLimitSounds[1]);
				distanceLimitSoundId = DistanceLimitSounds[0];





				Integer[] ReturnHomeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_返回起飞点.aac");
				soundDurations.put(ReturnHomeSounds[0], ReturnHomeSounds[1]);
				returnHomeSoundId = ReturnHomeSounds[0];


				Integer[] FlySounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_飞行.aac");
				soundDurations.put(FlySounds[0], FlySounds[1]);
				flyHintSoundId = FlySounds[0];

				Integer[] FollowSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_跟随.aac");
				soundDurations.put(FollowSounds[0], FollowSounds[1]);
				followMeReadySoundId = FollowSounds[0];


				Integer[] DescendSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_降落.aac");
				soundDurations.put(DescendSounds[0], DescendSounds[1]);
				descendSoundId = DescendSounds[0];



				Integer[] StartSurroundSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_开始环绕.aac");
				soundDurations.put(StartSurroundSounds[0], StartSurroundSounds[1]);
				startSurroundSoundId = StartSurroundSounds[0];


				Integer[] ReadyToFlySounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_可以起飞.aac");
				soundDurations.put(ReadyToFlySounds[0], ReadyToFlySounds[1]);
				readyToFlySoundId = ReadyToFlySounds[0];

				Integer[] ExitFollowMeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_取消跟随.aac");
				soundDurations.put(ExitFollowMeSounds[0], ExitFollowMeSounds[1]);
				exitFollowMeSoundId = ExitFollowMeSounds[0];



				Integer[] SurroundExitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_取消环绕.aac");
				soundDurations.put(SurroundExitSounds[0], SurroundExitSounds[1]);
				surroundExitSoundId = SurroundExitSounds[0];




				Integer[] CancelDescendSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_取消降落.aac");
				soundDurations.put(CancelDescendSounds[0], CancelDescendSounds[1]);
				cancelDescendSoundId = CancelDescendSounds[0];


			    Integer[] PhoneGPSSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_手机信号弱.aac");
				soundDurations.put(PhoneGPSSounds[0], PhoneGPSSounds[1]);
				int PhoneGPSSoundsId = PhoneGPSSounds[0];



			Integer[] VerticalCalibrationSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_水平校准成功.aac");
				soundDurations.put(VerticalCalibrationSounds[0], VerticalCalibrationSounds[1]);
				verticalCalibrationSoundId = VerticalCalibrationSounds[0];



				Integer[] StopReturnHomeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_停止返回起飞点.aac");
				soundDurations.put(StopReturnHomeSounds[0], StopReturnHomeSounds[1]);
				stopReturnHomeSoundId = StopReturnHomeSounds[0];


				Integer[] lowVoltageSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_无人机电池电量低.aac");
				soundDurations.put(lowVoltageSounds[0], lowVoltageSounds[1]);
				lowVoltageSoundId = lowVoltageSounds[0];



				Integer[] WaitForGPSSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_正在搜索GPS信号.aac");
				soundDurations.put(WaitForGPSSounds[0], WaitForGPSSounds[1]);
				int WaitForGPSSoundId= WaitForGPSSounds[0];


				Integer[] CompassFaultAlertSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_指南针故障需手动返航和降落.aac");
				soundDurations.put(CompassFaultAlertSounds[0], CompassFaultAlertSounds[1]);
				int CompassFaultAlertSoundId = CompassFaultAlertSounds[0];


				Integer[] AttitudeModeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_姿态模式.aac");
				soundDurations.put(AttitudeModeSounds[0], AttitudeModeSounds[1]);
				attitudeModeSoundId = AttitudeModeSounds[0];


				Integer[] CompassSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_指南针校准成功.aac");
				soundDurations.put(CompassSounds[0], CompassSounds[1]);
				compassCalibrationSoundId = CompassSounds[0];//compass_calibration_okay
				// The unlock prompt is the last file loaded in this branch.
				Integer[] unlockSounds = loadFile(soundPool, context.getFilesDir()+"/sound/de_解锁.aac");
				soundDurations.put(unlockSounds[0], unlockSounds[1]);
				unlockSoundId = unlockSounds[0];


			}

			else{
				// The set for all languages other than "zh" and "de".
				Integer[] gpsModeSound = loadFile(soundPool, context.getFilesDir()+"/sound/GPS模式.mp3");
				soundDurations.put(gpsModeSound[0], gpsModeSound[1]);
				int zhGpsModeSoundId = gpsModeSound[0];

				// In this branch gpsModeSoundId takes its id from this file, hint_gps_mode.mp3,
				// not from the file loaded just above.
				Integer[] GPSWeakSound = loadFile(soundPool, context.getFilesDir()+"/sound/hint_gps_mode.mp3");
				soundDurations.put(GPSWeakSound[0], GPSWeakSound[1]);
				gpsModeSoundId = GPSWeakSound[0];

				Integer[] drone_horizontal_sound = loadFile(soundPool, context.getFilesDir()+"/sound/Place_the_drone_in_a_horizontal_plane_to_calibrate_the_posture.mp3");
				soundDurations.put(drone_horizontal_sound[0], drone_horizontal_sound[1]);
				placeDroneSoundId = drone_horizontal_sound[0];


				Integer[] heightLimitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_height_limited.mp3");
				soundDurations.put(heightLimitSounds[0], heightLimitSounds[1]);
				heightLimitSoundId = heightLimitSounds[0];


				Integer[] DistanceLimitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_distance_limited.mp3");
				soundDurations.put(DistanceLimitSounds[0], DistanceLimitSounds[1]);
				distanceLimitSoundId = DistanceLimitSounds[0];




				Integer[] ReturnHomeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_return_home.mp3");
				soundDurations.put(ReturnHomeSounds[0], ReturnHomeSounds[1]);
				returnHomeSoundId = ReturnHomeSounds[0];


				Integer[] FlySounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_fly.mp3");
				soundDurations.put(FlySounds[0], FlySounds[1]);
				flyHintSoundId = FlySounds[0];

				Integer[] FollowSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Follow_me_ready.mp3");
				soundDurations.put(FollowSounds[0], FollowSounds[1]);
				followMeReadySoundId = FollowSounds[0];


				Integer[] DescendSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Descend.mp3");
				soundDurations.put(DescendSounds[0], DescendSounds[1]);
				descendSoundId = DescendSounds[0];



				Integer[] StartSurroundSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Start_surround.mp3");
				soundDurations.put(StartSurroundSounds[0], StartSurroundSounds[1]);
				startSurroundSoundId = StartSurroundSounds[0];


				Integer[] ReadyToFlySounds = loadFile(soundPool, context.getFilesDir()+"/sound/Ready_to_fly.mp3");
				soundDurations.put(ReadyToFlySounds[0], ReadyToFlySounds[1]);
				readyToFlySoundId = ReadyToFlySounds[0];

				Integer[] ExitFollowMeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Exit_Follow_me.mp3");
				soundDurations.put(ExitFollowMeSounds[0], ExitFollowMeSounds[1]);
				exitFollowMeSoundId = ExitFollowMeSounds[0];



				Integer[] SurroundExitSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Surround_Exit.mp3");
				soundDurations.put(SurroundExitSounds[0], SurroundExitSounds[1]);
				surroundExitSoundId = SurroundExitSounds[0];




				Integer[] CancelDescendSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Cancel_descend.mp3");
				soundDurations.put(CancelDescendSounds[0], CancelDescendSounds[1]);
				cancelDescendSoundId = CancelDescendSounds[0];


				Integer[] PhoneGPSSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Phone_GPS_signal_too_weak.mp3");
				soundDurations.put(PhoneGPSSounds[0], PhoneGPSSounds[1]);
				int PhoneGPSSoundsId = PhoneGPSSounds[0];



				Integer[] VerticalCalibrationSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Vertical_calibration_okay.mp3");
				soundDurations.put(VerticalCalibrationSounds[0], VerticalCalibrationSounds[1]);
				verticalCalibrationSoundId = VerticalCalibrationSounds[0];


				Integer[] StopReturnHomeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_stop_return_home.mp3");
				soundDurations.put(StopReturnHomeSounds[0], StopReturnHomeSounds[1]);
				stopReturnHomeSoundId = StopReturnHomeSounds[0];


				Integer[] lowVoltageSounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_drone_low_voltage.mp3");
				soundDurations.put(lowVoltageSounds[0], lowVoltageSounds[1]);
				lowVoltageSoundId = lowVoltageSounds[0];



				Integer[] WaitForGPSSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Waiting_for_GPS_signal.mp3");
				soundDurations.put(WaitForGPSSounds[0], WaitForGPSSounds[1]);
				int WaitForGPSSoundId= WaitForGPSSounds[0];


				Integer[] CompassFaultAlertSounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_compass_fault_alert.mp3");
				soundDurations.put(CompassFaultAlertSounds[0], CompassFaultAlertSounds[1]);
				int CompassFaultAlertSoundId = CompassFaultAlertSounds[0];


				Integer[] AttitudeModeSounds = loadFile(soundPool, context.getFilesDir()+"/sound/hint_attitude_mode.mp3");
				soundDurations.put(AttitudeModeSounds[0], AttitudeModeSounds[1]);
				attitudeModeSoundId = AttitudeModeSounds[0];


				Integer[] CompassSounds = loadFile(soundPool, context.getFilesDir()+"/sound/Compass_calibration_okay.mp3");
				soundDurations.put(CompassSounds[0], CompassSounds[1]);
				compassCalibrationSoundId = CompassSounds[0];//compass_calibration_okay

				// An m4a file, like the unlock file in the "zh" set.
				Integer[] unlockSounds = loadFile(soundPool, context.getFilesDir()+"/sound/en_unlock.m4a");

				soundDurations.put(unlockSounds[0], unlockSounds[1]);
				unlockSoundId = unlockSounds[0];
			}


		}
	}



	/**
	 * The button click skips the queue and plays at once at priority 1. Its left and right volume
	 * is the music stream's current level divided by its maximum; for example, level 9 of 15 gives
	 * 0.6. Every other id, including the camera and alarm sounds, goes on the queue and later
	 * plays at full volume. In both cases play returns without waiting for the sound.
	 */
	public void play(int soundId) {
		if (soundId == buttonSoundId) {
			// The cast to float comes before the division, so level 9 of 15 gives 0.6 rather than
			// integer 0.
			float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool.play(soundId, volume, volume, 1, 0, 1);
		} else {
			try {
				// put on this unbounded queue does not wait for space; the catch only handles the
				// checked exception.
				soundQueue.put(soundId);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}




	/**
	 * Like every queued prompt, it may sound late if others are waiting ahead of it.
	 */
	public void playAttitudeMode() {
		if (settings.isSoundTips())
			play(attitudeModeSoundId);
	}



	/**
	 * The low-voltage prompt also goes through the queue, behind any waiting prompts.
	 */
	public void playLowVoltage() {
		if (settings.isSoundTips())
			play(lowVoltageSoundId);

	}


	public void playReadyToFly() {
		if (settings.isSoundTips())
			play(readyToFlySoundId);
	}

	public void playSurroundExit() {
		if (settings.isSoundTips())
			play(surroundExitSoundId);
	}



	public void playExitFollowMe() {
		if (settings.isSoundTips())
			play(exitFollowMeSoundId);
	}


	/**
	 * The pool calls this once for each finished load, whatever the status. Only an empty message
	 * goes on, so sampleId and status are dropped.
	 */
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

		handler.sendEmptyMessage(0);
	}



	public void playCancelDescend() {
		if (settings.isSoundTips())
			play(cancelDescendSoundId);
	}

	public void playCompassCalibration() {
		if (settings.isSoundTips())
			play(compassCalibrationSoundId);
	}


	/**
	 * flyHintSoundId holds 0 until loadSounds sets it.
	 */
	public void playFlyHint() {
		if (settings.isSoundTips())
			play(flyHintSoundId);
	}




	public void playFollowMeReady() {
		if (settings.isSoundTips())
			play(followMeReadySoundId);
	}

	public void playReturnHome() {
		if (settings.isSoundTips())
			play(returnHomeSoundId);
	}



	/**
	 * The id depends on the branch loadSounds took for the saved language.
	 */
	public void playGpsMode() {
		if (settings.isSoundTips())
			play(gpsModeSoundId);
	}


	public void playVerticalCalibration() {
		if (settings.isSoundTips())
			play(verticalCalibrationSoundId);
	}



	public void playDescend() {
		if (settings.isSoundTips())
			play(descendSoundId);
	}


		public void playDistanceLimit() {
		if (settings.isSoundTips())
			play(distanceLimitSoundId);
	}



	public void playHeightLimit() {
		if (settings.isSoundTips())
			play(heightLimitSoundId);
	}


	/**
	 * Plays the placement prompt from the current language's set.
	 */
	public void playPlaceDroneHorizontal() {
		if (settings.isSoundTips())
			play(placeDroneSoundId);
	}
}
