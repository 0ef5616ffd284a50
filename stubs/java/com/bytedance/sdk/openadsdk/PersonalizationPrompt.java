package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's personalization prompt; DislikeDialog only keeps it.
 */
public class PersonalizationPrompt {
}
