// Stand-in for a Flutter engine platform-view object that is switched on or off by e(flag).
package io.flutter.plugin.platform;

public interface s_2 {
    void e(boolean flag);
}
