package com.obteria;

/**
 * Shared state for the whole screen flow, held in static fields so every activity reads the same
 * values.
 */
public class DhirajCon
{
    /**
     * Increases by one on each navigation. Its parity decides whether an interstitial is shown.
     */
    public static int adCounter=0;
    /**
     * "1" means Facebook, "2" means Google, and any other value means no interstitial. It is "0"
     * (no ads) until the update-check server answers.
     */
    public static String DataDisplay = "0";

}
