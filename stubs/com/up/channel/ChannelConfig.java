/* Stand-in for the analytics library's channel settings. */
package com.up.channel;

public class ChannelConfig {
    public static boolean enabled = false;
}
