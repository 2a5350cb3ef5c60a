package com.drabenor.ncr.car;

import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric's SoundPool, which also gives each loaded sound its id and keeps which sound each
 * stream plays until stop() ends it.
 */
@Implements(SoundPool.class)
public class SoundPoolShadow extends ShadowSoundPool {
	/** Playing stream id to sound id. */
	static final Map<Integer, Integer> playing = new ConcurrentHashMap<>();
	/**
	 * Both counters start from 0 and are incremented before use, so no stream or sound gets 0,
	 * which SoundPool returns for a failed play or load.
	 */
	private static final AtomicInteger streams = new AtomicInteger(), sounds = new AtomicInteger();

	/**
	 * This override applies from API 34 on.
	 */
	@Implementation(minSdk = 34)
	@Override
	protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
		// super still records the play in Robolectric's own history.
		super._play(soundId, left, right, priority, loop, rate, player);
		int stream = streams.incrementAndGet();
		playing.put(stream, soundId);
		return stream;
	}

	@Implementation
	protected void stop(int stream) {
		// A stream that is not in the map is ignored.
		playing.remove(stream);
	}

	/** Each sound loaded from an asset gets its own id. */
	@Implementation
	protected int _load(FileDescriptor file, long offset, long length, int priority) {
		// Ids keep counting across pools and launches. Only their being distinct matters.
		return sounds.incrementAndGet();
	}
}
