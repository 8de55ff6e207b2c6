// Stand-in for LevelPlay's configuration (an ad service that can't be reached from here); no member is used.
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
