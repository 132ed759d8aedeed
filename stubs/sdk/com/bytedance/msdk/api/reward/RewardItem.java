/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): the reward granted by a watched video (the app only receives it). */
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
