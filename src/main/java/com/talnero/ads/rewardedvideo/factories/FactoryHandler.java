package com.talnero.ads.rewardedvideo.factories;

/**
 * The layout that shows one creative type of the own network's rewarded ads (FactoryRegistry
 * keeps one for each type that can be shown).
 */
public interface FactoryHandler {
}
