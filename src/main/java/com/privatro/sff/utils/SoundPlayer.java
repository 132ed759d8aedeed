/*
 * Loads three raw sounds into a shared static SoundPool under keys 1, 2 and 3 and plays one by
 * key; initSounds must run first, because playSound does nothing while the pool is null.
 */
package com.privatro.sff.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.privatro.sff.R;

import java.util.HashMap;

public class SoundPlayer {
    private static SoundPool soundPool;    // SoundPool 对象
    private static HashMap<Integer, Integer> soundIds; // 记录所有声音资源的id

    /**
     * sound must be 1, 2 or 3; any other key makes soundIds.get return null, which fails when
     * unboxed to the int sound id.
     */
    public static void playSound(int sound, int loop,float volume) {
        if (soundPool != null) {
            // 播放声音
            soundPool.play(soundIds.get(sound)   // 从 Map 中取出 sound 对应的声音资源
                    , volume      // 设置左音量（0~1）
                    , volume      // 设置右音量（0~1）
                    , 1         // 设置播放的优先级（0为最低优先级）
                    , loop         // 是否循环播放（0为不循环，-1为循环）
                    , 1         // 设置播放的比率（1为正常速率）
            );
        }
    }

    /**
     * Each call builds a new pool of up to 4 streams and reloads all three clips; loading is
     * asynchronous, so a play right after may stay silent.
     */
    public static void initSounds(Context context) {
        soundPool = new SoundPool(4// 同时播放的声音数量
                , AudioManager.STREAM_MUSIC        // 声音的类型（声音管理的类型）
                , 100       // 播放的质量（0~100，暂无效果）
        );
        soundIds = new HashMap<>();
        soundIds.put(1, soundPool.load(context, R.raw.paomadeng_hb, 1));
        soundIds.put(2, soundPool.load(context, R.raw.paomadeng_yb, 1));
        soundIds.put(3, soundPool.load(context, R.raw.open_redbag, 1));
    }
}
