// Stand-in for the share SDK (not served).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
